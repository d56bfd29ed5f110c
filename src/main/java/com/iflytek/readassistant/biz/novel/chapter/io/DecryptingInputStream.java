/*
 * Reads a file through FileInputStream and XORs each byte with a repeating key built from a
 * checksum of the novel id. EncryptingOutputStream builds the same key, so this reverses its
 * output. keyPos is the key index for the next byte and starts at 0. It must advance once per byte
 * consumed across read(), read(byte[],int,int) and skip, or every later byte decodes against the
 * wrong key byte.
 */
package com.iflytek.readassistant.biz.novel.chapter.io;

import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.novel.file.XorByteUtil;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.crypto.ChecksumUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/** 
 * 输入流：按字节循环异或密钥解密 
 */
public final class DecryptingInputStream extends FileInputStream {

	private byte[] key;
	private int keyPos;

	public DecryptingInputStream(NovelItem novel, String path) throws FileNotFoundException {
		super(path);
		this.key = XorByteUtil.xorEncode(ChecksumUtils.checksum(novel.getNovelId()));
		this.keyPos = 0;
	}

	@Override
	public final int read() throws IOException {
		int raw = super.read();
		if (raw == -1) {
			return -1;
		}
		byte b = (byte) ((byte) raw ^ key[keyPos]);
		keyPos = (keyPos + 1) % key.length;
		// Masking returns the byte as 0–255, so a decoded 0xFF cannot be mistaken for the -1
		// end-of-stream value.
		return b & 0xFF;
	}

	@Override
	public final int read(@NonNull byte[] array, int out, int len) throws IOException {
		if(CollectionUtils.isEmptyBytes(array)) {
			return -1;
		}
		
		int r = super.read(array, out, len);
		
		// Only the r bytes actually read are decoded. When r is -1 the loop does not run and
		// keyPos stays put.
		for (int i = 0; out + i < array.length && i < r; i++) {
			array[out + i] = (byte) (array[out + i] ^ key[keyPos]);
			keyPos = (keyPos + 1) % key.length;
		}

		return r;
	}

	@Override
	public final long skip(long byteCount) throws IOException {
		// Moves the key index forward by the requested count, wrapping at the key length. For
		// example, key length 16, keyPos 10 and skip 20 gives (4 + 10) % 16 = 14.
		keyPos = ((int) (byteCount % key.length) + keyPos) % key.length;
		return super.skip(byteCount);
	}
}
