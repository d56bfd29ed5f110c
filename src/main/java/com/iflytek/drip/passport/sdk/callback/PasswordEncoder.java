/*
 * Derives a login token from a user name and password by two rounds of ChecksumUtils.checksum and
 * string reversal.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.text.TextUtils;

import com.iflytek.ys.core.util.crypto.ChecksumUtils;

public final class PasswordEncoder {
	/**
	 * 密码加密算法
	 * userName+校验值(password)+userName逆序，取校验值，再逆序
	 */
	public static String generateToken(String userName, String password) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			throw new IllegalArgumentException("userName or password can not be empty");
		}

		// For user "ab" and password checksum C, text1 becomes "ab"+C+"ba"; the checksum of that
		// string is then reversed and returned.
		String text1 = userName + ChecksumUtils.checksum(password.getBytes());
		StringBuffer temp = new StringBuffer(userName);
		text1 = text1 + temp.reverse();
		String text2 = ChecksumUtils.checksum(text1.getBytes());
		temp = new StringBuffer(text2);
		return temp.reverse().toString();
	}
}
