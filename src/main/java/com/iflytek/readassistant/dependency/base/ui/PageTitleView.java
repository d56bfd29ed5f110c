/*
 * Title bar with a left image, optional left text, a centred title and a right image and text,
 * inflated from one layout into this LinearLayout. The constructor reads an optional titleName
 * attribute and installs BackClickListener on the left image, so by default tapping it finishes
 * the hosting BaseActivity. Every setter returns this for chaining; colors, backgrounds and images
 * go through SkinBuilder, while texts, sizes, paddings and visibility are set on the views
 * directly. Several methods are aliases that forward to another setter.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.StringUtils;

public class PageTitleView extends LinearLayout {
    /**
     * The page_title_root frame; setRootBackground and setHorizontalPadding act on it rather than
     * on this LinearLayout.
     */
    private FrameLayout rootLayout;
    private LinearLayout leftPart;
    /**
     * Exposed through getRightPart so callers can add their own views to the right side.
     */
    private LinearLayout rightPart;
    private LinearLayout middlePart;
    private LinearLayout bottomContainer;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView leftText;
    private TextView rightText;
    private TextView titleText;

    public PageTitleView(Context context) {
        this(context, null);
    }

    public PageTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read and the TypedArray recycled before inflating, since only these
        // values are needed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageTitleView);
        // 是否有播放控件
        boolean hasBroadcastState = typedArray.getBoolean(
                R.styleable.PageTitleView_broadcast_state_active, false);
        // 获取標題
        String titleName = typedArray.getString(R.styleable.PageTitleView_titleName);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.ra_view_page_title, this);

        rootLayout = (FrameLayout) findViewById(R.id.page_title_root);
        leftPart = (LinearLayout) findViewById(R.id.page_title_left_part);
        rightPart = (LinearLayout) findViewById(R.id.page_title_right_part);
        middlePart = (LinearLayout) findViewById(R.id.page_title_middle_part);
        bottomContainer = (LinearLayout) findViewById(R.id.page_title_bottom_container);
        leftImage = (ImageView) findViewById(R.id.page_title_left_imageview);
        rightImage = (ImageView) findViewById(R.id.page_title_right_imageview);
        leftText = (TextView) findViewById(R.id.page_title_left_textview);
        rightText = (TextView) findViewById(R.id.page_title_right_textview);
        titleText = (TextView) findViewById(R.id.page_title_middle_textview);

        // Default back behaviour; setLeftImageClickListener replaces it, and with a context that
        // is not a BaseActivity the default does nothing.
        setLeftImageClickListener(new BackClickListener(this, context));

        // An absent or empty titleName leaves whatever text the layout defines.
        if (!StringUtils.isEmpty(titleName)) {
            setTitle(titleName);
        }
    }

    public final PageTitleView hideLeftImage() {
        leftImage.setVisibility(View.GONE);
        return this;
    }

    public final PageTitleView setLeftImageResource(int resId) {
        // Takes a drawable resource id and goes through SkinBuilder like the other image and color
        // setters.
        SkinBuilder.with(leftImage).addAttr("src", resId).apply(false);
        return this;
    }

    /**
     * Only left and right change; the current top and bottom padding are read back and kept.
     */
    public final PageTitleView setLeftImagePadding(int paddingLeft, int paddingRight) {
        leftImage.setPadding(paddingLeft,
                leftImage.getPaddingTop(),
                paddingRight,
                leftImage.getPaddingBottom());
        return this;
    }

    public final PageTitleView setLeftImageClickListener(OnClickListener listener) {
        // Replaces the default BackClickListener; passing null leaves the left image with no click
        // action.
        leftImage.setOnClickListener(listener);
        return this;
    }

    public final PageTitleView showLeftText() {
        leftText.setVisibility(View.VISIBLE);
        return this;
    }

    public final PageTitleView setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public final PageTitleView setTitleRes(int title) {
        // Resolves the string once, at call time.
        titleText.setText(getResources().getString(title));
        return this;
    }

    public final PageTitleView setTitleColor(int titleColor) {
        SkinBuilder.with(titleText).addAttr("textColor", titleColor).apply(false);
        return this;
    }

    public final PageTitleView setTitleNotBold() {
        // Turns off the paint's fake bold, which draws text bold without a bold typeface; a bold
        // typeface set elsewhere is unaffected.
        titleText.getPaint().setFakeBoldText(false);
        return this;
    }

    public final PageTitleView setTitleSize(float size) {
        // TextView.setTextSize(float) takes scaled pixels (sp).
        titleText.setTextSize(size);
        return this;
    }

    public final PageTitleView showRightImage() {
        // Only makes the image visible; set its icon and listener separately.
        rightImage.setVisibility(View.VISIBLE);
        return this;
    }

    public final PageTitleView setRightImagePadding(int paddingLeft, int paddingRight) {
        rightImage.setPadding(paddingLeft,
                rightImage.getPaddingTop(),
                paddingRight,
                rightImage.getPaddingBottom());
        return this;
    }

    public final PageTitleView setRightImageSearchIcon() {
        SkinBuilder.with(rightImage).addAttr("src", com.iflytek.readassistant.voicereader.R.drawable.ra_btn_nor_search_dark).apply(false);
        return this;
    }

    public final PageTitleView setRightImageClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
        return this;
    }

    public final PageTitleView setRightTextVisible(boolean visible) {
        // false uses GONE, so the hidden text takes no space in the right part.
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public final PageTitleView setRightText(String title) {
        rightText.setText(title);
        return this;
    }

    public final PageTitleView setRightTextColor(int titleColor) {
        // Takes a color resource id, as the R.color values from setLightStyle show, not an ARGB
        // value.
        SkinBuilder.with(rightText).addAttr("textColor", titleColor).apply(false);
        return this;
    }

    public final PageTitleView setRightTextSize(float size) {
        rightText.setTextSize(size);
        return this;
    }

    public final PageTitleView setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    public final PageTitleView setRootBackground(int colerID) {
        SkinBuilder.with(rootLayout).addAttr("background", colerID).apply(false);
        return this;
    }

    public final LinearLayout getRightPart() {
        return rightPart;
    }

    public final PageTitleView setTitleTextSize(float size) {
        return setTitleSize(size);
    }

    public final PageTitleView setTitleTextColor(int titleColor) {
        return setTitleColor(titleColor);
    }

    public final PageTitleView setBackgroundColorRes(int colorId) {
        return setRootBackground(colorId);
    }

    public final PageTitleView setLeftIcon(int resId) {
        return setLeftImageResource(resId);
    }

    /**
     * Left and right padding of the whole title bar; top and bottom keep their current values.
     */
    public final PageTitleView setHorizontalPadding(int paddingLeft, int paddingRight) {
        rootLayout.setPadding(paddingLeft, rootLayout.getPaddingTop(), paddingRight, rootLayout.getPaddingBottom());
        return this;
    }

    /**
     * 浅色风格（深色背景上的白色文字）：右侧文字随之切换为白色或正文色
     */
    public final PageTitleView setLightStyle(boolean light) {
        return setRightTextColor(light ? R.color.color_white_text : R.color.ra_color_content);
    }

    /**
     * Targets the right text, not the right image; use setRightImageClickListener for the image.
     */
    public final PageTitleView setRightClickListener(OnClickListener listener) {
        return setRightTextClickListener(listener);
    }
}
