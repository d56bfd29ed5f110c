/*
 * Shows a debug screen that summarizes the ad configuration: the third-party ad SDKs found, the
 * native request endpoint, the global and per-type switches, the mediation app ids, and every
 * configured slot grouped by ad type. onCreate finds all views, then fills them only when AdConfig
 * reports a valid configuration; otherwise it shows just the no-config view. loadSlots parses
 * AdConfig.getAdSlots() into SlotConfig lists, and it must run before the adapters and title
 * counts that read them. Tapping a slot's test button or the video button opens
 * APADDebugRunActivity for that slot.
 */
package com.veldaro.sdk.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.ad.util.AdPermissions;
import com.veldaro.sdk.core.components.ScrollFitListView;
import com.veldaro.sdk.core.util.ApiConfig;
import com.veldaro.sdk.core.util.ConfigCache;
import com.veldaro.sdk.core.util.ConfigData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class APADDebugActvity extends Activity {

    private TextView
            thirdSdkText, adApiText, adSwitchText, appIdText,
            splashTitleText, splashSwitchText, splashTimeoutText, splashShowTimeText,
            interstitialTitleText, interstitialSwitchText,
            bannerTitleText, bannerSwitchText,
            nativeTitleText, nativeSwitchText,
            videoSwitchText, videoSlotText;
    private Button videoButton;
    private View contentLayout, noConfigView;

    private ScrollFitListView splashList, interstitialList, bannerList, nativeList;

    /**
     * Package-visible so SlotAdapter can inflate its rows with it; it is set in onCreate before
     * any adapter is attached.
     */
    LayoutInflater inflater;

    /**
     * One list per ad type, filled by loadSlots. Each entry is a top-level slot whose subSlots
     * hold the per-network placements.
     */
    private List<SlotConfig> splashSlots = new ArrayList<>();
    private List<SlotConfig> interstitialSlots = new ArrayList<>();
    private List<SlotConfig> bannerSlots = new ArrayList<>();
    private List<SlotConfig> nativeSlots = new ArrayList<>();
    /**
     * Only one incentivized slot is kept, so if several slots have that type, the one visited last
     * in the map's iteration wins. It stays null when there is none, and then the video button
     * gets no listener.
     */
    SlotConfig incentivizedSlot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appic_ad_debug);

        this.inflater = getLayoutInflater();

        this.thirdSdkText = findViewById(R.id.thirdSdkView);
        this.adApiText = findViewById(R.id.adAPIView);
        this.adSwitchText = findViewById(R.id.adSwitchView);
        this.appIdText = findViewById(R.id.appIDView);

        this.splashTitleText = findViewById(R.id.splashTitleView);
        this.interstitialTitleText = findViewById(R.id.interstitialTitleView);
        this.bannerTitleText = findViewById(R.id.bannerTitleView);
        this.nativeTitleText = findViewById(R.id.nativeTitleView);

        this.splashSwitchText = findViewById(R.id.splashAdSwitchView);
        this.splashTimeoutText = findViewById(R.id.splashTimeoutView);
        this.splashShowTimeText = findViewById(R.id.splashShowTimeView);
        this.splashShowTimeText = findViewById(R.id.splashShowTimeView);
        this.splashList = findViewById(R.id.splashListView);

        this.interstitialSwitchText = findViewById(R.id.interstitialSwitchView);
        this.interstitialList = findViewById(R.id.interstitialListView);

        this.bannerSwitchText = findViewById(R.id.bannerSwitchView);
        this.bannerList = findViewById(R.id.bannerListView);

        this.videoSwitchText = findViewById(R.id.videoSwitchView);
        this.videoSlotText = findViewById(R.id.videoSlotView);
        videoButton = findViewById(R.id.videoBtn);

        contentLayout = findViewById(R.id.contentLayoutID);
        noConfigView = findViewById(R.id.noConfigViewID);

        this.nativeSwitchText = findViewById(R.id.nativeSwitchView);
        this.nativeList = findViewById(R.id.nativeListView);

        // Everything below reads AdConfig statics, so it runs only for a valid config; the else
        // branch hides the content.
        if (AdConfig.getInstance(this).isValid()) {
            noConfigView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            // Adds one line per SDK that AdPermissions detects, in a fixed order.
            StringBuilder adSdks = new StringBuilder();
            if (AdPermissions.isGdtSdkPresent())
                adSdks.append("gdt\n");
            if (AdPermissions.isInmobiSdkPresent())
                adSdks.append("inmobi\n");
            if (AdPermissions.isMeizuSdkPresent())
                adSdks.append("meizu\n");
            if (AdPermissions.isOppoSdkPresent())
                adSdks.append("oppo\n");
            if (AdPermissions.isTtSdkPresent())
                adSdks.append("toutiao\n");
            if (AdPermissions.isUnitySdkPresent())
                adSdks.append("unity\n");
            if (AdPermissions.isVivoSdkPresent())
                adSdks.append("vivo\n");
            if (AdPermissions.isVungleSdkPresent())
                adSdks.append("vungle\n");
            if (AdPermissions.isXiaomiSdkPresent())
                adSdks.append("xiaomi\n");
            // Drops the trailing newline. When no SDK is found the builder is empty and the text
            // stays "".
            if (adSdks.length() > 1)
                adSdks.deleteCharAt(adSdks.length() - 1);
            this.thirdSdkText.setText(adSdks.toString());

            {
                // The endpoint shown is host plus route of the native request API, resolved
                // through an ApiConfig built from the cached "CoreConfig" object and its MD5.
                String api = AdConfig.getNativeRequestApi();
                ConfigData configData = ConfigCache.getConfig(this, "CoreConfig");
                ApiConfig config = new ApiConfig(configData.getConfigObject(), configData.getConfigMD5());
                adApiText.setText((config.getHost(api) + config.getRoute(api)));
            }

            this.adSwitchText.setText(AdConfig.isAdEnabled() ? "开启" : "关闭");
            this.appIdText.setText(describeAppIds());

            this.splashSwitchText.setText(AdConfig.isAdConfigEnabled("ad_splash") ? "开启" : "关闭");
            this.splashTimeoutText.setText(AdConfig.getSplashWaitTime() + "");
            this.splashShowTimeText.setText(AdConfig.getSplashShowTime() + "");

            this.interstitialSwitchText.setText(AdConfig.isAdConfigEnabled("ad_interstitial") ? "开启" : "关闭");

            this.bannerSwitchText.setText(AdConfig.isAdConfigEnabled("ad_banner") ? "开启" : "关闭");

            this.videoSwitchText.setText(AdConfig.isAdConfigEnabled("ad_incentivized") ? "开启" : "关闭");

            this.nativeSwitchText.setText("原生广告类型无独立开关配置");

            loadSlots();

            splashList.setAdapter(createSlotAdapter(splashSlots));
            interstitialList.setAdapter(createSlotAdapter(interstitialSlots));
            bannerList.setAdapter(createSlotAdapter(bannerSlots));
            nativeList.setAdapter(createSlotAdapter(nativeSlots));

            // The layout's title text is used as a format pattern and the slot count is passed as
            // a string, so 3 splash slots put "3" into its placeholder.
            splashTitleText.setText(String.format(splashTitleText.getText().toString(), "" + splashSlots.size()));
            interstitialTitleText.setText(String.format(interstitialTitleText.getText().toString(), "" + interstitialSlots.size()));
            bannerTitleText.setText(String.format(bannerTitleText.getText().toString(), "" + bannerSlots.size()));
            nativeTitleText.setText(String.format(nativeTitleText.getText().toString(), "" + nativeSlots.size()));

            // The video button is wired only when an incentivized slot was parsed.
            if (incentivizedSlot != null) {
                videoSlotText.setText(incentivizedSlot.describeSubSlots());
                videoButton.setOnClickListener(new SlotTestClickListener(this));
            } else {
                videoSlotText.setText("无");
            }
        } else {
            noConfigView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    private BaseAdapter createSlotAdapter(List<SlotConfig> slots) {
        return new SlotAdapter(this, slots);
    }

    /**
     * Each entry maps a slot name to a map holding "ad_type" and "ad_mediation". Mediation keys
     * come as "<network>_placementid" and "<network>_weight". Stripping both suffixes into a set
     * yields each network once: keys a_placementid, a_weight and b_weight give {a, b}. Each
     * network becomes a sub-slot carrying the parent's type.
     */
    private void loadSlots() {
        Map<String, Object> slots = AdConfig.getAdSlots();
        for (String slotName : slots.keySet()) {
            // Each slot has its own try. A missing field, a network with only one of its two keys
            // (toString on null), or a non-numeric weight throws; then only that slot is skipped
            // and its stack trace printed.
            try {
                SlotConfig slot = new SlotConfig();

                Map<String, Object> v = (Map<String, Object>) slots.get(slotName);
                slot.placementId = slotName;
                slot.adType = v.get("ad_type").toString();

                Map<String, Object> t = (Map<String, Object>) v.get("ad_mediation");
                Set<String> names = new HashSet<>();
                for (String key : t.keySet()) {
                    if (key.contains("_placementid") || key.contains("_weight")) {
                        names.add(key.replace("_placementid", "").replace("_weight", ""));
                    }
                }
                // Sub-slot order follows HashSet iteration, not the order in the config.
                for (String name : names) {
                    Log.i("APADDebugActvity", "loadSlotData: " + name);
                    SlotConfig sub = new SlotConfig();
                    sub.adType = slot.adType;
                    sub.slotName = name;
                    sub.placementId = t.get(name + "_placementid").toString();
                    sub.weight = Integer.parseInt(t.get(name + "_weight").toString());
                    slot.subSlots.add(sub);
                }

                // Types other than these five are parsed but put in no list.
                switch (slot.adType) {
                    case "splash":
                        splashSlots.add(slot);
                        break;
                    case "interstitial":
                        interstitialSlots.add(slot);
                        break;
                    case "banner":
                        bannerSlots.add(slot);
                        break;
                    case "native":
                        nativeSlots.add(slot);
                        break;
                    case "incentivized":
                        incentivizedSlot = slot;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one "name:" line per mediation entry. For keys whose value is a String, Integer or
     * Long, every "_id" is removed to get the name, and the value is read back under name + "_id".
     * So "abc_id" gives "abc" and the line "abc:\t\t\t<value>". A key without that suffix looks up
     * a key that may be absent and prints null. Lines follow HashSet order, and the final newline
     * is removed.
     */
    private static String describeAppIds() {
        StringBuilder result = new StringBuilder();
        Map<String, Object> t = AdConfig.getMediationConfig();
        Set<String> names = new HashSet<>();
        for (String key : t.keySet()) {
            Object value = t.get(key);
            if (value != null
                    && (value instanceof String || value instanceof Integer || value instanceof Long))
                names.add(key.replace("_id", ""));
        }
        for (String name : names) {
            result.append(name + ":\t\t\t" + t.get(name + "_id") + "\n");
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }
}
