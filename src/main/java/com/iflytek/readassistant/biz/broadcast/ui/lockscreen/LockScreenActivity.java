/*
 * Full-screen player shown over the keyguard. onCreate sets the window flags and a transparent
 * status bar, inflates the layout, wires the five transport buttons to onClick and creates a
 * LockScreenPresenterImpl with this activity as its view, whose setTimeText and setDateText fill
 * the clock fields. Between onResume and onPause the activity is registered as a callback of the
 * shared DocumentManager, so setTitle and setPaused keep the title, cover background and play
 * state current. setTitle loads the current article's cover through Glide with BlurTransformation
 * and hands the result to ArtworkLoadListener, which sets it on lockScreenRoot. Swiping away
 * through f() disables the keyguard and finishes the activity.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastCallback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.LockScreenPresenter;
import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.LockScreenPresenterImpl;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.WindowUtils;

/**
 * 全局透明的锁屏界面
 * 支持下滑取消功能
 * 支持虚拟按键隐藏
 */
public class LockScreenActivity extends BaseActivity
        implements View.OnClickListener,
        BroadcastCallback,
        LockScreenView,
        com.jude.swipbackhelper.a_2 {
    /**
     * Shared singleton that both runs playback for the buttons and sends BroadcastCallback events
     * while this activity is registered.
     */
    private DocumentManager playController = DocumentManager.getInstance();
    /**
     * Created in onCreate, replaceable through setPresenter and set to null in onDestroy, so the
     * lifecycle methods check it for null.
     */
    private LockScreenPresenter presenter;


    private View playOrPauseBtn;
    private View nextBtn;
    private View prevBtn;
    private View forwardBtn;
    private View backwardBtn;

    private TextView articleTitle;
    private TextView speakerText;
    /**
     * Package-private so ArtworkLoadListener can set the blurred cover as this view's background.
     */
    View lockScreenRoot;
    private TextView timeText;
    private TextView dateText;

    /**
     * 设置model
     */
    @Override
    public final void setPresenter(LockScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void setData(Void o) {

    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected final ActivityBaseConfig buildSystemBarConfig() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在锁屏之上显示，并解除非安全锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        //隐藏虚拟按键
        hideNavigationBar();
        //状态栏透明
        int color = getResources().getColor(R.color.transparent);
        // From Lollipop the status bar is painted directly with the transparent color. On KitKat
        // only the translucent flag is set, and the placeholder view added below supplies the
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup window2 = (ViewGroup) window.getDecorView();
            ViewGroup content = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            // The null check skips this step when the content frame has no child yet.
            View child = content.getChildAt(0);
            if (child != null) {
                ViewCompat.setFitsSystemWindows(child, true);
            }
            // 在状态栏位置放一个同色的占位view
            View customView = new View(window2.getContext());
            // The height is the status bar's own height, so the placeholder
            // covers exactly the bar area.
            window2.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowUtils.getStatusBarHeight(window)));
            customView.setBackgroundColor(color);
            customView.setVisibility(View.VISIBLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_lockscreen);
        prevBtn = findViewById(R.id.prev_btn);
        nextBtn = findViewById(R.id.next_btn);
        playOrPauseBtn = findViewById(R.id.play_or_pause_btn);
        backwardBtn = findViewById(R.id.backward_btn);
        forwardBtn = findViewById(R.id.forward_btn);
        articleTitle = (TextView) findViewById(R.id.article_title);
        speakerText = (TextView) findViewById(R.id.speaker);
        lockScreenRoot = findViewById(R.id.lock_screen_root);
        timeText = (TextView) findViewById(R.id.time_text);
        dateText = (TextView) findViewById(R.id.date_text);
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playOrPauseBtn.setOnClickListener(this);
        backwardBtn.setOnClickListener(this);
        forwardBtn.setOnClickListener(this);


        // The presenter receives this activity as its view here. The field is also assigned so
        // that onResume, onPause and onDestroy can reach it.
        LockScreenPresenter presenter = new LockScreenPresenterImpl();
        presenter.setView(this);
        this.presenter = presenter;
        DataStatisticsHelper.recordOpEvent("FT20001");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //获取焦点时隐藏虚拟按键
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    private void hideNavigationBar() {
        // The layout flags let content extend under the system bars. HIDE_NAVIGATION with
        // IMMERSIVE_STICKY hides the navigation bar and lets a swipe reveal it only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("LockScreenActivity", "onKeyDown()| keyCode= " + keyCode);
        // Only the two volume keys reach the default handling, so volume can still be changed.
        // Every other key, Back included, returns true and is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return super.onKeyDown(keyCode, event);

            default:
                break;
        }

        // 其余按键全部拦截
        return true;
    }

    /**
     * 下滑解锁操作
     */
    @Override
    public final boolean f() {
        // Disables the keyguard through LockScreenHelper's shared lock, then closes the activity
        // and records the event. Returning true reports the swipe as handled.
        LockScreenHelper.getKeyguardLock().disableKeyguard();
        finish();
        DataStatisticsHelper.recordOpEvent("FT20008");
        return true;
    }

    @Override
    public final void refreshView() {

    }

    /**
     * 设置标题，主播回调
     */
    @Override
    public final void setTitle(String content) {
        // The title is set even while finishing; only the cover load below is skipped in that
        // case.
        articleTitle.setText(content);
        if (isFinishing()) {
            return;
        }
        ArticleInfo articleInfo = null;
        String mImgUrl = null;
        // Walks current item, source item, metadata and article in turn. If any step yields null,
        // the cover URL stays null and is still handed to Glide.
        ReadableItem readableItem = playController.getCurrentItem();
        if (readableItem != null) {
            PlayListItem playListItem = readableItem.getSourceItem();
            if (playListItem != null) {
                articleInfo = MetaDataUtils.extractArticle(playListItem.getMetaData());
                if (articleInfo != null) {
                    //图片链接
                    mImgUrl = ArticleViewUtils.getCoverUrl(articleInfo);
                }
            }
        }
        // Alpha 0x33 black, about 20% opaque, drawn over the blurred cover by ArtworkLoadListener.
        // preload() loads without a view target, so the only visible result is what the listener
        // sets on lockScreenRoot.
        int mColor = Color.parseColor("#33000000");
        //加载图片
        GlideLoader.of(Glide.with(this))
                .load(mImgUrl)
                .asBitmap()
                .transform(new BlurTransformation(this, this))
                .listener(new ArtworkLoadListener(this, mColor))
                .preload();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 设置主播
        if (playController.getCurrentItem() != null && !TextUtils.isEmpty(playController.getCurrentItem().getReadUrl())) {
            // A current item with a non-empty read URL shows the fixed real-audio label instead of
            // a speaker name.
            speakerText.setText("真人音频");
        } else {
            // Otherwise the label names the currently selected speaker from SpeakerManager.
            SpeakerInfo speakerInfo = SpeakerManager.getInstance().getCurrentSpeaker();
            speakerText.setText("主播：" + speakerInfo.getNickName());
        }
        //注册回调
        playController.registerCallback(this);
        // Callback registration and presenter updates start here and are both undone in onPause,
        // so they run only while the activity is in the foreground.
        if (presenter != null) {
            presenter.startUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume so the shared DocumentManager stops calling a paused activity.
        playController.unregisterCallback(this);
        if (presenter != null) {
            presenter.stopUpdates();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, later lifecycle calls see a null presenter and skip it.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public final void setTimeText(String contentDescription) {
        timeText.setText(contentDescription);
    }

    @Override
    public final void setDateText(String contentDescription) {
        dateText.setText(contentDescription);
    }

    /**
     * These callbacks are left empty. Of the view and playback callbacks, only setTitle,
     * setPaused, setTimeText and setDateText change this screen.
     */
    @Override
    public final void setContentPath(String contentPath) {
    }

    @Override
    public final void setLoading(boolean isLoading) {
    }

    @Override
    public final void setSpeakerId(String speakerId) {
    }

    @Override
    public final void setProgress(int pos, int total) {
    }

    @Override
    public final void setBuffering(boolean buffering) {
    }

    @Override
    public final void setPaused(boolean paused) {
        // The selected state means playing: paused=false selects the button and paused=true clears
        // it.
        playOrPauseBtn.setSelected(!paused);
    }

    @Override
    public final void setPlayingIndex(int playingIndex) {
    }

    @Override
    public final void setFinished(boolean isFinished) {
    }

    @Override
    public final void setEnabled(boolean isRunning) {
    }

    @Override
    public final void setShowing(boolean showing) {
    }

    @Override
    public final void setPlayingState(int state, boolean showLoading) {
    }

    @Override
    public final void setProgressAndNotify(int pos, int total, boolean isBuffering) {
    }

    @Override
    public final void setDuration(int duration) {
    }

    @Override
    public void onClick(View view) {

        // Each branch records its statistics event before issuing the playback command.
        switch (view.getId()) {
            //上一条
            case R.id.prev_btn:
                DataStatisticsHelper.recordOpEvent("FT20004");
                playController.playPrevious();
                break;
            //下一条
            case R.id.next_btn:
                DataStatisticsHelper.recordOpEvent("FT20005");
                playController.playNext();
                break;
            //暂停或开始
            case R.id.play_or_pause_btn:
                // The event is chosen from the state before the toggle: playing gives FT20002,
                // paused gives FT20003, and any other state falls back to FT20002.
                if (playController.isPlaying()) {
                    DataStatisticsHelper.recordOpEvent("FT20002");
                } else if (playController.isPaused()) {
                    DataStatisticsHelper.recordOpEvent("FT20003");
                } else {
                    DataStatisticsHelper.recordOpEvent("FT20002");
                }

                playController.togglePlayPause();
                break;
            //快退
            case R.id.backward_btn:
                DataStatisticsHelper.recordOpEvent("FT20006");
                playController.seekBackward();
                break;
            //快进
            case R.id.forward_btn:
                DataStatisticsHelper.recordOpEvent("FT20007");
                playController.seekForward();
                break;
            default:
                break;

        }
    }

}
