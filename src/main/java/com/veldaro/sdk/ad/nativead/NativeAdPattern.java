package com.veldaro.sdk.ad.nativead;

public final class NativeAdPattern {

    protected NativeAdPattern() {

    }

    public static final int TEMPLATE = 1;// 模板模式, 使用内置渲染方式

    public static final int RAW = 2;// 自渲染模式, 交给用户自行渲染

    private static final int[] VALUES = {TEMPLATE, RAW};
}
