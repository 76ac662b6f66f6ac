// Stand-in for the SDK's server, a sign-in and billing service that can't be had here: an HTTP server on
// 127.0.0.1 that answers the SDK's calls by their path, with accounts and orders kept in memory for the run
// and the notice, customer service and gift rows read from sdk-server.json. Orders stay unpaid.
// start() points the JVM's HTTP proxy at it, so the app's own URLs reach it and nothing else.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.yuxuan.sdk.YuxuanSDK;

/**
 * Every request gets HTTP 200 whatever its path, and the outcome is only in the JSON status: 100
 * on success, 200 on failure, including a body that cannot be decoded. start() creates one
 * instance per JVM and reuses it, so accounts and orders made by one test stay for the tests after
 * it, and a later Device only points the proxy at the same server again.
 */
public class SdkServer {
	private static SdkServer server;

	private final HttpServer http;
	private final JSONObject rows;
	private final Map<String, JSONObject> users = new HashMap<>();
	private final Map<String, Map<String, String>> roles = new HashMap<>();
	private final List<Map<String, String>> orders = new ArrayList<>();

	public static synchronized void start() throws IOException, JSONException {
		if (server == null) {
			server = new SdkServer();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
	}

	private SdkServer() throws IOException, JSONException {
		try (InputStream in = SdkServer.class.getResourceAsStream("/sdk-server.json")) {
			rows = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String answer;
		try {
			Map<String, String> call = fields(decode(fields(body).get("data")));
			synchronized (this) {
				answer = answer(exchange.getRequestURI().getPath(), call).toString();
			}
		} catch (Exception e) {
			answer = "{\"status\":200,\"msg\":\"bad request\"}";
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	/** The reverse of the SDK's request encoding: Base64, then each byte XOR'ed with the key's. */
	private static String decode(String data) {
		byte[] bytes = Base64.getDecoder().decode(data);
		byte[] key = YuxuanSDK.KEY.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= key[i % key.length];
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static Map<String, String> fields(String text) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private JSONObject answer(String path, Map<String, String> call) throws JSONException {
		String username = call.get("username");
		JSONObject user = users.get(username);
		switch (path) {
		case "/Sdk/Reg":
			if (user != null) {
				return fail("用户名已存在");
			}
			user = new JSONObject().put("user_id", String.valueOf(10000 + users.size() + 1))
					.put("user_name", username).put("user_password", call.get("password"))
					.put("q_id", call.get("q_id")).put("game_id", call.get("game_id"));
			users.put(username, user);
			return ok().put("info", user);
		case "/Sdk/Login":
			if (user == null || !user.getString("user_password").equals(call.get("password"))) {
				return fail("账号或密码错误");
			}
			return ok().put("info", user);
		case "/Sdk/Pay":
			if (user == null) {
				return fail("用户不存在");
			}
			orders.add(call);
			return ok().put("info", new JSONObject().put("pay_url",
					"http://sdk.gamesvc.example/Sdk/PayPage?order_id=" + orders.size() + "&gold=" + call.get("gold")));
		case "/SDK/Create":
			roles.put(username, call);
			return ok().put("msg", "角色创建成功");
		case "/SDK/Change":
			if (user == null) {
				return fail("用户不存在");
			}
			user.put("user_password", call.get("newpassword"));
			return ok().put("msg", "密码修改成功");
		case "/SDK/Notice":
			return rows("notice", "notice_game_id", call.get("game_id"), "info", 100);
		case "/SDK/Service":
			return rows("service", "q_id", call.get("q_id"), "info", 5);
		case "/SDK/Gift":
			return rows("gift", "game_id", call.get("game_id"), "gift", 100);
		case "/SDK/Gift_use":
			JSONObject gifts = rows("gift", "gift_id", call.get("gift_id"), "gift", 1);
			return gifts.has("gift") ? ok().put("msg", "领取成功，礼包码已复制") : fail("礼包不存在");
		default:
			return fail("no such call: " + path);
		}
	}

	private JSONObject rows(String table, String key, String value, String name, int most) throws JSONException {
		JSONArray all = rows.getJSONArray(table);
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length() && found.length() < most; i++) {
			if (all.getJSONObject(i).getString(key).equals(value)) {
				found.put(all.getJSONObject(i));
			}
		}
		return found.length() == 0 ? fail("暂无内容") : ok().put(name, found);
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("status", 100);
	}

	private static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("status", 200).put("msg", msg);
	}
}
