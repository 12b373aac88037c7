/*
 * Starts a local ApiServer on the port from the api.port system property, or 8089 if it is unset.
 * It points Renrevex at that server and sends two score calls, each built from the public name and
 * score fields of ScoreCall. It then prints each status and body.
 */
package com.renrevex.api.example;

import com.renrevex.api.ApiCall;
import com.renrevex.api.Renrevex;
import com.renrevex.api.Response;
import com.renrevex.api.server.ApiServer;

/** Sends two score calls to a local ApiServer and prints the answers. */
public class ApiExample {
	public static class ScoreCall extends ApiCall {
		public String name;
		public Integer score;
		
		public ScoreCall(String name, Integer score) {
			this.name = name;
			this.score = score;
		}
	}
	
	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("api.port", 8089);
		ApiServer server = new ApiServer(port);
		server.start();
		try {
			Renrevex.init("example-key", "http://localhost:" + port);
			print(Renrevex.call("score", new ScoreCall("Ada", 1200)));
			print(Renrevex.call("score", new ScoreCall("Bob", 800)));
		} finally {
			server.stop();
		}
	}
	
	private static void print(Response response) {
		System.out.println("status " + response.status);
		System.out.print(response.body);
	}
}
