package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**语音合成回调
 *
 * 
 */
public interface SynthesizeCallback {
	/**开始播报
	 */
	void onBegin();

	/**暂停播报
	 */
	void onPause();
	
	/**恢复播报
	 */
	void onResume();

	/**播放结束
	 */
	void onFinish();

	/**播放发生中断
	 */
	void onInterrupt();

	/**播放出错
	 * @param errorMsg  错误描述信息
	 * @param errorCode 错误码
	 */
	void onError(String errorMsg,int errorCode);

	/** 播报进度回调
	 *
	 * @param lastPos 此次回调播放的起始位置
	 * @param curPos 此次回调播放的结束位置
	 */
	void onHighlight(int lastPos, int curPos);

	/**
	 * 返回当前段合成结果
	 * @param errorCode 合成结果码
	 */
	void onAudioDataEnd(String errorCode);
}
