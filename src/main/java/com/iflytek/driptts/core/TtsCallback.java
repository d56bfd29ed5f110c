package com.iflytek.driptts.core;

/**
 * 
 * 本接口定义语音合成时的回调方法。 
 */
public interface TtsCallback {
	/**
	 * 音频数据回调
	 * @param sessionId
	 * @param pszAudio
	 * @param nDataLen
	 * @param nFlag
	 * @param audioPlayEnd
	 * @param pszError
	 * @param pszLog
	 */
	void onAudio(String sessionId,byte[] pszAudio,int nDataLen,int nFlag,boolean audioPlayEnd,String pszError,String pszLog);
	/**
	 * 日志数据回调
	 * @param pszMsg
	 * @param cSeq
	 */
	void onLog(String pszMsg,String cSeq);
}
