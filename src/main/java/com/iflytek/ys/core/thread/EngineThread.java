/*
 * Names the dedicated engine threads. Each id is the key ThreadPools uses to find or create one
 * HandlerThread, and the name becomes that thread's name.
 */
package com.iflytek.ys.core.thread;

/**
 * 引擎用线程
 *
 */
public enum EngineThread {
	MSC_ENGINE_THREAD(1, "msc"), SPEECH_ENGINE_THREAD(2, "speech"), APP_LOAD_THREAD(3,
			"app_loader");

	private int id;

	private String name;

	private EngineThread(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}
}
