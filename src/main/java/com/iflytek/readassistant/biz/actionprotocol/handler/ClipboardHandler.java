/*
 * Decides whether copied text should trigger the copy-read dialog. It goes on only when at least
 * one copy-read switch is on, the screen is on and the clipboard holds a clip. A regular
 * expression then classes the text as a link or as plain text. Links need the link switch, and
 * plain text needs the text switch plus a minimum length. Accepted text has the hash of its
 * trimmed form recorded, and the dialog activity starts only while the app is not in the
 * foreground. Unlike the other handlers, it does not wait for Home.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionHandler;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettings;
import com.iflytek.readassistant.biz.home.main.guide.clipboard.DetectedCopySettings;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.Map;

/**
 * 根据Clipboard Scheme操作，跳到对应的流程
 */
public final class ClipboardHandler extends ActionHandler {
    private static ClipboardHandler instance = null;

    @Override
    protected final boolean handleImpl(Map<String, String> map) {
        // Either switch is enough to go on; which one applies is checked once the text has been
        // classed.
        boolean isReadClipData = CopyReadSettings.isReadCopyLink() || CopyReadSettings.isReadCopyText();
        if (!isReadClipData) {
            Logger.debug("ClipboardHandler", "handleImpl isReadClipData is false");
            return false;
        }
        if (!NetworkUtils.isScreenOn(getContext())) {
            Logger.debug("ClipboardHandler", "handleImpl screen off");
            return false;
        }
        // 判断剪切板可读内容
        try {
            // A missing clip ends here, before getText is called.
            if (ClipboardHelper.getInstance(ReadAssistantApp.getAppContext()).getClip() == null) {
                Logger.debug("ClipboardHandler", "handleImpl pasteContent is empty");
                return false;
            }

            CharSequence pasteContent = ClipboardHelper.getInstance(ReadAssistantApp.getAppContext()).getText();
            if (!TextUtils.isEmpty(pasteContent)) {
                Logger.debug("ClipboardHandler", "pasteContent = " + pasteContent);
                // 判断该文本是否为URL
                boolean isUrl = StringUtils.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?",
                        pasteContent.toString());
                // The length counts the raw text, including any surrounding whitespace.
                int pasteContentLength = pasteContent.length();
                if (isUrl) {
                    if (!CopyReadSettings.isReadCopyLink()) {
                        Logger.debug("ClipboardHandler", "paste content is url but read link switch is NOT");
                        return false;
                    }
                    handleTextContent(pasteContent.toString());
                } else {
                    // If the limit were 10, an eight-character text would be rejected here even
                    // with the text switch on.
                    if ((!CopyReadSettings.isReadCopyText())
                            || (pasteContentLength < CopyReadSettings.getCopyTextLimit())) {
                        Logger.debug("ClipboardHandler",
                                "paste content is text but read text switch is "
                                        + "NOT or length too SHORT");
                        return false;
                    }
                    handleTextContent(pasteContent.toString());
                }
            } else {
                Logger.debug("ClipboardHandler", "pasteContent is empty");
            }
        } catch (Exception e) {
            Logger.error("ClipboardHandler", "handleImpl()", e);
        }
        // Also reached after empty text or a caught exception, so true is returned whenever a clip
        // was present and no branch above rejected it.
        return true;
    }

    private void handleTextContent(String content) {
        Logger.debug("ClipboardHandler", "handleTextContent()| content= " + content);
        if (!TextUtils.isEmpty(content)) {
            try {
                // 记录上次检测到的可阅读内容
                int hashValue = content.trim().hashCode();
                DetectedCopySettings.getInstance().setDetectedCopyContent(hashValue);
                if (ActivityStack.getInstance().isForeground()) {
                    Logger.debug("ClipboardHandler",
                            "handleImpl() app is foreground, don't response copy read");
                } else {
                    Logger.debug("ClipboardHandler", "startReadDialog");
                    // 起对话框
                    Intent intent = new Intent(ReadAssistantApp.getAppContext(),
                            CopyReadDialogActivity.class);
                    // NEW_TASK is needed because the intent is started from a context that is not
                    // necessarily an activity; CLEAR_TOP clears activities above an existing
                    // dialog instance in its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("action_clipboard");
                    intent.putExtra("clipboard_info", content);
                    getContext().startActivity(intent);
                }
            } catch (Exception e) {
                Logger.error("ClipboardHandler", "startReadDialog failed", e);
            }
        }
    }
}
