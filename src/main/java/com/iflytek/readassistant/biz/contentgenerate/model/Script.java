/*
 * Holds a resolve script, converted from the protobuf ScriptInfo: its id, the JavaScript code
 * injected into the page, and the page URL to load. ClientUrlResolver.resolve needs both url and
 * code to be non-empty, or it reports status 3.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.dependency.generated.proto.entity.ScriptInfo;

/**
 * 地址解析返回的脚本实体类
 */
public final class Script {

    /**
     * 脚本ID
     */
    private long scriptId;

    /**
     * 脚本内容
     */
    private String code;

    /**
     * 脚本对应的url
     */
    private String url;

    /**
     * A null proto gives a null Script, which resolve also reports as status 3.
     */
    public static Script fromProto(ScriptInfo proto) {
        // 若proto为null,则转换得到的Script也为null
        if (proto == null) {
            return null;
        }
        Script script = new Script();
        script.code = proto.code;
        script.scriptId = proto.scriptId;
        script.url = proto.url;
        return script;
    }

    public final long getScriptId() {
        return scriptId;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final String toString() {
        return "Script{" +
                "mScriptId=" + scriptId +
                ", mCode='" + code + '\'' +
                ", mUrl='" + url + '\'' +
                '}';
    }
}
