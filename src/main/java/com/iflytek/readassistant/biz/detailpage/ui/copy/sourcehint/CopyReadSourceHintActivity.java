/*
 * Shows a full-screen prompt saying that the GuideSite passed in the intent can be read aloud
 * directly. It closes on pause, on a tap on the backdrop, or when the extra is missing. Tapping
 * the prompt itself opens the site through CopyReadSourceHintClickListener, which reads the
 * guideSiteInfo field set here.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.voicereader.R;

/**
 * 复制引起的原文提示
 */
public class CopyReadSourceHintActivity extends BaseActivity {

    private FrameLayout rootLayout;
    private LinearLayout partLayout;
    private TextView nameTextView;

    /**
     * One listener instance serves both the root and the part view and tells them apart by view
     * id.
     */
    private View.OnClickListener clickListener = new CopyReadSourceHintClickListener(this);

    /**
     * 指南站点信息
     */
    GuideSite guideSiteInfo;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_copy_read_source_hint);

        // Views are looked up only after the extra is confirmed, so on failure the early return
        // binds no listeners.
        boolean valid = initArgs(getIntent());
        if (!valid) {
            finish();
            return;
        }

        rootLayout = (FrameLayout) findViewById(R.id.copy_read_source_hint_root);
        partLayout = (LinearLayout) findViewById(R.id.copy_read_source_hint_part);
        nameTextView = (TextView) findViewById(R.id.copy_read_source_hint_name_textview);
        rootLayout.setOnClickListener(clickListener);
        partLayout.setOnClickListener(clickListener);

        if (null != guideSiteInfo) {
            String name = guideSiteInfo.getName();
            // A site named "X" yields the label 发现能直接朗读的“X”.
            String content = "发现能直接朗读的“" + name + "”";
            nameTextView.setText(content);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Finishing on pause keeps the prompt from outliving the user leaving the screen.
        finish();
    }

    /**
     * Stores the deserialized GuideSite as a side effect and returns false for a null intent or an
     * absent extra.
     */
    private boolean initArgs(Intent intent) {
        if (intent == null) {
            return false;
        }

        guideSiteInfo = (GuideSite) intent
                .getSerializableExtra("EXTRA_GUIDE_SITE_INFO");
        return null != guideSiteInfo;
    }
}
