package com.iflytek.ys.common.skin.manager.loader.assets;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.ys.common.skin.manager.SkinLoadCallback;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.listener.SkinLoadListener;
import com.iflytek.ys.common.skin.manager.util.SkinLog;

import java.io.File;

/**
 * Loads a skin package: a resource apk whose entries have the names of the app's resources that
 * they replace. The result is reported on the main thread.
 */
public final class AssetSkinLoader implements SkinLoadCallback {
    private final Context mContext;

    public AssetSkinLoader(Context context) {
        mContext = context;
    }

    /**
     * @param skinPath path of the skin package file
     */
    @Override
    public void onSkinLoaded(final String skinPath, final SkinLoadListener listener) {
        SkinResources resources = null;
        try {
            resources = load(skinPath);
        } catch (Exception e) {
            SkinLog.debug("AssetSkinLoader", "load()| failed " + e);
        }
        final SkinResources result = resources;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onLoadSuccess(skinPath, result);
                } else {
                    listener.onLoadFailed();
                }
            }
        });
    }

    private SkinResources load(String skinPath) throws Exception {
        if (skinPath == null || !new File(skinPath).isFile()) {
            return null;
        }
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(skinPath, 0);
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        Object cookie = AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, skinPath);
        if (cookie instanceof Integer && (Integer) cookie == 0) {
            return null;
        }
        Resources app = mContext.getResources();
        Resources skin = new Resources(assets, app.getDisplayMetrics(), app.getConfiguration());
        String packageName = info != null ? info.packageName : mContext.getPackageName();
        return new PackageSkinResources(app, skin, packageName);
    }

    /** Values of a skin package, looked up by the names of the app's resources. */
    static final class PackageSkinResources implements SkinResources {
        private final Resources mApp;
        private final Resources mSkin;
        private final String mPackage;

        PackageSkinResources(Resources app, Resources skin, String packageName) {
            mApp = app;
            mSkin = skin;
            mPackage = packageName;
        }

        private int skinId(String name, String type) {
            return name == null ? 0 : mSkin.getIdentifier(name, type, mPackage);
        }

        @Override
        public String getSkinName() {
            return mPackage;
        }

        @Override
        public void registerSkin(String skinName, SkinResources skinResources) {
        }

        @Override
        public boolean isDefaultSkin() {
            return false;
        }

        @Override
        public int getColor(int id) {
            return getColorByName(id, mApp.getResourceEntryName(id));
        }

        @Override
        public int getColorByName(int id, String name) {
            int skinId = skinId(name, "color");
            return skinId != 0 ? mSkin.getColor(skinId) : mApp.getColor(id);
        }

        @Override
        public ColorStateList getColorStateList(int id, String name) {
            int skinId = skinId(name, "color");
            return skinId != 0 ? mSkin.getColorStateList(skinId) : mApp.getColorStateList(id);
        }

        @Override
        public Drawable getDrawable(int id) {
            return getDrawableByName(id, mApp.getResourceEntryName(id));
        }

        @Override
        public Drawable getDrawableByName(int id, String name) {
            int skinId = skinId(name, "drawable");
            if (skinId == 0) {
                skinId = skinId(name, "color");
            }
            return skinId != 0 ? mSkin.getDrawable(skinId) : mApp.getDrawable(id);
        }
    }
}
