package com.iflytek.ys.common.skin.manager;

/**
 * 描述：皮肤更改监听
 *
 */
public interface SkinListener {
    /**
     * 皮肤已更改
     */
    void onSkinChanged();

    /**
     * 皮肤更改为指定皮肤
     * @param pSkinName 新皮肤名称
     */
    void onSkinChangedTo(String pSkinName);
}
