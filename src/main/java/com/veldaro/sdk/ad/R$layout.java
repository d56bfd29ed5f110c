package com.veldaro.sdk.ad;

/**
 * Layout IDs. The list is not numeric: api_banner_layout, listed last, is 2130903047.
 */
public final class R$layout {

    public static final int appic_ad_debug = 2130903044;
    public static final int appic_ad_debug_item = 2130903045;
    public static final int appic_ad_debug_run = 2130903046;
    public static final int veldaro_banner_container = 2130903048;
    public static final int veldaro_interstitial = 2130903049;
    public static final int veldaro_api_banner_layout = 2130903047;
}
