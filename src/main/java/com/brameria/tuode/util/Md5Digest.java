/*
 * Computes the MD5 of a string or byte array and renders it as 32 lowercase hex characters. Both
 * methods return null if hashing fails.
 */
package com.brameria.tuode.util;

import java.security.MessageDigest;

/**
 * MD5摘要工具类
 */
public class Md5Digest {

	/**
	 * Return a hexadecimal string for the MD5 digest of the string.
	 */
	public final static String md5Hex(String accesskey) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			// getBytes() uses the platform default charset, so non-ASCII input can hash
			// differently from Md5Utils.md5, which uses UTF-8.
			byte[] strTemp = accesskey.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);

			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// byte0 >> 4 sign-extends negative bytes, and & 0xf keeps only the high nibble.
				// For example, byte 0xAB yields 'a' and then 'b'.
				str[k++] = hexDigits[byte0 >> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Return a hexadecimal string for the MD5 digest of the byte array.
	 */
	public final static String md5HexBytes(byte[] accesskey) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(accesskey);

			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				str[k++] = hexDigits[byte0 >> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
