/*
 * Web search presenter. It trims the keyword and shows an input prompt through the view's
 * setSpeakerName when the keyword is empty. Otherwise it records the keyword in the
 * recent-keywords model, passes the view the recommend URL with the URL-encoded keyword appended,
 * and asks the view to refresh. The model and view are set by the caller, cleared by destroy, and
 * null-checked at each use, so a search after destroy records nothing and shows nothing.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.ui.SearchRecommendUrlHelper;
import com.iflytek.readassistant.biz.search.ui.SearchResultView;
import com.iflytek.readassistant.biz.search.ui.recent.RecentKeyword;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网页搜索presenter：关键词拼到搜索链接上
 */
public final class SearchPresenterImpl implements SearchPresenter {
    private static final String TAG = "SearchPresenterImpl";

    private RecentKeywordsModel model;
    private SearchResultView view;

    @Override
    public void setModel(RecentKeywordsModel model) {
        this.model = model;
    }

    @Override
    public void setView(SearchResultView view) {
        this.view = view;
    }

    @Override
    public void search(String keyword) {
        Logger.debug(TAG, "search()| keyword= " + keyword);
        if (keyword != null) {
            // Trimming makes a keyword of only spaces count as empty and keeps spaces off the
            // stored keyword.
            keyword = keyword.trim();
        }
        if (StringUtils.isEmpty(keyword)) {
            if (view != null) {
                view.setSpeakerName("请输入搜索内容");
            }
            return;
        }
        if (model != null) {
            model.addKeyword(new RecentKeyword(keyword));
        }
        String encoded;
        try {
            // Form encoding in UTF-8: "a b" becomes "a+b" and "c++" becomes "c%2B%2B".
            encoded = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this fallback to the raw keyword is not
            // reached in practice.
            encoded = keyword;
        }
        if (view != null) {
            // Plain concatenation, so the recommend URL has to end exactly where the keyword
            // belongs.
            view.setData(SearchRecommendUrlHelper.getArticleRecommendUrl() + encoded);
            view.refreshView();
        }
    }

    @Override
    public void destroy() {
        view = null;
        model = null;
    }
}
