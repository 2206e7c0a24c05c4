// Part of the backend stand-in: the start page of each app (face style, start image) and its icon,
// from the store's "startpage" entry of the requested AppId.
package backend;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AddressConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

class StartPageEndpoints {

	static void register(Map<String, BackendServer.Endpoint> endpoints) {
		endpoints.put("GetAppPackFaceStartImg", request -> {
			JsonObject app = app(request);
			JsonObject reply = new JsonObject();
			reply.add("FaceStyle", app.get("FaceStyle"));
			reply.addProperty("StartPageUrl", imageUrl(app.get("StartImage").getAsString()));
			return reply;
		});
		endpoints.put("StartImage",
				request -> Files.readAllBytes(Paths.get("stubs/backend", request.get("name").getAsString())));
		endpoints.put("GetAppIcon", request -> imageUrl(app(request).get("AppIcon").getAsString()));
	}

	private static String imageUrl(String name) {
		return AddressConfig.getInstance().getAddress("AppAddress") + "StartImage?name=" + name;
	}

	private static JsonObject app(JsonObject request) {
		return BackendServer.store.getAsJsonObject("startpage").getAsJsonObject(request.get("AppId").getAsString());
	}
}
