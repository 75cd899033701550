package com.lansalor.utils;

import java.util.LinkedHashMap;

/**
 * Named request parameters, e.g. headers, in the order they were set.
 */
public class HttpParams extends LinkedHashMap<String, String> {
	public void setParam(String name, String value) {
		put(name, value);
	}
}
