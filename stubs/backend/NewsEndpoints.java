// Part of the backend stand-in: the news services, from the store's "news" entry: the carousel
// items of a part and carousel ads (a page of the count asked).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class NewsEndpoints {

	static void register(Map<String, BackendServer.Endpoint> endpoints) {
		endpoints.put("GetTurnViews", new BackendServer.Endpoint() {
			@Override
			public Object reply(JsonObject request) {
				String partId = request.get("PartId").getAsString();
				JsonObject parts = news().getAsJsonObject("turnViews");
				JsonArray items = parts.has(partId) ? parts.getAsJsonArray(partId).deepCopy() : new JsonArray();
				for (JsonElement item : items) {
					item.getAsJsonObject().addProperty("PartId", partId);
				}
				return items;
			}
		});
		endpoints.put("GetTurnADs", new BackendServer.Endpoint() {
			@Override
			public Object reply(JsonObject request) {
				int count = request.get("Count").getAsInt();
				int from = (request.get("PageIndex").getAsInt() - 1) * count;
				JsonArray ads = news().getAsJsonArray("ads");
				JsonArray page = new JsonArray();
				for (int i = Math.max(from, 0); i < ads.size() && i < from + count; i++) {
					page.add(ads.get(i));
				}
				return page;
			}
		});
	}

	private static JsonObject news() {
		return BackendServer.store.getAsJsonObject("news");
	}
}
