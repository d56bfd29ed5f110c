/*
 * Handles clicks on the copy-read settings screen. The link and text switches each flip their
 * saved flag, mark the activity as changed and redraw it. The text-limit row opens a radio list of
 * the limit options instead.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingActivity;
import com.iflytek.readassistant.voicereader.R;

import java.io.Serializable;

/**
 * 复制朗读设置页的点击：链接、文字开关和字数阈值
 */
final class CopyReadSettingClickListener implements View.OnClickListener {
    final CopyReadSettingActivity activity;

    CopyReadSettingClickListener(CopyReadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch_read_copy_link:
                CopyReadSettings.setReadCopyLink(!CopyReadSettings.isReadCopyLink());
                // The activity's changed flag is set before refreshViews, so the screen redraws
                // from the value just saved.
                activity.settingChanged = true;
                activity.refreshViews();
                break;
            case R.id.btn_switch_read_copy_text:
                CopyReadSettings.setReadCopyText(!CopyReadSettings.isReadCopyText());
                activity.settingChanged = true;
                activity.refreshViews();
                break;
            case R.id.layout_copy_read_text_limit_setting: {
                Intent intent = new Intent(activity, RadioSettingActivity.class);
                intent.putExtra("EXTRA_TITLE", "字数限制");
                // The cast holds because getItems always builds an ArrayList.
                intent.putExtra("EXTRA_LIST", (Serializable) TextLimitHelper.getItems());
                // This is the position of the saved limit among the options, or 0 when no option's
                // value matches it.
                intent.putExtra("EXTRA_INDEX", TextLimitHelper.indexOf(CopyReadSettings.getCopyTextLimit()));
                activity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
