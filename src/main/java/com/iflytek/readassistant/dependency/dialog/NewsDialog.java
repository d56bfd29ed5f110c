/*
 * A dialog with a title, a message and up to two text buttons, configured by NewsDialogBuilder
 * through package-private setters. The constructor inflates the layout without a window title,
 * binds the views and applies the current skin. The title and button setters hide their view when
 * given empty text. Volume keys are first offered to VolumeKeyHelper, so the gain steps work while
 * the dialog has focus.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.VolumeKeyHelper;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.StringUtils;

public final class NewsDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private View divider;
    private VolumeKeyHelper volumeKeyHelper;

    /**
     * Package-private: instances come from NewsDialogBuilder.create.
     */
    NewsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ra_dialog_common_news);
        titleView = (TextView) findViewById(R.id.news_dialog_txtview_title);
        contentView = (TextView) findViewById(R.id.news_dialog_txtview_content);
        cancelButton = (TextView) findViewById(R.id.news_dialog_btn_cancel);
        confirmButton = (TextView) findViewById(R.id.news_dialog_btn_confirm);
        divider = findViewById(R.id.splitter);
        volumeKeyHelper = new VolumeKeyHelper(context);
        // The skin is applied after setContentView, once the views exist under
        // android.R.id.content.
        SkinManagerImpl.getInstance().applySkinTo(findViewById(android.R.id.content), true);
    }

    final void showTitle(String content) {
        // Null or empty text hides the title instead of showing a blank line.
        if (StringUtils.isEmpty((CharSequence) content)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(content);
        }
    }

    final void showContent(String messageText) {
        // Unlike the title, the content is always made visible, even for empty text.
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(messageText);
    }

    final void setCancelButton(String title, View.OnClickListener onClickListener) {
        // An empty title hides the button and sets no click listener.
        if (StringUtils.isEmpty((CharSequence) title)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(title);
            cancelButton.setOnClickListener(onClickListener);
        }
    }

    final void setConfirmTextColor(int color) {
        // The colour is applied as a skin textColor attribute rather than set directly on the
        // view.
        SkinBuilder.with(confirmButton)
                .addAttr("textColor", color)
                .apply(false);
    }

    final void setConfirmButton(String title, View.OnClickListener onClickListener) {
        if (StringUtils.isEmpty((CharSequence) title)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            // The divider is made visible only together with the confirm button. With no confirm
            // text it keeps whatever visibility the layout gives it.
            divider.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(title);
            confirmButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Volume keys the helper consumes stop here. Everything else, including volume results it
        // does not recognise, goes to Dialog's default handling.
        if (volumeKeyHelper.handleVolumeKey(keyCode)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }
}
