/*
 * Routes taps on the source-hint screen. The root backdrop just closes it. The prompt opens the
 * guide site's name and URL as an open-url action, records through the manager singleton that the
 * hint was clicked, and then closes.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.protocol.ActionProtocol;
import com.iflytek.readassistant.biz.actionprotocol.builder.ActionProtocolBuilder;
import com.iflytek.readassistant.voicereader.R;

final class CopyReadSourceHintClickListener implements View.OnClickListener {

    final CopyReadSourceHintActivity activity;

    CopyReadSourceHintClickListener(CopyReadSourceHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_read_source_hint_root:
                activity.finish();
                break;

            case R.id.copy_read_source_hint_part:
                // Without a GuideSite nothing is opened or recorded, but the screen still closes
                // below.
                if (null != activity.guideSiteInfo) {
                    ActionProtocol.execute(ActionProtocolBuilder.buildOpenUrlAction(
                            activity.guideSiteInfo.getName(),
                            activity.guideSiteInfo.getUrl(), null, "guide_site_tip",
                            "guide_site_tip_go_to_look"));

                    // 标记已点击提示
                    CopyReadSourceHintManager.getInstance().markHintClicked();
                }

                activity.finish();
                break;

            // Ids other than the two bound views are ignored.
            default:
                break;
        }
    }
}
