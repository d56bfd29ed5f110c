/*
 * Collects skin attributes for one view, each made from an attribute name and a resource id, in
 * its own SkinAttrStore. build hands the store to ViewAttrs, which merges it into whatever the
 * view already has, and apply also builds and then asks SkinManagerImpl to paint the view at once.
 * Attributes whose id cannot be resolved, or that the AttrHandlerRegistry does not create, are
 * silently left out.
 */
package com.iflytek.ys.common.skin.manager;

import android.content.res.Resources;
import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrStore;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.common.skin.manager.core.ViewAttrs;
import com.iflytek.ys.common.skin.manager.handler.AttrHandlerRegistry;

/**
 * Gives a view skin attributes in code (e.g. "src" or "textColor" with a resource id), so that
 * each skin change paints them again, and applies them now.
 */
public final class SkinBuilder implements SkinViewBuilder {
    private final View mView;
    private final SkinAttrStore mStore = new SkinAttrStore();
    private boolean mDynamic;

    private SkinBuilder(View view) {
        mView = view;
    }

    /**
     * with and of are the same factory; each call gives a new builder with an empty store.
     */
    public static SkinBuilder with(View view) {
        return new SkinBuilder(view);
    }

    public static SkinBuilder of(View view) {
        return new SkinBuilder(view);
    }

    @Override
    public SkinBuilder addAttr(String attrName, int valueId) {
        SkinAttr attr = createAttr(attrName, valueId);
        // A null attribute, whether from a null view, a null name or an unknown resource id, is
        // skipped without error.
        if (attr != null) {
            mStore.add(attr);
        }
        return this;
    }

    @Override
    public SkinBuilder addOrReplaceAttr(String attrName, int valueId) {
        // Handled exactly like addAttr; whether an earlier attribute is replaced is decided where
        // the stores are merged.
        return addAttr(attrName, valueId);
    }

    @Override
    public SkinBuilder addAttrSet(DynamicAttr... attrs) {
        return addAttrs(attrs);
    }

    @Override
    public SkinBuilder addAttrs(DynamicAttr... attrs) {
        if (attrs != null) {
            for (DynamicAttr attr : attrs) {
                if (attr == null) {
                    continue;
                }
                // With keepInstance the DynamicAttr itself is converted by the registry; otherwise
                // a new attribute is made from its name and resource id, as addAttr does.
                SkinAttr skinAttr = attr.keepInstance ? AttrHandlerRegistry.toAttrValue(attr)
                        : createAttr(attr.attrName, attr.attrValueRefId);
                if (skinAttr != null) {
                    mStore.add(skinAttr);
                }
            }
        }
        return this;
    }

    /** Stores the attributes on the view. */
    @Override
    public SkinBuilder build() {
        if (mView != null) {
            // Calling build again merges the same store into the view's attributes once more.
            ViewAttrs.put(mView, mStore);
        }
        return this;
    }

    @Override
    public void setDynamic(boolean flag) {
        mDynamic = flag;
    }

    /**
     * Stores the attributes and paints the view with the current skin; with {@code recursive} its
     * children are painted too.
     */
    @Override
    public void apply(boolean recursive) {
        build();
        // The attributes are stored before painting so that the manager finds them on the view.
        SkinManagerImpl.getInstance().applySkinTo(mView, recursive);
    }

    private SkinAttr createAttr(String attrName, int valueId) {
        if (mView == null || attrName == null) {
            return null;
        }
        // The resource entry name and type name are looked up from the id and passed to the
        // registry with it.
        Resources res = mView.getResources();
        try {
            return AttrHandlerRegistry.createAttrValue(attrName, valueId, res.getResourceEntryName(valueId),
                    res.getResourceTypeName(valueId));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
