/*
 * Pager adapter that creates one ThumbSingleItemView per ThumbItem and binds it with its 1-based
 * position, the total page count and the shared preview callback. When the pager settles on
 * another position, it pushes that page's index text to the callback and closes any open save
 * dialog on every item view. savePicAt lets the save flow reach the view for a given page.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.view.View;

import com.iflytek.ys.common.adapter.RecyclerListAdapter;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;

public final class ThumbPreviewAdapter extends RecyclerListAdapter {

    private ThumbPreviewCallback callback;

    private int pageCount;
    private int viewStyle;

    @Override
    protected final int getViewType(Object item) {
        // A null item falls back to type 0 after logging, so it still gets a picture view.
        ThumbItem thumbItem = (ThumbItem) item;
        int type;
        if (thumbItem == null) {
            Logger.info("ThumbPreviewAdapter", "getItemViewType()| error happened");
            type = 0;

        } else {
            type = thumbItem.type;
        }
        return type;
    }

    @Override
    protected final void bindView(View view, Object item, int pos, int viewType) {
        ThumbItem thumbItem = (ThumbItem) item;
        switch (viewType) {
            case 0:
                ThumbSingleItemView picView = (ThumbSingleItemView) view;
                picView.setItemListener(callback);
                picView.setViewStyle(viewStyle);
                picView.refreshData(thumbItem, pos + 1, pageCount);
                break;
            default:
                break;
        }

        // 应用皮肤
        SkinManagerImpl.getInstance().applySkinTo(view, true);
    }

    public ThumbPreviewAdapter(Context context) {
        super(context);
    }

    public final void setCallback(ThumbPreviewCallback callback) {
        this.callback = callback;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Does nothing when the view at the index is absent or is not a picture view.
     */
    public final void savePicAt(int index) {
        View view = getView(index);
        if (view instanceof ThumbSingleItemView) {
            ThumbSingleItemView itemView = (ThumbSingleItemView) view;
            itemView.savePic();
        }

    }

    @Override
    protected final View createView(int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = new ThumbSingleItemView(context);
                break;
            default:
                view = new View(context);
                break;
        }

        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object item) {
        return view instanceof ThumbSingleItemView
                && ((ThumbSingleItemView) view).getThumbItem() == item;
    }

    @Override
    protected final void onItemPositionChange(int fromPosition, int toPosition) {
        super.onItemPositionChange(fromPosition, toPosition);

        // The same position means the label is already right, so nothing is updated or dismissed.
        if (fromPosition == toPosition) {
            Logger.info("ThumbPreviewAdapter", "onItemPositionChange()| not need to refresh page index");
        } else {
            View view = getView(toPosition);
            CharSequence indexText = "";
            if (view instanceof ThumbSingleItemView) {
                ThumbSingleItemView itemView = (ThumbSingleItemView) view;
                indexText = itemView.getPageIndexText();
            }

            if (callback != null) {
                callback.updatePageIndex(indexText);
            }

            // 隐藏保存对话框
            Logger.info("ThumbPreviewAdapter", "dismissShowingDialogs()");

            // Every view closes its save dialog, not only the one left behind, so no dialog stays
            // open over a different page.
            for (Object view1 : getAllViews()) {
                if (view1 instanceof ThumbSingleItemView) {
                    ThumbSingleItemView itemView = (ThumbSingleItemView) view1;
                    itemView.dismissSaveDialog();
                }
            }
        }
    }

    public final boolean isImageItem(int position) {
        return 1 == getViewTypeAt(position);
    }
}
