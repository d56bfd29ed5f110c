/*
 * Maps skin attribute names to the SkinAttrHandler that applies them, and builds SkinAttr records
 * either from parsed parts or from a DynamicAttr. The static map is filled once at class load with
 * twelve handlers. Each handler is keyed by the same attrName string it checks, so when
 * SkinDrawables.applySkinAttrs looks a handler up by SkinAttr.attrName, that handler acts on the
 * attribute. registerHandler can add entries or replace them later.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.text.TextUtils;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：皮肤属性处理注册表
 *
 */
public final class AttrHandlerRegistry {
    /**
     * Shared by all lookups and registrations. A later registerHandler call with an existing key
     * replaces the built-in handler, so a new handler registered under background takes over every
     * background attribute.
     */
    private static Map<String, SkinAttrHandler> handlers = new HashMap<String, SkinAttrHandler>();

    static {
        registerHandler("background", new BackgroundAttrHandler());
        registerHandler("src", new SrcAttrHandler());
        registerHandler("textColor", new TextColorAttrHandler());
        registerHandler("textColorHint", new TextColorHintAttrHandler());
        registerHandler("listSelector", new ListSelectorAttrHandler());
        registerHandler("divider", new DividerAttrHandler());
        registerHandler("drawableLeft", new DrawableLeftAttrHandler());
        registerHandler("drawableRight", new DrawableRightAttrHandler());
        registerHandler("drawShadow", new DrawShadowAttrHandler());
        registerHandler("clearRecyclerView", new ClearRecyclerViewAttrHandler());
        registerHandler("progressDrawable", new ProgressDrawableAttrHandler());
        registerHandler("thumb", new ThumbAttrHandler());
    }

    /**
     * 创建动态属性封装对象
     * @param pName 属性名称
     * @param pValueRefId 资源值ID值
     * @param pValueRefName 资源默认值的资源引用名称
     * @param pValueTypeName 资源值类型名称
     */
    public static SkinAttr createAttrValue(String pName, int pValueRefId, String pValueRefName, String pValueTypeName) {
        SkinAttr av = new SkinAttr();
        av.attrName = pName;
        av.attrValueRefId = pValueRefId;
        av.attrValueRefName = pValueRefName;
        av.attrValueTypeName = pValueTypeName;
        return av;
    }

    /**
     * Copies only attrName and keeps a reference to the DynamicAttr itself; the ref id, ref name
     * and value type are not set here. Null input gives null.
     */
    public static SkinAttr toAttrValue(DynamicAttr pAttr) {
        SkinAttr result = null;
        if (pAttr != null) {
            result = new SkinAttr();
            result.attrName = pAttr.attrName;
            result.dynamicAttr = pAttr;
        }
        return result;
    }

    /**
     * 获取属性处理对象
     * @param pHandlerKey 属性处理注册Key
     * @return 属性处理对象
     */
    public static SkinAttrHandler getHandler(String pHandlerKey) {
        // A null or empty key always returns null, because registerHandler never stores such a
        // key.
        return handlers.get(pHandlerKey);
    }

    /**
     * 是否存在对应属性的处理对象
     * @param pHandlerKey 属性处理注册Key
     * @return 是否存在
     */
    public static boolean hasHandler(String pHandlerKey) {
        return getHandler(pHandlerKey) != null;
    }

    /**
     * 注册属性处理对象，Key为空或处理对象为空时忽略
     *
     * @param pHandlerKey     属性处理注册Key
     * @param pAttributeHandler 属性处理对象
     */
    public static void registerHandler(String pHandlerKey, SkinAttrHandler pAttributeHandler) {
        // Empty keys and null handlers are dropped silently; a duplicate key overwrites the
        // earlier entry.
        if (!TextUtils.isEmpty(pHandlerKey) && pAttributeHandler != null) {
            handlers.put(pHandlerKey, pAttributeHandler);
        }
    }

}
