/*
 * Loads a list of subscription sources, shows at most seven of them in a grid for the user to pick
 * from, and uploads the chosen ids. showResultPart, showErrorPart and showLoading switch between
 * the result, error and loading panels so that one of them is visible at a time. loadSubscribes
 * starts the SubscribeLoader, whose listener either fills the grid through a new
 * SubscribeGuideAdapter or shows an error panel that reloads when tapped. Selections reported by
 * the adapter refresh the finish button, and the finish button or submitSubscribes sends the
 * selection to UserSubscribeManager and ArticleShareHelper.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.business.subscribe.ArticleShareHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeLoadListener;
import com.iflytek.readassistant.business.subscribe.SubscribeLoader;
import com.iflytek.readassistant.dependency.data.model.ShareSourceInfo;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注引导视图
 */
public class SubscribeGuideView extends FrameLayout {
    /**
     * 加载关注列表
     */
    private SubscribeLoader subscribeLoader;

    /**
     * 列表适配器
     */
    SubscribeGuideAdapter subscribeAdapter;

    /**
     * 结果部分
     */
    LinearLayout resultPart;

    /**
     * 错误部分
     */
    LinearLayout errorPart;

    /**
     * loading动效View
     */
    SmallLoadingView loadingView;

    /**
     * 关注列表
     */
    GridView gridView;

    /**
     * 完成按钮
     */
    TextView finishButton;

    /**
     * 错误提示文本框
     */
    TextView errorText;

    public SubscribeGuideView(Context context) {
        this(context, null);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_subscribe_guide, this);

        resultPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_result_part);
        errorPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_error_part);
        loadingView = (SmallLoadingView) findViewById(R.id.samllloading_view);
        gridView = (GridView) findViewById(R.id.ra_subscribe_guide_grid_view);
        finishButton = (TextView) findViewById(R.id.ra_subscribe_guide_finish_btn);
        errorText = (TextView) findViewById(R.id.ra_subscribe_guide_error_textview);

        resultPart.setOnClickListener(clickListener);
        errorPart.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);

        // subscribeCallback is a field initialiser, so it already holds its listener by the time
        // the constructor body hands it to the loader.
        subscribeLoader = new SubscribeLoader(subscribeCallback);
    }

    public final void loadSubscribes() {
        // Showing loading hides the result and error panels until the loader reports back.
        showLoading("\u6b63\u5728\u52a0\u8f7d");
        subscribeLoader.load("4", 0);
    }

    private SubscribeLoadListener subscribeCallback = new SubscribeLoadListener() {
        @Override
        public void onLoadSubscribeSuccess(List<ShareSourceInfo> dataList, int sourceType) {
            showSubscribeList(dataList);
        }

        @Override
        public void onLoadSubscribeFailure(String msg, int errorCode, int sourceType) {
            // The error panel is made clickable, so tapping it runs loadSubscribes again as a
            // retry.
            showErrorPart(msg, true);
        }
    };

    OnSubscribeSelectListener adapterListener = new OnSubscribeSelectListener() {

        @Override
        public void onReceiveShareSourceInfo(ShareSourceInfo shareSourceInfo) {
            refreshFinishButton();
        }
    };

    /**
     * 根据选中数量刷新完成按钮状态
     */
    private void refreshFinishButton() {
        // The button is enabled and selected only while at least one item is selected; with none
        // selected it is disabled and shows the other text.
        if (getSelectedSubscribes().size() > 0) {
            finishButton.setEnabled(true);
            finishButton.setSelected(true);
            finishButton.setText("\u9009\u597d\u4e86\uff0c\u53bb\u5173\u6ce8");
        } else {
            finishButton.setEnabled(false);
            finishButton.setSelected(false);
            finishButton.setText("\u81f3\u5c11\u9009\u4e00\u4e2a\u5427(\u0ca5_\u0ca5)");
        }
    }

    /**
     * 显示错误界面
     *
     * @param msg       错误提示
     * @param clickable 错误部分是否可点击
     */
    private void showErrorPart(String msg, boolean clickable) {
        resultPart.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorPart.setClickable(clickable);
        errorText.setText(msg);
    }

    /**
     * 显示关注列表，最多取前7项
     */
    private void showSubscribeList(List<ShareSourceInfo> dataList) {
        List<ShareSourceInfo> showList = new ArrayList<>();
        // The loop stops at whichever limit comes first: ten loaded items show the first seven,
        // and three items show all three.
        for (int i = 0; i < dataList.size() && i < 7; i++) {
            showList.add(dataList.get(i));
        }
        // A new adapter is created for each successful load, so selections from an earlier load
        // are dropped.
        subscribeAdapter = new SubscribeGuideAdapter(getContext());
        subscribeAdapter.setListener(adapterListener);
        subscribeAdapter.setData(showList);
        gridView.setAdapter(subscribeAdapter);
        showResultPart();
    }

    /**
     * Automatic submission passes true, which suppresses toasts and keeps the upload callbacks
     * from changing the panels; the finish button passes false.
     */
    public final boolean submitSubscribes() {
        return uploadSubscribes(true);
    }

    /**
     * 上传已点击的关注列表
     *
     * @param auto 是否为自动提交，自动提交时不提示错误
     * @return 是否已开始上传
     */
    private boolean uploadSubscribes(final boolean auto) {
        boolean uploaded = false;
        List<ShareSourceInfo> subscribeInfoList = getSelectedSubscribes();
        // An empty selection and a missing network both return false without uploading; only a
        // manual submission shows a toast for them.
        if (subscribeInfoList.isEmpty()) {
            Logger.d("SubscribeGuideView", "uploadUserSubscribe() | subscribeInfoList is null ");
            if (!auto) {
                showToast("\u4e00\u4e2a\u90fd\u6ca1\u6709\u5173\u6ce8");
            }

        } else if (!NetworkUtils.isNetworkAvailable()) {
            if (!auto) {
                showToast("\u7f51\u7edc\u672a\u8fde\u63a5");
            }
        } else {
            showLoading("\u6b63\u5728\u4e0a\u4f20");

            List<String> subscribeList = new ArrayList<>();
            for (ShareSourceInfo info : subscribeInfoList) {
                // Null entries are skipped while the ids are collected.
                if (info != null) {
                    subscribeList.add(info.getId());
                }
            }

            // The ids are added to the local subscribe manager before the server upload, whatever
            // the upload's outcome.
            UserSubscribeManager.getInstance().addSubscribes(subscribeList);

            //上传圈子信息到服务器
            ArticleShareHelper.getInstance().uploadSubscribe("subscribe", subscribeList, new ArticleShareHelper.UploadListener() {

                @Override
                public void onUploadSubscribeCircleSuccess(String shareType) {
                    // In manual mode the result panel replaces the loading panel on success and on
                    // failure alike; failure also shows the server's error text.
                    if (!auto) {
                        showResultPart();
                    }
                }

                @Override
                public void onUploadSubscribeCircleFailed(int errorCode, String error) {
                    if (!auto) {
                        showResultPart();
                        showToast(error);
                    }
                }
            });

            // A return of true means the upload was started, not that it succeeded.
            uploaded = true;
        }

        return uploaded;
    }

    /**
     * 显示loading界面
     */
    private void showLoading(String content) {
        resultPart.setVisibility(View.GONE);
        errorPart.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoadingText(content);
    }

    final void showResultPart() {
        resultPart.setVisibility(View.VISIBLE);
        errorPart.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    final void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @NonNull
    final List<ShareSourceInfo> getSelectedSubscribes() {
        List<ShareSourceInfo> infoList = new ArrayList<>();
        // Before the first successful load there is no adapter, so the method returns an empty
        // list rather than null, as @NonNull declares.
        List<ShareSourceInfo> srcInfoList = subscribeAdapter == null ? null : subscribeAdapter.getData();
        if (srcInfoList != null) {
            for (ShareSourceInfo info : srcInfoList) {
                if (info != null && info.isSelected()) {
                    infoList.add(info);
                }
            }
        }
        return infoList;
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The result panel has an empty case only to absorb taps.
                case R.id.ra_subscribe_guide_result_part:
                    break;
                case R.id.ra_subscribe_guide_error_part:
                    loadSubscribes();
                    break;
                case R.id.ra_subscribe_guide_finish_btn:
                    uploadSubscribes(false);
                    break;
            }
        }
    };
}
