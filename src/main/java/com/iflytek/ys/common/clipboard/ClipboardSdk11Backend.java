/*
 * Reads and writes the system clipboard through a ClipboardManager that is fetched once in the
 * constructor. Every method first checks that the manager is non-null. If the service is missing,
 * writes and listener calls do nothing and reads return null.
 */
package com.iflytek.ys.common.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 基于ClipboardManager的剪切板操作
 *
 */
final class ClipboardSdk11Backend implements ClipboardBackend {
	private ClipboardManager clipboardManager;

	private Context context;

	ClipboardSdk11Backend(Context context) {
		this.context = context;
		clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Override
	public void setText(CharSequence text) {
		// Null or empty text is ignored, so passing an empty string leaves the current clip in
		// place.
		if (!TextUtils.isEmpty(text)) {
			try {
				if (clipboardManager == null) {
					return;
				}
				// The text is stored as a plain text clip with no label.
				ClipData clipdata = ClipData.newPlainText(null, text);
				clipboardManager.setPrimaryClip(clipdata);
			} catch (Exception e) {
				Logger.error("ClipboardSDK11_", "copy()", e);
			}
		}
	}

	@Override
	public CharSequence getText() {
		CharSequence paste = null;
		try {
			if (clipboardManager == null) {
				return paste;
			}
			ClipData clipData = clipboardManager.getPrimaryClip();
			if (clipData != null) {
				Logger.debug("ClipboardSDK11_", "clipData = " + clipData.toString());
				// A plain text clip gives its first item's text directly; any other type, for
				// example a URI clip, is coerced to text using the stored context.
				if (clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					paste = clipData.getItemAt(0).getText();
				} else {
					paste = clipData.getItemAt(0).coerceToText(context);
				}
			}
		} catch (Exception e) {
			// Any failure while reading, such as a clip with no items, is logged, and the method
			// returns null.
			Logger.error("ClipboardSDK11_", "paste()", e);
		}
		return paste;
	}

	@Override
	public ClipData getClip() {
		return clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
	}

	@Override
	public void addListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
		if (listener == null || clipboardManager == null) {
			return;
		}
		clipboardManager.addPrimaryClipChangedListener(listener);
	}

	@Override
	public void removeListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
		if (listener == null || clipboardManager == null) {
			return;
		}
		clipboardManager.removePrimaryClipChangedListener(listener);
	}

}
