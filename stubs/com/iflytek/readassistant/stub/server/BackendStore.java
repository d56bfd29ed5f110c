/*
 * Stand-in: part of the local backend server that stands in for the app's backend hosts.
 * The server's data: what the seed file holds plus what the app posts (articles shared, reports of
 * links resolved, subscriptions, channel lists, sync events, feedback, users). In memory only.
 */
package com.iflytek.readassistant.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class BackendStore {
    /** Classpath resource of the seed data; the system property backend.seed may name a file instead. */
    static final String SEED_RESOURCE = "/com/iflytek/readassistant/stub/server/seed.json";

    static final class Channel {
        long id;
        String name;
        String type;
        boolean fixed;
        boolean byDefault;
        String adcode = "";
    }

    static final class Article {
        String id;
        String title;
        String content;
        String sourceName = "";
        String sourceUrl = "";
        String image = "";
        long channelId;
        String columnId = "";
        String subId = "";
        String themeId = "";
        String origin = "seed";
        long time;
    }

    static final class Column {
        String id;
        String title;
        String desc;
        String image;
        String type;
    }

    static final class Subscription {
        String subId;
        String name;
        String summary;
        String image;
        String categoryId;
    }

    static final class Category {
        String id;
        String name;
        String image;
    }

    static final class Share {
        String shareId;
        String articleId;
        String channel;
        long time;
    }

    static final class Event {
        long version;
        byte[] data;
    }

    static final class User {
        final String uid;
        final Set<String> subscriptions = new LinkedHashSet<String>();
        final List<Long> channels = new ArrayList<Long>();
        final List<Share> shares = new ArrayList<Share>();
        final List<Event> events = new ArrayList<Event>();
        /** Server ids given to the client ids of uploaded items and categories. */
        final Map<String, String> serverIds = new HashMap<String, String>();
        final Map<String, Integer> feedOffsets = new HashMap<String, Integer>();
        long version;
        int actions;

        User(String uid) {
            this.uid = uid;
        }
    }

    static final class Account {
        String userId;
        String userName;
        String password;
        String nickName;
        String phone = "";
        String gender = "0";
        String sid = "";
        String figureUrl = "";
        byte[] figure;
    }

    final Map<Long, Channel> channels = new LinkedHashMap<Long, Channel>();
    final Map<String, Article> articles = new LinkedHashMap<String, Article>();
    final Map<String, Column> columns = new LinkedHashMap<String, Column>();
    final Map<String, Subscription> subscriptions = new LinkedHashMap<String, Subscription>();
    final Map<String, Category> categories = new LinkedHashMap<String, Category>();
    final Map<String, Map<String, Object>> themes = new LinkedHashMap<String, Map<String, Object>>();
    final Map<String, String> config = new LinkedHashMap<String, String>();
    /** The server's own settings (not sent to the app): pushColumn, engineType. */
    final Map<String, String> settings = new LinkedHashMap<String, String>();
    final Map<String, User> users = new HashMap<String, User>();
    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<String, String> verifyCodes = new HashMap<String, String>();
    final Map<String, String> uidsByDevice = new HashMap<String, String>();
    final List<String> feedback = new ArrayList<String>();
    /** Reports of links the app resolved with a site's script (command 4004). */
    final List<String> resolveReports = new ArrayList<String>();
    final List<String> sensitiveWords = new ArrayList<String>();
    List<Object> cities = new ArrayList<Object>();
    List<Object> banners = new ArrayList<Object>();
    List<Object> splashes = new ArrayList<Object>();
    List<Object> bgMusic = new ArrayList<Object>();
    List<Object> guideSites = new ArrayList<Object>();
    /** Sites whose pages the app resolves itself: {id, host, code} (the script run on the page). */
    List<Object> resolveScripts = new ArrayList<Object>();
    List<Object> weather = new ArrayList<Object>();
    List<Object> resources = new ArrayList<Object>();
    List<Object> activities = new ArrayList<Object>();
    /** Books of the novel mall: {id, title, author, summary, image, recommend, chapters: [{name, content}]}. */
    List<Object> novels = new ArrayList<Object>();
    Map<String, Object> version = new LinkedHashMap<String, Object>();

    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() / 1000);

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** Loads the seed: the file named by -Dbackend.seed, else the classpath resource, else stubs/.../seed.json. */
    static BackendStore load() throws IOException {
        String path = System.getProperty("backend.seed");
        InputStream in = null;
        if (path != null && path.length() > 0) {
            in = new FileInputStream(path);
        } else {
            in = BackendStore.class.getResourceAsStream(SEED_RESOURCE);
            if (in == null) {
                File file = new File("stubs" + SEED_RESOURCE);
                if (file.isFile()) {
                    in = new FileInputStream(file);
                }
            }
        }
        BackendStore store = new BackendStore();
        if (in == null) {
            BackendServer.log("no seed data found (" + SEED_RESOURCE + "); starting empty");
        } else {
            try {
                store.seed(Json.obj(Json.parse(new String(readAll(in), "UTF-8"))));
            } finally {
                in.close();
            }
        }
        return store;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void seed(Map<String, Object> root) {
        long now = System.currentTimeMillis();
        for (Object o : Json.list(root.get("channels"))) {
            Map<String, Object> m = Json.obj(o);
            Channel c = new Channel();
            c.id = Json.num(m, "id");
            c.name = Json.str(m, "name");
            c.type = Json.str(m, "type");
            c.fixed = Json.bool(m, "fixed");
            c.byDefault = Json.bool(m, "default");
            channels.put(c.id, c);
        }
        for (Object o : Json.list(root.get("columns"))) {
            Map<String, Object> m = Json.obj(o);
            Column c = new Column();
            c.id = Json.str(m, "id");
            c.title = Json.str(m, "title");
            c.desc = Json.str(m, "desc");
            c.image = Json.str(m, "image");
            c.type = Json.str(m, "type");
            columns.put(c.id, c);
        }
        for (Object o : Json.list(root.get("categories"))) {
            Map<String, Object> m = Json.obj(o);
            Category c = new Category();
            c.id = Json.str(m, "id");
            c.name = Json.str(m, "name");
            c.image = Json.str(m, "image");
            categories.put(c.id, c);
        }
        for (Object o : Json.list(root.get("subscriptions"))) {
            Map<String, Object> m = Json.obj(o);
            Subscription s = new Subscription();
            s.subId = Json.str(m, "id");
            s.name = Json.str(m, "name");
            s.summary = Json.str(m, "summary");
            s.image = Json.str(m, "image");
            s.categoryId = Json.str(m, "category");
            subscriptions.put(s.subId, s);
        }
        for (Object o : Json.list(root.get("themes"))) {
            Map<String, Object> m = Json.obj(o);
            themes.put(Json.str(m, "id"), m);
        }
        int i = 0;
        for (Object o : Json.list(root.get("articles"))) {
            Map<String, Object> m = Json.obj(o);
            Article a = new Article();
            a.id = Json.str(m, "id");
            a.title = Json.str(m, "title");
            a.content = Json.str(m, "content");
            a.sourceName = Json.str(m, "source");
            a.image = Json.str(m, "image");
            a.channelId = Json.num(m, "channel");
            a.columnId = Json.str(m, "column");
            a.subId = Json.str(m, "sub");
            a.themeId = Json.str(m, "theme");
            // seed articles are dated back from now by their age in minutes
            a.time = now - Json.num(m, "ageMinutes") * 60000L - (i++);
            articles.put(a.id, a);
        }
        for (Map.Entry<String, Object> e : Json.obj(root.get("config")).entrySet()) {
            config.put(e.getKey(), String.valueOf(e.getValue()));
        }
        for (Map.Entry<String, Object> e : Json.obj(root.get("settings")).entrySet()) {
            settings.put(e.getKey(), String.valueOf(e.getValue()));
        }
        for (Object o : Json.list(root.get("sensitiveWords"))) {
            sensitiveWords.add(String.valueOf(o));
        }
        cities = Json.list(root.get("cities"));
        banners = Json.list(root.get("banners"));
        splashes = Json.list(root.get("splashes"));
        bgMusic = Json.list(root.get("bgMusic"));
        guideSites = Json.list(root.get("guideSites"));
        resolveScripts = Json.list(root.get("resolveScripts"));
        weather = Json.list(root.get("weather"));
        resources = Json.list(root.get("resources"));
        activities = Json.list(root.get("activities"));
        novels = Json.list(root.get("novels"));
        version = Json.obj(root.get("version"));
    }

    synchronized User user(String uid) {
        String key = uid == null || uid.length() == 0 ? "anonymous" : uid;
        User user = users.get(key);
        if (user == null) {
            user = new User(key);
            for (Channel c : channels.values()) {
                if (c.byDefault) {
                    user.channels.add(c.id);
                }
            }
            users.put(key, user);
        }
        return user;
    }

    /** Articles matching the filter, newest first. */
    synchronized List<Article> articles(ArticleFilter filter) {
        List<Article> list = new ArrayList<Article>();
        for (Article a : articles.values()) {
            if (filter == null || filter.accept(a)) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<Article>() {
            @Override
            public int compare(Article x, Article y) {
                return x.time == y.time ? 0 : (x.time > y.time ? -1 : 1);
            }
        });
        return list;
    }

    interface ArticleFilter {
        boolean accept(Article a);
    }

    /** Articles whose title, content, source or subscription name contains every word of the keyword. */
    List<Article> search(String keyword) {
        final String[] words = keyword == null ? new String[0]
                : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        return articles(new ArticleFilter() {
            @Override
            public boolean accept(Article a) {
                Subscription s = subscriptions.get(a.subId);
                String text = (a.title + "\n" + a.content + "\n" + a.sourceName + "\n"
                        + (s == null ? "" : s.name)).toLowerCase(Locale.ROOT);
                for (String w : words) {
                    if (w.length() > 0 && !text.contains(w)) {
                        return false;
                    }
                }
                return words.length > 0 && words[0].length() > 0;
            }
        });
    }

    synchronized Article articleByUrl(String url) {
        for (Article a : articles.values()) {
            if (url != null && url.length() > 0 && url.equals(a.sourceUrl)) {
                return a;
            }
        }
        return null;
    }

    /** Stores an article the app posted; an article of the same id or url is updated. */
    synchronized Article putArticle(String id, String title, String content, String url, String sourceName,
                                    String origin) {
        Article a = id != null && id.length() > 0 ? articles.get(id) : null;
        if (a == null) {
            a = articleByUrl(url);
        }
        if (a == null) {
            a = new Article();
            a.id = id != null && id.length() > 0 ? id : newId("a");
            Long share = null;
            for (Channel c : channels.values()) {
                if ("share".equals(c.type)) {
                    share = c.id;
                }
            }
            a.channelId = share == null ? 0 : share;
            articles.put(a.id, a);
        }
        if (title != null && title.length() > 0) {
            a.title = title;
        }
        if (content != null && content.length() > 0) {
            a.content = content;
        }
        if (a.title == null) {
            a.title = "";
        }
        if (a.content == null) {
            a.content = "";
        }
        if (url != null && url.length() > 0) {
            a.sourceUrl = url;
        }
        if (sourceName != null && sourceName.length() > 0) {
            a.sourceName = sourceName;
        }
        a.origin = origin;
        a.time = System.currentTimeMillis();
        return a;
    }

    /** The stored novel with this id, or null. */
    Map<String, Object> novel(String id) {
        for (Object o : novels) {
            Map<String, Object> m = Json.obj(o);
            if (Json.str(m, "id").equals(id)) {
                return m;
            }
        }
        return null;
    }
}
