package com.iflytek.ys.common.skin.manager;

import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;

/**
 * 描述：皮肤控件构造器
 */
public interface SkinViewBuilder {
    /**
     * 添加动态属性
     * @param pAttrName 属性名
     * @param pAttrValueId 属性值资源ID
     * @return 当前对象
     */
    SkinViewBuilder addAttr(String pAttrName, int pAttrValueId);

    /**
     * 添加动态属性，若已拥有该属性则直接替换其值
     * @param pAttrName 属性名
     * @param pAttrValueId 属性值资源ID
     * @return 当前对象
     */
    SkinViewBuilder addOrReplaceAttr(String pAttrName, int pAttrValueId);
    /**
     * 添加动态属性集合
     * @param pAttrs 属性集合
     * @return 当前对象
     */
    SkinViewBuilder addAttrSet(DynamicAttr... pAttrs);
    /**
     * 添加动态属性集合
     * @param pAttrs 属性集合
     * @return 当前对象
     */
    SkinViewBuilder addAttrs(DynamicAttr... pAttrs);

    /**
     * 生成皮肤控件
     * @return 当前对象
     */
    SkinViewBuilder build();
    /**
     * Set layout as dynamic layout
     */
    void setDynamic(boolean flag);

    /**
     * Stores the attributes and paints the view with the current skin
     * @param recursive also paint the view's children
     */
    void apply(boolean recursive);
}
