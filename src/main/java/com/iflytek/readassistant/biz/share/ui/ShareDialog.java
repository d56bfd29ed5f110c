/*
 * Bottom-anchored, full-width share dialog that serves as the ShareUi for a presenter and as the
 * ShareItemListener for its grid. The base class builds the main view, and onMainViewAdded
 * captures the title view and the ShareView. The constructor then registers the dialog as the
 * grid's item listener, so clicks flow from ShareView through onShareItemClick to the presenter's
 * shareToChannel. The dialog is not shown on construction: showShareList fills the grid and only
 * then calls show, and closeDialog dismisses it.
 */
package com.iflytek.readassistant.biz.share.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.biz.share.presenter.ISharePresenter;
import com.iflytek.readassistant.biz.share.ui.shareview.ShareItemListener;
import com.iflytek.readassistant.biz.share.ui.shareview.ShareView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

import java.util.List;

/**
 * 分享对话框
 *
 */
public final class ShareDialog extends ActionDialog implements ShareUi, ShareItemListener {

    /**
     * Both views are assigned in onMainViewAdded and are used without null checks by showMessage,
     * showShareList, showLoading and refreshView.
     */
    private TextView mTitleView;
    private ShareView mShareView;
    private ISharePresenter mPresenter;

    @Override
    public void setPresenter(ISharePresenter presenter) {
        // Throws ClassCastException unless the presenter is a ISharePresenter. Until this runs,
        // mPresenter is null and clicks are ignored.
        mPresenter = presenter;
    }

    @Override
    public void setData(Void result) {

    }

    public ShareDialog(Context context) {
        super(context);
        this.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Touches outside the window cancel the dialog.
        setCanceledOnTouchOutside(true);
        // mShareView must already be assigned at this point, which holds only if the base
        // constructor has added the main view and so run onMainViewAdded.
        mShareView.setItemListener(this);
    }


    @Override
    public String getLogTag() {
        return "ShareDialog";
    }

    @Override
    protected DialogFooter createFooter(Context context, ButtonClickListener listener) {
        return new ThinDialogFooter(context, listener);
    }

    @Override
    protected void onLayoutReady(View layout) {
        super.onLayoutReady(layout);
        SkinViewFactory.wrapView(layout)
                .addAttr("background", R.color.color_white_bg)
                .apply(false);
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected View createMainView(Context context) {
        // Inflates with the base class's context field rather than with the context argument.
        return LayoutInflater.from(this.context).inflate(R.layout.ra_dialog_share, null);
    }

    @Override
    protected void onMainViewAdded(View mainLayout) {
        super.onMainViewAdded(mainLayout);
        mTitleView = (TextView) mainLayout.findViewById(R.id.share_dialog_title_textview);
        mShareView = (ShareView) mainLayout.findViewById(R.id.share_dialog_share_view);
    }

    @Override
    protected View createBottomView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    public void setSpeakerName(String speakerName) {
        // Only a short toast appears; nothing inside the dialog changes.
        Toast.makeText(getContext(), speakerName, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String msg) {
        mTitleView.setText(msg);
    }

    @Override
    public void showShareList(List<ShareChannel> shareList) {
        mShareView.setShareList(shareList);
        show();  //收到数据再显示
    }

    @Override
    public void closeDialog() {
        // dismiss closes the dialog without going through the cancel path that an outside touch
        // takes.
        dismiss();
    }

    @Override
    public void showLoading() {
        mShareView.showContent();
    }

    @Override
    public void onShareItemClick(ShareChannel shareChannel) {
        if (mPresenter != null) {
            mPresenter.shareToChannel(shareChannel);
        }
    }

    @Override
    public void refreshView() {
        //refresh时显示正在加载view
        mShareView.showLoading();
    }
}
