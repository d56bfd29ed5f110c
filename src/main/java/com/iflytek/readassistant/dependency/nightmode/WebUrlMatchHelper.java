/*
 * Tests URLs against a configurable regular expression. The singleton compiles the pattern once,
 * from a config value with a built-in default string. If the config value is empty or fails to
 * compile, pattern stays null, and isHtysUrl then returns false for every URL.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.config.ConfigProvider;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUrlMatchHelper {

    private static final String TAG = "WebUrlMatchHelper";

    private static volatile WebUrlMatchHelper instance = null;

    // 用于匹配url是否是HTYS地址
    private Pattern pattern;

    private WebUrlMatchHelper(){
        ConfigProvider module = ModuleFactory.getModule(ConfigProvider.class);
        String pp = module.getConfig("htys_site_url_pattern",
                "com.iflytek.readassistant.voicereader.SETTING_HTYS_URL_PATTERN",
                "(http://.*.media-host.example/driposs/.*\\.html)|(.*?share.reader-host.example.*?)");

        if(!StringUtils.isEmpty(pp)){
            try{
                // A bad pattern is caught and logged, so construction still succeeds with a null
                // pattern.
                pattern = Pattern.compile(pp);
            }catch (Exception e){
                Logger.e(TAG, "generatePattern()| generate pattern failed", e);
            }
        }
    }

    public static WebUrlMatchHelper getInstance(){
        if(instance == null){
            synchronized (WebUrlMatchHelper.class){
                if(instance == null){
                    instance = new WebUrlMatchHelper();
                }
            }
        }
        return instance;
    }

    public final boolean isHtysUrl(final String url){
        // Logs every URL checked, before any early return.
        Logger.d(TAG,  "isHTYSUrl()| url = " + url);
        // Null or empty URLs and a missing pattern both return false.
        if(StringUtils.isEmpty(url) || pattern == null){
            return false;
        }
        Matcher m = this.pattern.matcher(url);
        // find matches a substring, so extra text before or after the matching part still returns
        // true.
        if (m.find()) {
            return true;
        }else {
            return false;
        }
    }
}
