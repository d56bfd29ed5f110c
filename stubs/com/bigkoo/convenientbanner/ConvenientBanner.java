// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not on Maven Central):
// a banner: a ViewPager of pages made by the holders from the list given, with a row of page dots,
// that turns to the next page on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private final BannerPager pager;
    private final LinearLayout dots;
    private final List<ImageView> dotViews = new ArrayList<ImageView>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<T>();
    private com.bigkoo.convenientbanner.b.a_2 creator;
    private Drawable[] dotDrawables;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime = 5000L;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || data.size() < 2) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            if (next >= data.size()) {
                if (!canLoop) {
                    return;
                }
                // After the last page the timer jumps straight back to page 0 with no scroll
                // animation, and stops there when looping is off; ConvenientBanner, when looping,
                // keeps scrolling forward onto the first page through its wrapping pages instead.
                next = 0;
            }
            pager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        dots.setPadding(pad, pad, pad, pad);
        addView(dots, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public ConvenientBanner setPages(com.bigkoo.convenientbanner.b.a_2 holderCreator, List<T> datas) {
        this.creator = holderCreator;
        this.data = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        pager.setAdapter(new BannerAdapter());
        buildDots();
        return this;
    }

    /** setPointViewVisible */
    public ConvenientBanner a(boolean visible) {
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** setManualPageable: whether the user may swipe the pages. */
    public ConvenientBanner b(boolean manualPageable) {
        pager.manualPageable = manualPageable;
        return this;
    }

    /** setCanLoop: whether turning goes from the last page back to the first. */
    public ConvenientBanner c(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** stopTurning */
    public void a() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        a();
        turning = true;
        turningTime = autoTurningTime;
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    /** setPageIndicator: [normal, selected] drawables of the dots. */
    public ConvenientBanner a(Drawable[] drawables) {
        this.dotDrawables = drawables;
        updateDots();
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int index) {
        pager.setCurrentItem(index, false);
    }

    public ViewPager getViewPager() {
        return pager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (turning && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnTask);
        } else if (turning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
    }

    private void buildDots() {
        dots.removeAllViews();
        dotViews.clear();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(dot, lp);
            dotViews.add(dot);
        }
        updateDots();
    }

    private Drawable defaultDot(boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        d.setSize(size, size);
        d.setColor(selected ? Color.WHITE : Color.argb(128, 0, 0, 0));
        return d;
    }

    private void updateDots() {
        int current = pager.getCurrentItem();
        for (int i = 0; i < dotViews.size(); i++) {
            boolean selected = i == current;
            Drawable d = null;
            if (dotDrawables != null && dotDrawables.length >= 2) {
                d = dotDrawables[selected ? 1 : 0];
            }
            dotViews.get(i).setImageDrawable(d != null ? d : defaultDot(selected));
            dotViews.get(i).setSelected(selected);
        }
    }

    private static final class BannerPager extends ViewPager {
        boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }

    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is just the list size, so in this stub a swipe stops at the first and last
            // pages even when looping is on; in ConvenientBanner a looping banner lets swipes wrap
            // around past either end.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            com.bigkoo.convenientbanner.b.b holder = (com.bigkoo.convenientbanner.b.b) creator.a();
            View view = holder.a(getContext());
            holder.a(getContext(), data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
