/*
 * A bottom-anchored, full-width ActionDialog that lists views made by the caller and reports which
 * one was tapped. The constructor moves each view into the content layout and gives it an
 * ItemClickListener carrying its index. A tap calls the OnItemClickListener with that index, the
 * view and the object set by setData, then dismisses the dialog. dismiss empties the content
 * layout, so the same views can be attached again elsewhere.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用弹窗
 *
 */
public final class CommonMoreDialog<T> extends ActionDialog {

	/**
	 * 条目视图集合
	 */
	private List<View> viewList = new ArrayList<>();

	/**
	 * 常规内容
	 */
	private LinearLayout contentLayout;

	/**
	 *  点击监听器
 	 */
	OnItemClickListener listener;

	/**
	 * 当前数据
	 */
	T data;

    /**
     * 构造函数
	 * @param context  上下文
     */
    public CommonMoreDialog(Context context, List<View> data){
        super(context);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
        // The given list replaces the default empty list. Items are bound only if contentLayout is
        // already non-null, which needs onMainViewAdded to have run during super(context).
        viewList = data;
		if(viewList != null && contentLayout != null){
			// Clears views from any earlier binding, so positions start at 0.
			contentLayout.removeAllViews();
			for(int i = 0; i < viewList.size(); i++){
				LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				);
				// A View can have only one parent, so its old parent is emptied before addView.
				// removeAllViews drops every child of that parent, not just this view.
				ViewGroup parent = (ViewGroup) viewList.get(i).getParent();
				if(parent != null){
					parent.removeAllViews();
				}
				contentLayout.addView(viewList.get(i), itemLayoutParams);
				// The listener captures i, so the entry at list index 0 reports position 0, and so
				// on in list order.
				viewList.get(i).setOnClickListener(new ItemClickListener(this, i));
			}
		}
    }

	@Override
	protected final void onBeforeContentBind(Context context) {
		super.onBeforeContentBind(context);
	}

	@Override
	public final String getLogTag() {
		return "CommonMoreDialog";
	}

	@Override
	protected final DialogFooter createFooter(Context context, ButtonClickListener clickListener) {
		return new ThinDialogFooter(context, clickListener);
	}

	@Override
    protected final void onLayoutReady(View contentView){
		super.onLayoutReady(contentView);
		// Applies the skinned background once the base layout is ready.
		SkinBuilder.with(contentView).addAttr("background", R.color.color_white_bg).apply(false);
	}

	@Override
	protected final boolean isFullWidth() {
		return true;
	}

	@Override
	protected final int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected final View createMainView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_common_more, null);
	}

	@Override
	protected final void onMainViewAdded(View mainView) {
		super.onMainViewAdded(mainView);
		// The items container is looked up here, and both the constructor and dismiss check it for
		// null.
		contentLayout = (LinearLayout)mainView.findViewById(R.id.fl_common_more_dialog_root);
	}

	@Override
	protected final void onNegativeClick(View v) {
		super.onNegativeClick(v);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// Detaching the items after dismissal frees them from this layout, so a later dialog can
		// add them without hitting an existing parent.
		if(contentLayout != null){
			contentLayout.removeAllViews();
		}
	}

	/**
	 * 设置view对应数据，方便外部类实现点击事件
	 * @param data 数据
	 */
	public final void setData(T data) {
		// Passed unchanged as the third argument to OnItemClickListener.onItemClick.
		this.data = data;
	}

	/**
	 * 设置条目点击事件
	 * @param listener 监听器
	 */
	public final void setListener(OnItemClickListener listener){
		// Must be set before any item is tapped, because ItemClickListener calls it without a null
		// check.
		this.listener = listener;
	}
}
