/*
 * Runnable that asks the media scanner to index a saved thumbnail.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbFileUtil;

final class ThumbnailSaveTask implements Runnable {
        ThumbnailSaveTask(ThumbnailSaveTarget owner, String dirPath, String fileName) {
            this.owner = owner;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        @Override
        public final void run() {
            // Reaches the context through the target's LoadPictureTask and its JS interface.
            ThumbFileUtil.scanMediaFile(this.owner.owner.jsInterface.mContext, this.dirPath, this.fileName);
        }

        final String dirPath;
        final String fileName;
        final ThumbnailSaveTarget owner;
    }
