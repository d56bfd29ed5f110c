/*
 * Single callback that receives a skin name together with a SkinLoadListener.
 */
package com.iflytek.ys.common.skin.manager;

import com.iflytek.ys.common.skin.manager.listener.SkinLoadListener;

public interface SkinLoadCallback {
    void onSkinLoaded(String pSkinName, SkinLoadListener pListener);
}
