/*
 * A view implementing this gets applySkin called by SkinDrawables.applySkinAttrs after its
 * attribute handlers have run.
 */
package com.iflytek.ys.common.skin.manager;

/**
 * 描述：View需要支持皮肤接口
 */
public interface Skinnable {
    void applySkin();
}
