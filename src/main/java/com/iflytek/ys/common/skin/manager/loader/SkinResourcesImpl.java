package com.iflytek.ys.common.skin.manager.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.iflytek.ys.common.skin.manager.SkinResources;

/**
 * Resources of the current skin: values of the registered skin package where it has them, else
 * the app's own.
 */
public final class SkinResourcesImpl implements SkinResources {
    private final Context mContext;
    private String mSkinName;
    private SkinResources mSkin;

    public SkinResourcesImpl(Context context) {
        mContext = context;
    }

    private Resources app() {
        return mContext.getResources();
    }

    private String entryName(int id) {
        try {
            return app().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public synchronized String getSkinName() {
        return mSkinName;
    }

    /** Registers the skin of the given name; null goes back to the app's own resources. */
    @Override
    public synchronized void registerSkin(String skinName, SkinResources skinResources) {
        mSkinName = skinResources == null ? null : skinName;
        mSkin = skinResources;
    }

    @Override
    public synchronized boolean isDefaultSkin() {
        return mSkin == null;
    }

    @Override
    public int getColor(int id) {
        return getColorByName(id, entryName(id));
    }

    @Override
    public int getColorByName(int id, String name) {
        SkinResources skin = mSkin;
        if (skin != null && name != null) {
            return skin.getColorByName(id, name);
        }
        return app().getColor(id);
    }

    @Override
    public ColorStateList getColorStateList(int id, String name) {
        SkinResources skin = mSkin;
        if (skin != null && name != null) {
            return skin.getColorStateList(id, name);
        }
        return app().getColorStateList(id);
    }

    @Override
    public Drawable getDrawable(int id) {
        return getDrawableByName(id, entryName(id));
    }

    @Override
    public Drawable getDrawableByName(int id, String name) {
        SkinResources skin = mSkin;
        if (skin != null && name != null) {
            return skin.getDrawableByName(id, name);
        }
        return app().getDrawable(id);
    }
}
