/*
 * Checks the system clipboard when the user comes back to the app or when the splash screen
 * finishes, and opens the copy-to-read dialog activity for content not seen before. Background and
 * foreground events toggle wasInBackground, so a check runs only after a real return from the
 * background and only while the Home activity is resumed. Each check filters the text through the
 * link and text settings. It then compares the text's hash with the hash saved last time in
 * DetectedCopySettings.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettings;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.guide.clipboard.DetectedCopySettings;
import com.iflytek.readassistant.biz.splash.view.SplashStatus;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.activity.event.ActivityState;
import com.iflytek.readassistant.dependency.lifecycle.appstate.AppStateEvent;
import com.iflytek.readassistant.dependency.runtime.state.AppStateManager;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 系统剪切板检测。用以检测用户是否复制了内容并提供“一键朗读”功能
 */
public final class HomeClipboardHelper extends BaseHomeBiz {
    /** 应用是否曾切到后台 */
    private AtomicBoolean wasInBackground;
    /** 与系统剪切板交互的工具 */
    private ClipboardHelper clipboardManager;

    public HomeClipboardHelper(ContextHolder host) {
        super(host);
        // Starts false, so foreground events are ignored until a background event has been seen.
        this.wasInBackground = new AtomicBoolean(false);
    }

    @Override
    protected final void registerEvents() {
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.HOME_EVENTS);
    }

    @Override
    protected final void unregisterEvents() {
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.HOME_EVENTS);
    }

    @Override
    protected final void onRelease() {

    }

    /**
     * Must run before any clipboard check, since detectClipContent uses clipboardManager
     * directly.
     */
    @Override
    public final void onCreate(Bundle savedState) {
        // 获得剪切板辅助类实例
        clipboardManager = ClipboardHelper.getInstance(getAppContext());
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onNewIntent(Intent newIntent) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {

    }

    /**
     * 检测用户复制的内容是否需要并快速朗读
     */
    private final void detectClipContent() {
        Logger.d("HomeClipboardHelper", "detectClipContent()");
        // 从系统剪切板获取内容
        CharSequence clipText = clipboardManager.getText();
        // Empty or null clipboard text ends the check before anything is saved.
        if (StringUtils.isEmpty(clipText)) {
            // 系统剪切板没有内容，不处理
            Logger.d("HomeClipboardHelper", "detectClipContent()| clipboard text is empty");
            return;
        }
        // The text is trimmed so that surrounding whitespace neither defeats the empty check below
        // nor changes the stored hash.
        String currentContent = clipText.toString().trim(); // 当前剪切板内容

        // The stored value is a hash of the last content acted on, not the text itself. A value of
        // 0 is treated below as the first detection.
        DetectedCopySettings.getInstance();
        // 上次快速朗读的剪切板内容
        int lastContentHashCode = DetectedCopySettings.getDetectedCopyContent();

        Logger.d("HomeClipboardHelper", "detectClipContent()| currentContent = " + currentContent);
        // Catches text that was only whitespace, which is empty after trimming.
        if(StringUtils.isEmpty(currentContent)){
            Logger.d("HomeClipboardHelper","current content is null");
            return;
        }
        // Text that matches the link pattern is governed by the link switch alone. All other text
        // is governed by the text switch and the length limit.
        boolean isUrl = StringUtils.containsMatch("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?",
                currentContent);
        int contentLength = currentContent.length();
        if (isUrl) {
            // 是链接地址，看朗读链接开关
            boolean isReadCopyLink = CopyReadSettings.isReadCopyLink();
            if(!isReadCopyLink){
                Logger.d("HomeClipboardHelper",
                        "paste content is url but read link switch is NOT");
                return;
            }
        } else {
            // 是文本，查看朗读文本开关和朗读文本长度限制
            boolean isReadCopyText = CopyReadSettings.isReadCopyText();
            // Text shorter than the limit is skipped. For example, with a limit of 10, an
            // 8-character trimmed text returns here and its hash is not stored.
            if(!isReadCopyText||(contentLength < CopyReadSettings.getCopyTextLimit())){
                Logger.d("HomeClipboardHelper",
                        "paste content is text but read text switch is NOT or length too SHORT");
                return;
            }
        }

        // Only hashes are compared, so identical content after a return gives the same hash and no
        // dialog opens.
        int currentContentHashCode = currentContent.hashCode();
        Logger.d("HomeClipboardHelper",
                "detectClipContent()| currentContentHashCode = " + currentContentHashCode);
        Logger.d("HomeClipboardHelper",
                "detectClipContent()| lastContentHashCode = " + lastContentHashCode);
        // On the first check the hash is only saved, so content already on the clipboard at that
        // moment is not offered.
        if (lastContentHashCode == 0) {
            // 首次检测，只记录剪切板内容，不提示用户
            DetectedCopySettings.getInstance();
            DetectedCopySettings.setDetectedCopyContent(currentContentHashCode);
        } else if (currentContentHashCode != lastContentHashCode) {
            // 记录上次检测到的剪切板内容
            DetectedCopySettings.getInstance();
            DetectedCopySettings.setDetectedCopyContent(currentContentHashCode);
            // 启动“复制朗读”弹框
            Intent notificationIntent =
                    new Intent(ReadAssistantApp.getAppContext(),
                            CopyReadDialogActivity.class);
            // CLEAR_TOP brings an already-running dialog activity to the top by closing the
            // activities above it.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.setAction("action_clipboard");
            // The dialog receives the trimmed text under "clipboard_info", with "is_show_content"
            // set to true.
            notificationIntent.putExtra("clipboard_info", currentContent);
            notificationIntent.putExtra("is_show_content", true);
            getActivity().startActivity(notificationIntent);
        }
    }

    public final void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof AppStateEvent) {
                AppStateEvent appStateEvent = (AppStateEvent)event;
                Logger.d("HomeClipboardHelper", "handleEventAppStateChange()| event= " + appStateEvent);
                // 用户从前台切到后台，标志一下
                if (appStateEvent == AppStateEvent.background) {
                    // Repeated background events leave the flag true.
                    if (!wasInBackground.get()) {
                        wasInBackground.set(true);
                    }
                } else if (appStateEvent == AppStateEvent.foreground && wasInBackground.get()) {
                    // 用户从后台切回到前台，处理
                    ActivityState homeActivityState = AppStateManager.getInstance().getActivityState(
                            Home.class.getName());
                    // The flag is cleared only when Home is resumed. Otherwise it stays true, so
                    // the next foreground event tries again.
                    if (ActivityState.onResume == homeActivityState) {
                        wasInBackground.set(false);
                        // 如果此时首页已经恢复了前台状态，检测剪切板
                        detectClipContent();
                    } else {
                        Logger.d("HomeClipboardHelper",
                                "handleEventAppStateChange()| home not foreground, do nothing");
                    }
                }
            } else if (event instanceof SplashStatus && ((SplashStatus) event).isShown()) {
                // The splash event checks the clipboard regardless of wasInBackground.
                detectClipContent();
            }
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Never consumes key events.
        return false;
    }
}
