package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.biz.search.ui.SearchActivityTest;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NovelMallActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void mallListsServerBooksAndDetailAddsOneToTheShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        idle();
        com.iflytek.readassistant.biz.novel.ui.NovelImportTest.click(
                com.iflytek.readassistant.biz.novel.ui.NovelImportTest.findText(home.getWindow().getDecorView(), "听书"));
        idle();
        home.findViewById(R.id.novel_shop).performClick();
        Intent toMall = shadowOf(home).getNextStartedActivity();
        assertEquals(NovelMallActivity.class.getName(), toMall.getComponent().getClassName());

        NovelMallActivity mall = Robolectric.buildActivity(NovelMallActivity.class, toMall).setup().get();
        ContentListView<?, ?> content = mall.findViewById(R.id.content_list_view);
        final ListView list = content.getListView();
        final View[] found = new View[1];
        SearchActivityTest.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getAdapter().getCount() && found[0] == null; i++) {
                    found[0] = find(list.getAdapter().getView(i, null, list), "边城");
                }
                return found[0] != null;
            }
        });
        View book = found[0];
        assertNotNull(book);
        while (!book.hasOnClickListeners()) {
            book = (View) book.getParent();
        }
        book.performClick();
        Intent toDetail = shadowOf(mall).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        NovelDetailActivity detail = Robolectric.buildActivity(NovelDetailActivity.class, toDetail).setup().get();
        idle();
        detail.findViewById(R.id.btn_add_to_shelf).performClick();
        idle();
        boolean onShelf = false;
        for (NovelItem item : NovelListController.getInstance().getItems()) {
            onShelf |= "边城".equals(item.getTitle());
        }
        assertEquals(true, onShelf);
    }

    static View find(View view, String text) {
        if (view instanceof android.widget.TextView
                && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
