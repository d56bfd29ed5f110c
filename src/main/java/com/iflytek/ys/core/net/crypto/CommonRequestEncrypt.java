/*
 * Gzips outgoing bytes, then ciphers them with a key made of the formatted time string plus a
 * length. Decrypt reverses this and returns its input unchanged if that fails. setTimestamp must
 * run before either method.
 */
package com.iflytek.ys.core.net.crypto;

import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.crypto.SymmetricCipher;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.zip.ZipUtils;

public final class CommonRequestEncrypt implements RequestEncrypt {

	private String timestamp;

	@Override
	public final void setTimestamp(long timestamp) {
		this.timestamp = DateUtils.formatDate(timestamp, "yyyyMMddHHmmss");
	}

	@Override
	public final byte[] encrypt(byte[] src) {
		byte[] compress = ZipUtils.gzip(src);
		return compress == null ? null : SymmetricCipher.process(compress, StringUtils
				.getBytesOrDefault(timestamp + compress.length, "utf-8"));
	}

	@Override
	public final byte[] decrypt(byte[] src) {
		if (src != null && src.length > 0) {
			// The key suffix here is the ciphertext's own length (300 bytes appends "300"),
			// whereas encrypt appends the compressed length; null or empty input logs a warning
			// and returns null.
			String length = timestamp + src.length;
			byte[] decry;
			try {
				decry = SymmetricCipher.process(
						src, length.getBytes());
				return ZipUtils.gunzip(decry);
			} catch (Exception e) {
				Logger.debug("CommonRequestEncrypt", "decrypt failed", e);
			}
			// 解密失败时原样返回数据
			return src;
		} else {
			Logger.warn("CommonRequestEncrypt", "decrypt()| data is null");
		}

		return null;
	}
}
