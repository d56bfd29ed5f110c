package com.iflytek.readassistant.biz.explore;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.concurrent.TimeUnit;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric's paused clock stands still while the main looper idles, so a scroll animation that
 * re-posts itself until its Scroller finishes (the pull-to-refresh header of the feed lists) would
 * never end. Each step of a Scroller here takes one 16 ms frame, as on a device.
 */
@Implements(Scroller.class)
public class ShadowFrameScroller {
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        ShadowSystemClock.advanceBy(16, TimeUnit.MILLISECONDS);
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
