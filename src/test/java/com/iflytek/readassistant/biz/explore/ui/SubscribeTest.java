/*
 * Robolectric tests of subscriptions. An account is followed from the manage screen, then shown
 * and unfollowed in the user's list, and an account is found through the search screen's account
 * tab. The row and has helpers find a list row by exact text by building rows straight from the
 * adapter. Each wait polls the subscribe manager's id list or the list rows with Drive.until.
 */
package com.iflytek.readassistant.biz.explore.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeActivity;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class SubscribeTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** The row of the list showing the given text (the list builds its rows when laid out). */
    static View row(ListView list, String text) {
        // getView with a null convertView builds a new row for each position, so this works before
        // the list is laid out. It returns the first matching row, or null.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (has(v, text)) {
                return v;
            }
        }
        return null;
    }

    static boolean has(View v, String text) {
        // contentEquals compares the text exactly, so a partial match such as 书房 against 慢读书房 does
        // not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // Searches child views depth first. A view that is neither a TextView nor a ViewGroup
        // gives false.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void subscribeInManageThenListedAndUnsubscribedInMine() throws Exception {
        Application app = Drive.grant();
        SubscribeManageActivity manage = Robolectric.buildActivity(SubscribeManageActivity.class,
                new Intent(app, SubscribeManageActivity.class)).setup().get();
        final ListView categories = ((CommonListView) manage.findViewById(R.id.subscribe_manage_left_list_view)).getListView();
        final ListView accounts = ((CommonListView) manage.findViewById(R.id.subscribe_manage_right_list_view)).getListView();
        // The adapter is set after the categories arrive, so it is checked for null before rows
        // are built.
        Drive.until(() -> categories.getAdapter() != null && row(categories, "生活读书") != null);
        // Positions given to performItemClick include header rows. With one header, adapter item 2
        // is clicked at position 3.
        int second = 2 + categories.getHeaderViewsCount();
        categories.performItemClick(row(categories, "生活读书"), second, categories.getAdapter().getItemId(second));
        Drive.until(() -> accounts.getAdapter() != null && row(accounts, "慢读书房") != null);
        SubscribeInfoView books = (SubscribeInfoView) row(accounts, "慢读书房");
        books.findViewById(R.id.subscribe_btn).performClick();
        // Following ends when the account's id s3 appears in the subscribe manager's list, which
        // may happen after the click returns.
        Drive.until(() -> com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager.getInstance()
                .getSubscribeIdList().contains("s3"));

        // A separate activity is built to check that the new subscription is listed there too.
        UserSubscribeActivity mine = Robolectric.buildActivity(UserSubscribeActivity.class,
                new Intent(app, UserSubscribeActivity.class)).setup().get();
        final ListView followed = ((CommonListView) mine.findViewById(R.id.user_subscribe_list_view)).getListView();
        Drive.until(() -> followed.getAdapter() != null && row(followed, "慢读书房") != null);
        // The same button on a followed row unfollows. The wait ends when s3 leaves the id list.
        row(followed, "慢读书房").findViewById(R.id.subscribe_btn).performClick();
        Drive.until(() -> !com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager.getInstance()
                .getSubscribeIdList().contains("s3"));
    }

    @Test
    public void accountSearchFindsTheAccount() throws Exception {
        com.iflytek.readassistant.biz.search.ui.SearchActivity search =
                com.iflytek.readassistant.biz.search.ui.SearchActivityTest.searchFor("书房");
        // Switches the search screen to its account tab, then idles so the tab change runs before
        // the query is typed again.
        NovelImportTest.click(NovelImportTest.findText(search.findViewById(R.id.magic_indicator), "公众号"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.iflytek.readassistant.biz.search.ui.SearchActivityTest.first(search.findViewById(R.id.content_search_box),
                android.widget.EditText.class).setText("书房");
        search.findViewById(R.id.btn_search).performClick();
        // The account is found when a result row named 慢读书房 exists.
        org.junit.Assert.assertNotNull(com.iflytek.readassistant.biz.search.ui.SearchActivityTest.resultRow(search, "慢读书房"));
    }
}
