/*
 * Supplies the rows of the chapter list. Each row shows a readable item's summary, or its title
 * when the summary is null, trimmed of surrounding whitespace. A row is marked selected when its
 * position equals DocumentManager's current index. Rows are recycled through a ViewHolder kept in
 * the view tag, and the skin is reapplied on every bind.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

import java.util.List;

public final class ChapterListAdapter extends BaseAdapter {
	/**
	 * Null until setChapters is called, and getCount reports zero while it is null, so getView is
	 * never asked for a row in that state.
	 */
	private List<ReadableItem> chapters;

	public final void setChapters(List<ReadableItem> chapters) {
		this.chapters = chapters;
	}

	@Override
	public final int getCount() {
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the ReadableItem at that position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and its title view looked up; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_broadcast_list_item, null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReadableItem item = chapters.get(position);
		String title = item.getSummary();
		// The summary wins when present; for example, an item with summary null and title "
		// Chapter 1 " is shown as "Chapter 1".
		if (title == null) {
			title = item.getTitle();
		}
		title = title.trim();
		holder.titleView.setText(title);
		// The selected state is set in both branches because a recycled row still carries the
		// state of the row it last showed.
		if (position == DocumentManager.getInstance().getCurrentIndex()) {
			holder.titleView.setSelected(true);
		} else {
			holder.titleView.setSelected(false);
		}

		SkinManagerImpl.getInstance().applySkinTo(convertView, true);

		return convertView;
	}
}
