package com.yg.xmxx.pay;

import org.json.JSONObject;

public class JsonParser {
	
	/**
	 * Returns the value under key, or "" when the object is null or lacks the key.
	 */
	public static String getString(JSONObject jsonObject, String key) {
		if (jsonObject == null || !jsonObject.has(key)) {
			return "";
		}
		return jsonObject.optString(key, "");
	}
}
