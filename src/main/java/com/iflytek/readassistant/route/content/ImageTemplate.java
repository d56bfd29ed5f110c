/*
 * Carries a template id, width and height for one image, all kept as strings, with no JSON
 * conversion and no parsing of the sizes into numbers.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

/**
 * @ Description: 一张图片的模板化信息
 */
public final class ImageTemplate implements Serializable {
    /**
     * 图片的模板ID
     */
    private String templateId;

    /**
     * 图片模版的宽度
     */
    private String templateWidth;

    /**
     * 图片模版的高度
     */
    private String templateHeight;

    public final String getTemplateId() {
        return templateId;
    }

    public final void setTemplateId(String mTemplateId) {
        this.templateId = mTemplateId;
    }

    public final String getTemplateWidth() {
        return templateWidth;
    }

    public final void setTemplateWidth(String mTemplateWidth) {
        this.templateWidth = mTemplateWidth;
    }

    public final String getTemplateHeight() {
        return templateHeight;
    }

    public final void setTemplateHeight(String mTemplateHeight) {
        this.templateHeight = mTemplateHeight;
    }

    @Override
    public final String toString() {
        return "ImageTemplate{"
                + "mTemplateId='" + templateId + '\'' +
                ", mTemplateWidth='" + templateWidth + '\'' +
                ", mTemplateHeight='" + templateHeight + '\'' +
                '}';
    }

    /**
     * getTemplate, getWidth and getHeight return the same three fields as getTemplateId,
     * getTemplateWidth and getTemplateHeight, so either set of names reads identical values.
     */
    public final String getTemplate() {
        return templateId;
    }

    public final String getWidth() {
        return templateWidth;
    }

    public final String getHeight() {
        return templateHeight;
    }
}
