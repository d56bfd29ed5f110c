package com.veldaro.sdk.ad.adapter;

import com.veldaro.sdk.ad.listener.AdLifecycleListener;
import com.veldaro.sdk.core.util.Logger;

/**
 * Wraps an AdLifecycleListener so events are still forwarded to it while
 * the VideoAd manager reacts to load failures itself.
 */
final class ForwardingAdListener implements AdLifecycleListener {

    final AdLifecycleListener listener;

    ForwardingAdListener(AdLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdFailed(String error) {
        // A null listener is allowed; every callback then skips forwarding but still runs its own
        // steps.
        if (listener != null) {
            listener.onAdFailed(error);
        }
        // A failed load is retried after the retry interval.
        Logger.info("APVideo", "video ad load failed, resend load msg after retryInterval.");
        // The reload is scheduled after forwarding, so the wrapped listener hears of the failure
        // first, and it is scheduled even when no listener was given.
        VideoAd.getInstance().reloadWithDelay();
    }

    @Override
    public final void onAdFilled() {
        if (listener != null) {
            listener.onAdFilled();
        }
    }

    @Override
    public final void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onAdShowFailed(String error) {
        if (listener != null) {
            listener.onAdShowFailed(error);
        }
    }
}
