/*
 * Footer view for a list that shows one of three stacked areas by switching their visibility: idle
 * with a see-more text, loading with a spinning image, or no more. The constructor inflates the
 * layout and finds each area and its text. It also builds an endlessly repeating rotation
 * animation and gives each area a click listener. Only the idle area's listener does anything,
 * calling the list view's auto load. The list view arrives through setListView and is shared with
 * that listener through a package-private field. resetToIdle and restoreIdle both just call
 * showIdle.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.footer.LoadMoreFooter;

public final class LoadMoreFooterView extends FrameLayout implements LoadMoreFooter {

    /**
     * Package-private so LoadMoreClickListener can read it; it stays null until setListView is
     * called.
     */
    CommonListView listView;
    private View loadingArea;
    private View idleArea;
    private View noMoreArea;

    private ImageView loadingImage;
    private TextView loadingText;
    private TextView idleText;
    private TextView noMoreText;
    private Animation loadingAnimation;

    public LoadMoreFooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_listview_footer, this);
        loadingArea = findViewById(R.id.loading_area);
        idleArea = findViewById(R.id.idle_area);
        noMoreArea = findViewById(R.id.no_more_area);

        loadingImage = (ImageView) loadingArea.findViewById(R.id.loading_img);
        loadingText = (TextView) loadingArea.findViewById(R.id.loading_text);
        idleText = (TextView) idleArea.findViewById(R.id.idle_text);
        noMoreText = (TextView) noMoreArea.findViewById(R.id.no_more_text);

        //加载动画
        loadingAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.ra_rotate_animation);
        // These calls run after the resource is loaded and set its timing in code: each cycle
        // takes 800 ms, repeats without end, and runs at a constant rate.
        loadingAnimation.setDuration(800);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setInterpolator(new LinearInterpolator());

        loadingAnimation.setAnimationListener(new
                FooterAnimationListener(this));
        idleArea.setOnClickListener(new LoadMoreClickListener(this));
        loadingArea.setOnClickListener(new LoadingClickListener(this));
        noMoreArea.setOnClickListener(new NoMoreClickListener(this));
    }

    @Override
    public final void setListView(CommonListView listView) {
        this.listView = listView;
    }

    @Override
    public final void showIdle() {
        // INVISIBLE rather than GONE keeps the hidden areas in the FrameLayout's measurement, so
        // the footer keeps the same height in every state.
        loadingArea.setVisibility(View.INVISIBLE);
        noMoreArea.setVisibility(View.INVISIBLE);
        idleArea.setVisibility(View.VISIBLE);
        idleText.setText("查看更多");
        // Stops the rotation that showLoading started; clearing when nothing runs has no effect.
        loadingImage.clearAnimation();
    }

    @Override
    public final void showLoading() {
        // Same swap as showIdle, but for the loading area. The rotation started below repeats
        // until showIdle or showNoMore clears it.
        noMoreArea.setVisibility(View.INVISIBLE);
        idleArea.setVisibility(View.INVISIBLE);
        loadingArea.setVisibility(View.VISIBLE);
        loadingText.setText("正在加载...");
        //图片动画
        loadingImage.startAnimation(loadingAnimation);
    }

    @Override
    public final void resetToIdle() {
        showIdle();
    }

    @Override
    public final void showNoMore() {
        loadingArea.setVisibility(View.INVISIBLE);
        idleArea.setVisibility(View.INVISIBLE);
        noMoreArea.setVisibility(View.VISIBLE);
        noMoreText.setText("没有更多了");
        loadingImage.clearAnimation();
    }

    @Override
    public final void restoreIdle() {
        showIdle();
    }

}
