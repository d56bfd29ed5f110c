/*
 * Gives process-wide clipboard access. getInstance lazily creates one helper on its first call,
 * and every method forwards to a ClipboardSdk11Backend built from that first context.
 */
package com.iflytek.ys.common.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板辅助类（单例）
 * 
 */
public final class ClipboardHelper implements ClipboardBackend {

	private static ClipboardHelper instance;

	private ClipboardBackend backend;

	/**
	 * The backend is chosen once here, and it is the only backend used.
	 */
	private ClipboardHelper(Context context) {
		this.backend = new ClipboardSdk11Backend(context);
	}

	/**
	 * 获取剪切板实例
	 */
	public static ClipboardHelper getInstance(Context context) {
		// Later calls return the existing instance and ignore their context argument.
		if (instance == null) {
			instance = new ClipboardHelper(context);
		}
		return instance;
	}

	@Override
	public void setText(CharSequence text) {
		backend.setText(text);
	}

	@Override
	public CharSequence getText() {
		return backend.getText();
	}

	@Override
	public ClipData getClip() {
		return backend.getClip();
	}

	@Override
	public void addListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
		backend.addListener(listener);
	}

	@Override
	public void removeListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
		backend.removeListener(listener);
	}

}
