package com.veldaro.sdk.core;

/**
 * {@link APCore} under the name the host calls: {@code c()} turns off the permission request during
 * init, so the SDK can be started with an application context.
 */
public final class c {

    public static void c() {
        APCore.disableAutoRequestPermission();
    }
}
