/*
 * Click handler holding the owning adapter; its onClick does nothing, so clicks on its view have
 * no effect.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final ArticleContentAdapter owner;

    NoOpClickListener(ArticleContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
    }
}
