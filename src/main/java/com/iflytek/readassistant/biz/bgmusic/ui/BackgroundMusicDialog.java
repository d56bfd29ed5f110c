/*
 * Full-width dialog anchored at the bottom that lists background music and owns the presenter. The
 * constructor builds the presenter, gives it a BgMusicProviderImpl model and this dialog as view,
 * then starts it. The presenter calls back into showMusicList, updateItem and setSpeakerName,
 * which push data into the BgMusicAdapter or show a toast. Dismissing the dialog stops the
 * presenter so it leaves the event bus.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicAdapter;
import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicProviderImpl;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.presenter.BackgroundMusicContract;
import com.iflytek.readassistant.biz.bgmusic.presenter.BackgroundMusicPresenter;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.List;

/**
 * 播放背景音乐的窗体
 */
public final class BackgroundMusicDialog extends ActionDialog implements BackgroundMusicView {

    //背景音乐音乐列表
    private CommonListView listView;

    //音乐列表适配器
    private BgMusicAdapter adapter;

    //音乐列表相关的UI展示
    private BackgroundMusicContract presenter;

    public BackgroundMusicDialog(Context context) {
        super(context);

        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);

        // start() calls showMusicList right away, and that method uses adapter, so the adapter
        // from onMainViewAdded must already exist when this runs. Model and view are set before
        // start because start reads both.
        presenter = new BackgroundMusicPresenter();
        presenter.setModel(new BgMusicProviderImpl());
        presenter.setView(this);
        //开始请求数据，刷新UI
        presenter.start();
    }


    @Override
    protected View createMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_background_music, null);
    }

    @Override
    protected View createContentView(Context context) {
        return super.createContentView(context);
    }

    @Override
    protected void onMainViewAdded(View mainView) {
        //列表视图配置
        listView = (CommonListView) mainView.findViewById(R.id.background_music_list_view);
        listView.setPullLoadEnableWithoutRefresh(false);
        // This adapter is shared by showMusicList and updateItem, and both redraw the whole list
        // after changing it.
        adapter = new BgMusicAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    /**
     * 创建弹窗底部该分割视图
     *
     * @param context the context
     * @return the bottom view
     */
    @Override
    protected View createBottomView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
        // The background comes from the skin system using the white colour resource, so the
        // splitter follows the current skin.
        SkinViewFactory.wrapView(v).addAttr("background", R.color.color_white_bg).apply(false);
        return v;
    }

    @Override
    protected DialogFooter createFooter(Context context, ButtonClickListener listener) {
        ThinDialogFooter footer = new ThinDialogFooter(context, listener);
        // Only the negative button gets a label, 关闭 (close), and its clicks go to the passed
        // listener.
        footer.setNegativeText("关闭");
        return footer;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public String getLogTag() {
        return "BackgroundMusicDialog";
    }

    @Override
    public void dismiss() {
        // The dialog closes first, then the presenter unregisters from the event bus so later
        // download events no longer reach a closed dialog.
        super.dismiss();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void setData(Void data) {

    }

    /**
     * 给背景音乐可播放列表数据
     */
    @Override
    public void showMusicList(List<MusicInfo> musicInfos) {
        adapter.setMusicList(musicInfos);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新某一个位置的item
     */
    @Override
    public void updateItem(String mediaId, BgMusicDownloadState state) {
        // The presenter passes the item's name here, so the adapter matches entries by that
        // string. notifyDataSetChanged redraws every row, not just the changed one.
        adapter.refreshDownloadState(mediaId, state);
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新展示
     */
    @Override
    public void refreshView() {

    }

    /**
     * 以Toast提示信息
     */
    @Override
    public void setSpeakerName(String name) {
        // The toast uses the application context, not the dialog's own context.
        ToastUtils.show(ReadAssistantApp.getAppContext(), name);
    }

    @Override
    public void setPresenter(BackgroundMusicContract t) {
        presenter = t;
    }
}
