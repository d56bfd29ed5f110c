package com.iflytek.readassistant.dependency.font;

/**字体设置回调接口
 * 
 * 
 */
public interface FontSettingCallback {

}
