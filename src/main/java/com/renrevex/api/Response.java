/*
 * Pairs an HTTP status code with the response body text.
 */
package com.renrevex.api;

public class Response {
	public int status;
	public String body;
	
	public Response(int status, String body) {
		this.status = status;
		this.body = body;
	}
}
