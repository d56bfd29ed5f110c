package com.iflytek.ys.common.skin.manager;

import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：皮肤更换属性对象
 *
 */
public interface SkinAttrHandler {
    /**
     * 更换View的皮肤属性
     * @param pView 目标View
     * @param pAttr 皮肤属性
     * @param pResources 更改源皮肤资源
     */
    void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources);
}
