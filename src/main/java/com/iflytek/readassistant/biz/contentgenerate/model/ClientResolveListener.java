/*
 * Handles the outcome of running a resolution script in the app. When the resolver reports back,
 * it releases the resolver and times the run. It then gives the owning helper's listener an
 * article or an error, and uploads a report of the attempt. The WebAnalysisInfo it fills arrives
 * already holding the URL, the type, the guide sites and the script.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logger;
import org.json.JSONObject;

final class ClientResolveListener implements ResolveListener {
    @Override
    public void onResolveResult(ClientResolveInfo resolveInfo) {
        // The resolver is released before anything else, so it is freed whatever status comes
        // back.
        resolver.destroy();
        long endTime = System.currentTimeMillis();
        // Elapsed milliseconds since the response listener started the script; for example, a
        // start of 1000 and an end of 1350 give 350, which is logged and uploaded.
        long timeUsage = endTime - startTime;
        // 解析结果上报
        Logger.debug("WebAnalysisHelper", "onResolveFinish() time usage = " + timeUsage
                + ", resolveInfo = " + resolveInfo);
        // Status 1 delivers an article, statuses 2 and 3 both report 800002, and any other status
        // notifies no one; the upload below runs in every case.
        switch (resolveInfo.getStatus()) {
            case 1: {
                ArticleInfo articleInfo = new ArticleInfo();
                // Both URLs are taken from the script, not from the URL the caller first asked
                // for.
                articleInfo.setContentUrl(script.getUrl());
                articleInfo.setSourceUrl(script.getUrl());
                articleInfo.setTitle(resolveInfo.getTitle());
                articleInfo.setContent(resolveInfo.getContent());
                // 设置订阅源的文章信息对象
                SubscribeInfo subscribeInfo = new SubscribeInfo();
                subscribeInfo.setName(resolveInfo.getSubName());
                articleInfo.setSubscribeInfo(subscribeInfo);
                // 标识当前articleInfo为客户端解析
                articleInfo.setHasServerContent(false);
                result.setArticleInfo(articleInfo);
                if (owner.owner.listener != null) {
                    owner.owner.listener.onResult(owner.url, result);
                }
                break;
            }
            case 2:
                this.owner.owner.notifyListener(this.owner.url, "800002");
                break;
            case 3:
                this.owner.owner.notifyListener(this.owner.url, "800002");
                break;
            default:
                break;
        }
        // If the raw parameter does not parse as JSON, the exception is logged and the string is
        // uploaded as it was.
        String originalParam = resolveInfo.getOriginalParam();
        try {
            JSONObject jsonObject = new JSONObject(originalParam);
            // 去掉content字段
            jsonObject.put("content", "");
            originalParam = jsonObject.toString();
        } catch (Exception e) {
            Logger.error("WebAnalysisHelper", "run()", e);
        }
        new UrlResolveResultUploader().sendRequest(
                script.getUrl(), resolveInfo.getStatus(), script.getScriptId(), timeUsage, originalParam);
    }

    final WebAnalysisResponseListener owner;
    final ClientUrlResolver resolver;
    final long startTime;
    final Script script;
    final WebAnalysisInfo result;

    ClientResolveListener(WebAnalysisResponseListener owner, ClientUrlResolver resolver, long startTime,
                             Script script, WebAnalysisInfo result) {
        this.owner = owner;
        this.resolver = resolver;
        this.startTime = startTime;
        this.script = script;
        this.result = result;
    }
}
