/*
 * Runnable posted to the main handler by sharePicture. It looks up ShareService through
 * ModuleFactory at run time and shares imageUrl with the interface's context, passing null for the
 * last two arguments.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareService;

final class SharePictureTask implements Runnable {
    final CommonUtilsJsInterface jsInterface;
    final String imageUrl;

    SharePictureTask(CommonUtilsJsInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.imageUrl = url;
    }

    @Override
    public final void run() {
        ShareService mShareManager = ModuleFactory.getModule(ShareService.class);
        mShareManager.sharePicture(jsInterface.mContext, imageUrl, null, null);
    }
}
