/*
 * Compares the installed versionCode with the one in the server's XML reply and routes the
 * outcome. A newer version goes to a VersionCheckListener, while no update or an error goes to an
 * optional ResultCallback. One process-wide instance holds an application context, and each
 * checkVersion call builds its own VersionCheckRequest. parse builds a VersionInfo only when the
 * reply's status and version block are valid.
 */
package com.iflytek.readassistant.biz.version.check;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.version.data.entity.VersionCheckType;
import com.iflytek.readassistant.biz.version.data.entity.VersionInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlElementUtils;

/**
 * 版本检查：向服务端查询最新版本，比当前安装的版本新时通知监听者。
 */
public final class VersionCheckManager {
    private static final String TAG = "VersionCheckManager";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile VersionCheckManager sInstance;

    private final Context context;

    private VersionCheckManager(Context context) {
        // The application context is kept when available, so the singleton does not hold an
        // activity. Only the first caller's context is ever used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VersionCheckManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VersionCheckManager.class) {
                if (sInstance == null) {
                    sInstance = new VersionCheckManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 启动后的自动检查，只在有新版本时回调
     */
    public void checkVersion(VersionCheckListener listener) {
        // With a null noUpdate callback, automatic checks stay silent when there is no update or
        // the check fails.
        checkVersion(VersionCheckType.AUTO, listener, null);
    }

    /**
     * 检查版本；有新版本时回调 listener，没有新版本或出错时回调 noUpdate（可为null），参数为错误码，无新版本时为null
     */
    public void checkVersion(final VersionCheckType type, final VersionCheckListener listener,
                             final ResultCallback<String> noUpdate) {
        // Read once before the request, so the comparison uses the version installed when the
        // check began. It is 0 if the package lookup fails, which makes any positive remote code
        // count as newer.
        final int currentCode = getCurrentVersionCode();
        VersionCheckRequest request = new VersionCheckRequest();
        request.setCallback(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                VersionInfo info = parse((XmlDocument) result);
                Logger.debug(TAG, "onSuccess() current = " + currentCode + " latest = " + info);
                // A newer version goes only to listener. If listener is null the result is
                // dropped, and noUpdate is not called either.
                if (info != null && info.getVersionCode() > currentCode) {
                    if (listener != null) {
                        listener.onShowVersion(type, info);
                    }
                } else if (noUpdate != null) {
                    // The status is read again from the raw document because parse returns null
                    // both for the no-data status and for real errors.
                    XmlElement root = result == null ? null : ((XmlDocument) result).getRootElement();
                    String status = root == null ? null : XmlElementUtils.getSubElementText(root, "status");
                    // 800002: no data, i.e. no newer version
                    if (info == null && !"800002".equals(status)) {
                        // Any other status, including null from a missing root, is reported as a
                        // failure with that status as the code. A valid reply whose code is not
                        // newer, e.g. remote 120 against installed 120, reaches onSuccess(null).
                        noUpdate.onFailure(status);
                    } else {
                        noUpdate.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode) {
                Logger.debug(TAG, "onFailure() errorCode = " + errorCode);
                if (noUpdate != null) {
                    noUpdate.onFailure(errorCode);
                }
            }
        });
        // The callback is attached before the request is sent with the current code.
        request.checkVersion(currentCode);
    }

    static VersionInfo parse(XmlDocument document) {
        XmlElement root = document == null ? null : document.getRootElement();
        // Only the exact status "000000" is accepted; any other value or a missing status gives
        // null.
        if (root == null || !"000000".equals(XmlElementUtils.getSubElementText(root, "status"))) {
            return null;
        }
        XmlElement version = XmlElementUtils.getSubElement(root, "version");
        if (version == null) {
            return null;
        }
        VersionInfo info = new VersionInfo();
        info.setVersionName(XmlElementUtils.getSubElementText(version, "name"));
        try {
            // A missing or non-numeric code makes parseInt throw NumberFormatException, and the
            // whole reply is then treated as having no version.
            info.setVersionCode(Integer.parseInt(XmlElementUtils.getSubElementText(version, "code")));
        } catch (NumberFormatException e) {
            return null;
        }
        // Description and download URL are copied as read, without any check.
        info.setDescription(XmlElementUtils.getSubElementText(version, "desc"));
        info.setDownloadUrl(XmlElementUtils.getSubElementText(version, "url"));
        return info;
    }

    private int getCurrentVersionCode() {
        try {
            // Flags 0 asks for no extra package data; only versionCode is read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
