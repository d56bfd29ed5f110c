package com.iflytek.ys.common.synthlog;

// 状态
public enum SynthState {/** 未初始化 */
	/**
	 * The player thread plays audio only in RUNNING and waits while in PAUSE.
	 */
	UNINIT/** 闲置 */
	,
	IDLE/** 正在合成播放 */
	,
	RUNNING/** 暂停 */
	,
	PAUSE/** 正在关闭 */
	,
	STOPPING;
}
