/*
 * Glide listener for the novel cover in BroadcastInfoFragment. On load failure, the article title
 * is put on the overlay text above the cover. A successful load hides that overlay. Both methods
 * return false so Glide still puts the error drawable or the loaded image into the target itself.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.view.View;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.ys.core.ui.ViewUtils;

final class CoverLoadListener implements RequestListener {
    final BroadcastInfoFragment fragment;
    final ArticleReadable documentItem;

    CoverLoadListener(BroadcastInfoFragment broadcastInfoFragment, ArticleReadable articleReadable) {
        this.fragment = broadcastInfoFragment;
        this.documentItem = articleReadable;
    }

    @Override
    public final boolean onException(Exception exc, Object obj, Target target, boolean z) {
        // setTextOrHide receives GONE as the hiding mode.
        ViewUtils.setTextOrHide(this.fragment.novelCoverPicTitle, this.documentItem.getArticle().getTitle(), View.GONE);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, boolean z, boolean z2) {
        this.fragment.novelCoverPicTitle.setVisibility(View.GONE);
        return false;
    }
}
