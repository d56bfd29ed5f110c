/*
 * Shows a hint page that names the guide site from the intent's GuideSiteInfo extra. The page
 * closes on a tap outside the content, when it is paused, or at once when the extra is missing.
 * The root view's click listener finishes the page, while the content part gets the same listener
 * only so that taps on it do not fall through to the root.
 */
package com.iflytek.readassistant.ui.copy.sourcehint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.data.entity.GuideSiteInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.voicereader.R;

/**
 * 拷贝阅读源提示页面
 */
public class CopyReadSourceHintActivity extends BaseActivity {
    /**
     * 引导阅读源信息
     */
    GuideSiteInfo guideSiteInfo;

    /**
     * 整个页面的根视图，其点击事件监听器用于处理点击空白处关闭页面
     */
    private FrameLayout rootView;

    /**
     * 提示内容部分
     */
    private LinearLayout partView;

    /**
     * 站点名称TV
     */
    private TextView nameTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_copy_read_source_hint);

        boolean initSuccess = false;
        Intent intent = getIntent();
        if (intent != null) {
            guideSiteInfo = (GuideSiteInfo) intent.getSerializableExtra("EXTRA_GUIDE_SITE_INFO");
            // Initialisation succeeds only when both the intent and its GuideSiteInfo extra exist;
            // otherwise the page finishes before any view is looked up.
            initSuccess = guideSiteInfo != null;
        }

        if (initSuccess) {
            rootView = (FrameLayout) findViewById(R.id.copy_read_source_hint_root);
            partView = (LinearLayout) findViewById(R.id.copy_read_source_hint_part);
            nameTextView = (TextView) findViewById(R.id.copy_read_source_hint_name_textview);

            rootView.setOnClickListener(clickListener);
            partView.setOnClickListener(clickListener);

            if (null != guideSiteInfo) {
                // The site name is embedded in a fixed message for the name text view.
                String content = "\u53d1\u73b0\u80fd\u76f4\u63a5\u6717\u8bfb\u7684\u201c" + guideSiteInfo.getName() + "\u201d";
                nameTextView.setText(content);
            }
        } else {
            finish();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.copy_read_source_hint_root:
                    finish();
                    break;
                case R.id.copy_read_source_hint_part:
                    // 防止点击其他组件时响应根视图的点击事件，这里需要给其他组件设置一个空的点击事件监听器
                    break;
            }
        }
    };

    @Override
    protected final boolean isSwipeBackEnabled() {
        // Swipe-back is off, so the page closes only through a tap on the root view, pausing, or
        // the finish calls in onCreate.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means the hint never stays in the back stack once the user leaves it.
        finish();
    }
}
