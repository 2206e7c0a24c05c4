// Part of the backend stand-in: the contact and customer-service services, computed from the
// request and the store's "contact" entry.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ContactEndpoints {

	static void register(Map<String, BackendServer.Endpoint> endpoints) {
		// An agent of the requested scene ("" for the app's first): the requested employee when
		// he is one of them, else the first; no Content when the scene has none.
		endpoints.put("AssignAppServiceUser", request -> {
			JsonObject dto = request.getAsJsonObject("dto");
			JsonObject scene = scene(str(dto, "appId"), str(dto, "sceneId"));
			JsonObject reply = new JsonObject();
			if (scene == null || scene.getAsJsonArray("agents").size() == 0) {
				return reply;
			}
			JsonObject agent = scene.getAsJsonArray("agents").get(0).getAsJsonObject();
			for (JsonElement a : scene.getAsJsonArray("agents")) {
				if (str(a.getAsJsonObject(), "userId").equals(str(dto, "employeeId"))) {
					agent = a.getAsJsonObject();
				}
			}
			JsonObject content = new JsonObject();
			content.addProperty("AppId", str(scene, "appId"));
			content.addProperty("SceneId", str(scene, "sceneType"));
			content.addProperty("SceneName", str(scene, "sceneName"));
			content.addProperty("WelcomeString", str(scene, "welcome"));
			content.addProperty("UserId", str(agent, "userId"));
			content.addProperty("UserName", str(agent, "name"));
			content.addProperty("UserIcon", str(agent, "url"));
			content.addProperty("Now", System.currentTimeMillis());
			reply.add("Content", content);
			return reply;
		});
		// The user's name and head.
		endpoints.put("GetUserInfo", request -> part("users").get(str(request, "userId")));
		// The scene the user belongs to.
		endpoints.put("GetSingleSceneUser", request -> {
			JsonElement id = part("userScenes").get(str(request, "userId"));
			JsonObject scene = id == null ? null : scene(str(request, "appId"), id.getAsString());
			if (scene == null) {
				return null;
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("sceneType", str(scene, "sceneType"));
			return reply;
		});
		// The scenes of the app.
		endpoints.put("GetAllScene", request -> {
			JsonArray reply = new JsonArray();
			for (JsonElement s : scenes()) {
				if (str(s.getAsJsonObject(), "appId").equals(str(request, "appId"))) {
					reply.add(s);
				}
			}
			return reply;
		});
		// The groups the user is in.
		endpoints.put("QueryUserGroupList", request -> {
			JsonElement groups = part("groups").get(str(request, "userId"));
			return groups == null ? new JsonArray() : groups;
		});
		// Up to count friends changed after time, in change order; data is where the next page
		// starts.
		endpoints.put("GetFriendsList", request -> {
			String time = str(request, "time");
			List<JsonObject> changed = new ArrayList<JsonObject>();
			JsonElement friends = part("friends").get(str(request, "userId"));
			for (JsonElement f : friends == null ? new JsonArray() : friends.getAsJsonArray()) {
				if (str(f.getAsJsonObject(), "time").compareTo(time) > 0) {
					changed.add(f.getAsJsonObject());
				}
			}
			changed.sort((a, b) -> str(a, "time").compareTo(str(b, "time")));
			JsonArray content = new JsonArray();
			for (JsonObject f : changed.subList(0, Math.min(request.get("count").getAsInt(), changed.size()))) {
				content.add(f);
				time = str(f, "time");
			}
			JsonObject reply = new JsonObject();
			reply.add("content", content);
			reply.addProperty("data", time.isEmpty() ? null : time);
			return reply;
		});
		// Stores who may see a property of the user.
		endpoints.put("SettingVisible", request -> {
			JsonObject reply = new JsonObject();
			if (!part("access").has(str(request, "userId"))) {
				part("access").add(str(request, "userId"), new JsonObject());
			}
			part("access").getAsJsonObject(str(request, "userId")).add(str(request, "propertyField"),
					request.get("accessOption"));
			reply.addProperty("IsSuccess", true);
			return reply;
		});
		// A news article's JSON (Title, Content).
		endpoints.put("NewsJson", request -> part("news").get(str(request, "newsId")));
	}

	private static JsonObject part(String name) {
		return BackendServer.store.getAsJsonObject("contact").getAsJsonObject(name);
	}

	private static JsonArray scenes() {
		return BackendServer.store.getAsJsonObject("contact").getAsJsonArray("scenes");
	}

	/**
	 * The scene of the app with this id; the app's first scene for an empty id.
	 */
	private static JsonObject scene(String appId, String sceneId) {
		for (JsonElement s : scenes()) {
			JsonObject scene = s.getAsJsonObject();
			if (str(scene, "appId").equals(appId) && (sceneId.isEmpty() || str(scene, "sceneType").equals(sceneId))) {
				return scene;
			}
		}
		return null;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
