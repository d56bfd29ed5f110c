/*
 * A full-width action dialog, anchored at the bottom, that lists the broadcast chapters and serves
 * as the view of PlaylistDialogPresenter. The constructor creates the presenter, attaches itself
 * and calls loadChapters at once. That call reaches adapter, listView, modeFlag and titleText, so
 * these must already be set up by then. The presenter pushes chapters, title, mode icon and
 * load-more state back through the ChapterListView methods. Row taps, header taps and load-more
 * pulls reach the presenter through small listener classes that read its package-visible field.
 * Dismissing the dialog detaches the presenter, so later callbacks go to a no-op view.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.List;

public final class ChapterListDialog extends ActionDialog implements ChapterListView, BaseView {
	/**
	 * Package-visible so that ScrollRunnable can reach the inner ListView.
	 */
	CommonListView listView;
	/**
	 * Package-visible so that the click and load listeners can forward events to it.
	 */
	PlaylistDialogPresenter presenter;
	private ChapterListAdapter adapter;
	private ImageView modeFlag;
	private TextView titleText;

	public ChapterListDialog(Context context) {
		super(context);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
		presenter = new PlaylistDialogPresenter();
		presenter.attachView(this);
		presenter.loadChapters();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// Detaching after the dismiss makes further presenter calls land on EmptyChapterListView,
		// and it unregisters the novel chapter listener.
		presenter.detachView();
	}

	@Override
	protected final View createMainView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_broadcast_chapter_list, null);
	}

	@Override
	protected final void onMainViewAdded(View view) {
		listView = (CommonListView) view.findViewById(R.id.list_view);
		listView.getListView().setFastScrollEnabled(true);
		modeFlag = (ImageView) view.findViewById(R.id.broadcast_mode_flag);
		titleText = (TextView) view.findViewById(R.id.title_text);
		// Load-more stays off until the presenter calls enableLoadMore, which it does only for
		// online public articles.
		listView.setPullLoadEnableWithoutRefresh(false);
		listView.getListView().setDividerHeight(0);
		// The tapped row position is passed to the presenter as the new playback index.
		listView.getListView().setOnItemClickListener(new ItemClickListener(this));
		adapter = new ChapterListAdapter();
		listView.setAdapter(adapter);
		((ViewGroup) titleText.getParent()).setOnClickListener(new HeaderClickListener(this));
		listView.setLoadListener(new LoadMoreListener(this));
	}

	@Override
	protected final boolean isFullWidth() {
		return true;
	}

	@Override
	protected final View createBottomView(Context context) {
		View bottomView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
		SkinViewFactory.wrapView(bottomView) //
				.addAttr("background", R.color.color_white_bg) //
				.apply(false);
		return bottomView;
	}

	@Override
	protected final DialogFooter createFooter(Context context, ButtonClickListener listener) {
		ThinDialogFooter footer = new ThinDialogFooter(context, listener);
		footer.setNegativeText("关闭");
		return footer;
	}

	@Override
	protected final int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	public final String getLogTag() {
		return "ChapterListDialog";
	}

	@Override
	public final void showToast(String message) {
		ToastUtils.show(getContext(), message);
	}

	@Override
	public final void showError(String message) {

	}

	@Override
	public final void hideLoading() {

	}

	@Override
	public final void scrollToPosition(int position) {
		// The scroll is posted to the list's queue rather than applied directly, so it runs after
		// the calls already queued there.
		listView.post(new ScrollRunnable(this, position));
	}

	@Override
	public final void showChapters(List<ReadableItem> chapters) {
		adapter.setChapters(chapters);
		// Without this notify the list would keep its old count and rows.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void setModeFlagVisible(boolean visible) {
		modeFlag.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void setTitle(String title) {
		titleText.setText(title);
	}

	@Override
	public final void setModeLevel(int level) {
		// The level is the PlayMode ordinal and selects which drawable level the mode icon shows.
		modeFlag.setImageLevel(level);
	}

	@Override
	public final void enableLoadMore() {
		// Turns pull-to-load on and ends any load-more indicator that is still showing.
		listView.setPullLoadEnable(true);
		listView.stopLoadMore();
	}

	@Override
	public final void finishLoading() {
		listView.stopLoadMore();
	}
}
