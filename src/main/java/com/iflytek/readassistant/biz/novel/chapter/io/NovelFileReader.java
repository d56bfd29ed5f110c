/*
 * Loads a novel file as text. It reads all bytes, optionally decrypts them using the header
 * described in readEncryptData, optionally gunzips the result, then decodes it as GBK. Handled
 * failures such as an empty path, unreadable bytes, a bad header, an unsupported algorithm or a
 * cipher error are logged and end in a null result.
 */
package com.iflytek.readassistant.biz.novel.chapter.io;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.zip.ZipUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class NovelFileReader {
	
	public static String readFileContent(String filePath, boolean encrypt, boolean zip) {
		Logger.info("NovelFileReader", "readFileContent()| filePath= " + filePath + " hasEncrypt= " + encrypt + " hasGzip= " + zip);
		String fileContent = null;
		if (!StringUtils.isEmpty(filePath)) {
			byte[] fileData = FileUtils.readBytes(filePath);
			if (fileData == null) {
				Logger.info("NovelFileReader", "readFileContent()| fileData is null");
			} else {
				// Decryption runs before gunzip, so the stored bytes must have been compressed
				// first and then encrypted.
				if (encrypt) {
					fileData = readEncryptData(fileData);
					// Gunzip is attempted only on non-empty decrypted data. An empty content part
					// therefore stays an empty array.
					if(!CollectionUtils.isEmptyBytes(fileData)) {
						if(zip) {
							fileData = ZipUtils.gunzip(fileData);
						}
					}
				} else {
					if(zip) {
						fileData = ZipUtils.gunzip(fileData);
					}
				}
	
				if (fileData == null) {
					Logger.info("NovelFileReader", "readFileContent()| parsed fileData is null");
				} else {
					// The text is decoded as GBK whatever the flags are.
					fileContent = StringUtils.newString(fileData, "GBK");
				}
			}
		}
		return fileContent;
	}

	private static byte[] readEncryptData(byte[] dataWithKey) {
		byte[] toReturn = null;
		if (dataWithKey.length < 2) {
			// 数据长度异常
			Logger.info("NovelFileReader", "readEncryptData()| file format not correct, header not match");
		} else {
			// 数据格式：第一个字节代表加密类型；第二个字节代表密钥长度；然后是密钥，密钥之后为加密的数据
			byte algorithm = dataWithKey[0];
			// The key length is a signed byte, so any value above 127 reads as negative and is
			// rejected below.
			byte keyLen = dataWithKey[1];

			if (keyLen < 0 || dataWithKey.length < 2 + keyLen) {
				// 密钥长度有误
				Logger.info("NovelFileReader", "readEncryptData()| file format not correct, key not match");
			} else {
				if (dataWithKey.length == 2 + keyLen) {
					// 密钥后没有加密的数据部分，返回空
					Logger.info("NovelFileReader", "readEncryptData()| not content part");
					toReturn = new byte[0];// 返回空字节数组
				} else {
					// Example: 50 bytes with a key length of 16 leaves 50 − 18 = 32 encrypted
					// bytes.
					int encryptDataLen = dataWithKey.length - (2 + keyLen);

					byte[] key = new byte[keyLen];
					byte[] encryptData = new byte[encryptDataLen];

					System.arraycopy(dataWithKey, 2, key, 0, keyLen);// 从第2个字节后得到密钥
					System.arraycopy(dataWithKey, 2 + keyLen, encryptData, 0, encryptDataLen);// 从密钥后得到加密的数据

					// Only algorithm 1 is handled. Any other value leaves toReturn null, and the
					// caller then logs that the parsed data is null.
					switch (algorithm) {
					case 1:
						// AES加密
						try {
							Key secretKey = new SecretKeySpec(key, "AES");
							Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

							// The IV is a new zero-filled array one cipher block long, so the data
							// must have been encrypted with the same IV.
							AlgorithmParameterSpec paramSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
							cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);

							// doFinal strips the PKCS5 padding. A wrong key or corrupt data
							// usually raises an exception, which is logged and leaves toReturn
							// null.
							toReturn = cipher.doFinal(encryptData);
						} catch (Exception e) {
							Logger.error("NovelFileReader", "readEncryptData()| error happened", e);
						}
						break;
					default:
						break;
					}
				}
			}
		}

		return toReturn;
	}
}
