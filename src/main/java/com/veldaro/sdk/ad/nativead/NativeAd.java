/*
 * Native ad slot that loads through BaseAd and wraps one platform-specific NativeBase object per
 * platform. For each platform name passed to loadPlatform, it builds the matching native object
 * with a callback carrying this ad, the slot weight, the round's request time and the slot. Once a
 * platform is chosen to show, getShowPlatform's AdResult holds that NativeBase, and the getters,
 * pause, resume, bind, render and show calls all go to it. The pattern picks the display path:
 * TEMPLATE uses renderView, RAW uses bindContainer, and doShow exposes only after one of them has
 * set the container.
 */
package com.veldaro.sdk.ad.nativead;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.listener.AdListenerDispatcher;
import com.veldaro.sdk.ad.listener.ShowListener;
import com.veldaro.sdk.core.util.Logger;

import java.util.Arrays;
import java.util.List;

public class NativeAd extends BaseAd {

    /**
     * Set only in the "inmobi_native" case of loadPlatform; the other platforms' objects are local
     * to that method.
     */
    private InmobiNativeAd activeAd;
    private int pattern;
    /**
     * -1 until setSize is called; passed unchanged to every platform object's setSize.
     */
    private int width;
    private int height;
    /**
     * Set by bindContainer or renderView; doShow checks it before exposing.
     */
    private ViewGroup container;

    public NativeAd(Activity activity, String slotId, ShowListener listener) {
        // The listener is wrapped in an AdListenerDispatcher whose other two arguments are null.
        super(activity, slotId, "native", "ad_retry_count", "ad_retry_interval", null, new AdListenerDispatcher(listener, null, null));
        width = -1;
        height = -1;
        // Starts in TEMPLATE, so renderView works and bindContainer throws until setPattern
        // changes it.
        pattern = NativeAdPattern.TEMPLATE;
    }

