/*
 * Receives the outcome of an event report sent by BaseAd.reportEvent and only logs it; a failed
 * report is neither retried nor reflected in the ad's state.
 */
package com.veldaro.sdk.ad;

import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

final class ReportCallback implements ResultListener {
	final BaseAd ad;

	ReportCallback(BaseAd ad) {
		super();
		this.ad = ad;
	}

	@Override
	public final void onSuccess(Object data) {
		Logger.info("APBaseAD",
		"[reportEvent] ad event report success.");
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onError(String error) {
		Logger.info("APBaseAD",
		"[reportEvent] ad event report failed, " + error);
	}

	@Override
	public final void onFinish() {

	}
}
