/*
 * Checks end to end, against the BackendRule server, that an article uploaded through
 * ShareModelImpl.uploadShareArticle is returned by ContentSearchHelper's article search. The
 * upload's Callback records "ok" or the error code into a list. A Results subscriber on the SEARCH
 * event bus collects the titles from each SearchResultEvent. Both waits idle the main looper one
 * second at a time under a single 60-second deadline, so the upload and the search together get at
 * most one minute.
 */
package com.iflytek.readassistant.biz.share;

import android.app.Application;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.search.model.ContentSearchHelper;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.model.SearchResultEvent;
import com.iflytek.readassistant.biz.share.service.ShareModelImpl;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.share.constant.ShareChannelConstants;
import com.iflytek.ys.core.callback.Callback;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareThenSearchTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** An article the app shares (posts to the server) is found again by the app's search. */
    @Test
    public void sharedArticleIsFoundBySearch() {
        Application app = RuntimeEnvironment.getApplication();
        // Only READ_PHONE_STATE is granted here, unlike the other tests, which grant every
        // requested permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MetaData meta = new MetaData();
        meta.setTitle("河边的银杏树黄了");
        meta.setContent("秋天到了，河边那排银杏树一夜之间全黄了，很多人专门来拍照。");
        final List<String> shared = new ArrayList<>();
        new ShareModelImpl().uploadShareArticle(meta, null, ShareChannelConstants.TYPE_ARTICLE, null, new Callback() {
            @Override
            public void onResult(Object result, long requestId) {
                shared.add("ok");
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                shared.add(errorCode);
            }
        });
        // One deadline serves both loops, so time spent on the upload shortens the time left for
        // the search.
        long deadline = System.currentTimeMillis() + 60000;
        while (shared.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // "[ok]" requires exactly one callback, and that callback must be a success. An error
        // would put its code in the list instead.
        assertEquals("[ok]", shared.toString());

        // The search the 发现 tab's search page runs for the words the user typed.
        Results results = new Results();
        // Registering before the search starts means its result event cannot be missed.
        // Unregistering afterwards keeps later searches from feeding this instance.
        EventBusManager.getBus(EventBusKeys.SEARCH).register(results);
        new ContentSearchHelper().search("银杏", SearchCategory.article);
        while (results.titles.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        EventBusManager.getBus(EventBusKeys.SEARCH).unregister(results);
        // The search must return exactly one title, the one just uploaded.
        assertEquals("[河边的银杏树黄了]", results.titles.toString());
    }

    public static final class Results {
        final List<String> titles = new ArrayList<>();

        /**
         * Flattens every article of every card into titles, in the order the event lists them.
         */
        public void onEventMainThread(SearchResultEvent event) {
            for (CardsInfo card : event.getInfoList()) {
                for (ArticleInfo article : card.getArticleList()) {
                    titles.add(article.getTitle());
                }
            }
        }
    }
}
