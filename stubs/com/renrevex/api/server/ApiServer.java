// Stand-in for the game's API server, for the example and the tests.
package com.renrevex.api.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers a POST to any service path with 200 and the form fields received, one name=value a line.
 * Sets a session cookie on the first request without one; a request's cookie is reported as
 * cookie=value.
 */
public class ApiServer {
	public final HttpServer server;
	/** Session id of the last cookie this server set. */
	public volatile String session;
	
	/** port 0 binds any free port; see getPort. */
	public ApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}
	
	public int getPort() {
		return server.getAddress().getPort();
	}
	
	public void start() {
		server.start();
	}
	
	public void stop() {
		server.stop(0);
	}
	
	private void handle(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			sb.append(URLDecoder.decode(name, StandardCharsets.UTF_8)).append('=')
					.append(URLDecoder.decode(value, StandardCharsets.UTF_8)).append('\n');
		}
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie == null) {
			session = UUID.randomUUID().toString();
			exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
		} else {
			sb.append("cookie=").append(cookie).append('\n');
		}
		byte[] body = sb.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
