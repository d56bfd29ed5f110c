package com.veldaro.sdk.ad.listener;

/**
 * {@link ShowListener} under the names the host implements: {@code a(slotId)} when an ad is
 * filled, {@code a(slotId, reason)} when loading failed, {@code b(slotId)} when the ad is done and
 * {@code c(slotId)} when it is clicked.
 */
public interface c extends ShowListener {
    void a(String slotId);

    void a(String slotId, String reason);

    void b(String slotId);

    void c(String slotId);

    @Override
    default void onEvent(String data) {
        a(data);
    }

    @Override
    default void onEventWith(String data, String platform) {
        a(data, platform);
    }

    @Override
    default void onSuccess(String data) {
        b(data);
    }

    @Override
    default void onFailure(String data) {
        c(data);
    }
}
