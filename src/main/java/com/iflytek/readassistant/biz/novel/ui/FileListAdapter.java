/*
 * Binds the fragment's fileItems maps to list rows; each map supplies an icon, a title and, for
 * files, an isChecked flag. Folder and back rows hide the check box. On file rows, a tap toggles
 * isChecked in the map, adjusts the fragment's checkedCount and refreshes its add button text.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

import java.util.Map;

/**
 * 存储设备文件列表的适配器：目录和返回项只显示名称，文件项带选择框
 */
final class FileListAdapter extends BaseAdapter {
    final ExplorerFragment fragment;
    private final LayoutInflater inflater;

    FileListAdapter(ExplorerFragment fragment, Context context) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the fragment's list live, so a null list shows an empty view.
        return fragment.fileItems == null ? 0 : fragment.fileItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.fileItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ra_fragment_explorer_list_item, parent, false);
        }
        final Map<String, Object> item = fragment.fileItems.get(position);
        ImageView iconView = view.findViewById(R.id.doc_icon);
        TextView titleView = view.findViewById(R.id.doc_title);
        ImageView checkBox = view.findViewById(R.id.doc_check_box);
        int icon = (Integer) item.get("img");
        iconView.setImageResource(icon);
        titleView.setText((String) item.get("title"));
        // Rows are recycled, so the check box listener is cleared here; otherwise a view reused
        // from a file row would keep its old listener.
        if (icon == ExplorerFragment.folderIconRes || icon == ExplorerFragment.backIconRes) {
            checkBox.setVisibility(View.GONE);
            checkBox.setOnClickListener(null);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            // Selection is restored from the map on each bind, and a missing isChecked counts as
            // unchecked.
            checkBox.setSelected(Boolean.TRUE.equals(item.get("isChecked")));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checked state lives in the map rather than in the view, so it survives
                    // recycling. checkedCount moves by one per click; for example, checking 3
                    // files and then unchecking 1 leaves 2.
                    boolean checked = !Boolean.TRUE.equals(item.get("isChecked"));
                    item.put("isChecked", checked);
                    v.setSelected(checked);
                    fragment.checkedCount += checked ? 1 : -1;
                    fragment.updateAddButtonText();
                }
            });
        }
        return view;
    }
}
