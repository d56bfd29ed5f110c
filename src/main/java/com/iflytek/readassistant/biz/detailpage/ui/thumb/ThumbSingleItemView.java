/*
 * One gallery page: a zoomable PhotoView that loads its image URL through the Glide wrapper, with
 * a spinning progress icon and a clickable load tip. refreshData starts the load and records the
 * 1-based index and total used for the page label. savePic and the save dialog let the user store
 * the image. The package-visible fields and the static stopLoading and showSaveDialog helpers
 * serve the package-level listener classes, each of which is built with this view.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.drip.photoview.PhotoView;
import com.iflytek.drip.photoview.PhotoViewReloadListener;
import com.iflytek.drip.photoview.PhotoViewTapListener;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

public class ThumbSingleItemView extends FrameLayout {

    private PhotoView photoView;

    /**
     * 加载状态：
     * 1-加载中
     * 3-无需加载
     */
    int state = 0;

    ImageView loadProgressView;
    TextView loadTipView;
    private ThumbItem thumbItem;
    private int itemIndex;
    private int totalSize;

    ThumbPreviewCallback itemListener;

    private int viewStyle;

    ThumbSaveConfigDialog saveDialog;

    /**
     * Each listener field below is built with a reference to this view, so its callbacks act on
     * this instance.
     */
    ThumbSaveConfigListener saveConfigListener = new ThumbReloadCallback(this);

    private OnLongClickListener longClickListener = new ThumbLongClickListener(this);

    private OnClickListener clickListener = new ThumbLoadTipClickListener(this);

    private RotateAnimation loadingAnimation;

    private PhotoViewReloadListener photoTapListener = new ThumbPhotoViewReloadListener(this);

    private PhotoViewTapListener  photoScaleListener = new ThumbPhotoViewTapListener(this);

    public ThumbSingleItemView(Context context) {
        this(context, null);
    }

    public ThumbSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this FrameLayout, so the ids below are found among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_thumb_item, this);

        photoView = (PhotoView) findViewById(R.id.news_thumb_picture);
        photoView.setReloadListener(photoTapListener);
        photoView.setTapListener(photoScaleListener);
        photoView.enableOutsideTapExit();

        loadTipView = (TextView) findViewById(R.id.news_thumb_text_load_tip);
        loadProgressView = (ImageView) findViewById(R.id.news_thumb_pic_load_progress);

        loadTipView.setOnClickListener(clickListener);
        // The tip and the spinner both start hidden until a load begins.
        loadTipView.setVisibility(GONE);
        loadProgressView.setVisibility(GONE);
    }

    public final void setItemListener(ThumbPreviewCallback itemListener) {
        this.itemListener = itemListener;
    }

    public final void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }

    public final void refreshData(ThumbItem thumbItem, int index, int totalSize) {
        Logger.info("ThumbSingleItemView",
                "refreshData()| thumbItem= " + thumbItem + " index= " + index + " totalSize= "
                        + totalSize);
        // A null item, or one whose type is not 0, leaves the view and its stored item unchanged.
        if (thumbItem == null || thumbItem.type != 0) {
            return;
        }

        this.thumbItem = thumbItem;
        this.itemIndex = index;
        this.totalSize = totalSize;

        ImageData imageData = thumbItem.imageData;
        if (imageData != null) {
            Logger.info("ThumbSingleItemView", "showItemPic() url = " + imageData.getImgUrl());
            // State 1 and a visible spinner mark the load as running. The tip is hidden first
            // because it may still be visible from an earlier bind.
            state = 1;
            loadTipView.setVisibility(GONE);
            loadProgressView.setVisibility(VISIBLE);
            setLoading(true);

            // Both display and savePic load the same URL with the SOURCE disk cache strategy. A
            // null result from into() is taken to mean there is nothing to load: the spinner
            // stops, both indicators hide and state becomes 3.
            if (GlideLoader.of(Glide.with(getContext()))
                    .load(imageData.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new ThumbPicListener(this)).into(photoView) == null) {
                Logger.info("ThumbSingleItemView", "showItemPic()| not need load pic");
                setLoading(false);
                loadTipView.setVisibility(GONE);
                loadProgressView.setVisibility(GONE);
                state = 3;
            }
        }
    }

    /**
     * Builds the animation once: a full turn about the icon's centre every 800 ms, repeating
     * without end (-1) at constant speed. reset() makes each start begin again from 0 degrees.
     */
    private void setLoading(boolean loading) {
        if (loadingAnimation == null) {
            loadingAnimation = new RotateAnimation(0.0F, 360.0F, RotateAnimation.RELATIVE_TO_SELF,
                    0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
            loadingAnimation.setDuration(800);
            loadingAnimation.setRepeatCount(-1);
            loadingAnimation.setInterpolator(new LinearInterpolator());
        }

        loadingAnimation.reset();
        if (loading) {
            loadProgressView.startAnimation(loadingAnimation);
        } else {
            loadProgressView.clearAnimation();
        }
    }

    /**
     * Static entry points for package classes that hold a reference to this view.
     */
    static void stopLoading(ThumbSingleItemView view) {
        view.setLoading(false);
    }

    static void showSaveDialog(ThumbSingleItemView view) {
        view.showSavePicDialog();
    }

    /**
     * Each call creates a new dialog and keeps it in saveDialog, so dismissSaveDialog reaches only
     * the most recent one.
     */
    void showSavePicDialog() {
        Logger.info("ThumbSingleItemView", "showSavePicDialog()");
        saveDialog = new ThumbSaveConfigDialog(getContext());
        saveDialog.setSaveListener(saveConfigListener);
        saveDialog.show();
    }

    public final ThumbItem getThumbItem() {
        return this.thumbItem;
    }

    /**
     * thumbItem must already have been set by refreshData. The image is fetched again by URL into
     * a ThumbSaveTarget that is given the context, and a ThumbSaveListener watches the load. A
     * null ImageData shows the toast 图片数据为空 instead.
     */
    public final void savePic() {
        ImageData imageData = thumbItem.imageData;
        if (imageData != null) {
            Context context = getContext();

            GlideLoader.of(Glide.with(context)).load(imageData.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new ThumbSaveListener(this))
                    .into(new ThumbSaveTarget(this, context));
        } else {
            ToastUtils.show(getContext(), "图片数据为空");
        }
    }

    /**
     * For index 2 of 5 the label is "2/5 " with a trailing space; with no item or no image it is
     * empty.
     */
    public final CharSequence getPageIndexText() {
        if (thumbItem == null || thumbItem.imageData == null) {
            return "";
        } else {
            return itemIndex + "/" + totalSize + " ";
        }
    }

    public final void dismissSaveDialog() {
        // Only a dialog that is still showing is dismissed, so a call when nothing is open does
        // nothing.
        if (saveDialog != null && saveDialog.isShowing()) {
            Logger.info("ThumbSingleItemView", "dismissShowingDialog()| finish dialog");
            saveDialog.dismiss();
        }
    }
}
