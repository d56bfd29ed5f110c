/*
 * A dialog that shows download progress with one footer button. The download methods write to
 * titleView, progressBar and buttonBar, which are set only in createMainView and createFooter, so
 * those must run first. The finished flag turns the button from cancel into confirm. Error "907"
 * is shown as an already completed download.
 */
package com.iflytek.readassistant.download.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.VerticalThinDialogFooter;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.readassistant.voicereader.R;

/**
 * 下载中的进度条对话框
 *
 */
public final class DownloadingDialog extends ActionDialog {

    private SeekBar progressBar;
    private TextView titleView;
    private VerticalThinDialogFooter buttonBar;
    private DownloadingDialogListener listener;
    /**
     * Set by onDownloadSuccess or by error "907". It decides which listener method the button
     * calls.
     */
    private boolean finished = false;

    public DownloadingDialog(Context context) {
        super(context);
    }

    @Override
    public final String getLogTag() {
        return "DownloadingDialog";
    }

    @Override
    protected final View createMainView(Context context) {
        // titleView and progressBar stay null until this runs, and the download callbacks
        // dereference them.
        View mainView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_downloading_progress, null);

        progressBar = (SeekBar) mainView.findViewById(R.id.sb_downloading_progress);
        titleView = (TextView) mainView.findViewById(R.id.tv_downloading_title);

        return mainView;
    }

    @Override
    protected final View createBottomView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogFooter createFooter(Context context, ButtonClickListener clickListener) {
        // The footer is kept so the button text can change to "知道了" once the download finishes.
        buttonBar = new VerticalThinDialogFooter(context, clickListener);

        return buttonBar;
    }

    @Override
    protected final void onNegativeClick(View view) {
        // The dialog is dismissed before the listener is told, whether or not a listener is set.
        dismiss();
        if(listener != null){
            // After success or error "907" the click means the user acknowledged. Before that, it
            // cancels the download.
            if (finished) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
    }

    /**
     * 下载成功
     */
    public final void onDownloadSuccess(DownloadInfo downloadInfo) {
        // 刷新进度条
        updateProgress(downloadInfo);

        finished = true;
        titleView.setText("下载完成");
        buttonBar.setNegativeText("知道了");

    }

    /**
     * 下载进度更新
     */
    public final void onDownloadProgress(DownloadInfo downloadInfo) {
        // 刷新进度条
        updateProgress(downloadInfo);
    }

    /**
     * 下载失败
     */
    public final void onDownloadError(String errorCode) {

        // Only code "907" changes the dialog. It hides the progress bar and calls show(). Other
        // codes leave the dialog unchanged.
        if ("907".equals(errorCode)) {
            finished = true;
            titleView.setText("已下载完成");
            buttonBar.setNegativeText("知道了");
            progressBar.setVisibility(View.GONE);

            show();
        }
    }

    /**
     * 更新当前下载信息
     */
    private void updateProgress(DownloadInfo downloadInfo){
        if (downloadInfo != null){
            long current = downloadInfo.getCurrentBytes();
            long total = downloadInfo.getTotalBytes();
            // Whole percent, truncated: 512 of 2048 bytes gives 25. A total of 0 gives 0,
            // and byte counts past Integer.MAX_VALUE wrap in the int casts
            // below.
            int percent = total > 0 ? (int) ((current * 100)/ total) : 0;

            titleView.setText("已下载" + percent+"%");
            progressBar.setProgress((int)current);
            progressBar.setMax((int)total);
        }
    }

    /**
     * With no listener set, the button only dismisses the dialog.
     */
    public final void setListener(DownloadingDialogListener listener) {
        this.listener = listener;
    }
}
