/*
 * Encrypts with ByteCipher under an 8-byte key whose last three bytes are the final three
 * characters of the yyyyMMddHHmmss time string. Decrypt reuses the key stored by the latest
 * encrypt call on this instance.
 */
package com.iflytek.ys.core.net.crypto;

import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.util.crypto.ByteCipher;

public final class HeaderRequestEncrypt implements RequestEncrypt {

	/**
	 * Set only by encrypt, so a decrypt before any encrypt passes null.
	 */
	private byte[] header;
	private String timestamp;

	@Override
	public final void setTimestamp(long timestamp) {
		this.timestamp = DateUtils.formatDate(timestamp, "yyyyMMddHHmmss");
	}

	@Override
	public final byte[] encrypt(byte[] src) {
		byte[] header;
		int length = timestamp.length();
		// 密钥：前5字节为固定值（此处为占位），后3字节取自时间串末尾
		header = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
		header[5] = (byte) timestamp.charAt(length - 3);
		header[6] = (byte) timestamp.charAt(length - 2);
		header[7] = (byte) timestamp.charAt(length - 1);
		this.header = header;
		return ByteCipher.encrypt(src, header);
	}

	@Override
	public final byte[] decrypt(byte[] src) {
		return ByteCipher.decrypt(src, header);
	}
}
