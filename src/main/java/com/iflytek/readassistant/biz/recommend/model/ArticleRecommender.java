/*
 * Keeps an in-memory record of what the user does with articles: ids shown in card lists, click
 * counts, favourite ids, user categories with the articles filed in them, and total listening time
 * per article id. It is a lazily created singleton. Every method that reads or changes state is
 * synchronized on the instance, and the four card methods reach that state only through
 * addArticles. Listening time is counted in pairs: startPlay stores a start timestamp for the
 * article id, and pausePlay or finishPlay removes it and adds the elapsed milliseconds to the
 * total.
 */
package com.iflytek.readassistant.biz.recommend.model;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户偏好记录：记下展示过的文章、点击、收藏、分类和收听时长，作为推荐的依据。
 */
public final class ArticleRecommender {
    private static final String TAG = "ArticleRecommender";
    /** 最多记住的展示文章数 */
    private static final int MAX_SHOWN = 500;

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile ArticleRecommender sInstance;

    /**
     * Ordered oldest first, so the head of the set is always the next id to evict.
     */
    private final LinkedHashSet<String> shownArticleIds = new LinkedHashSet<String>();
    private final Map<String, Integer> clickCounts = new HashMap<String, Integer>();
    private final Set<String> favoriteArticleIds = new LinkedHashSet<String>();
    /**
     * Category id to name, in the order categories were first recorded; renaming a category keeps
     * its position.
     */
    private final Map<String, String> categories = new LinkedHashMap<String, String>();
    /**
     * Article origin id to the id of the category it was last filed in; filing the article again
     * overwrites the earlier category.
     */
    private final Map<String, String> articleCategories = new HashMap<String, String>();
    private final Map<String, Long> listenDurations = new HashMap<String, Long>();
    /**
     * Start times of plays in progress, keyed by article id; an entry exists only between
     * startPlay and the next pause or finish.
     */
    private final Map<String, Long> playStartTimes = new HashMap<String, Long>();
    private ArticleInfo lastPlayArticle;

    private ArticleRecommender() {
    }

    public static ArticleRecommender getInstance() {
        // The first check skips the lock once the instance exists; the second check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (ArticleRecommender.class) {
                if (sInstance == null) {
                    sInstance = new ArticleRecommender();
                }
            }
        }
        return sInstance;
    }

    /** 记录一批展示给用户的文章卡片 */
    public synchronized void addArticles(List<CardsInfo> cards) {
        if (cards == null) {
            return;
        }
        for (CardsInfo card : cards) {
            if (card == null || card.getArticleList() == null) {
                continue;
            }
            for (ArticleInfo article : card.getArticleList()) {
                if (article != null && article.getArticleId() != null) {
                    // A LinkedHashSet keeps an existing element in its old place, so removing
                    // first moves a re-shown id to the newest end.
                    shownArticleIds.remove(article.getArticleId());
                    shownArticleIds.add(article.getArticleId());
                }
            }
        }
        // Drops ids from the oldest end until the cap holds: 498 stored plus 5 new distinct ids
        // makes 503, so the 3 oldest go.
        while (shownArticleIds.size() > MAX_SHOWN) {
            shownArticleIds.remove(shownArticleIds.iterator().next());
        }
    }

    public void recommend(List<CardsInfo> cards) {
        addArticles(cards);
    }

    public void updateArticles(List<CardsInfo> cards) {
        addArticles(cards);
    }

    public void record(List<CardsInfo> cards) {
        addArticles(cards);
    }

    public void handleArticles(List<CardsInfo> cards) {
        addArticles(cards);
    }

    /** 记录一次文章点击 */
    public synchronized void recordClick(ArticleInfo article) {
        if (article == null || article.getArticleId() == null) {
            return;
        }
        Integer count = clickCounts.get(article.getArticleId());
        // The first click for an id stores 1, and each later click adds one.
        clickCounts.put(article.getArticleId(), count == null ? 1 : count + 1);
    }

    public void onArticleClicked(ArticleInfo article) {
        recordClick(article);
    }

    /** 记录收藏（true）或取消收藏（false） */
    public synchronized void recordItem(boolean favorite, DocumentItem item) {
        if (item == null || item.getOriginId() == null) {
            return;
        }
        // Set semantics make a repeated favourite, or an unfavourite of an id that is not stored,
        // change nothing.
        if (favorite) {
            favoriteArticleIds.add(item.getOriginId());
        } else {
            favoriteArticleIds.remove(item.getOriginId());
        }
    }

    /** 记录用户建立的分类 */
    public void recordCategory(DocumentSet category) {
        // A null item list records only the category's name.
        recordCategory(category, null);
    }

    /** 记录分类及归入其中的文章 */
    public synchronized void recordCategory(DocumentSet category, List<DocumentItem> items) {
        if (category == null || category.getDocumentId() == null) {
            return;
        }
        // Replaces the stored name if the id is already known; the name may be null.
        categories.put(category.getDocumentId(), category.getName());
        if (items != null) {
            for (DocumentItem item : items) {
                if (item != null && item.getOriginId() != null) {
                    articleCategories.put(item.getOriginId(), category.getDocumentId());
                }
            }
        }
    }

    /**
     * Static hook that takes its arguments in the reverse order of recordCategory.
     */
    public static void onArticlesCategorized(List<DocumentItem> items, DocumentSet category) {
        getInstance().recordCategory(category, items);
    }

    /** 分类改名 */
    public synchronized void onCategoryRenamed(DocumentSet category, String oldName) {
        if (category != null && category.getDocumentId() != null) {
            Logger.debug(TAG, "onCategoryRenamed()| " + oldName + " -> " + category.getName());
            // The old name is only logged; the entry is keyed by id, so the new name overwrites it
            // in place.
            categories.put(category.getDocumentId(), category.getName());
        }
    }

    /** 清空展示记录，重新开始统计 */
    public synchronized void refresh() {
        // Clears only the shown ids; clicks, favourites, categories and listening times are kept.
        shownArticleIds.clear();
    }

    public synchronized void startPlay(ArticleInfo article) {
        if (article == null || article.getArticleId() == null) {
            return;
        }
        lastPlayArticle = article;
        // A second start for the same id before any pause replaces the pending timestamp, so time
        // since the first start is never counted.
        playStartTimes.put(article.getArticleId(), System.currentTimeMillis());
    }

    public synchronized void pausePlay(ArticleInfo article) {
        addPlayDuration(article);
    }

    public synchronized void finishPlay(ArticleInfo article) {
        addPlayDuration(article);
        // Compares references, so a different ArticleInfo object with the same id leaves
        // lastPlayArticle set.
        if (article != null && lastPlayArticle == article) {
            lastPlayArticle = null;
        }
    }

    public synchronized ArticleInfo getLastPlayArticle() {
        return lastPlayArticle;
    }

    private void addPlayDuration(ArticleInfo article) {
        if (article == null || article.getArticleId() == null) {
            return;
        }
        // Removing the start makes each segment count once: a start at 10000 and a pause at 25000
        // add 15000, and a second pause then adds nothing.
        Long start = playStartTimes.remove(article.getArticleId());
        if (start != null) {
            Long total = listenDurations.get(article.getArticleId());
            listenDurations.put(article.getArticleId(),
                    (total == null ? 0 : total) + System.currentTimeMillis() - start);
        }
    }
}
