/*
 * Loads a page in an off-screen WebView, injects a resolve script once the page commits, and turns
 * the JSON that the script sends back through a JavaScript bridge into a ClientResolveInfo for the
 * listener. resolve stores the script and listener and arms a 15000 ms timeout. The page, error
 * and title listeners and the timeout runnable share the mResultHandled, mTimeout and mTitle
 * fields of this instance. The bridge drops a result once either flag is set. The timeout reports
 * only when no result was marked handled.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.WebJsInterfaceBase;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.ys.common.browser.WebViewConfigurator;
import com.iflytek.ys.core.util.log.Logger;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户端地址解析
 */
public final class ClientUrlResolver {

    private static final String TAG = "ClientUrlResolver";

    /**
     * 页面打开超时时间
     */
    private static final long TIMEOUT_VALUE = 15000;

    /**
     * 主线程Handler
     */
    Handler mHandler = new Handler();

    /**
     * 用来解析页面内容
     */
    private WebViewEx2 mWebView;
    /**
     * 解析脚本
     */
    Script mScript;
    /**
     * 标志位,标识是否有结果返回
     */
    volatile boolean mResultHandled;

    /**
     * 标识超时
     */
    volatile boolean mTimeout;

    /**
     * 客户端解析监听
     */
    ResolveListener mListener;

    /**
     * 对应页面的标题,用于js解析结果没有标题时的兜底处理
     */
    String mTitle;

