package com.veldaro.sdk.ad.nativead;

/**
 * {@link NativeAdPattern} under the names the host uses: {@code a} the built-in template,
 * {@code b} the raw pattern the host renders itself.
 */
public final class g {
    public static final int a = NativeAdPattern.TEMPLATE;
    public static final int b = NativeAdPattern.RAW;

    private g() {
    }
}
