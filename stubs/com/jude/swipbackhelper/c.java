// Stand-in for SwipeBackHelper (com.jude.swipbackhelper, not on Maven Central):
// obfuscated name of SwipeBackHelper: b() onCreate, c() onPostCreate (wraps the content),
// d() onDestroy, a() the activity's page.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class c {
    private static final List<e> pages = new ArrayList<e>();

    public static synchronized e a(Activity activity) {
        for (e page : pages) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }

    public static synchronized void b(Activity activity) {
        if (a(activity) == null) {
            pages.add(new e(activity));
        }
    }

    public static synchronized void c(Activity activity) {
        e page = a(activity);
        if (page != null) {
            page.attach();
        }
    }

    public static synchronized void d(Activity activity) {
        e page = a(activity);
        if (page != null) {
            pages.remove(page);
        }
    }
}
