/*
 * Keeps the caller's map itself, not a copy; getString gives null for a key it lacks.
 */
package com.bridevan.sdk;

import java.util.Map;

/**
 * The game's string settings for the channel, such as "appName".
 */
public class SDKParams {
	private final Map<String, String> params;

	public SDKParams(Map<String, String> params) {
		this.params = params;
	}

	public String getString(String key) {
		return params.get(key);
	}
}
