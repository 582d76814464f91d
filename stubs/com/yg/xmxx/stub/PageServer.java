/*
 * Stand-in for the two outside pages that LocationUtils reads: the IP page (GB2312, the
 * caller's address in brackets after 您的IP地址是) and the city JSON, answered with the city
 * it is started with. It listens on 127.0.0.1 as an HTTP proxy, so the code's addresses stay
 * as written: set the JVM's http.proxyHost to 127.0.0.1 and http.proxyPort to port().
 */
package com.yg.xmxx.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

public class PageServer {
	private final HttpServer server;

	public PageServer(final String city) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String host = exchange.getRequestURI().getHost();
			String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
			String page = null, charset = "UTF-8";
			if ("ip168.com".equals(host)) {
				page = "<html><body><center>您的IP地址是：[" + ip + "] 来自：本机</center></body></html>";
				charset = "GB2312";
			} else if ("pv.sohu.com".equals(host) && exchange.getRequestURI().getPath().equals("/cityjson")) {
				page = "var returnCitySN = {\"cip\": \"" + ip + "\", \"cid\": \"000000\", \"cname\": \"" + city + "\"};";
			}
			byte[] out = page == null ? new byte[0] : page.getBytes(Charset.forName(charset));
			exchange.getResponseHeaders().add("Content-Type", "text/html;charset=" + charset);
			exchange.sendResponseHeaders(page == null ? 404 : 200, out.length == 0 ? -1 : out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
