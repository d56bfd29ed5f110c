/*
 * UI tests for two screens: the article manager, opened on one category's id passed as an extra,
 * and the category manager. Each test seeds categories and articles straight into the list
 * controller, then drives the screen with row clicks, buttons, dialog texts and touch events.
 * Afterwards it checks the controller, the database or the adapter. Rows are found only after
 * layout() forces a fixed 720 by 2000 measure and layout, and dialog entries are clicked by the
 * text they show.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.session.account.UserSessionManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DocumentManagersTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private static DocumentListController LIST() {
        return DocumentListController.getInstance();
    }

    @Test
    public void itemManagerDeletesTheSelectedArticles() {
        DocumentSet set = category("工作");
        List<DocumentItem> items = articles(set, "第一篇", "第二篇");
        DocumentItemManagerActivity activity = items(set);

        // Selects the first row; the test does not fix which of the two articles sits there.
        clickRow(activity.findViewById(R.id.ra_document_item_delete_list_view), 0);
        activity.findViewById(R.id.ra_document_item_delete_btn).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        idle();

        assertEquals(1, LIST().getItemsByCategoryId(set.getDocumentId()).size());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.ra_document_item_delete_list_view))
                .getAdapter().getItemCount());
        // Counts the survivors, so the test needs exactly one of the two to remain, whichever one
        // row 0 held.
        int gone = LIST().getItem(items.get(0).getOriginId()) == null ? 0 : 1;
        gone += LIST().getItem(items.get(1).getOriginId()) == null ? 0 : 1;
        assertEquals(1, gone);
    }

    @Test
    public void itemManagerMovesTheSelectedArticleToAnotherOrANewCategory() {
        DocumentSet from = category("学习");
        category("娱乐");
        List<DocumentItem> items = articles(from, "要移动的", "新建后移入的");
        DocumentItemManagerActivity activity = items(from);
        RecyclerView rows = activity.findViewById(R.id.ra_document_item_delete_list_view);

        clickRow(rows, 0);
        activity.findViewById(R.id.ra_document_item_copy_btn).performClick();
        // The chooser stays referenced so that 确定 can be pressed after a target is picked, here
        // and again after 新建.
        Dialog choose = ShadowDialog.getLatestDialog();
        click(choose, "娱乐");
        click(choose, "确定");
        assertEquals(1, LIST().getItemsByCategoryId(LIST().getCategory("娱乐").getDocumentId()).size());
        // The moved article leaves this category, so the screen now lists one row.
        assertEquals(1, rows.getAdapter().getItemCount());

        // 新建 asks for a login first; the signed-in user gets the name dialog.
        UserSessionManager.getInstance().onLogin("u-list", "list", "听友", null, "sid");
        clickRow(rows, 0);
        activity.findViewById(R.id.ra_document_item_copy_btn).performClick();
        choose = ShadowDialog.getLatestDialog();
        // 新建 opens a second dialog over the chooser. The spaces typed around its name must be
        // trimmed, as the lookup of 新听单 below shows.
        click(choose, "新建");
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edttext_input_document_set_name)).setText("  新听单 ");
        create.findViewById(R.id.positive_btn).performClick();
        click(choose, "确定");

        DocumentSet created = LIST().getCategory("新听单");
        assertEquals(1, LIST().getItemsByCategoryId(created.getDocumentId()).size());
        // With its last article moved out, the source category yields null from
        // getItemsByCategoryId, not an empty list.
        assertNull(LIST().getItemsByCategoryId(from.getDocumentId()));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void itemManagerShowsTheStoredReadPercent() {
        DocumentSet set = category("听了一半");
        DocumentItem item = articles(set, "读到四成").get(0);
        // A stored score of 0.42 must show as 已播42% in the row.
        MetaDataUpdateHelper.getInstance().setScore(item.getOriginId(), 0.42);
        RecyclerView rows = items(set).findViewById(R.id.ra_document_item_delete_list_view);
        assertNotNull(row(rows, "已播42%"));
    }

    @Test
    public void setManagerRenamesAndDeletesACategory() {
        DocumentSet set = category("旧名字");
        DocumentSetManagerActivity activity = Robolectric.buildActivity(DocumentSetManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ra_document_set_delete_list_view);

        // The rename flag on the row opens the name dialog. The category keeps its document id
        // under the new name.
        row(list, "旧名字").findViewById(R.id.fl_article_rename_sort_flag).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edttext_input_document_set_name)).setText("改名了");
        rename.findViewById(R.id.positive_btn).performClick();
        idle();
        assertNull(LIST().getCategory("旧名字"));
        assertEquals(set.getDocumentId(), LIST().getCategory("改名了").getDocumentId());

        // A plain row click selects the category for the delete button.
        row(list, "改名了").performClick();
        activity.findViewById(R.id.ra_document_set_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_category_btn).performClick();
        idle();
        assertNull(LIST().getRecord(set.getDocumentId()));
        // row() returns null when no laid-out row shows the text, so null here means the row left
        // the list.
        assertNull(row(list, "改名了"));
    }

    @Test
    public void deletingACategoryKeepsItsArticlesOrDeletesThemWithIt() {
        DocumentSet keep = category("留文章");
        DocumentSet drop = category("连文章");
        DocumentItem kept = articles(keep, "留下的").get(0);
        DocumentItem dropped = articles(drop, "删掉的").get(0);
        DocumentSetManagerActivity activity = Robolectric.buildActivity(DocumentSetManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ra_document_set_delete_list_view);

        row(list, "留文章").performClick();
        activity.findViewById(R.id.ra_document_set_delete_btn).performClick();
        // delete_category_btn removes only the category; delete_category_and_article_btn removes
        // its articles too. One idle follows both deletions.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_category_btn).performClick();
        row(list, "连文章").performClick();
        activity.findViewById(R.id.ra_document_set_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_category_and_article_btn).performClick();
        idle();

        assertNull(LIST().getRecord(keep.getDocumentId()));
        assertNull(LIST().getRecord(drop.getDocumentId()));
        assertNotNull(LIST().getItem(kept.getOriginId()));
        // The article from the category deleted alone stays, and it is listed among
        // getAllCategoryItems.
        assertTrue(LIST().getAllCategoryItems().contains(LIST().getItem(kept.getOriginId())));
        assertNull(LIST().getItem(dropped.getOriginId()));
    }

    @Test
    public void firstRunArticleMovesToANewCategory() {
        String title = "林清玄：这是我见过最好的生活态度";
        // category_all opens the manager over every article, including the first-run default
        // article picked by title below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentItemManagerActivity.class)
                .putExtra("EXTRA_DOCUMENT_SET_ID", "category_all");
        DocumentItemManagerActivity activity = Robolectric.buildActivity(DocumentItemManagerActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.ra_document_item_delete_list_view);
        // Signed in before the move because 新建 needs a login.
        UserSessionManager.getInstance().onLogin("u-first", "first", "听友", null, "sid");

        row(rows, title).performClick();
        activity.findViewById(R.id.ra_document_item_copy_btn).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        click(choose, "新建");
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edttext_input_document_set_name)).setText("默认文章");
        create.findViewById(R.id.positive_btn).performClick();
        click(choose, "确定");

        List<DocumentItem> moved = LIST().getItemsByCategoryId(LIST().getCategory("默认文章").getDocumentId());
        assertEquals(1, moved.size());
        assertEquals(title, moved.get(0).getMetaData().getTitle());
    }

    @Test
    public void setManagerReordersCategoriesByDragAndKeepsTheOrder() {
        DocumentSet upper = category("先建的");
        DocumentSet lower = category("后建的");
        DocumentSetManagerActivity activity = Robolectric.buildActivity(DocumentSetManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ra_document_set_delete_list_view);
        View top = row(list, "先建的");
        View bottom = row(list, "后建的");
        // The test does not assume the on-screen order, so top is swapped to be whichever row sits
        // higher.
        if (top.getTop() > bottom.getTop()) {
            View swap = top;
            top = bottom;
            bottom = swap;
        }
        // The upper row's name, which must end up second in the stored order.
        String topName = ((TextView) top.findViewById(R.id.fl_article_delete_item_title)).getText().toString();
        assertEquals(View.VISIBLE, top.findViewById(R.id.fl_article_drag_sort_flag).getVisibility());

        // Long press on the upper row, drag it below the lower one, let go.
        float x = 10f;
        float y = top.getTop() + top.getHeight() / 2f;
        // The finger moves from the middle of the upper row down by the row gap plus half a row
        // height. With 100-pixel rows at 0 and 100, y is 50 and to is 200, the lower row's bottom
        // edge.
        float to = y + bottom.getTop() - top.getTop() + top.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // Idling one second of main-looper time lets the long press register before any move.
        idle();
        touch(list, down, MotionEvent.ACTION_MOVE, x, to);
        touch(list, down, MotionEvent.ACTION_MOVE, x, to);
        touch(list, down, MotionEvent.ACTION_UP, x, to);
        idle();

        // What a restart reads: the orders stored in the database put the dragged row below.
        PlayerTestSupport.idleUntil("stored order", () -> topName.equals(MetaDataHelper.sortCategories(new ArrayList<>(
                Arrays.asList(stored(upper), stored(lower)))).get(1).getName()));
    }

    /**
     * Re-reads the set by id through the database helper, so the check sees the persisted order
     * rather than the in-memory object.
     */
    private static DocumentSet stored(DocumentSet set) {
        return (DocumentSet) DbHelperManager.getSourceDbHelper(RuntimeEnvironment.getApplication()).queryItem(set.getDocumentId());
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Every event of the gesture shares the same down time. The event time is now, the meta
        // state is zero, and each event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static DocumentSet category(String name) {
        DocumentSet set = new DocumentSet();
        // A random id keeps each created category distinct even if a name repeats.
        set.setDocumentId(UUID.randomUUID().toString());
        set.setName(name);
        set.setUpdateTime(System.currentTimeMillis());
        LIST().insertCategory(set);
        return set;
    }

    private static List<DocumentItem> articles(DocumentSet set, String... titles) {
        List<DocumentItem> items = new ArrayList<>();
        for (String title : titles) {
            // The random suffix makes each article's text unique, so articles with equal titles
            // still differ in content.
            items.add(DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                    title, title + "。正文" + UUID.randomUUID(), 0.0), RouteSource.user_edit, true));
        }
        // All the articles go to the given category in one call, then an idle lets pending posts
        // run before the caller opens a screen.
        LIST().addItemsToCategory(items, set);
        idle();
        return items;
    }

    private static DocumentItemManagerActivity items(DocumentSet set) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentItemManagerActivity.class)
                .putExtra("EXTRA_DOCUMENT_SET_ID", set.getDocumentId());
        return Robolectric.buildActivity(DocumentItemManagerActivity.class, intent).setup().get();
    }

    private static void clickRow(View recycler, int position) {
        // Without layout, no view holder exists for the position and the lookup returns null.
        layout(recycler);
        ((RecyclerView) recycler).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View row(RecyclerView list, String title) {
        // Only children laid out within the fixed 2000-pixel height are searched; null means no
        // such row shows the title.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void layout(View view) {
        // Idled first so pending adapter changes are applied before the fixed exact measure and
        // layout.
        idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
    }

    private static void click(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        layout(root);
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // The matching TextView may not be clickable itself, so the click goes to its nearest
        // clickable ancestor, or to the topmost view if none is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Exact equality on the text's string form; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Main looper only, advancing its clock by one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
