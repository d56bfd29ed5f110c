package com.veldaro.sdk.ad;

public final class R {
    /**
     * Drawable resource IDs. Each value must equal the ID in the packaged resources, or lookups fetch
     * the wrong drawable.
     */
    public static final class drawable {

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
    /**
     * View IDs, each of which must equal the ID in the compiled resources. The listing is not in
     * numeric order, so never derive an ID from its neighbours.
     */
    public static final class id {

        public static final int contentLayoutID = 2131492919;
        public static final int noConfigViewID = 2131492944;
        public static final int slotIDView = 2131492945;
        public static final int thirdSlotIDWeightView = 2131492946;
        public static final int titleView = 2131492948;
        /**
         * 2131492947 is lower than titleView's 2131492948 above it.
         */
        public static final int testBtn = 2131492947;
        public static final int clearLogBtn = 2131492949;
        public static final int logView = 2131492950;
        public static final int loadBtn = 2131492951;
        public static final int showBtn = 2131492952;
        public static final int bannerContainerView = 2131492953;

        public static final int appic_pub_debug_noConfigView = 2131492920;
        public static final int appic_pub_debug_contentLayout = 2131492921;

        public static final int veldaro_api_banner_layout_iconView = 2131492955;
        public static final int veldaro_api_banner_layout_titleView = 2131492956;
        public static final int veldaro_api_banner_layout_descView = 2131492957;

        public static final int appic_interstitial_rootLayout = 2131492958;
        public static final int appic_interstitial_closeView = 2131492960;
        /**
         * 2131492959 is lower than closeView's 2131492960 above it.
         */
        public static final int appic_interstitial_adContainer = 2131492959;

        public static final int adAPIView = 2131492923;
        public static final int thirdSdkView = 2131492922;
        public static final int adSwitchView = 2131492924;
        public static final int appIDView = 2131492925;

        public static final int videoTitleView = 2131492940;
        public static final int videoSwitchView = 2131492941;
        public static final int videoSlotView = 2131492942;
        public static final int videoBtn = 2131492943;

        public static final int splashTitleView = 2131492926;
        public static final int splashAdSwitchView = 2131492927;
        public static final int splashTimeoutView = 2131492928;
        public static final int splashShowTimeView = 2131492929;
        public static final int splashListView = 2131492930;
        public static final int splashContainer = 2131492954;

        public static final int interstitialTitleView = 2131492931;
        public static final int interstitialSwitchView = 2131492932;
        public static final int interstitialListView = 2131492933;

        public static final int bannerTitleView = 2131492934;
        public static final int bannerSwitchView = 2131492935;
        public static final int bannerListView = 2131492936;

        public static final int nativeTitleView = 2131492937;
        public static final int nativeSwitchView = 2131492938;
        public static final int nativeListView = 2131492939;

    }
    /**
     * Layout IDs. The list is not numeric: api_banner_layout, listed last, is 2130903047.
     */
    public static final class layout {

        public static final int appic_ad_debug = 2130903044;
        public static final int appic_ad_debug_item = 2130903045;
        public static final int appic_ad_debug_run = 2130903046;
        public static final int veldaro_banner_container = 2130903048;
        public static final int veldaro_interstitial = 2130903049;
        public static final int veldaro_api_banner_layout = 2130903047;
    }
    public static final class style {

        /**
         * Style ID, which must equal the value in the compiled resources.
         */
        public static final int appic_interstitial = 2131296280;
    }
    public static final class xml {

        /**
         * XML resource ID, which must equal the compiled resource value.
         */
        public static final int veldaro_file_path = 2131034112;
    }
}
