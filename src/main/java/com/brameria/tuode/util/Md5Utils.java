/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns lowercase hex. A helper hashes four
 * strings concatenated in order; AuthHelper uses it for the request crc.
 */
package com.brameria.tuode.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密工具类
 */
public class Md5Utils {

	/**
	 * md5算法加密
	 * 
	 * @param strToBuild
	 *            要加密的字符串
	 */
	public static String md5(String strToBuild) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// Reset the digest to encode this string
		byte data[] = new byte[md.getDigestLength()];
		md.reset();
		md.update(strToBuild.getBytes("UTF-8"));
		// Byte array to String
		byte content[] = md.digest();
		StringBuffer strContentBuffer = new StringBuffer((int) (content.length * 2));
		for (int i = 0; i < content.length; i++) {
			// & 0xff maps the signed byte to 0–255, and values below 16 get a leading 0 so every
			// byte gives two digits. For example, 0x0A gives "0a".
			int letter = content[i] & 0xff;
			if (letter < 16)
				strContentBuffer.append("0");
			strContentBuffer.append(Integer.toHexString(letter));
		}

		return strContentBuffer.toString().toString();
	}

	/**
	 * 将用来加密的字符串拼接之后进行md5加密
	 */
	public static String md5Concat(String first_str, String second_str, String third_str, String fourth_str)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		StringBuilder sb = new StringBuilder();
		// StringBuilder writes null arguments as "null", so a null uid adds those four characters
		// to the hashed text.
		sb.append(first_str);
		sb.append(second_str);
		sb.append(third_str);
		sb.append(fourth_str);
		return md5(sb.toString());
	}
}
