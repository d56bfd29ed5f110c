package com.veldaro.sdk.ad;

public final class R$xml {

    /**
     * XML resource ID, which must equal the compiled resource value.
     */
    public static final int veldaro_file_path = 2131034112;
}
