// Stand-in for the maker's web services, which cannot be had: one small HTTP server on 127.0.0.1
// at the port of the NewsAddress setting. Every endpoint computes its reply from the request (JSON
// body and query parameters) and the store, which starts from seed.json beside this file.
// Endpoints are keyed by the last segment of the request path.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.common.app.application.AddressConfig;
import com.jh.util.GsonUtil;
import com.jh.utils.UrlResolution;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
	private static HttpServer server;
	static JsonObject store;
	private static final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

	interface Endpoint {
		Object reply(JsonObject request) throws Exception;
	}

	static {
		StartPageEndpoints.register(endpoints);
		NewsEndpoints.register(endpoints);
		ContactEndpoints.register(endpoints);
	}

	/**
	 * Starts the server with a fresh store from seed.json; does nothing while it is running.
	 */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		try (InputStreamReader seed = new InputStreamReader(new FileInputStream("stubs/backend/seed.json"),
				StandardCharsets.UTF_8)) {
			store = JsonParser.parseReader(seed).getAsJsonObject();
		}
		int port = URI.create(AddressConfig.getInstance().getAddress("NewsAddress")).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				Endpoint endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
				int status = 200;
				byte[] body;
				try {
					if (endpoint == null) {
						status = 404;
						body = new byte[0];
					} else {
						JsonElement json = JsonParser.parseReader(
								new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
						JsonObject request = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
						for (Map.Entry<String, String> param : UrlResolution.URLRequest(
								exchange.getRequestURI().toString()).entrySet()) {
							request.addProperty(param.getKey(), param.getValue());
						}
						Object reply;
						synchronized (BackendServer.class) {
							reply = endpoint.reply(request);
						}
						body = reply instanceof byte[] ? (byte[]) reply
								: GsonUtil.format(reply).getBytes(StandardCharsets.UTF_8);
					}
				} catch (Exception e) {
					status = 500;
					body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
				}
				exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
	}

	/**
	 * Stops the server outside the lock, since a handler still answering waits for that lock.
	 */
	public static void stop() {
		HttpServer running;
		synchronized (BackendServer.class) {
			running = server;
			server = null;
		}
		if (running != null) {
			running.stop(0);
		}
	}
}
