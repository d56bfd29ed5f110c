package com.iflytek.ys.common.skin.manager;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 皮肤资源对象
 */
public interface SkinResources {
    /**
     *当前皮肤名称
     * @return 皮肤名称
     */
    String getSkinName();

    /**
     * 注册皮肤
     * @param pSkinName 皮肤名称
     * @param pSkinResources 皮肤资源
     */
    void registerSkin(String pSkinName, SkinResources pSkinResources);

    /**
     * 根据ID获取颜色值
     * @param pSkinId 区分不同皮肤资源ID
     * @return 颜色值
     */
    int getColor(int pSkinId);

    /**
     * 根据ID获取颜色值
     * @param pSkinId 区分不同皮肤资源ID
     * @param pColorRef 颜色默认值或颜色默认值名称
     * @return 颜色值
     */
    int getColorByName(int pSkinId, String pColorRef);

    /**
     * 根据ID获取颜色对象
     * @param pSkinId 区分不同皮肤资源ID
     * @param pColorRefName 默认皮肤资源引用名称
     * @return 颜色对象
     */
    ColorStateList getColorStateList(int pSkinId, String pColorRefName);
    /**
     * 按皮肤资源ID获取Drawable对象
     * @param pResourceId 区分不同皮肤资源ID
     * @return Drawable对象
     */
    Drawable getDrawable(int pResourceId);
    /**
     * 按皮肤资源ID获取Drawable对象
     * @param pSkinId 区分不同皮肤资源ID
     * @param pDrawableRefName 默认皮肤资源引用名称
     * @return Drawable对象
     */
    Drawable getDrawableByName(int pSkinId, String pDrawableRefName);

    /**
     * @return 是否是默认皮肤
     */
    boolean isDefaultSkin();
}
