/*
 * Drives shelf management from the home screen's 听书 tab. Two books are put on the shelf through
 * the document helper, and the delete-all button must start FileDocDeleteActivity. Pressing delete
 * with nothing chosen must open no dialog. After one book is chosen in the grid and the 确定 button
 * of the confirm dialog is pressed, the activity must finish and the shelf must have lost exactly
 * that book. File writing, row lookup, clicking and idling come from NovelImportTest.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileDocDeleteActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void shelfManageDeletesOnlyTheChosenBookAfterConfirming() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All permissions the manifest requests are granted, so the app can read the files written
        // to external storage.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Two books on the shelf, put there as the import does.
        for (String name : new String[] {"甲.txt", "乙.txt"}) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            NovelImportTest.write(file, "第一章\n内容。\n");
            // Each book is registered the same way the import does it, and the returned item is
            // not needed here.
            DocumentOperationHelper.getInstance().buildNamedRoute(file.getPath(), null);
        }
        // The count is taken after adding, so any books already on the shelf do not affect the
        // check at the end.
        int before = NovelListController.getInstance().getItems().size();

        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        NovelImportTest.idle();
        NovelImportTest.click(NovelImportTest.findText(home.getWindow().getDecorView(), "听书"));
        NovelImportTest.idle();
        home.findViewById(R.id.file_doc_guideline_line_view).findViewById(R.id.btn_delete_all_docs).performClick();
        // Robolectric records started activities instead of launching them, so the test builds the
        // delete page itself from this intent.
        Intent toDelete = shadowOf(home).getNextStartedActivity();
        assertEquals(FileDocDeleteActivity.class.getName(), toDelete.getComponent().getClassName());

        FileDocDeleteActivity manage = Robolectric.buildActivity(FileDocDeleteActivity.class, toDelete).setup().get();
        // Nothing chosen: only a hint, no dialog.
        manage.findViewById(R.id.ra_item_delete_btn).performClick();
        // No dialog has been shown in this test yet, so a null latest dialog proves the delete
        // button opened none.
        assertEquals(null, ShadowDialog.getLatestDialog());

        GridView grid = manage.findViewById(R.id.ra_file_delete_grid_view);
        int row = NovelImportTest.rowOf(grid, "甲");
        // The row view is built fresh from the adapter, so the click relies on the row's listener
        // changing the adapter's selection, not on the view being attached to the grid.
        View item = grid.getAdapter().getView(row, null, grid);
        item.findViewById(R.id.ra_view_file_item_root).performClick();
        manage.findViewById(R.id.ra_item_delete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        NovelImportTest.click(NovelImportTest.findText(confirm.getWindow().getDecorView(), "确定"));
        NovelImportTest.idle();

        assertTrue(manage.isFinishing());
        // Exactly one book is gone, and the loop below confirms it is the one titled 甲.
        assertEquals(before - 1, NovelListController.getInstance().getItems().size());
        for (com.iflytek.readassistant.route.content.NovelItem item2 : NovelListController.getInstance().getItems()) {
            assertTrue(!"甲".equals(item2.getTitle()));
        }
    }
}
