/*
 * Builds an XML request whose root holds the common base element from RequestBuilder and a param
 * element carrying the resource type, and sends it to a fixed address through the JsonRequest base
 * class. Sending and response handling are done by that base class; this class supplies the body,
 * the URL hook and the log tag.
 */
package com.iflytek.readassistant.biz.request;

import com.iflytek.readassistant.biz.http.request.JsonRequest;
import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.dependency.base.request.RequestBuilder;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * 获取资源下载地址的请求。
 * <br>
 * 请求体为 request{base, param{restype}}，应答为 status、descinfo 和若干 res{name, linkurl}。
 * 结果以 XmlDocument 交给 setCallback 设置的回调。
 */
public final class DownResRequest extends JsonRequest {
    private static final String TAG = "DownResRequest";
    private static final String URL = "http://api.voiceapp.example/kting/getres";

    /**
     * 请求某类资源的下载地址
     *
     * @param resType 资源类型，如 36 离线发音人、43 小说库、44 离线通用资源
     * @return 请求id，发送失败为 -1
     */
    public long requestResource(int resType) {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.createRootElement("request");
        // The common base element comes first, ahead of param.
        root.addSubElement(RequestBuilder.newInstance().buildRequest());
        XmlElement param = root.createSubElement("param");
        // The resource type is sent as a decimal string, so 36 becomes "36".
        putJsonField(param, "restype", String.valueOf(resType));
        return request(URL, document);
    }

    @Override
    protected String buildUrl(String url) {
        // Overrides the base hook so the address goes through BaseRequest.resolveUrl.
        return BaseRequest.resolveUrl(url);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
