/*
 * Callback through which VersionCheckManager hands over a newer version, together with the check
 * type that found it.
 */
package com.iflytek.readassistant.biz.version.check;

import com.iflytek.readassistant.biz.version.data.entity.VersionCheckType;
import com.iflytek.readassistant.biz.version.data.entity.VersionInfo;

/**
 * 发现新版本时的回调
 */
public interface VersionCheckListener {
    void onShowVersion(VersionCheckType vcType, VersionInfo versionInfo);
}
