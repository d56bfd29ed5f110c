package com.veldaro.sdk.ad.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.listener.c;

/**
 * {@link NativeAd2} under the names the host calls.
 */
public class a_2 extends NativeAd2 {

    public a_2(Activity activity, String slotId, c listener) {
        super(activity, slotId, listener);
    }

    /** setSize */
    public final void a(int width, int height) {
        setSize(width, height);
    }

    /** setPattern, one of {@link g} */
    public final void b(int pattern) {
        setPattern(pattern);
    }

    /** load */
    public final void G() {
        load();
    }

    /** icon url */
    public final String B() {
        return getIconUrl();
    }

    /** image url */
    public final String C() {
        return getImageUrl();
    }

    /** description */
    public final String D() {
        return getDescription();
    }

    /** title */
    public final String E() {
        return getTitle();
    }

    /** action text */
    public final String F() {
        return getActionText();
    }

    /** bindContainer */
    public final void a(ViewGroup container) {
        bindContainer(container);
    }

    /** show */
    public final void o() {
        show2();
    }

    /** pause */
    public final void H() {
        pauseAd();
    }

    /** resume */
    public final void I() {
        resumeAd();
    }

    /** destroy */
    public final void A() {
        destroy();
    }
}
