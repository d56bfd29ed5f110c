package com.iflytek.ys.common.skin.manager.listener;

import com.iflytek.ys.common.skin.manager.SkinResources;

/**
 * Result of loading a skin package.
 */
public interface SkinLoadListener {
    /**
     * @param identifier name of the loaded skin
     * @param skinRes    resources of the skin package
     */
    void onLoadSuccess(String identifier, SkinResources skinRes);

    void onLoadFailed();
}
