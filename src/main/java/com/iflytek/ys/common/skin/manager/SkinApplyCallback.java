package com.iflytek.ys.common.skin.manager;

import android.view.View;

/**
 * 描述：皮肤绘制时的回调
 */
public interface SkinApplyCallback {
    /**
     * 皮肤绘制时回调
     * @param pViewRoot 构建View的源
     */
    void onSkinApplied(View pViewRoot);
}