    public final void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected final void doShow() {
        // Exposure needs a container from bindContainer or renderView; without one, only an error
        // is logged.
        if (container == null) {
            Log.e("APNative", "no container set, exprosure invalid");
        } else {
            currentNativeAd().expose();
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Every loaded platform object is destroyed, not just the one shown; any exception, such
        // as a result whose ad is not a NativeBase, stops the remaining destroys silently.
        if (getLoadedPlatforms() != null && getLoadedPlatforms().size() != 0) {
            try {
                for (AdResult result : getLoadedPlatforms()) {
                    ((NativeBase) result.getAd()).destroy();
                }
            } catch (Exception e) {
            }
        }
    }

    private NativeBase currentNativeAd() {
        // Throws when no platform has been chosen to show (null AdResult) or its ad is not a
        // NativeBase; the callers below catch that.
        return (NativeBase) getShowPlatform().getAd();
    }

    public final String getDescription() {
        String desc = null;
        // Null when nothing is shown or the call fails.
        try {
            desc = currentNativeAd().getDescriptionIfLoaded();
        } catch (Exception e) {
        }
        return desc;
    }

    public final String getTitle() {
        String title = null;
        try {
            title = currentNativeAd().getTitleIfLoaded();
        } catch (Exception e) {
        }
        return title;
    }

    public final String getIconUrl() {
        String iconUrl = null;
        try {
            iconUrl = currentNativeAd().getIconUrlIfLoaded();
        } catch (Exception e) {
        }
        return iconUrl;
    }

    public final String getImageUrl() {
        String url = null;
        try {
            url = currentNativeAd().getImageUrlIfLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public final String getActionText() {
        // Starts with the default action text, which stays when the lookup throws; a null from the
        // platform replaces it.
        String actionText = "查看详情";
        try {
            actionText = currentNativeAd().getActionTextIfLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actionText;
    }

    public final void reload() {
        load();
    }

    public final void pauseAd() {
        try {
            currentNativeAd().onPause();
        } catch (Exception e) {
        }
    }

    public final void resumeAd() {
        try {
            currentNativeAd().onResume();
        } catch (Exception e) {
        }
    }

    /**
     * Lifecycle hooks are empty; pause and resume reach the platform only through pauseAd and
     * resumeAd.
     */
    @Override
    protected final void onCreate() {
    }

    @Override
    protected final void onStart() {
    }

    @Override
    protected final void onResume() {
    }

    @Override
    protected final void onPause() {
    }

    @Override
    protected final void onStop() {
    }

    @Override
    protected final void onDestroy() {
    }

    @Override
    protected final void onSaveState() {
    }

    @Override
    protected final List<String> getDefaultPlatforms() {
        // Default platform names; each has a case in loadPlatform, and any other name fails there
        // with weight -1.
        return Arrays.asList("gdt_native",
                "inmobi_native",
                "tt_native",
                "api",
                "zk_native"
        );
    }

    @Override
    final protected void loadPlatform(String platform, AdSlot slot) {
        String slotIdProp;
        int currWeight;
        long now;
        switch (platform) {
            case "api":
                slotIdProp = slot.getSlotId();
                currWeight = slot.getWeight();
                now = getRequestTime();
                Logger.logToFile("APNative", "api native ad load: " + " slotID:" + slotIdProp + ",weight:" + currWeight);
                // The callback gets this ad, the slot weight, the round's request time and the
                // slot, the same fields a failure AdResult is built from.
                ApiNative apiNative = new ApiNative(getActivity(), AdType.AD_TYPE_NATIVE, slot, getSlotId(), new ApiNativeCallback(this, currWeight, now, slot));
                // NATIVE equals PRIMARY_IMAGE, so only the main image must load before the ad
                // counts as filled.
                apiNative.setState(ApiNativeMode.NATIVE);
                apiNative.setSize(width, height);
                apiNative.load();
                break;
            case "gdt_native":
                currWeight = slot.getWeight();
                now = getRequestTime();
                // RAW is not supported here: the platform is reported failed at once with the
                // slot's weight and a null ad, e.g. weight 3 gives AdResult(3, "gdt_native", null,
                // now, slot).
                if (pattern == NativeAdPattern.RAW) {
                    onPlatformLoadFailed(new AdResult(currWeight, "gdt_native", null, now, slot), "do not support native raw type");
                    break;
                }
                GdtNative native2x = new GdtNative(getActivity(), AdType.AD_TYPE_NATIVE, slot, getSlotId(), new GdtNativeCallback(this, currWeight, now, slot));
                native2x.setSize(width, height);
                native2x.load();
                break;
            case "inmobi_native":
                currWeight = slot.getWeight();
                now = getRequestTime();
                if (pattern == NativeAdPattern.RAW) {
                    onPlatformLoadFailed(new AdResult(currWeight, "inmobi_native", null, now, slot), "do not support native raw type");
                    break;
                }
                activeAd = new InmobiNativeAd(getActivity(), AdType.AD_TYPE_NATIVE, slot, getSlotId(), new InmobiNativeCallback(this, currWeight, now, slot));
                activeAd.setSize(width, height);
                activeAd.load();
                break;
            case "tt_native":
                currWeight = slot.getWeight();
                now = getRequestTime();
                TtNativeAd ttNativeAd = new TtNativeAd(getActivity(), AdType.AD_TYPE_NATIVE, slot, getSlotId(), new TtNativeCallback(this, currWeight, now, slot));
                ttNativeAd.setSize(width, height);
                ttNativeAd.load();
                break;

            case "zk_native":
                now = getRequestTime();
                currWeight = slot.getWeight();
                ZkNativeAd zkNativeAd = new ZkNativeAd(getActivity(), AdType.AD_TYPE_NATIVE, slot, getSlotId(), new ZkNativeCallback(this, currWeight, now, slot));
                zkNativeAd.setSize(width, height);
                zkNativeAd.load();
                break;
            default:
                // Unknown names fail with weight -1 instead of the slot's weight.
                onPlatformLoadFailed(new AdResult(-1, platform, null, getRequestTime(), slot), "no avaliable ad platform.");
                break;
        }
    }

    @Override
    protected final void onTimeout() {
    }

    public final void bindContainer(ViewGroup container) {
        // bindContainer is for RAW only; in TEMPLATE it throws before storing the container.
        if (pattern == NativeAdPattern.TEMPLATE) {
            throw new RuntimeException("there is no need to invoke this for you are now using 'TEMPLATE' native pattern, this function is only used in 'RAW' pattern.");
        }
        this.container = container;
        // Before a platform is chosen to show, the container is stored but no view is bound.
        if (getShowPlatform() != null) {
            currentNativeAd().bindView(container);
        }
    }

    public final View renderView(ViewGroup container, int layout) {
        if (pattern == NativeAdPattern.RAW) {
            throw new RuntimeException("'RAW' pattern native ad does not support this function.");
        }
        // The container is stored before the null check, so a null argument clears it and then
        // throws.
        this.container = container;
        if (container == null) {
            throw new RuntimeException("containerView MUST NOT be null");
        }
        // Null, with a logged error, when no platform has loaded successfully.
        if (getShowPlatform() == null) {
            Log.e("APNative", "getRenderedView failed, no success loaded ad found");
            return null;
        }
        return currentNativeAd().createView(container, layout);
    }
}
