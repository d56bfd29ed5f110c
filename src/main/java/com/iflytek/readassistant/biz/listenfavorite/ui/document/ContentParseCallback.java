/*
 * Receives a web-page analysis result and stores the extracted article content in
 * MetaDataUpdateHelper under the key given at construction. A null result, or one without article
 * info, stores nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisCallback;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.ys.core.util.log.Logger;

final class ContentParseCallback implements WebAnalysisCallback {
    private static final String TAG = "DocumentHandler";

    private final String url;
    public ContentParseCallback(String url){
        this.url = url;
    }
    @Override
    public void onResult(WebAnalysisInfo result) {
        if(null != result && null != result.getArticleInfo()){
            String content = result.getArticleInfo().getContent();
            Logger.d(TAG, "parseContentByUrl.onResult()| get content for " + url
                    + " content is " + content);
            // DocumentHandler passes the metadata's origin id here, not the analysed detail url,
            // so later lookups by origin id find this content.
            MetaDataUpdateHelper.getInstance().setContent(url, content);
        }
    }

    @Override
    public void onError(String arg0, String arg1) {

    }
}
