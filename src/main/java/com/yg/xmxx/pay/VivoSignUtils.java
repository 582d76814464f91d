package com.yg.xmxx.pay;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
	
	/**
	 * MD5 of the order parameters joined as k=v&k=v in ascending key order, then "&" and the MD5
	 * of the app key, in lower-case hex. Empty values, signature and signMethod are left out.
	 */
	public static String getVivoSign(Map<String, String> params, String appKey) {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (value == null || value.length() == 0 || key.equals("signature") || key.equals("signMethod")) {
				continue;
			}
			builder.append(key).append('=').append(value).append('&');
		}
		return md5(builder.append(md5(appKey)).toString());
	}
	
	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