    /**
     * Must run on a thread with a Looper, because the mHandler field initialiser binds a Handler
     * to the calling thread, and later results are posted there.
     */
    public ClientUrlResolver() {
        Context context = ReadAssistantApp.getAppContext();
        mWebView = new WebViewEx2(context);
        WebViewConfigurator helper = new WebViewConfigurator()
                .setTitleListener(new ResolverTitleListener(this)) // 页面标题监听
                .setPageListener(new ResolverPageListener(this)) // 页面加载监听
                .setErrorListener(new ResolverErrorListener(this)); // 错误监听
        helper.attach(mWebView);
        // Images are not fetched; only the title, content and subName fields of the script's
        // result are used.
        mWebView.getSettings().setLoadsImagesAutomatically(false);
        // Exposed to page JavaScript as the global object UrlResolveUtils. The injected script
        // calls handleResolveResult on it with a JSON string.
        mWebView.addJavascriptInterface(new ResolveResultReceiverJsInterface(context, mWebView) {

            @JavascriptInterface
            @Override
            public void handleResolveResult(String param) {
                // JavascriptInterface methods run on a WebView background thread, not the main
                // thread, which is why the flags are volatile and results are posted through
                // mHandler.
                if (mTimeout) {
                    Logger.debug(TAG, "handleResolveResult() timeout, ignore resolve result");
                    return;
                }
                if (mResultHandled) {
                    Logger.debug(TAG, "handleResolveResult() result handle yet");
                    return;
                }
                // 标识结果已处理
                mResultHandled = true;
                String jsonParam = null;
                try {
                    JSONObject dataJson = new JSONObject();
                    JSONObject orginJson = new JSONObject(param);
                    // names() returns null for an empty JSON object, so an empty result throws
                    // here and leaves jsonParam null.
                    JSONArray jsonNames = orginJson.names();
                    int length = jsonNames.length();
                    String name;
                    Object obj;
                    for (int i = 0; i < length; i++) {
                        name = jsonNames.optString(i);
                        obj = orginJson.opt(name);
                        if (obj instanceof String) {
                            // Only string values are URL-decoded as UTF-8; other values are copied
                            // as they are. For example "a%20b" becomes "a b", and a literal plus
                            // sign also becomes a space.
                            obj = URLDecoder.decode((String) obj, "utf8");
                        }
                        dataJson.put(name, obj);
                    }
                    jsonParam = dataJson.toString();

                } catch (Exception e) {
                    Logger.error(TAG, "handleResolveResult()", e);
                }
                Logger.debug(TAG, "handleResolveResult() jsonParam = " + jsonParam);
                try {

                    JSONObject jsonObject = new JSONObject(jsonParam);
                    String title = jsonObject.optString("title");
                    String content = jsonObject.optString("content");
                    String subName = jsonObject.optString("subName");

                    // title,content,mTitle均为空时，进入逻辑异常
                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(mTitle)) {
                        Logger.debug(TAG, "handleResolveResult() all field is empty");
                        // Thrown only to reach the catch below, so an all-empty result is reported
                        // as status 3 with the decoded JSON.
                        throw new IllegalArgumentException("all field is empty");
                    }
                    String cTitle = title; // 客户端需要的标题
                    String cContent = content; // 客户端需要的内容
                    // Fallback order for the title: the script's title, then the page title from
                    // ResolverTitleListener, then one taken from content. For example, title ""
                    // with page title "News" gives "News".
                    if (TextUtils.isEmpty(title)) { // 标题为空,优先使用网页的标题
                        cTitle = mTitle;
                        // 如果网页的标题也为空，则从内容中拆分
                        if (TextUtils.isEmpty(cTitle)) {
                            cTitle = AppUtils.extractTitle(content);
                        }
                    }
                    // 正文为空,则使用标题作为正文
                    if (TextUtils.isEmpty(cContent)) {
                        // So content "" with title "News" yields content "News".
                        cContent = cTitle;
                    }
                    // 封装结果
                    ClientResolveInfo clientResolveInfo = new ClientResolveInfo();
                    clientResolveInfo.setStatus(1);
                    clientResolveInfo.setTitle(cTitle);
                    clientResolveInfo.setContent(cContent);
                    clientResolveInfo.setSubName(subName);
                    clientResolveInfo.setOriginalParam(jsonParam);
                    // 切换到主线程返回客户端结果
                    mHandler.post(new DeliverResultRunnable(ClientUrlResolver.this, clientResolveInfo));
                } catch (Exception e) {
                    // Every failure here, including the all-empty case, reports status 3 with
                    // jsonParam, which is null when decoding failed.
                    Logger.error(TAG, "handleResolveResult()", e);
                    // 切换到主线程告诉宿主解析结果
                    mHandler.post(new DeliverErrorRunnable(ClientUrlResolver.this, jsonParam));
                }
            }
        }, "UrlResolveUtils");
    }

    /**
     * 解析逻辑
     *
     * @param script   解析脚本
     * @param listener 内容的解析监听
     */
    public final void resolve(Script script, ResolveListener listener) {
        // The work continues in callbacks: ResolverPageListener injects mScript's code when the
        // page commits, the bridge delivers the result, and the timeout posted below reports
        // status 2 after 15000 ms unless a result was handled.
        Logger.debug(TAG, "resolve() script = " + script);
        // An invalid script is reported at once on the caller's thread as status 3, without arming
        // the timeout or loading a page.
        if (script == null || TextUtils.isEmpty(script.getUrl()) || TextUtils.isEmpty(script.getCode())) {
            Logger.debug(TAG, "resolve() script is invalid");
            ClientResolveInfo clientResolveInfo = new ClientResolveInfo();
            clientResolveInfo.setStatus(3);
            listener.onResolveResult(clientResolveInfo);
            return;
        }
        // 初始化
        mScript = script;
        // 结果监听
        mListener = listener;
        // 超时处理
        mHandler.postDelayed(new ResolveTimeoutRunnable(this, listener), TIMEOUT_VALUE);
        // 步骤1、加载解析页面
        mWebView.loadUrl(script.getUrl());
        // 真正的解析逻辑在回调中完成
    }

    /**
     * WebView 资源回收
     */
    public final void destroy() {
        // Clears the page, then destroys the WebView and drops the reference, so a second destroy
        // does nothing.
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * js传递js解析结果的桥接类
     */
    public static abstract class ResolveResultReceiverJsInterface extends WebJsInterfaceBase {

        /**
         * Base for the bridge object; the anonymous subclass in the resolver's constructor
         * supplies handleResolveResult.
         */
        public ResolveResultReceiverJsInterface(Context context, WebView webView) {
            super(context, webView);
        }

        public abstract void handleResolveResult(String str);
    }
}
