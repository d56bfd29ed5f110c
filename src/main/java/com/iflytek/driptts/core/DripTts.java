package com.iflytek.driptts.core;

import android.content.Context;

import com.iflytek.ys.common.drip.engine.DripConfig;
import com.iflytek.ys.common.drip.engine.DripTtsParams;
import com.iflytek.ys.core.util.NativeLibLoader;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.UnsupportedEncodingException;

/**
 * 
 * TTS的核心功能类。 
 */
public class DripTts {
	/**
	 * 日志TAG
	 */
	private static final String TAG = "DripTts";
	/**
	 * 编码
	 */
	private static final String CHARACTER_UTF8 = "UTF-8";
	/**
	 * 音频结束
	 */
	private static final int AUDIO_END_FLAG = 1;
	/**
	 * 原生类加载标识
	 */
	private static boolean mLoaded = false;
	/**
	 * 回调对象
	 */
	private static TtsCallback mCallback = null;

	/**
	 * 加载原生类库文件，失败时再尝试加载一次。
	 * @param context
	 */
	private static void loadLibrary(Context context) {
		// The flag is set only when the library loaded, so a missing library leaves it false and
		// the callers return ""; the catch gives the load one retry.
		if (mLoaded) {
			return;
		}

		try {
			/**
			 * jni lib name
			 */
			mLoaded = NativeLibLoader.loadLibrary(context, "driptts");
		} catch (Exception e) {
			mLoaded = NativeLibLoader.loadLibrary(context, "driptts");
		}
	}
	
	/**
	 * 初始化 TTS 引擎。
	 * @param context
	 * @return String 初始化返回码。
	 */
	public static final String initEngine(Context context){
		loadLibrary(context);
		if (!mLoaded) {
			return "";
		}

		String appinfo = DripConfig.buildRequestInfo();
		if (StringUtils.isEmpty(appinfo)) {
			Logger.debug(TAG, "init engine appinfo is empty");
			return "";
		}

		// Engine resources and state are kept under the app's private files directory.
		return DripTts.init(DripConfig.getServerUrl(), appinfo, context.getFilesDir().getAbsolutePath());

	}
	
	/**
	 * 发起一次请求，完成 TTS 会话。
	 * @param context 系统上下文
	 * @param text 即将合成的文本内容
	 * @param params 即将合成的参数内容，可为空，为空时使用默认参数
	 * @param sessionId 标识此次会话的唯一ID
	 * @return 请求返回码，参数或文本为空时返回空字符串。
	 */
	public static final String startSynthesize(Context context ,String text, DripTtsParams params, String sessionId){
		loadLibrary(context);
		if (!mLoaded) {
			return "";
		}
		
		if(params == null){
			params = DripConfig.defaultParams();
		}
		String paramsString = params.toParamString();
		if (StringUtils.isEmpty(paramsString)) {
			Logger.debug(TAG, "start synthesize params is empty");
			return "";
		}
		// changeText returns null for empty input, so the emptiness check below covers both null
		// and empty text.
		text = changeText(text);
		
		// Byte length in the platform default charset (UTF-8 on Android), not the character count;
		// for example, "你好" gives 6. It is computed before the check, so null text gives 0.
		int iLen = text == null ? 0 : text.getBytes().length;
		if (StringUtils.isEmpty(text)) {
			Logger.debug(TAG, "start synthesize text is empty");
			return "";
		}
		
        // This logs the full text and parameters of every request.
        Logger.debug(TAG, "param= " + paramsString + " ,text = " +text +", text length = "+ iLen);
        Logger.debug(TAG,"startSynthesize()| dripLog begin synthesize time " + System.currentTimeMillis());
        
        
		return request(text, iLen, paramsString, sessionId);
	}
	
	/**
	 * 释放引擎。
	 * @return String
	 */
	public static final String unInitEngine(Context context){
		loadLibrary(context);
		if (!mLoaded) {
			return "";
		}

       return DripTts.uninit();
	}
	
	/**
	 * 设置供外部使用的回调，非空时才会替换当前回调。
	 * @param cb 具体方法参照 TtsCallback 说明。
	 */
	public static final void setCallback(TtsCallback cb){
		// A null argument is ignored, so once set, the callback cannot be cleared.
		if (cb != null){
			mCallback = cb;
		}
	}
	
	/**
	 * 音频数据回调
	 * @param sessionId
	 * @param pszAudio
	 * @param nDataLen
	 * @param nFlag
	 * @param nBufLen
	 * @param nError
	 * @param pszError
	 * @param pszLog
	 */
	@SuppressWarnings("unused")
	public static void onJniOutputCB(String sessionId,byte[] pszAudio,int nDataLen,int nFlag,int nBufLen,int nError,String pszError,String pszLog )
	{
		Logger.debug(TAG, "onJniOutputCB");
		if (mCallback != null){
			// A flag value of 1 marks the last audio chunk of the session. Without a registered
			// callback, the audio is dropped after logging.
			boolean audioPlayEnd = (AUDIO_END_FLAG == nFlag ? true : false);
			mCallback.onAudio(sessionId,pszAudio, nBufLen, nError, audioPlayEnd, pszError, pszLog);
		}
	}
	
	/**
	 * 日志数据回调
	 * @param pszMsg
	 * @param cSeq
	 * @param cApp
	 */
	@SuppressWarnings("unused")
	public static void onJniLogCB(String pszMsg,String cSeq,int cApp)
	{
		Logger.debug(TAG, "onJniLogCB");
		if (mCallback != null){
			mCallback.onLog(pszMsg, cSeq);
		}
	}
	
	/**
	 * 将文本按UTF-8重新编码，文本为空或编码失败时返回null
	 * @param text
	 * @return
	 */
	private static final String changeText(String text){
		String result = null;
		if(!StringUtils.isEmpty(text)){
			byte[] by;
			try {
				by = text.getBytes(CHARACTER_UTF8);
				result = new String(by, CHARACTER_UTF8);
			} catch (UnsupportedEncodingException e) {
				Logger.error(TAG, "", e);
			}
		}
		return result;
	}
	
	/**
	 * 通知网络状态变化
	 * @param netState
	 * @return
	 */
	public static native String onNetChanged(int netState);
	
	/**
	 *
	 * @param ulr
	 * @param appInfo
	 * @param resPath
	 * @return
	 */
	public static native String init(String ulr,String appInfo,String resPath);
	
	/**
	 *
	 * @param pszText
	 * @param nTxtLen
	 * @param pszParam
	 * @param pszSessionId
	 * @return
	 */
	public static native String request(String pszText,int nTxtLen,String pszParam,String pszSessionId);
	
	/**
	 *
	 * @return
	 */
	public static native String uninit();

	/**
	 *
	 * @param pszSessionId
	 * @return
	 */
	public static native String stop(String pszSessionId);
}
