/*
 * Skin-apply callback that BaseActivity attaches to its skin controller in onCreate; for each view
 * the skin is applied to, it checks for a TextView and reads the activity's textHandler field.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.font.FontAttr;
import com.iflytek.ys.common.skin.manager.SkinApplyCallback;

final class SkinTextListener implements SkinApplyCallback {
    final BaseActivity activity;

    SkinTextListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkinApplied(View view) {
        if(view instanceof TextView) {
            FontAttr fontAttr;
            if((fontAttr = this.activity.textHandler) != null) {
                ;
            }

        }
    }
}
