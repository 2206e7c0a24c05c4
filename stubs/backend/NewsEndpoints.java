// Part of the backend stand-in: the news services, from the store's "news" entry: the carousel
// items of a part, carousel ads (a page of the count asked), praises/steps counted per news id,
// the user's location pick, and extended user info changes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class NewsEndpoints {

	static void register(Map<String, BackendServer.Endpoint> endpoints) {
		endpoints.put("GetTurnViews", request -> {
			String partId = request.get("PartId").getAsString();
			JsonObject parts = news().getAsJsonObject("turnViews");
			return parts.has(partId) ? parts.getAsJsonArray(partId) : new JsonArray();
		});
		endpoints.put("GetTurnADs", request -> {
			int count = request.get("Count").getAsInt();
			int from = (request.get("PageIndex").getAsInt() - 1) * count;
			JsonArray ads = news().getAsJsonArray("ads");
			JsonArray page = new JsonArray();
			for (int i = from; i < ads.size() && i < from + count; i++) {
				page.add(ads.get(i));
			}
			return page;
		});
		endpoints.put("NewsPraisesAndStep", request -> {
			JsonObject praises = news().getAsJsonObject("praises");
			String newsId = request.get("NewsId").getAsString();
			if (!praises.has(newsId)) {
				JsonObject counts = new JsonObject();
				counts.addProperty("PraiseCount", 0);
				counts.addProperty("StepCount", 0);
				counts.add("Senders", new JsonArray());
				praises.add(newsId, counts);
			}
			JsonObject counts = praises.getAsJsonObject(newsId);
			String key = request.get("Type").getAsInt() == 1 ? "PraiseCount" : "StepCount";
			counts.addProperty(key, counts.get(key).getAsInt() + 1);
			JsonObject sender = new JsonObject();
			sender.add("SenderName", request.get("SenderName"));
			sender.add("AccountType", request.get("AccountType"));
			counts.getAsJsonArray("Senders").add(sender);
			return counts;
		});
		endpoints.put("GetUserLocationPick", request -> {
			String userId = request.get("UserId").getAsString();
			JsonObject picks = news().getAsJsonObject("locationPick");
			JsonObject pick = picks.getAsJsonObject(picks.has(userId) ? userId : "default").deepCopy();
			pick.addProperty("UserId", userId);
			return pick;
		});
		endpoints.put("UpdateUserExInfo", request -> {
			JsonArray infos = request.getAsJsonArray("UserExInfos");
			JsonObject reply = new JsonObject();
			// Every code must be one of the app's extended info items, or nothing is stored.
			for (JsonElement info : infos) {
				if (!news().getAsJsonArray("userExInfoCodes").contains(info.getAsJsonObject().get("Code"))) {
					reply.addProperty("IsSuccess", false);
					return reply;
				}
			}
			JsonObject users = news().getAsJsonObject("userExInfo");
			for (JsonElement element : infos) {
				JsonObject info = element.getAsJsonObject();
				String userId = info.get("UserId").getAsString();
				if (!users.has(userId)) {
					users.add(userId, new JsonObject());
				}
				users.getAsJsonObject(userId).add(info.get("Code").getAsString(), info.get("Content"));
			}
			reply.addProperty("IsSuccess", true);
			return reply;
		});
	}

	private static JsonObject news() {
		return BackendServer.store.getAsJsonObject("news");
	}
}
