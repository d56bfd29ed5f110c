/*
 * Click handler that keeps a reference to the owning adapter and does nothing when clicked.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final ArticleContentAdapter owner;

    EmptyClickListener(ArticleContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
    }
}
