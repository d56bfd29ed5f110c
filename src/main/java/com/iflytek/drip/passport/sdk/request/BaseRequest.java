/*
 * Builds and sends the XML passport requests: a subclass adds its fields with addParam and calls
 * performRequest, which sends at once when a uid is cached and otherwise fetches one first and
 * lets UidCallback send. When the body is built, buildRequestData writes the subclass's command
 * and a base block of app, device and session fields into the document. formatUrl fills the
 * message type and a timestamp into the url, and body bytes are gzip-compressed by encode and
 * gunzipped by decode. The params element and url are package-visible so the callback can send
 * with them.
 */
package com.iflytek.drip.passport.sdk.request;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.drip.passport.sdk.callback.SettingStore;
import com.iflytek.drip.passport.sdk.callback.UidCache;
import com.iflytek.drip.passport.sdk.callback.UserInfoHolder;
import com.iflytek.ys.core.request.base.BaseXmlRequest;
import com.iflytek.ys.core.utils.device.DeviceInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.zip.ZipUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base for passport requests. Subclasses supply getCmd and getMsgType, add fields through
 * addParam, then call performRequest.
 */
public abstract class BaseRequest extends BaseXmlRequest {

    /**
     * Fields from addParam accumulate in this element for as long as the request object lives.
     */
    XmlElement params = new XmlElement("param");
    /**
     * formatUrl replaces {0} with getMsgType and {1} with the send time.
     */
    String url = "https://passport.voicecloud.cn/inputpass/account?v=2.0&c={0}&t={1}";

    @Override
    protected final Object buildRequestData(Object object) {

        // The argument must be an XmlDocument or the cast throws; cmd is added to the root ahead
        // of the base block, which is attached at the end.
        XmlDocument xmlDocument = (XmlDocument) object;
        XmlElement rootElement = xmlDocument.getRootElement();
        XmlElement cmdElement = rootElement.createSubElement("cmd");
        cmdElement.setText(getCmd());

        XmlElement base = new XmlElement("base");
        addElement(base, "aid", SdkConfig.getInstance().getAppId());
        addElement(base, "imsi", StringUtils.trimToEmpty(DeviceInfo.getImsi()));
        addElement(base, "imei", StringUtils.trimToEmpty(DeviceInfo.getImei()));
        addElement(base, "caller", "");
        addElement(base, "osid", "Android");
        addElement(base, "ua", StringUtils.trimToEmpty(DeviceInfo.getUserAgent()));
        addElement(base, "sid", UserInfoHolder.getSid());
        addElement(base, "ap", StringUtils.trimToEmpty(DeviceInfo.getAccessPoint().toString()));
        addElement(base, "uid", StringUtils.trimToEmpty(UidCache.getInstance().getUid()));
        addElement(base, "userid", UserInfoHolder.getUserId());
        addElement(base, "df", SdkConfig.getInstance().getDf());
        addElement(base, "version", DeviceInfo.getVersion());
        addElement(base, "lg", "");

        // the stored sequence number is sent and then advanced for the next request
        if (SettingStore.getSettings().contains("sno")) {
            // Example: a stored 4242 is sent as 4242 and 4243 is left for the next build.
            int value_sno = SettingStore.getSettings().getInt("sno");
            addElement(base, "sno", String.valueOf(value_sno));
            SettingStore.getSettings().putInt("sno", value_sno + 1);
        }
        else {
            // With no stored key, sno goes out empty and no counter is created, so numbering
            // starts once something seeds it, as the login methods do.
            addElement(base, "sno", "");
        }

        addElement(base, "appsign", "");

        rootElement.addSubElement(base);

        return xmlDocument;
    }

    protected final void addParam(String key, String value) {
        addElement(params, key, value);
    }

    protected final void performRequest() {

        // With no cached uid the send is deferred, and UidCallback later sends the same url and
        // params.
        if (TextUtils.isEmpty(UidCache.getInstance().getUid())) {
            Logger.debug(getTag(), "performRequest() uid is empty, request it");

            UidCache.getInstance().requestUid(new UidCallback(this));
        }
        else {
            // The request id is the tag's hash, so instances of one subclass share an id.
            sendRequest(getTag().hashCode(), url, params);
        }
    }

    @Override
    protected final byte[] encode(byte[] object) {
        return ZipUtils.gzip(object);
    }

    @Override
    protected final byte[] decode(byte[] object) {
        return ZipUtils.gunzip(object);
    }

    @Override
    protected final String formatUrl(String object) {
        // Example: message type 101 and the current time give 101 in place of {0} and a 14-digit
        // year-to-second stamp in place of {1}; the time uses the device's default time zone, not
        // the locale.
        return MessageFormat.format(object, getMsgType(), new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
    }

    protected abstract String getMsgType();

    protected abstract String getCmd();

    /**
     * Declared here too, so UidCallback in this package can read it.
     */
    protected abstract String getTag();
}
