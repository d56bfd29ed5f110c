/*
 * Holds one configuration JSON object with its MD5 string, plus a map form that only
 * parseConfigMap fills.
 */
package com.veldaro.sdk.core.util;

import java.util.Map;

import org.json.JSONObject;

public class ConfigData {
    private JSONObject configObject;
    private String configMD5;
    private Map<String, Object> configMap;

    public ConfigData(JSONObject configObject, String configMD5) {
        this.configObject = configObject;
        this.configMD5 = configMD5;
    }

    public final Map<String, Object> getConfigMap() {
        return configMap;
    }

    public final JSONObject getConfigObject() {
        return configObject;
    }

    public final String getConfigMD5() {
        return configMD5;
    }

    /**
     * Valid means a non-null object and a non-empty MD5.
     */
    public final boolean isValid() {
        return configObject != null && configMD5 != null && !configMD5.equals("");
    }

    /**
     * Compares MD5s ignoring leading and trailing whitespace. Two null MD5s count as equal, one
     * null does not, and a null argument gives false.
     */
    public final boolean isSameMd5(ConfigData toConfig) {
        boolean isEquals = false;
        if (toConfig != null) {
            String md5=configMD5;
            String md52=toConfig.configMD5;
            if ((md5 == null && md52 == null) || (md5 != null && md52 != null && md5.trim().equals(md52.trim())))
                isEquals=true;
        }
        return isEquals;
    }

    /**
     * On failure, for example with a null config object, configMap keeps its previous value, which
     * is null until a parse succeeds.
     */
    public final void parseConfigMap() {
        try {
            configMap = JsonUtils.toMap(configObject);
        } catch (Exception ignored) {
        }
    }

    @Override
    public String toString() {
        return "{configObject=" + configObject +
                ", configMD5='" + configMD5 + '\'' +
                '}';
    }
}
