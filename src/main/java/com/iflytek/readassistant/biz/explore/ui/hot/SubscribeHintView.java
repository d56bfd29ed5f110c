/*
 * Banner that offers to subscribe to a named source. refreshData checks that the hint is enabled,
 * that the name is non-empty and that the name is not in SubscribedIdCache, then asks
 * UserSubscribeRequestHelper for the info. SubscribeCallback then fills in and shows the view.
 * While the hint is visible, SUBSCRIBE events from the event bus keep the button's selected state
 * in step. release stops late answers from showing the hint and unregisters from the bus.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeEvent;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribedIdCache;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserSubscribeCallback;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserSubscribeRequestHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 订阅提示
 */
public class SubscribeHintView extends FrameLayout {
    /**
     * 是否已释放
     */
    boolean dismissed = false;

    /**
     * 订阅名称
     */
    String subscribeName;
    /**
     * Set through setScene and read by SubscribeCallback for statistics only.
     */
    int scene;

    /**
     * Gate read by refreshData and onEventMainThread; while it is false, both return without doing
     * anything.
     */
    private boolean enabled = true;

    /**
     * Created at field initialization, which runs before the constructor body, so it already
     * exists when the constructor passes it to UserSubscribeRequestHelper.
     */
    private UserSubscribeCallback subscribeListener = new SubscribeCallback(this);

    /**
     * 订阅信息
     */
    SubscribeInfo subscribeInfo;

    /**
     * 订阅区域
     */
    LinearLayout hintArea;

    ImageView infoImage;

    //订阅名称
    TextView nameView;

    //订阅按钮
    ImageView subscribeButton;

    //关闭按钮
    View closeButton;

    //用户订阅请求辅助类
    private UserSubscribeRequestHelper subscribeRequester;

    public SubscribeHintView(Context context) {
        this(context, null);
    }

    public SubscribeHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view starts hidden; only SubscribeCallback.onSuccess makes it visible.
        setVisibility(GONE);
        // The layout is inflated into this frame, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_subscribe_hint, this);

        hintArea = (LinearLayout) findViewById(R.id.subscribe_hint_area);

        infoImage = (ImageView) findViewById(R.id.subscribe_info_img);
        nameView = (TextView) findViewById(R.id.txtview_subscribe_name);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        closeButton = findViewById(R.id.close_btn);
        // The helper reports its results to subscribeListener, which is the SubscribeCallback
        // bound to this view.
        subscribeRequester = new UserSubscribeRequestHelper(subscribeListener);
        // Registration is paired with release, which unregisters the same key.
        EventBusManager.register(this, EventBusKeys.SUBSCRIBE);
    }

    /**
     * 设置场景
     * @param scene 场景来源
     */
    public final void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * 刷新数据
     *
     * @param subscribeName 订阅名
     */
    public final void refreshData(String subscribeName) {
        Logger.debug("SubscribeHintView", "refreshData()| subscribeName = " + subscribeName);
        // The name is stored before the checks. A pending answer for an earlier name then fails
        // SubscribeCallback's name match, even when this call sends no request.
        this.subscribeName = subscribeName;
        //先判断是否需要展示提示
        if (!enabled) {
            Logger.debug("SubscribeHintView", "refreshData()| not need show");
            return;
        }
        //有数据才展示提示
        if (StringUtils.isEmpty(subscribeName)) {
            Logger.debug("SubscribeHintView", "refreshData()| subscribeName is null");
            return;
        }
        //本地是否已订阅
        if (SubscribedIdCache.getInstance().isSubscribed(subscribeName)) {
            // The cache includes names whose hint was closed through CloseClickListener, so the
            // hint is not requested again for them.
            return;
        }
        //未订阅则请求订阅信息
        Logger.debug("SubscribeHintView", "refreshData()| sendRequest");
        // The result arrives later in SubscribeCallback.onSuccess or onError.
        subscribeRequester.sendRequest(subscribeName);
    }

    /**
     * 重置
     */
    public final void reset() {
        // Clearing both fields means a pending answer no longer matches and later events no longer
        // sync the button. Visibility is left unchanged.
        this.subscribeName = null;
        this.subscribeInfo = null;
    }

    /**
     * 事件监听
     *
     * @param baseParam 事件实体
     */
    public void onEventMainThread(EventBaseParam baseParam) {
        if (!enabled) {
            return;
        }
        if (baseParam instanceof SubscribeEvent) {
            SubscribeInfo subscribeInfo = ((SubscribeEvent) baseParam).subscribeInfo;
            // Syncs only while the hint is visible and the event names the shown subscription. The
            // event carries its own info object, so the state is copied into the stored one rather
            // than replacing it.
            if (getVisibility() == VISIBLE && this.subscribeInfo != null &&
                    this.subscribeInfo.getName().equals(subscribeInfo.getName())) {
                //当前展示的提示，通过事件同步订阅状态
                this.subscribeInfo.setHasSubed(subscribeInfo.isHasSubed());
                if (subscribeInfo.isHasSubed()) {
                    subscribeButton.setSelected(true);
                } else {
                    subscribeButton.setSelected(false);
                }
            }
        }
    }

    public final void release() {
        // dismissed makes SubscribeCallback ignore answers that arrive after release.
        dismissed = true;
        EventBusManager.unregister(this, EventBusKeys.SUBSCRIBE);
    }
}
