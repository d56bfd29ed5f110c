/*
 * Maps where a file comes from to its string code and back.
 */
package com.iflytek.readassistant.route.data.model;

import com.iflytek.ys.core.util.StringUtils;

/**
 * 文件来源
 */
public enum FileSource {
    // 文件系统
    file_system("0"),
    // 服务端单文件
    online("2"),
    // 公共库文件
    online_public("3");

    private String code;

    FileSource(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    /**
     * Only "2" and "3" select the online sources. Empty, null, "0", "1" and any other code all
     * give file_system, so "1" has no constant of its own.
     */
    public static FileSource fromCode(final String code) {
        return StringUtils.isEmpty(code) ? file_system :
                "0".equals(code) ? file_system :
                        "1".equals(code) ? file_system :
                                "2".equals(code) ? online :
                                        "3".equals(code) ? online_public :
                                                file_system;
    }
}
