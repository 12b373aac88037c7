/*
 * Tests the Renrevex client against a local ApiServer that is started once on a free port and
 * stopped after all tests. Each test calls Renrevex.init with a key and the server's URL, sends a
 * ScoreCall, and checks the Response. The body lists the received parameters one per line, and
 * lines() turns it into a set so the comparison ignores order.
 */
package com.renrevex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.renrevex.api.server.ApiServer;

public class RenrevexTest {
	private static final String NL = System.lineSeparator();
	private static ApiServer server;
	private static String url;
	
	public static class BaseCall extends ApiCall {
		public String device = "desktop";
	}
	
	/**
	 * The first test expects only apiKey, name and score. device, inherited from BaseCall, and
	 * comment, which is null, must both be missing from the request.
	 */
	public static class ScoreCall extends BaseCall {
		public String name = "Ada";
		public Integer score = 1200;
		public String comment;
	}
	
	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the operating system choose a free port, which getPort reports afterwards.
		server = new ApiServer(0);
		server.start();
		url = "http://localhost:" + server.getPort();
	}
	
	@AfterClass
	public static void stopServer() {
		server.stop();
	}
	
	private static Set<String> lines(Response response) {
		// The body is split on the platform separator. The set drops duplicates and order.
		return new HashSet<String>(Arrays.asList(response.body.split(NL)));
	}
	
	@Test
	public void sendsKeyAndOwnNonNullFields() throws Exception {
		Renrevex.init("key", url);
		Response response = Renrevex.call("score", new ScoreCall());
		assertEquals(200, response.status);
		assertTrue(response.body.endsWith(NL));
		assertEquals(new HashSet<String>(Arrays.asList("apiKey=key", "name=Ada", "score=1200")),
				lines(response));
	}
	
	@Test
	public void secondCallBringsBackCookie() throws Exception {
		Renrevex.init("key", url);
		Response first = Renrevex.call("score", new ScoreCall());
		// The session value is read after the first call, so the second call is expected to echo
		// it back as a cookie.
		String session = server.session;
		Response second = Renrevex.call("score", new ScoreCall());
		assertFalse(first.body.contains("cookie="));
		assertTrue(lines(second).contains("cookie=session=" + session));
	}
	
	@Test
	public void keyBytesAreSentAsGiven() throws Exception {
		// This overload takes the URL first and the key as bytes. The reported apiKey must match
		// the bytes' text, with '+', '/' and '=' unchanged.
		Renrevex.init(url, "raw+key/=".getBytes());
		assertTrue(lines(Renrevex.call("score", new ScoreCall())).contains("apiKey=raw+key/="));
	}
	
	@Test
	public void nullKeySendsNoApiKey() throws Exception {
		// With a null key, no apiKey line is sent at all.
		Renrevex.init((String) null, url);
		assertFalse(Renrevex.call("score", new ScoreCall()).body.contains("apiKey="));
	}
	
	@Test(expected = IOException.class)
	public void callToStoppedServerThrows() throws Exception {
		// The server is started only to reserve a port and then stopped. The call therefore hits a
		// closed port, and the connection failure must surface as IOException.
		ApiServer down = new ApiServer(0);
		down.start();
		int port = down.getPort();
		down.stop();
		Renrevex.init("key", "http://localhost:" + port);
		Renrevex.call("score", new ScoreCall());
	}
}
