/*
 * Dialog button policy that runs the confirm callback each time isPositiveEnabled is queried, then
 * returns the base class answer; a null callback is skipped.
 */
package com.iflytek.readassistant.biz.broadcast.speaker;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

final class ConfirmDialogListener extends ButtonPolicy {
	final ConfirmCallback listener;
	
	ConfirmDialogListener(ConfirmCallback confirmListener) {
		this.listener = confirmListener;
	}
	@Override
	public final boolean isPositiveEnabled() {
		if (listener != null) {
			listener.onConfirm();
		}
		return super.isPositiveEnabled();
	}
}
