/*
 * Writes a file through FileOutputStream, XORing each byte with a repeating key built from a
 * checksum of the novel id. DecryptingInputStream builds the same key, so a file written here from
 * the start reads back as plaintext. keyPos selects the key byte for the next output byte and
 * advances once per byte. The two writing overloads are synchronized, so concurrent writes update
 * keyPos one after another.
 */
package com.iflytek.readassistant.biz.novel.chapter.io;

import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.novel.file.XorByteUtil;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.crypto.ChecksumUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** 
 * 输出流：按字节写加密处理 
 */
public final class EncryptingOutputStream extends FileOutputStream {
	
	private byte[] key;
	private int keyPos;
	
	public EncryptingOutputStream(NovelItem novel, String path) throws FileNotFoundException {
		super(path);
		this.key = XorByteUtil.xorEncode(ChecksumUtils.checksum(novel.getNovelId()));
		this.keyPos = 0;
	}

	@Override
	public final synchronized void write(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
		// An empty buffer writes nothing and leaves keyPos unchanged.
		if(CollectionUtils.isEmptyBytes(buffer)) {
			return;
		}
		
		// The XOR is applied to a copy, so the caller's array keeps its plaintext. Only bytes from
		// byteOffset up to byteOffset + byteCount are changed.
		byte[] data = buffer.clone();
		for (int i = 0; ((i < byteCount) & (byteOffset + i < data.length)); i++) {
			data[byteOffset + i] = (byte) (data[byteOffset + i] ^ key[keyPos]);
			keyPos = (keyPos + 1) % key.length;
		}
		super.write(data, byteOffset, byteCount);
	}
	
	// The JDK's FileOutputStream.write(byte[]) writes directly (Android's goes through the method
	// above), so it is routed here to be encrypted too.
	@Override
	public final void write(@NonNull byte[] buffer) throws IOException {
		write(buffer, 0, buffer.length);
	}

	@Override
	public final synchronized void write(int oneByte) throws IOException {
		// The single-byte path advances keyPos exactly as the array path does, so mixing the two
		// keeps the key aligned.
		byte data = (byte) ((byte) oneByte ^ key[keyPos]);
		keyPos = (keyPos + 1) % key.length;
		super.write(data);
	}
}
