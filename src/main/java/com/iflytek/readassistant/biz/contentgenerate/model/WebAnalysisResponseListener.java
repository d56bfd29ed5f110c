/*
 * Turns the server's answer to an analysis request into a result for the helper's listener. A
 * failed or incomplete response becomes error 200004 or 800002. Resolve type "0" means the server
 * sent the article, which is repaired and delivered at once. Type "1" means a script must run in
 * the app: it is checked and handed to ClientUrlResolver, and a ClientResolveListener delivers the
 * outcome later through this object's owner and url.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.sync.DataConverter;
import com.iflytek.readassistant.biz.request.net.base.listener.ResponseListener;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.util.log.Logger;

final class WebAnalysisResponseListener implements ResponseListener {
    @Override
    public void onResponse(long requestId, Object result) {
        ReadActionResponse response = (ReadActionResponse) result;
        Logger.debug("WebAnalysisHelper", "onResponse requestId = " + requestId);
        // A missing response or base header is reported as 200004.
        if (response == null || response.base == null) {
            owner.notifyListener(url, "200004");
            return;
        }
        // Any base code other than "000000" is reported as 800002.
        if (!"000000".equals(response.base.code)) {
            owner.notifyListener(url, "800002");
            return;
        }
        String resolveType = response.resolveType;
        WebAnalysisInfo analysisInfo = new WebAnalysisInfo();
        analysisInfo.setType(resolveType);
        analysisInfo.setUrl(url);
        // Guide sites are attached before branching, so results from both server and client
        // resolution carry them.
        analysisInfo.setGuideSiteInfoList(DataConverter.convertColumns(response.guideSites));
        // For a resolve type that is neither "0" nor "1", nothing at all is sent to the listener.
        if ("0".equals(resolveType)) {
            // 服务端解析
            Logger.debug("WebAnalysisHelper", "onResponse() resolve by server");
            ArticleInfo articleInfo = EntityConverter.convertRecord(response.article);
            if (articleInfo == null) {
                Logger.debug("WebAnalysisHelper", "onResponse() article info is empty");
                owner.notifyListener(url, "800002");
                return;
            }
            String title = articleInfo.getTitle();
            String content = articleInfo.getContent();
            // The article is rejected only when both fields are empty; if one is present, it fills
            // in for the other.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                Logger.debug("WebAnalysisHelper", "parseAnalysisInfo title and content is empty");
                owner.notifyListener(url, "800002");
                return;
            }
            // For example, an empty title with body text gets its title extracted from the body,
            // and the title "News" with an empty body gets "News" as its content.
            if (TextUtils.isEmpty(title)) {
                Logger.debug("WebAnalysisHelper", "onResponse() title is empty, extract title from content");
                title = AppUtils.extractTitle(content);
            }
            if (TextUtils.isEmpty(content)) {
                Logger.debug("WebAnalysisHelper", "onResponse() content is empty, use title as content");
                content = title;
            }
            articleInfo.setTitle(title);
            articleInfo.setContent(content);
            analysisInfo.setArticleInfo(articleInfo);

            if (owner.listener != null) {
                owner.listener.onResult(url, analysisInfo);
            }
        } else if ("1".equals(resolveType)) {
            // 客户端解析
            Logger.debug("WebAnalysisHelper", "onResponse() resolve by client");
            // A missing script, or one with empty code or an empty URL, is reported as 800002
            // before anything runs.
            Script resolveScript = Script.fromProto(response.script);
            if (resolveScript == null) {
                Logger.debug("WebAnalysisHelper", "onResponse() script is empty");
                owner.notifyListener(url, "800002");
                return;
            }
            if (TextUtils.isEmpty(resolveScript.getCode())) {
                Logger.debug("WebAnalysisHelper", "parseAnalysisInfo() script code is empty");
                owner.notifyListener(url, "800002");
                return;
            }
            if (TextUtils.isEmpty(resolveScript.getUrl())) {
                Logger.debug("WebAnalysisHelper", "parseAnalysisInfo() script url is empty");
                owner.notifyListener(url, "800002");
                return;
            }
            analysisInfo.setScript(resolveScript);
            // 执行解析脚本
            Logger.debug("WebAnalysisHelper", "onResponse() client resolving...");
            // The start time is taken just before the resolver is built, so the time
            // ClientResolveListener measures covers the script run only.
            final long startTime = System.currentTimeMillis();
            ClientUrlResolver resolver = new ClientUrlResolver();
            resolver.resolve(resolveScript, new ClientResolveListener(this, resolver, startTime,
                    resolveScript, analysisInfo));
        }
    }

    @Override
    public void onErrorResponse(long requestId, String errorCode) {
        Logger.debug("WebAnalysisHelper", "onErrorResponse requestId = " + requestId
                + " errorCode = " + errorCode);
        // The error code is passed through as it came; a null code becomes the text "null".
        owner.notifyListener(this.url, String.valueOf(errorCode));
    }

    WebAnalysisResponseListener(WebAnalysisHelper helper, String url) {
        owner = helper;
        this.url = url;
    }

    /**
     * Read by ClientResolveListener to tag its result or error with the requested URL.
     */
    String url;

    final WebAnalysisHelper owner;
}
