/*
 * Stand-in for vivo's order server, which PayUtil.pay() posts each order to (a payment server,
 * not to be had here). It listens on 127.0.0.1; point PayUtil at it with the system property
 * vivo.order.url = url(). It checks the posted order fields and their signature with the app
 * key, and answers respCode 200 with orderAmount, a new vivoOrder and a vivoSignature, or
 * respCode 400 for a bad order.
 */
package com.yg.xmxx.stub;

import com.sun.net.httpserver.HttpServer;
import com.yg.xmxx.pay.VivoSignUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class OrderServer {
	private static final String[] FIELDS = { "appId", "storeId", "storeOrder", "orderAmount", "orderTitle",
			"orderDesc", "orderTime", "notifyUrl", "version", "signature" };
	private final HttpServer server;

	public OrderServer(final String appKey) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			Map<String, String> order = new HashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) order.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			Map<String, String> answer = new HashMap<String, String>();
			boolean valid = valid(order, appKey);
			answer.put("respCode", valid ? "200" : "400");
			if (valid) {
				answer.put("orderAmount", order.get("orderAmount"));
				answer.put("vivoOrder", UUID.randomUUID().toString().replace("-", ""));
				answer.put("vivoSignature", VivoSignUtils.getVivoSign(answer, appKey));
			}
			byte[] out = new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
	}

	private static boolean valid(Map<String, String> order, String appKey) {
		for (String field : FIELDS) {
			if (order.get(field) == null || order.get(field).isEmpty()) return false;
		}
		return "MD5".equals(order.get("signMethod"))
				&& order.get("signature").equals(VivoSignUtils.getVivoSign(order, appKey));
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/vivoPay/getVivoOrderNum";
	}

	public void stop() {
		server.stop(0);
	}
}
