/*
 * Builds a horizontal search bar from an inflated layout that holds a search icon, an edit box, a
 * clear button and a hidden focusable view, and wires them to listener objects that each receive
 * this view. Callers set the hint and a SearchBoxListener, read the query through getSearchText,
 * and switch between editing and idle with setEditFocus. refreshState ties the clear button's
 * visibility to both the text and the focus of the edit box.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.ys.core.util.system.KeyboardUtils;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

public class ContentSearchBoxView extends LinearLayout{

    private ImageView searchLabelView;//搜索图标
    EditText inputBox;//输入文本框
    private ImageView clearButton;//清除按钮
    protected LinearLayout searchBox;

    private String hintText;
    
    /**
     * Holds focus while the edit box is idle; setEditFocus moves focus between it and the edit
     * box.
     */
    private View invisibleFocusView;
    
    SearchBoxListener listener;

    public ContentSearchBoxView(Context context) {
	    this(context, null);
    }

    public ContentSearchBoxView(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
    }

    public ContentSearchBoxView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);

	    setOrientation(LinearLayout.HORIZONTAL);
	    LayoutInflater.from(context).inflate(R.layout.ra_view_search_box, this);
	    searchBox = (LinearLayout) findViewById(R.id.ra_search_box_view);
	    searchLabelView = (ImageView)findViewById(R.id.image_view_search_label);
	    inputBox = (EditText)findViewById(R.id.txtview_search_text_input_box);
	    clearButton = (ImageView)findViewById(R.id.image_view_clear_input_btn);
	    invisibleFocusView = findViewById(R.id.search_invisible_focusable_view);
	    
	    // The listener fields are declared at the end of the class, but they are non-null here
	    // because field initializers run right after super returns and before the rest of this
	    // body.
	    searchLabelView.setOnClickListener(clickListener);
	    inputBox.setOnClickListener(clickListener);
	    clearButton.setOnClickListener(clickListener);
	    inputBox.addTextChangedListener(textWatcher);
	    inputBox.setOnFocusChangeListener(focusListener);
	    inputBox.setOnEditorActionListener(new SearchBoxEditorActionListener(this));//搜索动作响应
    }

    /**
     * 设置输入框的提示文本
     * @param text hintText
     */
    public final void setHintText(String text) {
	// The field is stored even when empty, but the box's hint changes only for non-empty text.
	// After setHintText("a") then setHintText(""), the box still shows "a" while getSearchText
	// returns "" for an empty box.
	this.hintText = text;
	if(!StringUtils.isEmpty(this.hintText)) {
	    inputBox.setHint(this.hintText);
	}
    }
    
    /**
     * 设置搜索框回调接口
     * @param l listener
     */
    public final void setSearchBoxListener(SearchBoxListener l) {
    	this.listener = l;
    }

    /**
     * 获取当前输入框的关键词内容，为空时返回提示文本
     *
     * @return inputText
     */
    public final String getSearchText() {
	    Logger.debug("ContentSearchBoxView", "getInputText()");
	    String inputText = inputBox.getText().toString();
	    // An empty box yields hintText, which is null if setHintText was never called; an
	    // untouched box with hint "news" yields "news".
	    if(StringUtils.isEmpty(inputText)){
	        return hintText;
	    }
	    return inputText;
    }

    /**
     * 设置文本框的文本
     * @param text inputText
     */
    public final void setSearchText(String text) {
	    Logger.debug("ContentSearchBoxView", "setInputText()| text= " + text);
	    inputBox.setText(text);
	    // Recomputes clear-button visibility at once for the text just set.
	    refreshState();
    }

    public final void setEditFocus(boolean getFocus) {
	    Logger.debug("ContentSearchBoxView", "switchFocus()| newFocus= " + getFocus);
	    if(getFocus){
	        // Entering edit mode releases the hidden view, gives the edit box focus, then opens
	        // the keyboard for that box.
	        invisibleFocusView.clearFocus();//移除当前焦点
	        inputBox.requestFocus();//文本框获取焦点
	        KeyboardUtils.showSoftInput(getContext(), inputBox);//打开输入软键盘
	    }else{
	        // Leaving edit mode hides the keyboard while the edit box still owns it, then parks
	        // focus on the hidden view before clearing the box's focus.
	        KeyboardUtils.hideSoftInput(getContext(), inputBox);//隐藏输入键盘
	        invisibleFocusView.requestFocus();//获取view焦点
	        inputBox.clearFocus();//文本框失去焦点
	    }
        
    }


    /**
     * 检测状态和清除按钮是否可见
     */
    final void refreshState() {
        // The button shows only for non-empty text in a focused box, and empty text hides it
        // whatever the focus. For example, "abc" while unfocused hides it, and "abc" while focused
        // shows it.
        boolean btnVisible = false;
        boolean isFocused = inputBox.isFocused();
        String text = inputBox.getText().toString();
        if(StringUtils.isEmpty(text)){//输入框为空
            btnVisible = false;
            if(!isFocused){//没有获取焦点
                btnVisible = false;
            }
        }else{//输入文本框内容不为空
            btnVisible = isFocused;
        }
        if(btnVisible){
            clearButton.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            clearButton.setVisibility(View.GONE);
        }
    }

    private TextWatcher textWatcher = new SearchBoxTextWatcher(this);
    
    private OnClickListener clickListener = new SearchBoxClickListener(this);
    
    private OnFocusChangeListener focusListener = new SearchBoxFocusListener(this);
}
