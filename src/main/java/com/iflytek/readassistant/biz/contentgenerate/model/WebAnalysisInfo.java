/*
 * Holds the outcome of analysing one URL: the source url, the resolved ArticleInfo, matching guide
 * sites, an optional client-side Script and the analysis type. WebAnalysisWrapperListener passes a
 * non-null instance to the caller and reads its ArticleInfo only to log a detail url.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.route.content.ArticleInfo;

import java.util.List;

/**
 * 地址解析后的解析字段
 */
public final class WebAnalysisInfo {

    /**
     * 解析的原始url
     */
    private String url;
    /**
     * 地址解析的实际结果
     */
    private ArticleInfo articleInfo;

    /**
     * 符合地址解析规则的导读站点
     */
    private List<GuideSite> guideSiteInfoList;

    /**
     * 客户端解析脚本
     */
    private Script script;

    /**
     * 地址解析类型
     */
    private String type;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public final List<GuideSite> getGuideSiteInfoList() {
        return guideSiteInfoList;
    }

    public final void setGuideSiteInfoList(List<GuideSite> guideSiteInfoList) {
        this.guideSiteInfoList = guideSiteInfoList;
    }

    public final void setScript(Script script) {
        this.script = script;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Includes the nested ArticleInfo, guide site list and Script. The Script's own toString
     * contains the full script code, so this string can be long.
     */
    @Override
    public final String toString() {
        return "WebAnalysisInfo{" +
                "mUrl='" + url + '\'' +
                ", mArticleInfo=" + articleInfo +
                ", mGuideSiteInfoList=" + guideSiteInfoList +
                ", mScript=" + script +
                ", mType='" + type + '\'' +
                '}';
    }
}
