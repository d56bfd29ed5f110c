package com.veldaro.sdk.ad;

/**
 * Drawable resource IDs. Each value must equal the ID in the packaged resources, or lookups fetch
 * the wrong drawable.
 */
public final class R$drawable {

    public static final int appic_ad_banner1 = 2130837511;
    public static final int appic_ad_banner2 = 2130837512;
    public static final int appic_ad_banner3 = 2130837513;
    public static final int appic_ad_banner4 = 2130837514;
    public static final int appic_ad_banner5 = 2130837515;
    public static final int appic_ad_close = 2130837516;

    public static final int gdt_ic_express_back_to_port = 2130837518;
    public static final int gdt_ic_express_close = 2130837519;
    public static final int gdt_ic_express_enter_fullscreen = 2130837520;
    public static final int gdt_ic_express_pause = 2130837521;
    public static final int gdt_ic_express_play = 2130837522;
    public static final int gdt_ic_express_volume_off = 2130837523;
    public static final int gdt_ic_express_volume_on = 2130837524;
}
