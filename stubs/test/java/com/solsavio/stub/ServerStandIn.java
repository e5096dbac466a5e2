package com.solsavio.stub;

import android.content.Context;

import com.solsavio.sdk.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's server (not rebuilt here) at gr_server_url, keeping accounts, SMS codes and requests. It
 * answers unpaid and forces no update unless a test sets so.
 */
public class ServerStandIn implements HttpHandler {
	public static final Map<String, String> accounts = new ConcurrentHashMap<>();
	public static final Map<String, String> codes = new ConcurrentHashMap<>();
	public static final Map<String, Object> config = new ConcurrentHashMap<>();
	public static final List<String> records = new CopyOnWriteArrayList<>();
	public static volatile boolean paid;
	public static volatile String forcedVersion;
	private static final List<String> boundPhones = new CopyOnWriteArrayList<>();
	private static HttpServer server;

	public static synchronized void start(Context context) throws IOException {
		if (server == null) {
			URI uri = URI.create(context.getString(R.string.gr_server_url));
			server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
			server.createContext("/", new ServerStandIn());
			server.start();
		}
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
		records.add(path + " " + body);
		try {
			byte[] answer = answer(path, new JSONObject(body)).toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.close();
	}

	private static JSONObject answer(String path, JSONObject in) throws JSONException {
		JSONObject ok = new JSONObject().put("ret", 0);
		String phone = in.optString("phone");
		switch (path) {
			case "init":
				return new JSONObject(config).put("ret", 0);
			case "update":
				return ok.put("version", forcedVersion != null ? forcedVersion : in.getString("version"))
						.put("force", forcedVersion != null);
			case "register":
				if (accounts.putIfAbsent(in.getString("u"), in.getString("p")) != null) {
					return fail("账号已存在");
				}
				return session(in.getString("u"));
			case "login":
				return in.getString("p").equals(accounts.get(in.getString("u"))) ? session(in.getString("u")) : fail("账号或密码错误");
			case "code":
				codes.put(phone, String.valueOf(100000 + new Random().nextInt(900000)));
				return ok;
			case "smslogin":
			case "reset":
				if (!in.getString("code").equals(codes.get(phone))) {
					return fail("验证码错误");
				}
				codes.remove(phone);
				if (path.equals("reset")) {
					return accounts.replace(phone, in.getString("p")) != null ? ok : fail("账号不存在");
				}
				accounts.putIfAbsent(phone, UUID.randomUUID().toString());
				boundPhones.add(phone);
				return session(phone);
			case "pay":
				return ok.put("paid", paid);
			case "kf":
				return ok.put("address", "kf:" + in.optString("userName") + "/" + in.optString("serverName") + "/" + in.optString("roleId"));
			default:
				return ok;
		}
	}

	private static JSONObject session(String userName) throws JSONException {
		return new JSONObject().put("ret", 0).put("userName", userName).put("token", UUID.randomUUID().toString())
				.put("bindPhone", boundPhones.contains(userName) ? "1" : "0");
	}

	private static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("ret", 1).put("msg", msg);
	}
}
