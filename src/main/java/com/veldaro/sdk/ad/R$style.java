package com.veldaro.sdk.ad;

public final class R$style {

    /**
     * Style ID, which must equal the value in the compiled resources.
     */
    public static final int appic_interstitial = 2131296280;
}
