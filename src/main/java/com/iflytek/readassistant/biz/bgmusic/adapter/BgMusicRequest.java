/*
 * Empty parameter object that goes with a background-music list request.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

/**
 * 背景音乐获取参数
 */
public final class BgMusicRequest {

	public BgMusicRequest() {

	}

}
