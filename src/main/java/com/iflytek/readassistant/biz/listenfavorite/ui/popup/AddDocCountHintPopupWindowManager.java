/*
 * Keeps one lazily created manager that dismisses a hint popup. hidePopupWindow drops the popup,
 * clears the singleton and its context, and cancels the timer, so the next getInstance call builds
 * a fresh manager with that caller's context.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.PopupWindow;

import com.iflytek.ys.core.util.log.Logger;

public class AddDocCountHintPopupWindowManager {

	private static final String TAG = "AddDocCountHintPopupWindowManager";

	/**
	 * Counts down 2 seconds, then calls hidePopupWindow on this manager.
	 */
	CountDownTimer hideTimer = new HidePopupCountDownTimer(this);

	private static AddDocCountHintPopupWindowManager instance = null;

	public static AddDocCountHintPopupWindowManager getInstance(Context ctx) {
		// The context is taken only on first creation; later calls return the existing manager and
		// ignore their argument until hidePopupWindow clears it.
		if (null == instance) {
			synchronized (AddDocCountHintPopupWindowManager.class) {
				if (null == instance) {
					instance = new AddDocCountHintPopupWindowManager(ctx);
				}
			}
		}
		return instance;
	}

	private PopupWindow popupWindow;

	private Context context;

	private AddDocCountHintPopupWindowManager(Context ctx) {
		context = ctx;
	}


	public final void hidePopupWindow() {
		Logger.d(TAG, "hidePopupWindow()");
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		instance = null;
		context = null;
		hideTimer.cancel();
	}
}
