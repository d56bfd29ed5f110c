/*
 * Reacts to the end of a Glide cover request for one local novel result by toggling the text title
 * overlaid on the cover. On failure the novel's title is passed to ViewUtils.setTextOrHide for the
 * holder's overlay, with View.GONE as the hide state. On success the overlay is hidden because the
 * loaded image shows the cover.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.ui.ViewUtils;

final class LocalNovelCoverListener implements RequestListener {
    final LocalNovelSearchItemView view;
    final LocalNovelItemHolder holder;
    final NovelItem novelItem;

    LocalNovelCoverListener(LocalNovelSearchItemView view, LocalNovelItemHolder holder, NovelItem novelItem) {
        this.view = view;
        this.holder = holder;
        this.novelItem = novelItem;
    }

    @Override
    public final boolean onException(Exception exception, Object o, Target target, boolean isFirstResource) {
        ViewUtils.setTextOrHide(holder.coverPicTitle, novelItem.getTitle(), View.GONE);

        // Returning false keeps Glide's own handling in place, so the error drawable set on the
        // request is still applied.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object o, Object o1, Target target, boolean isFisstReource, boolean isResult) {
        holder.coverPicTitle.setVisibility(View.GONE);

        return false;
    }
}
