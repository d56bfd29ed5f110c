/*
 * Checks that the news cache numbers newly filtered cards relative to the cards it has already
 * saved. Cards from a pull-down page must get ids above every saved card, and cards from a pull-up
 * page must get ids below every saved card. The filter helper builds cards and hands the
 * asynchronous callback's result back through a blocking queue, so each step has its result before
 * the test asserts on it.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.PullDirection;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsInfoCacheHelperTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void pulledCardsGetIdsAboveOrBelowTheCachedOnes() throws Exception {
        NewsInfoCacheHelper cache = new NewsInfoCacheHelper("900");
        // The first page of three cards is filtered and then saved, so the later filters are
        // numbered against these saved ids.
        List<CardsInfo> first = filter(cache, PullDirection.pull_down, 3);
        cache.saveNewsCache(PullDirection.pull_down, first);
        // Newer cards go above every cached id, older ones below.
        for (CardsInfo card : filter(cache, PullDirection.pull_down, 2)) {
            // Index 0 of the saved page is treated as the highest id, so a newer card must be
            // above it.
            assertTrue(card.getId() > first.get(0).getId());
        }
        for (CardsInfo card : filter(cache, PullDirection.pull_up, 2)) {
            // Index 2 is treated as the lowest saved id, so an older card must be below it.
            assertTrue(card.getId() < first.get(2).getId());
        }
    }

    /** Runs count new cards through the cache's filter, as a page from the server would, and gives them back. */
    static List<CardsInfo> filter(NewsInfoCacheHelper cache, PullDirection direction, int count) throws Exception {
        List<CardsInfo> cards = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CardsInfo card = new CardsInfo();
            card.setTitle("卡片" + i);
            // Update times count up from 1000, so three cards get 1000, 1001 and 1002.
            card.setUpdateTime(1000 + i);
            cards.add(card);
        }
        LinkedBlockingQueue<List<CardsInfo>> result = new LinkedBlockingQueue<>();
        // The callback may run on another thread, so its list is passed back through the queue,
        // not a local variable.
        cache.filterNewsCache(direction, cards, news -> result.add(news));
        // If the callback never fires, this returns null after ten seconds and the caller's loop
        // then fails.
        return result.poll(10, TimeUnit.SECONDS);
    }
}
