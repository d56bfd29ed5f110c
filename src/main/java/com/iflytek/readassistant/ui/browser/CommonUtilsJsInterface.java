/*
 * Exposes general native helpers to page JavaScript through WebView. The getter methods return
 * JSON strings built with JsonBuilder: user fields from UserManager, the app version, day or night
 * skin mode, and the current font size. The action methods read JSON arguments through JsonUtils
 * and hand the work to tasks. Browser and login openings go through UserActionHelper.post, picture
 * sharing and saving go through the main-thread handler, and file saving goes through a
 * storage-permission request. injectWebViewClientOptionDone sends a result string back by calling
 * the page's onClientOptionDone function.
 */
package com.iflytek.readassistant.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.base.common.util.JsonUtils;
import com.iflytek.base.common.util.Logging;
import com.iflytek.base.common.util.app.AppInfo;
import com.iflytek.readassistant.base.util.CheckUtils;
import com.iflytek.readassistant.base.util.HandlerUtils;
import com.iflytek.readassistant.base.util.UiUtils;
import com.iflytek.readassistant.business.permission.StoragePermissionHelper;
import com.iflytek.readassistant.business.user.UserActionHelper;
import com.iflytek.readassistant.business.user.UserManager;
import com.iflytek.readassistant.business.user.model.UserInfo;
import com.iflytek.readassistant.ui.font.FontSizeManager;
import com.iflytek.readassistant.ui.skin.SkinModeManager;

/**
 * 通用js调原生方法
 */
public class CommonUtilsJsInterface extends BaseJsInterface {

    private static final String TAG = "CommonUtilsJsInterface";
    private static final String USER_ID = "userId";
    private static final String SID = "sid";
    private static final String USER_NAME = "userName";
    private static final String NICK_NAME = "nickName";
    private static final String USER_PIC = "userPic";
    private static final String VERSION = "version";
    private static final String TOKEN = "token";
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String CAN_ADD = "canAdd";
    private static final String CAN_PLAY = "canPlay";
    private static final String CAN_SHARE = "canShare";
    private static final String CAN_SHOW_MORE = "canShowMore";
    private static final String TYPE = "type";
    private static final String TYPE_LOGIN_SUCCESS = "loginSuccess";
    private static final String DATA = "data";
    private static final String SIGNATURE = "signature";
    public static final String CURRENT_SKIN_MODE = "currentSkinMode";
    public static final String CURRENT_FONT_SIZE = "currentFontSize";
    private static final String FILE_TYPE = "fileType";
    private static final String FILE_URL = "fileUrl";
    private static final String FILE_TYPE_IMAGE = "image";

    private static final String IMAGE_URL = "imageUrl";


