package com.lansalor.utils;

/**
 * App-wide keys and server addresses. The server is the system property lansalor.server, the
 * app's own host by default.
 */
public class Constant {
	public static final String CURRENT_LANG = "CURRENT_LANG";
	/** HTTP connect and read timeout in milliseconds. */
	public static final int TIME_OUT = 30000;
	public static final String SERVER = System.getProperty("lansalor.server", "http://www.auction-house.example");
	/** Base of the JSON requests, e.g. REQUEST_HOST + "auction/list". */
	public static final String REQUEST_HOST = SERVER + "/api/";
	/** Base of the web pages, e.g. WEB_HOST + "schedule/index". */
	public static final String WEB_HOST = SERVER + "/app.php/";
	public static final int DEFAULT_ROW = 0;
}
