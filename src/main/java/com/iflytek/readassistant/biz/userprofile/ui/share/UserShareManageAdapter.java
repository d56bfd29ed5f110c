/*
 * Item adapter for the batch-management list. It creates manage-mode item views and binds each
 * article with its selection state from the activity's selectedMap, installing an
 * ArticleSelectListener so that a click toggles that state.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemViewAdapter;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

final class UserShareManageAdapter extends ItemViewAdapter {

    final UserShareManageActivity activity;

    UserShareManageAdapter(UserShareManageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final View createView(Context context, ViewGroup parent) {
        UserShareArticleItemManageView itemManageView = new UserShareArticleItemManageView(context);
        // Both init calls run once per created view, before any bind.
        itemManageView.initViews();
        itemManageView.initSelection();
        return itemManageView;
    }

    @Override
    protected final void bindView(View view, Object item, final int position) {
        UserShareArticleItemManageView itemManageView = (UserShareArticleItemManageView) view;
        ShareCardInfo article = (ShareCardInfo) item;
        // The base bind runs before the item's own bind and before the selection state is set.
        super.bindView(itemManageView, article, position);

        itemManageView.bind(article);
        Boolean selectedBoolean = activity.selectedMap.get(article);
        // Articles absent from the map are shown unselected.
        boolean selected = selectedBoolean == null ? false : selectedBoolean;
        itemManageView.setSelected(selected);
        // A new listener is made on each bind; it reaches the activity's selection through this
        // adapter.
        itemManageView.setItemClickListener(new ArticleSelectListener(this));

        // Re-applies the skin to the item after binding.
        SkinViewFactory.wrapView(itemManageView).apply(true);

    }

}
