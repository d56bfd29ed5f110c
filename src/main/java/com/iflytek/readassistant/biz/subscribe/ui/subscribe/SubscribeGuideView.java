/*
 * Shows a panel of recommended accounts, lets the user check some, and uploads the picks. The view
 * moves between three exclusive states (loading, error and result) through showLoadingState,
 * showErrorPart and showResultPart. loadData sends a request whose answer reaches
 * GuideLoadCallback, which fills a grid of at most seven items; checks flow through
 * GuideSelectionListener to updateFinishButton. The finish button or uploadSilently reads the
 * checked items, stores their ids locally and records a subscribe action whose outcome
 * UploadCallback handles.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅引导View
 */
public class SubscribeGuideView extends FrameLayout {
    private static final String TAG = "SubscribeGuideView";
    /**
     * 最多展示个数
     */
    private static final int DEFAULT_REQUEST_SIZE = 7;
    /**
     * Start offset used by loadData. The request takes no size, so the seven-item cap is applied
     * only when the result is shown.
     */
    private static final int DEFAULT_START_POSITION = 0;
    /**
     * 关注操作type
     */
    private static final String SUBSCRIBE_ACTION = "subscribe";
    LinearLayout resultPart;
    LinearLayout errorPart;
    SmallLoadingView loadingView;
    GridView gridView;
    /**
     * Replaced on every showSubscribeList call, so earlier check marks are lost when the list
     * reloads.
     */
    SubscribeGuideAdapter adapter;
    TextView finishButton;
    TextView errorText;


