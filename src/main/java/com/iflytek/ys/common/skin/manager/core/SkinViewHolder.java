package com.iflytek.ys.common.skin.manager.core;

import com.iflytek.ys.common.skin.manager.SkinController;

/**
 * Builds the skin controller of an activity.
 */
public final class SkinViewHolder {
    private boolean mEnabled = true;
    private int mBackgroundColorRes;

    /** Skinning on, no window background colour. */
    public SkinViewHolder withDefaults() {
        mEnabled = true;
        mBackgroundColorRes = 0;
        return this;
    }

    public SkinViewHolder setEnabled(boolean enabled) {
        mEnabled = enabled;
        return this;
    }

    /** Colour resource painted as the window background with each skin. */
    public SkinViewHolder setBackgroundColor(int colorRes) {
        mBackgroundColorRes = colorRes;
        return this;
    }

    public SkinController build() {
        return new com.iflytek.ys.common.skin.manager.core.SkinController(mEnabled, mBackgroundColorRes);
    }
}
