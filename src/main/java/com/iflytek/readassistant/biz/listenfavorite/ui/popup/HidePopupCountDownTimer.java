/*
 * Two-second countdown that ignores its ticks and hides the owning manager's popup when it ends.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.popup;

import android.os.CountDownTimer;

final class HidePopupCountDownTimer extends CountDownTimer {

	final AddDocCountHintPopupWindowManager manager;

	HidePopupCountDownTimer(AddDocCountHintPopupWindowManager manager) {
		// Runs 2000 ms in total with 10 ms ticks, which onTick ignores.
		super(2000, 10);
		this.manager = manager;
	}

	public final void onTick(long millisUntilFinished) {
	}

	public final void onFinish() {
		this.manager.hidePopupWindow();
	}
}
