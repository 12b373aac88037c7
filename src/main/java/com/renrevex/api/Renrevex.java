/*
 * Sends form-encoded POST requests to a remote API and returns each reply's status code and body
 * text. `init` must run before `call`. It stores the base URL and key bytes in static fields and
 * builds one HTTP client whose context holds a cookie store, so cookies carry across calls. `call`
 * posts to the base URL plus "/" plus the service name. Its parameters are the key and every
 * non-null field that the call object's class declares.
 */
package com.renrevex.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public final class Renrevex {
	private static HttpContext httpContext;
	private static HttpClient httpclient;
	private static String apiUrl;
	private static byte[] apiKey;
	
	private Renrevex() {}
	
	public static void init(String apiKey, String apiUrl) {
		initHttpClient();
		// A null key stays null, and then `call` sends no apiKey parameter. The bytes use the
		// platform charset, as does the `new String` that turns them back into text in `call`.
		Renrevex.apiKey = apiKey == null ? null : apiKey.getBytes();
		Renrevex.apiUrl = apiUrl;
	}
	
	/**
	 * This overload takes the URL first and the key second, the reverse of the `String` overload.
	 */
	public static void init(String apiUrl, byte[] apiKey) {
		initHttpClient();
		Renrevex.apiKey = apiKey;
		Renrevex.apiUrl = apiUrl;
	}
	
	private static void initHttpClient() {
		httpclient = new DefaultHttpClient();
		httpContext = new BasicHttpContext();
		// The cookie store lives in the context passed to every `execute`, so cookies set by one
		// response go out with later requests.
		httpContext.setAttribute(ClientContext.COOKIE_STORE, new BasicCookieStore());
	}
	
	public static Response call(String service, ApiCall call) throws Exception {
		try {
			HttpPost httpPost = new HttpPost(apiUrl +  "/" + service);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			if (apiKey != null) {
				nameValuePairs.add(new BasicNameValuePair("apiKey", new String(apiKey)));
			}
			
			// every non-null declared field of the call is sent as a form parameter
			// Only fields declared by the call's own class are read, so fields inherited from a
			// superclass are not sent.
			for (Field f : call.getClass().getDeclaredFields()) {
				// Needed so private fields of the call object can be read.
				f.setAccessible(true);
				Object value = f.get(call);
				if (value != null) {
					nameValuePairs.add(new BasicNameValuePair(f.getName(), value.toString()));
				}
			}
			
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			
			HttpResponse httpResponse = httpclient.execute(httpPost, httpContext);
			HttpEntity entity = httpResponse.getEntity();
			BufferedReader in = new BufferedReader(new InputStreamReader(entity.getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			// Each line read gets the platform line separator appended, so "a\r\nb" comes back as
			// "a", separator, "b", separator.
			String NL = System.getProperty("line.separator");
			while ((line = in.readLine()) != null) {
				sb.append(line + NL);
			}
			in.close();
			
			return new Response(httpResponse.getStatusLine().getStatusCode(), sb.toString());
		} catch (IllegalStateException e) {
			// The broken client's connections are closed and a fresh client replaces it, but
			// `httpContext` and its cookies are kept. The exception is still thrown to the caller.
			httpclient.getConnectionManager().shutdown();
			httpclient = new DefaultHttpClient();
			throw e;
		}
	}
}
