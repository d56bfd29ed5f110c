/*
 * No-op SynthesizeCallback. Every method has an empty final body, so ParallelSynthesizer can raise
 * any event without a null check when no listener has been set.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**默认空回调
 *
 */
final class EmptySynthesizeCallback implements SynthesizeCallback {
	@Override
	public final void onBegin() {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onFinish() {
	}

	@Override
	public final void onInterrupt() {
	}

	@Override
	public final void onError(String errorMsg,int errorCode) {
	}

	@Override
	public final void onHighlight(int startPos, int endPos) {
	}

	@Override
	public final void onAudioDataEnd(String errorCode) {
	}
}
