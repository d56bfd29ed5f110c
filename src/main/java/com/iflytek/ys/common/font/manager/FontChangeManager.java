package com.iflytek.ys.common.font.manager;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.ys.common.font.FontScaler;
import com.iflytek.ys.common.font.FontSizeTarget;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Scales the text of the views it is applied to by the current font scale, and rescales them
 * when the scale changes. The original size of each text view is kept.
 */
public final class FontChangeManager implements FontScaler {
    private static final FontChangeManager INSTANCE = new FontChangeManager();

    /** Original text size (px) of each scaled text view. */
    private final Map<TextView, Float> mBaseSizes = new WeakHashMap<TextView, Float>();
    private float mScale = 1.0f;

    private FontChangeManager() {
    }

    public static FontChangeManager getInstance() {
        return INSTANCE;
    }

    public synchronized float getScale() {
        return mScale;
    }

    @Override
    public void applyToView(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Float base;
            synchronized (this) {
                base = mBaseSizes.get(textView);
                if (base == null) {
                    base = textView.getTextSize();
                    mBaseSizes.put(textView, base);
                }
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, base * getScale());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToView(group.getChildAt(i));
            }
        }
    }

    /** Sets the scale, rescales the known text views and tells the target. */
    @Override
    public void applyScale(float scale, FontSizeTarget target) {
        if (scale <= 0) {
            if (target != null) {
                target.reset();
            }
            return;
        }
        ArrayList<TextView> views;
        synchronized (this) {
            mScale = scale;
            views = new ArrayList<TextView>(mBaseSizes.keySet());
        }
        for (TextView view : views) {
            if (view != null) {
                applyToView(view);
            }
        }
        if (target != null) {
            target.setScale(scale);
        }
    }
}