    public SubscribeGuideView(Context context) {
        this(context, null);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated into this FrameLayout first, because the findViewById calls
        // below look up its children.
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_subscribe_guide, this);
        resultPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_result_part);
        errorPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_error_part);
        loadingView = (SmallLoadingView) findViewById(R.id.samllloading_view);
        gridView = (GridView) findViewById(R.id.ra_subscribe_guide_grid_view);
        finishButton = (TextView) findViewById(R.id.ra_subscribe_guide_finish_btn);
        errorText = (TextView) findViewById(R.id.ra_subscribe_guide_error_textview);
        // clickListener is already non-null here because field initializers run right after the
        // super call.
        resultPart.setOnClickListener(clickListener);
        errorPart.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);

        // listCallback has been initialized by now, so the helper gets a real callback; loadData
        // depends on this field being set.
        requester = new GetUserSubscribeRequestHelper(listCallback);
    }

    /**
     * 根据选中数量更新完成按钮
     */
    void updateFinishButton() {
        // Rescans the adapter on each call, e.g. two of seven checked enables the button. Before
        // any list is loaded the count is zero, so the button stays disabled.
        if (getSelectedSubscribes().size() > 0) {
            finishButton.setEnabled(true);
            finishButton.setSelected(true);
            finishButton.setText("选好了，去关注");
        } else {
            finishButton.setEnabled(false);
            finishButton.setSelected(false);
            finishButton.setText("至少选一个吧(ಥ_ಥ)");
        }
    }

    /**
     * 显示错误状态
     *
     * @param errorMsg  错误文本
     * @param clickable 是否可点击重试
     */
    void showErrorPart(String errorMsg, boolean clickable) {
        resultPart.setVisibility(GONE);
        errorPart.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        // Only when clickable is true does a tap reach GuideClickListener and call loadData again.
        errorPart.setClickable(clickable);
        errorText.setText(errorMsg);
    }

    /**
     * 展示推荐的订阅号
     *
     * @param subscribeInfoList 订阅号列表
     */
    void showSubscribeList(List<SubscribeInfo> subscribeInfoList) {
        List<SubscribeInfo> infoList = new ArrayList<>();
        // Copies at most DEFAULT_REQUEST_SIZE entries: a list of ten keeps indices 0 to 6, a list
        // of three keeps all three; null items are copied as they are.
        for (int i = 0; i < subscribeInfoList.size(); i++) {
            if (i >= DEFAULT_REQUEST_SIZE) {
                break;
            }
            infoList.add(subscribeInfoList.get(i));
        }
        // The selection listener must be attached to the new adapter, or check changes would never
        // reach updateFinishButton.
        adapter = new SubscribeGuideAdapter(getContext());
        adapter.setActionListener(selectionListener);
        adapter.setData(infoList);
        gridView.setAdapter(adapter);
        showResultPart();
    }

    /**
     * 加载推荐公众号列表
     */
    public final void loadData() {
        // The spinner stays up until GuideLoadCallback shows the list or an error.
        showLoadingState("正在加载");
        requester.sendRequest("4", DEFAULT_START_POSITION);
    }

    /**
     * 静默上传关注订阅号列表
     *
     * @return 是否上传
     */
    public final boolean uploadSilently() {
        // In silent mode no toasts are shown and, through UploadCallback, the view is hidden even
        // when the upload fails.
        return uploadSubscribe(true);
    }

    /**
     * 上传关注订阅号列表
     *
     * @param isSilent 是否静默
     * @return 是否上传
     */
    boolean uploadSubscribe(boolean isSilent) {
        List<SubscribeInfo> subscribeInfoList = getSelectedSubscribes();
        // An empty selection and a missing network both return false before any view state
        // changes, so the current display stays as it is.
        if (subscribeInfoList.isEmpty()) {
            Logger.d(TAG, "uploadUserSubscribe() | subscribeInfoList is null ");
            if (!isSilent) {
                showToast("一个都没有关注");
            }
            return false;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            if (!isSilent) {
                showToast("网络未连接");
            }
            return false;
        }

        // From here the view stays in the loading state until UploadCallback hides it or calls
        // showResultPart.
        showLoadingState("正在上传");

        List<String> idList = new ArrayList<>();
        for (SubscribeInfo info : subscribeInfoList) {
            if (info != null) {
                idList.add(info.getSubId());
            }
        }

        // Ids are stored locally before the server records the action, and UploadCallback leaves
        // them in place on either outcome.
        UserSubscribeManager.getInstance().addSubscribeIds(idList);

        UserActionManager.getInstance().recordSubscribeActions(SUBSCRIBE_ACTION, idList,
                new UploadCallback(this, isSilent));
        // True means the upload was sent, not that it succeeded.
        return true;
    }

    /**
     * 显示加载状态
     *
     * @param loadingText 加载文本
     */
    private void showLoadingState(String loadingText) {
        resultPart.setVisibility(GONE);
        errorPart.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        loadingView.setLoadingText(loadingText);
    }

    /**
     * 显示加载结果状态
     */
    final void showResultPart() {
        resultPart.setVisibility(VISIBLE);
        errorPart.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    /**
     * Assigned once in the constructor and reused by every loadData call.
     */
    private GetUserSubscribeRequestHelper requester;

    /**
     * 加载结果回调
     */
    private GetUserSubscribeListener listCallback = new GuideLoadCallback(this);

    private OnClickListener clickListener = new GuideClickListener(this);

    /**
     * 显示toast
     *
     * @param showText 显示文本
     */
    final void showToast(String showText) {
        Toast.makeText(getContext(), showText, Toast.LENGTH_LONG).show();
    }


    /**
     * 当前选中的订阅列表
     */
    @NonNull
    final List<SubscribeInfo> getSelectedSubscribes() {
        // Returns a new list on each call. It contains only non-null items whose isHasSubed is
        // true, e.g. items A (checked), null and B (unchecked) give [A].
        List<SubscribeInfo> infoList = new ArrayList<>();
        // 列表尚未加载时没有选中项
        List<SubscribeInfo> originList = adapter == null ? null : adapter.getData();
        if (originList != null) {
            for (SubscribeInfo info : originList) {
                if (info != null && info.isHasSubed()) {
                    infoList.add(info);
                }
            }
        }
        return infoList;
    }

    /**
     * 选中变化监听
     */
    SelectionListener selectionListener = new GuideSelectionListener(this);

}
