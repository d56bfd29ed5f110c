/*
 * Handles taps on explorer rows and picks the behavior by the row's icon resource. A folder row
 * saves the first visible position on the fragment's pathStack, opens the folder and appends a
 * crumb TextView whose PathClickListener gets the folder path and the crumb count. A back-icon row
 * moves up, pops one saved position and drops the last crumb. Any other row passes the tap to its
 * checkbox if the checkbox is visible.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.Map;

final class ExplorerItemClickListener implements AdapterView.OnItemClickListener {
    final ExplorerFragment fragment;

    ExplorerItemClickListener(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        TextView pathView;
        if (((Integer) ((Map) this.fragment.fileItems.get(position)).get("img")).intValue() == ExplorerFragment.folderIconRes) {
            // Marks forward navigation, so loadFileList does not climb upward when this folder
            // cannot be listed.
            this.fragment.navigatedUp = false;
            // Read before setCurrentPath replaces the adapter, because the new adapter starts at
            // the top.
            int firstVisible = this.fragment.listView.getFirstVisiblePosition();
            this.fragment.pathStack.push(Integer.valueOf(firstVisible));
            this.fragment.setCurrentPath((String) ((Map) this.fragment.fileItems.get(position)).get("path"));
            String path = this.fragment.currentPath;
            if (path != null) {
                // The crumb text is the last path segment, e.g. "/sdcard/Books" gives "Books".
                String name = path.substring(path.lastIndexOf("/") + 1);
                //本层级文件名称
                if (name != null) {
                    pathView = new TextView(this.fragment.getContext());
                    pathView.setText(name);
                    SkinViewFactory.wrapView(pathView).addAttr("textColor",
                            R.color.ra_color_title).apply(true);
                    pathView.setGravity(Gravity.CENTER);
                    pathView.setPadding(DimenUtils.dipToPx(this.fragment.getContext(), 5.0), 0,
                            DimenUtils.dipToPx(this.fragment.getContext(), 5.0), 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    this.fragment.pathContainer.addView(pathView, params);
                    // Posted so ScrollRunnable runs after this click handler returns, once the new
                    // crumb has been added to the container.
                    new Handler().post(new ScrollRunnable(this.fragment));
                    // Counted after addView, so the value is this crumb's 1-based position, e.g. 3
                    // for the third crumb.
                    int fileItemCount = this.fragment.pathContainer.getChildCount();
                    pathView.setOnClickListener(new PathClickListener(this.fragment, path, fileItemCount));
                }
            }
        } else if (((Integer) ((Map) this.fragment.fileItems.get(position)).get("img")).intValue() == ExplorerFragment.backIconRes) {
            this.fragment.navigatedUp = true;
            this.fragment.setCurrentPath((String) ((Map) this.fragment.fileItems.get(position)).get("path"));
            this.fragment.restoreScrollPosition(0);
            this.fragment.trimPathViews(this.fragment.pathContainer.getChildCount() - 1);
        } else if (view != null) {
            ImageView checkedItem = view.findViewById(R.id.doc_check_box);
            if ((checkedItem != null) && (checkedItem.getVisibility() == View.VISIBLE)) {
                // performClick lets the checkbox's own click handling run, so a tap anywhere on a
                // file row acts like a tap on its box.
                checkedItem.performClick();
            }
        }
    }
}
