/*
 * Keeps the app-wide night/day flag and drives the skin library to match it. The flag starts from
 * the stored skin identifier. toggleNightMode flips it, marks a change in progress and calls
 * applyNightMode. applyNightMode either restores the default skin, or makes sure the night skin
 * package sits in the cache and loads it. NightModeSkinCallback later clears skinChanging, saves
 * the identifier and notifies the listeners held here through forEachListener.
 */
package com.iflytek.readassistant.dependency.nightmode;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.config.ConfigFlags;
import com.iflytek.ys.common.skin.manager.observer.CallbackList;
import com.iflytek.ys.common.skin.manager.observer.Predicate;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.io.File;

public class NightModeManager {

    private final Context appContext;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static NightModeManager instance = null;

    /**
     * Volatile because callers read it through isNightMode, while toggleNightMode and the
     * missing-file branch of applyNightMode write it.
     */
    private volatile boolean nightMode = false;

    /**
     * 皮肤是否正在改变
     */
    volatile boolean skinChanging = false;

    /**
     * Listeners registered by callers. The notify runnables reach them only through
     * forEachListener.
     */
    private CallbackList<NightModeListener> nightModeListeners;

    private NightModeManager(Context appContext){
        this.appContext = appContext;
        // False when no skin identifier is stored or it equals "default". Any other stored value
        // gives true.
        nightMode = !"default".equals(
                SettingsStore.getInstance("FLYSETTING")
                        .getString("com.iflytek.readassistant.voicereader.CUSTOM_SKIN_IDENTIFIER",
                                "default"));
        nightModeListeners = new CallbackList<>();
    }

    /**
     * Only the first call's context matters. The application context is stored, so the singleton
     * keeps no reference to a shorter-lived context.
     */
    public static NightModeManager getInstance(Context context){
        if(instance == null){
            synchronized (NightModeManager.class){
                if(instance == null){
                    instance = new NightModeManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 切换夜间模式
     */
    public final void toggleNightMode(){
        // Set before the switch starts, so isSkinChanging reports true until NightModeSkinCallback
        // or the missing-file branch clears it.
        skinChanging = true;
        nightMode = !nightMode;
        applyNightMode();
    }

    /**
     * 应用夜间模式设置
     */
    public final void applyNightMode(){
        // A false flag restores the default skin. A true flag loads the skin package from the
        // cache file.
        if(!nightMode){
            // 恢复默认皮肤
            SkinManagerImpl.getInstance().restoreDefaultSkin("default", new NightModeSkinCallback(this));
        }else {
            // 皮肤包不存在或版本不一致时从assets重新拷贝
            String skinPath = NightModeSkinPaths.getSkinPath(appContext);
            // Copy unless all of these hold: the cached file exists, FORCE_REFRESH is off, and the
            // saved app version equals the current one. For example, if the file exists and both
            // versions are "2.0", nothing is copied; if the current version is "2.1", the file is
            // copied again.
            boolean needCopy = true;
            if(new File(skinPath).exists()){
                if(!ConfigFlags.FORCE_REFRESH){
                    String savedVersion = SettingsStore.getInstance("FLYSETTING")
                            .getString("com.iflytek.readassistant.voicereader.KEY_SKIN_APP_VERSION");
                    String currentVersion = NetworkUtils.getVersionName();
                    // A null current version never matches, so the package is copied.
                    if(currentVersion != null && currentVersion.equals(savedVersion)){
                        needCopy = false;
                    }
                }
            }
            if(needCopy){
                // Times the asset copy for the debug log only.
                long startTime = System.currentTimeMillis();
                FileUtils.copyAssetFile(appContext, "nightMode.skin", skinPath);
                Logger.d("NightModeUtils",
                        "copyAssetSkin()| copy file time: " + (System.currentTimeMillis() - startTime));
            }
            // 加载夜间模式皮肤包
            File skinFile = new File(NightModeSkinPaths.getSkinPath(this.appContext));
            // The path is checked again after the copy. If the file is still absent, the flag is
            // reverted to day and skinChanging is cleared, and no listener or event bus
            // notification is sent.
            if(!skinFile.exists()){
                ToastUtils.show(this.appContext, "夜间模式初始化失败");
                nightMode = false;
                skinChanging = false;
            }else {
                // The result comes back through a NightModeSkinCallback bound to this manager.
                SkinManagerImpl.getInstance()
                        .loadSkin(skinFile.getAbsolutePath(), new NightModeSkinCallback(this));
            }
        }
    }

    public final boolean isNightMode(){
        return nightMode;
    }

    /**
     * 皮肤是否正在切换
     * @return 皮肤是否正在切换
     */
    public final boolean isSkinChanging(){
        return skinChanging;
    }

    public final void addListener(NightModeListener listener){
        nightModeListeners.add(listener);
    }

    public final void removeListener(NightModeListener listener){
        nightModeListeners.remove(listener);
    }

    /**
     * Passes each registered listener to the predicate. The notify runnables use this to call
     * onSkinApplied or onSkinFailed.
     */
    public final void forEachListener(Predicate<NightModeListener> callback){
        nightModeListeners.dispatch(callback);
    }

    public final boolean isDayMode() {
        return !isNightMode();
    }
}
