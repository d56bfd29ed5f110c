/*
 * Handles every click in the copy-read dialog by view id and works directly on the activity's
 * package-visible fields. A tap on the backdrop closes the dialog. The settings button asks the
 * action protocol to jump to the copy-read settings location and then closes the dialog. The close
 * button records statistics and closes. The play button starts reading at once and leaves the
 * dialog open, while play-next goes through a login check whose callback hands the content over
 * and closes the dialog. Each button records statistics, some with a truncated copy of the
 * content.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.view.View;
import android.widget.Toast;

import com.iflytek.readassistant.biz.actionprotocol.protocol.ActionProtocol;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortState;
import com.iflytek.readassistant.biz.session.account.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class DialogClickListener implements View.OnClickListener {

    final CopyReadDialogActivity activity;

    DialogClickListener(CopyReadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clicks on the main card fall to the default branch and do nothing; because the card has
        // its own listener, those taps are not treated as backdrop taps.
        switch (v.getId()) {
            case R.id.copy_read_dialog_root_part: {
                activity.finish();
                break;
            }
            case R.id.copy_read_dialog_set_btn: {
                Map<String, String> map = new HashMap<String, String>();
                map.put("location", "copy_read_setting");
                ActionProtocol.execute("jump", map);

                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(),
                        "copyReadDialog_setting_click");

                DataStatisticsHelper.recordOpEvent("FT10004");
                // The dialog finishes so that it does not stay open behind the page it jumped to.
                activity.finish();
                break;
            }
            case R.id.copy_read_dialog_play_btn: {
                // The hint toast appears only when nothing is playing yet.
                if (!DocumentManager.getInstance().isPlaying()) {
                    CopyReadToast.makeText(activity, "请稍后，朗读时会出现在通知栏",
                            Toast.LENGTH_LONG).show();
                }

                if (activity.playController != null) {
                    // The first argument is true here and false on the play-next path.
                    activity.playController.read(true, activity.fromShare, activity.clipboardContent);
                }

                HashMap<String, String> map = new HashMap<String, String>();
                // One analytics call receives the full content, while the one below receives it
                // shortened by StringUtils.truncate.
                map.put("copyread_content", activity.clipboardContent);
                UMengStatsHelper.getInstance().recordEventValue(activity.getApplicationContext(),
                        "copyReadDialog_read_click", map);

                DataStatisticsHelper.recordOpEvent("FT10003");
                DataStatisticsHelper.recordOpEventWithParams("FT10010",
                        EventExtraBuilder.newBuilder().
                                putExtra("d_content", StringUtils.truncate(activity.clipboardContent)).getExtraMap());

                break;
            }
            case R.id.copy_read_dialog_close_btn: {
                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(),
                        "copyReadDialog_close_click");

                DataStatisticsHelper.recordOpEvent("FT10005");
                DataStatisticsHelper.recordOpEventWithParams("FT10011",
                        EventExtraBuilder.newBuilder().
                                putExtra("d_content", StringUtils.truncate(activity.clipboardContent)).getExtraMap());

                activity.finish();
                break;
            }
            case R.id.copy_read_dialog_play_next_btn: {
                // Records the document list's sort order as "1" when it is reversed and "0"
                // otherwise.
                String sortType = DocumentSortState.isReversed() ? "1" : "0";
                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(),
                        "copyReadDialog_nextRead_click");

                DataStatisticsHelper.recordOpEventWithBuilder("FT10002",
                        EventExtraBuilder.newBuilder().putExtra("d_sort_type", sortType));

                DataStatisticsHelper.recordOpEventWithParams("FT10009",
                        EventExtraBuilder.newBuilder().
                                putExtra("d_content", StringUtils.truncate(activity.clipboardContent)).getExtraMap());

                // Only a not-logged-in callback is supplied, and the dialog stays open here until
                // that callback runs.
                LoginHelper.checkLogin(new PlayNextCallback(DialogClickListener.this));
                break;
            }
            default: {
                break;
            }
        }
    }
}
