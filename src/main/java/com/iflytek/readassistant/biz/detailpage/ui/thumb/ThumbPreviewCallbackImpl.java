/*
 * Links item views and the adapter back to the preview activity: it updates the page label, closes
 * the screen and reacts to page selection.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

final class ThumbPreviewCallbackImpl implements ThumbPreviewCallback {

    final ThumbPreviewActivity activity;

    ThumbPreviewCallbackImpl(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected() {
        if (activity.isSavable) {
            activity.adapter.isImageItem(activity.viewPager.getCurrentItem());
        }
    }

    @Override
    public final void updatePageIndex(CharSequence indexText) {
        // The label view is looked up only when creation succeeds, so it can be null on the
        // failure path.
        if (activity.pageIndexView != null) {
            activity.pageIndexView.setText(indexText);
        }
    }

    @Override
    public final void closePreview() {
        activity.finish();
    }
}
