/*
 * Serializes an XmlDocument param to a utf-8 string with XmlWriter and parses the utf-8 reply back
 * with XmlReader. Subclasses only build the document and read the parsed result.
 */
package com.iflytek.readassistant.biz.http.request;

import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlReader;
import com.iflytek.ys.core.xml.XmlWriter;

import java.io.UnsupportedEncodingException;

/**
 * 参数为文档对象、以 utf-8 字符串形式传输的请求基类
 */
public abstract class JsonRequest extends EncodedRequest {

    @Override
    protected final byte[] serializeParam(Object p) {
        byte[] jsonBytes = null;
        // The raw EncodedRequest type makes the param an Object, so anything but an XmlDocument
        // fails this cast, and a null document yields null bytes.
        XmlDocument document = (XmlDocument) p;
        String jsonStr = null;
        if (document != null) {
            jsonStr = XmlWriter.toXmlString(document);
            jsonBytes = StringUtils.getBytes(jsonStr, "utf-8");
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug(getTag(), "final param = " + jsonStr);
        }
        return jsonBytes;
    }


    @Override
    protected final Object parseResponse(byte[] response) throws UnsupportedEncodingException {
        String result = new String(response, "utf-8");
        if (Logger.isDebugEnabled()) {
            Logger.debug(getTag(), "result = " + result);
        }
        return XmlReader.parse(result);
    }

    /**
     * Helper for subclasses building the request document.
     */
    protected static void putJsonField(XmlElement json, String field, String value) {
        json.createSubElement(field).setText(value);
    }
}
