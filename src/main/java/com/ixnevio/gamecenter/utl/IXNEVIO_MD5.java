/*
 * Computes the MD5 of the text's UTF-8 bytes as 32 lowercase hex digits. The mask b & 0xff keeps a
 * byte such as -1 as "ff" rather than a sign-extended value.
 */
package com.ixnevio.gamecenter.utl;

import java.security.MessageDigest;

public class IXNEVIO_MD5 {

	/**
	 * 文本UTF-8字节的MD5，小写十六进制
	 */
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