    public CommonUtilsJsInterface(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * 返回用户id
     */
    @JavascriptInterface
    public String getUserId() {
        // With no logged-in user, the returned id is null.
        UserInfo user = UserManager.getInstance().getUserInfo();
        String userId = null;
        if (user != null) {
            userId = user.getUserId();
        }
        return new JsonBuilder().put(USER_ID, userId)
                .build();
    }

    /**
     * 返回用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        UserInfo user = UserManager.getInstance().getUserInfo();
        String userId = null;
        String session = null;
        String userName = null;
        String nickName = null;
        String userPic = null;
        String signature = null;
        // When no user is logged in, all six fields stay null, so the page still gets a result
        // with each field null instead of an error.
        if (user != null) {
            userId = user.getUserId();
            session = user.getSid();
            userName = user.getUserName();
            nickName = user.getNickName();
            userPic = user.getUserPic();
            signature = user.getSignature();
        }

        return new JsonBuilder().put(USER_ID, userId)
                .put(SID, session)
                .put(USER_NAME, userName)
                .put(NICK_NAME, nickName)
                .put(USER_PIC, userPic)
                .put(SIGNATURE, signature)
                .build();
    }

    /**
     * 获取app当前版本
     * @return 版本名信息json
     */
    @JavascriptInterface
    public String getVersion() {
        String version = AppInfo.getVersionName();
        return new JsonBuilder().put(VERSION, version)
                .build();
    }

    /**
     * 返回当前皮肤信息
     * @return 当前皮肤信息json
     */
    @JavascriptInterface
    public String getCurrentSkinMode() {
        // isDayMode true maps to "day"; anything else maps to "night".
        return new JsonBuilder().put(CURRENT_SKIN_MODE, SkinModeManager.getInstance().isDayMode()
                ? "day" : "night")
                .build();
    }

    /**
     * 返回当前字体大小
     * @return 当前字体大小信息json
     */
    @JavascriptInterface
    public String getCurrentFontSize() {
        return new JsonBuilder().put(CURRENT_FONT_SIZE, FontSizeManager.getInstance()
                .getCurrentFontSize())
                .build();
    }

    /**
     * 启动外链浏览页面
     * @param jsonString 启动外链jSon串
     */
    @JavascriptInterface
    public void startBrowser(String jsonString) {
        String url = JsonUtils.getString(jsonString, URL);
        String title = JsonUtils.getString(jsonString, TITLE);
        boolean canPlay = JsonUtils.getBoolean(jsonString, CAN_PLAY);
        boolean canAdd = JsonUtils.getBoolean(jsonString, CAN_ADD);
        boolean canShare = JsonUtils.getBoolean(jsonString, CAN_SHARE);
	    boolean canShowMore = JsonUtils.getBoolean(jsonString, CAN_SHOW_MORE);
        // Each can* value picks FLAG_SHOW_WITH_ACTION when true and FLAG_NOT_SHOW when false. For
        // example, canShare true with the others false gives only shareFlag the show value.
        FunctionFlag playFlag = canPlay ? FunctionFlag.FLAG_SHOW_WITH_ACTION
                : FunctionFlag.FLAG_NOT_SHOW;
        FunctionFlag addFlag = canAdd ? FunctionFlag.FLAG_SHOW_WITH_ACTION
                : FunctionFlag.FLAG_NOT_SHOW;
        FunctionFlag shareFlag = canShare ? FunctionFlag.FLAG_SHOW_WITH_ACTION
                : FunctionFlag.FLAG_NOT_SHOW;
	    FunctionFlag moreFlag = canShowMore ? FunctionFlag.FLAG_SHOW_WITH_ACTION
			    : FunctionFlag.FLAG_NOT_SHOW;
        // The task takes the flags in the order share, add, play, more, which differs from the
        // order they are read above.
        UserActionHelper.post(new OpenBrowserTask(
                this, title, url, shareFlag, addFlag, playFlag, moreFlag));
    }

    /**
     * 启动登录页
     * @param jsonString 含token的json串
     */
    @JavascriptInterface
    public void startLogin(String jsonString) {
        String token = JsonUtils.getString(jsonString, TOKEN);
        UserActionHelper.post((new OpenLoginTask(
                this, token)));
    }

    /**
     * 分享图片
     * @param jsonString 含图片url的json串
     */
    @JavascriptInterface
    public void sharePicture(String jsonString) {
        String url = JsonUtils.getString(jsonString, IMAGE_URL);
        Logging.d(TAG, "sharePicture()| imageUrl = " + url);
        // Sharing needs an Activity context; with any other context the call returns without doing
        // anything.
        if (!(mContext instanceof Activity)) {
            return;
        }
        // Posted to the main handler because JavascriptInterface methods are invoked on a WebView
        // background thread, not the UI thread.
        HandlerUtils.getMainHandler().post(new SharePictureTask(
                this, url));
    }

    /**
     * 保存文件
     * @param jsonString 含文件url与类型的json串
     */
    @JavascriptInterface
    public void saveFile(String jsonString) {
        String fileUrl = JsonUtils.getString(jsonString, FILE_URL);
        String fileType = JsonUtils.getString(jsonString, FILE_TYPE);
        Logging.d(TAG, "saveFile()| fileUrl = " + fileUrl
                + ", fileType = " + fileType);
        // Only the "image" type is accepted. Any other value, null included, shows a toast and
        // saves nothing.
        if (!FILE_TYPE_IMAGE.equals(fileType))
        {
            //暂不支持其他类型的文件保存
            UiUtils.showToast(mContext,
                    "暂不支持该类型文件保存");
        } else {
            // SaveFileCallback is handed the file URL to act on when the permission request
            // answers.
            StoragePermissionHelper.request(mContext,
                    new SaveFileCallback(
                            this, fileUrl));
        }
    }

    /**
     * Package-private, so only code in this package can push a client option result to the page.
     */
    final void injectWebViewClientOptionDone(String clientOptionResult) {
        // Without a WebView the result is dropped.
        if (mWebView != null) {
            Logging.d(TAG,
                    "injectWebViewClientOptionDone()| jsonString = " + clientOptionResult);
            // 转义后放入js单引号字符串中
            String escapedResult = clientOptionResult == null ? null : clientOptionResult
                    .replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // Escaping order matters: backslashes are doubled first, so the backslashes added
            // before quotes and line breaks are not doubled again. Example: it's becomes it\'s,
            // giving javascript:onClientOptionDone('it\'s'). A null result is concatenated as the
            // text null.
            mWebView.loadUrl("javascript:onClientOptionDone('" + escapedResult
                    + "')");
        }
    }

    /**
     * 保存图片
     * @param imgUrl 图片url
     */
    public void savePicture(String imgUrl) {
        // An empty URL shows a toast instead of posting a task; otherwise SavePictureTask runs on
        // the main thread.
        if (CheckUtils.isEmpty(imgUrl)) {
            UiUtils.showToast(mContext, "图片地址为空");
        } else {
            HandlerUtils.getMainHandler().post(
                    new SavePictureTask(this, imgUrl));
        }
    }
}
