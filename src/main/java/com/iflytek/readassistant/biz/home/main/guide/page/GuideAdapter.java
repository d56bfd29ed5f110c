/*
 * Supplies the pages of the user guide pager from a list of GuideItem, choosing a view per item
 * type: an image scaled to fill, the finish page, or a page with title, text and picture. Views
 * are created by type in createView, filled in bindView, and tagged with their item, which is how
 * isViewFromObject matches a view to its page object. The finish page's button reports through the
 * GuideCloseCallback set with setListener.
 */
package com.iflytek.readassistant.biz.home.main.guide.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.BasePagerAdapter;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户指引适配器
 */
public final class GuideAdapter extends BasePagerAdapter<View> {
    public static final int ITEM_TYPE_IMAGE = 1;
    public static final int ITEM_TYPE_ENTER = 2;
    public static final int ITEM_TYPE_GUIDE = 3;

    private final Context context;
    /**
     * Owned copy of the pages; setItems replaces its contents rather than keeping the caller's
     * list.
     */
    private ArrayList<GuideItem> items = new ArrayList<GuideItem>();
    /**
     * Package-private so GuideFinishClickListener can read it when clicked; stays null until
     * setListener is called.
     */
    GuideCloseCallback listener;

    public GuideAdapter(Context context) {
        this.context = context;
    }


    public final void setItems(List<GuideItem> items) {
        this.items.clear();
        // When CollectionUtils reports the list empty, the adapter is left with no pages.
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
    }

    public final void setListener(GuideCloseCallback listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemCount() {
        return this.items.size();
    }

    @Override
    protected Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    protected int getItemViewType(int position) {
        GuideItem guideItem = items.get(position);
        return guideItem.type;
    }

    @Override
    protected View createView(int viewType) {
        // Stays null for a type outside the three constants.
        View view = null;
        switch (viewType) {
            case ITEM_TYPE_IMAGE: {
                ImageView imageView = new ImageView(this.context);
                view = imageView;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            }
            case ITEM_TYPE_ENTER: {
                view = LayoutInflater.from(this.context).inflate(
                        R.layout.ra_view_user_guide_enter, null);
                break;
            }
            case ITEM_TYPE_GUIDE: {
                view = LayoutInflater.from(this.context).inflate(
                        R.layout.ra_view_user_guide_common, null);
                break;
            }
            default:
                break;
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object currentItem) {
        // The tag is set at the end of bindView, so an unbound view never matches.
        GuideItem tag = (GuideItem) view.getTag();
        return tag != null && tag.equals(currentItem);
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        GuideItem guideItem = items.get(position);
        switch (viewType) {
            case ITEM_TYPE_IMAGE: {
                ImageView imageView = (ImageView) view;
                imageView.setImageResource(guideItem.resId);
                break;
            }
            case ITEM_TYPE_ENTER: {
                // A new listener is attached on each bind; it reads the adapter's current callback
                // at click time.
                view.findViewById(R.id.btn_finish_user_guide).setOnClickListener(
                        new GuideFinishClickListener(this));
                break;
            }
            case ITEM_TYPE_GUIDE: {
                TextView titleText = (TextView) view.findViewById(R.id.user_guide_common_title_textview);
                TextView contentText = (TextView) view.findViewById(R.id.user_guide_common_content_textview);
                ImageView imageView = (ImageView) view.findViewById(R.id.user_guide_common_pic_imageview);

                titleText.setText(guideItem.title);
                contentText.setText(guideItem.content);
                imageView.setImageResource(guideItem.resId);
            }
            default:
                break;
        }

        // Every bound view is tagged with its item so isViewFromObject can match it by equals.
        view.setTag(guideItem);
        SkinManagerImpl.getInstance().applySkinTo(view, true);
    }
}
