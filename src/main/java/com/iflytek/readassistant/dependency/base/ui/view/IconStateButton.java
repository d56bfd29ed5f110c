/*
 * Compound button that shows an icon above or beside a label, each with a selected and an
 * unselected variant read from XML. The constructor reads the attributes, adds the ImageView and
 * then the TextView as children, resolves the icon fallbacks and calls updateState. setSelected
 * and both icon setters call updateState again, so the shown icon, text and icon-to-text gap
 * follow the current selected flag.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.ui.DimenUtils;

public class IconStateButton extends LinearLayout{
	
	private ImageView iconView;
	private TextView textView;
	
	/** 是否竖放 */
	private int orientation = HORIZONTAL;
	/**
	 * Either text may be null when its attribute is absent, and TextView then shows empty text.
	 */
	private String selectedText;
	private String unselectedText;
	private Drawable selectedIcon;
	private Drawable unselectedIcon;
	
	/**
	 * Gap in pixels between icon and text. It is applied as the text's top margin when vertical
	 * and as its left margin when horizontal.
	 */
	private int padding;

	public IconStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.app);
		int selectedIconId = a.getResourceId(R.styleable.app_selectedIcon, 0);
		int unselectedIconId = a.getResourceId(R.styleable.app_unselectedIcon, 0);
		this.selectedText = a.getString(R.styleable.app_selectedText);
		this.unselectedText = a.getString(R.styleable.app_unselectedText);
		this.padding = a.getDimensionPixelSize(R.styleable.app_padding, 0);
		int imgWidth = a.getDimensionPixelSize(R.styleable.app_imgWidth, 0);
		int imgHeight = a.getDimensionPixelSize(R.styleable.app_imgHeight, 0);
		ColorStateList textColor = a.getColorStateList(R.styleable.app_stateTextColor);
		// Defaults to 12dp converted to pixels, which matches the later COMPLEX_UNIT_PX call.
		int textSize = a.getDimensionPixelSize(R.styleable.app_textSize, DimenUtils.dpToPx(getContext(), 12.0));
		String orientationStr = a.getString(R.styleable.app_orientation);
		// Only the string "vertical", in any case, selects vertical. Null or any other value falls
		// back to horizontal.
		this.orientation = "vertical".equalsIgnoreCase(orientationStr)?LinearLayout.VERTICAL:LinearLayout.HORIZONTAL;
		a.recycle();
		
		setOrientation(orientation);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconView = new ImageView(context);
		params.gravity = Gravity.CENTER;
		addView(iconView, params);

		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView = new TextView(context);
		params.gravity = Gravity.CENTER;
		// These defaults hold only until the attribute values below override them.
		textView.setTextColor(getResources().getColor(R.color.ra_color_content_supplement));
		textView.setTextSize(12);
		addView(textView, params);

		// Only positive dimensions override WRAP_CONTENT, so one side can be fixed while the other
		// wraps.
		if(imgWidth > 0 || imgHeight > 0){
			LinearLayout.LayoutParams iconParam = (LinearLayout.LayoutParams) iconView.getLayoutParams();
			if(imgWidth > 0){
				iconParam.width = imgWidth;
			}
			if(imgHeight > 0){
				iconParam.height = imgHeight;
			}
			iconView.setLayoutParams(iconParam);
		}
		// 未配置文字颜色时保留默认颜色
		if(textColor != null){
			textView.setTextColor(textColor);
		}
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);;
		
		// One configured icon serves both states. With only unselectedIcon set, selectedIcon
		// copies it, and with only selectedIcon set, unselectedIcon copies it. With neither set,
		// both stay null and no image is shown.
		if(selectedIconId != 0 || unselectedIconId != 0){
			if(selectedIconId != 0){
				selectedIcon = getResources().getDrawable(selectedIconId);
			}
			if(unselectedIconId != 0){
				unselectedIcon = getResources().getDrawable(unselectedIconId);
				if(selectedIcon == null){
					selectedIcon = unselectedIcon;
				}
			}else{
				unselectedIcon = selectedIcon;
			}
		}
		
		updateState();
	}

	public IconStateButton(Context context) {
		this(context, null, 0);
	}

	public IconStateButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The children get the flag too, so their own state lists, such as a ColorStateList text
		// color, react to it.
		textView.setEnabled(enabled);
		iconView.setEnabled(enabled);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		updateState();
	}

	private void updateState(){
		if(isSelected()){
			iconView.setImageDrawable(selectedIcon);
			textView.setText(selectedText);
		}else{
			iconView.setImageDrawable(unselectedIcon);
			textView.setText(unselectedText);
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
		if(orientation == VERTICAL){
			params.topMargin = padding;
		}else{
			params.leftMargin = padding;
		}
		textView.setLayoutParams(params);
    }
	
	public final void setSelectedIcon(Drawable selectedIcon) {
		this.selectedIcon = selectedIcon;
		updateState();
	}

	public final void setUnselectedIcon(Drawable unselectedIcon) {
		this.unselectedIcon = unselectedIcon;
		updateState();
	}
	
	public final void setTextColor(ColorStateList colors){
		textView.setTextColor(colors);
		textView.invalidate();
	}
	
	public final ImageView getIconView(){
		return iconView;
	}
	
	/**
	 * Starts only when the current icon is an AnimationDrawable that is not already running; any
	 * other drawable is left as is.
	 */
	public final void startIconAnimation(){
		Drawable drawable = iconView.getDrawable();
		if(drawable instanceof AnimationDrawable && !((AnimationDrawable) drawable).isRunning()){
			((AnimationDrawable) drawable).start();
		}
	}
	
}
