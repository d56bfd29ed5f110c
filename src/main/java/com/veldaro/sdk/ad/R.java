package com.veldaro.sdk.ad;

public final class R {
}
