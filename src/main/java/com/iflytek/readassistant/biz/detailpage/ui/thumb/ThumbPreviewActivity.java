/*
 * Full-screen swipeable gallery of the images handed over through the ThumbPreviewState singleton,
 * opened at its saved page index. Each non-null ImageData is wrapped in a ThumbItem and fed to
 * ThumbPreviewAdapter on a PhotoViewPager. The page-change listener, the preview callback and the
 * save-button listener are package-level helpers that reach back into this activity's
 * package-visible fields.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.iflytek.drip.photoview.PhotoViewPager;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class ThumbPreviewActivity extends BaseActivity {

    private List<ThumbItem> thumbItems;
    private int currentIndex;
    PhotoViewPager viewPager;
    ThumbPreviewAdapter adapter;

    TextView pageIndexView;
    private TextView savePicButton;
    boolean isSavable = false;

    // 页面切换监听器
    private ViewPager.OnPageChangeListener pageChangeListener =
            new ThumbPageChangeListener(this);
    // 页面回调接口
    ThumbPreviewCallback pageCallback = new ThumbPreviewCallbackImpl(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected final boolean isSwipeEdgeUnlimited() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_thumb_preview);

        // Success requires a non-null intent and at least one non-null image, but the images come
        // from ThumbPreviewState rather than the intent extras.
        boolean beSuccess;
        Intent intent = getIntent();
        if (intent == null) {
            beSuccess = false;
        } else {
            thumbItems = new ArrayList<ThumbItem>();
            currentIndex = ThumbPreviewState.getInstance().getPageIndex();
            List<ImageData> items = ThumbPreviewState.getInstance().getItems();

            if (CollectionUtils.isEmpty(items)) {
                beSuccess = false;
            } else {
                // Null entries are dropped, so four images with one null become three pages.
                for (ImageData imageData : items) {
                    if (imageData != null) {
                        thumbItems.add(new ThumbItem(imageData));
                    }
                }

                beSuccess = !CollectionUtils.isEmpty(thumbItems);
            }
        }

        // On failure the text 解析图集失败 is passed to setSpeakerName before closing, and no view is
        // looked up or bound.
        if (!beSuccess) {
            setSpeakerName("解析图集失败");
            finish();
        } else {
            viewPager = (PhotoViewPager) findViewById(R.id.thumb_viewpager);
            pageIndexView = (TextView) findViewById(R.id.thumb_page_index);
            savePicButton = (TextView) findViewById(R.id.thumb_save_pic_btn);

            viewPager.setOnPageChangeListener(pageChangeListener);
            // Leaves five dp of gap between pages, converted to pixels for this screen.
            viewPager.setPageMargin(DimenUtils.dpToPx(this, 5.0));

            savePicButton.setOnClickListener(new SavePicClickListener(this,this));

            adapter = new ThumbPreviewAdapter(this);
            adapter.setCallback(pageCallback);
            viewPager.setAdapter(adapter);

            adapter.replaceData(thumbItems);
            // Page count is the filtered size, so in the example above the labels read "1/3" to
            // "3/3".
            adapter.setPageCount(thumbItems.size());
            // An out-of-range saved index, such as 7 with three items, falls back to the first
            // page.
            if (currentIndex < 0 || currentIndex >= thumbItems.size()) {
                currentIndex = 0;
            }

            viewPager.setCurrentItem(currentIndex);
        }
    }
}
