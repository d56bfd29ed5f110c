package com.iflytek.ys.core.net.crypto;

/**
 * 描述：加密、解密接口
 *
 */
public interface RequestEncrypt {

	/**
	 * 设置时间串 加密、解密使用
	 * 
	 * @param timestamp
	 *            时间戳
	 */
	void setTimestamp(long timestamp);

	/**
	 * 加密
	 * 
	 * @param data
	 *            原始数据
	 * @return 加密之后的数据
	 */
	byte[] encrypt(byte[] data);

	/**
	 * 解密
	 * 
	 * @param data
	 *            原始数据
	 * @return 解密之后的数据
	 */
	byte[] decrypt(byte[] data);
}
