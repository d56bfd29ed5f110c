/*
 * Bottom-sheet dialog that lists all categories and lets the user pick one target.
 * refreshCategories rebuilds the adapter data and flags the entry whose id equals categoryId. A
 * row tap reaches InternalChooseListener, which only stores selectedCategory, and the positive
 * button then hands that set to the outer CategoryChooseListener. While shown, the dialog stays
 * registered on the document event bus, so each EventDocumentChange rebuilds the list. The create
 * button's callback writes categoryId and selectedCategory and calls refreshCategories.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.ui.listener.CategoryChooseListener;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分类选择对话框
 */
public final class DocumentSetChooseDialog extends ActionDialog{

    public DocumentSetChooseDialog(Context context, String selectedDocumentSetId)
    {
        super(context);
        // Built in the constructor so it is ready when onCreate gives it to the adapter; it keeps
        // taps inside the dialog until confirm.
        internalListener = new InternalChooseListener(this);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // The id to preselect; it may be null, in which case no entry matches and nothing is
        // flagged.
        categoryId = selectedDocumentSetId;
    }

    public final void setChooseListener(CategoryChooseListener categorychooselistener)
    {
        chooseListener = categorychooselistener;
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        adapter = new DocumentSetChooseAdapter(context);
        listView.setAdapter(adapter);
        adapter.setListener(internalListener);
        // The adapter and its listener must exist before this call, since refreshCategories does
        // nothing while adapter is null.
        refreshCategories();
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.DOCUMENT);
    }

    final void refreshCategories()
    {
        // Before onCreate there is no adapter, so calls from CreateCategoryCallback or the event
        // bus at that time have no effect.
        if(adapter == null)
            return;
        List categories = MetaDataHelper.getCategoryList(false);
        ArrayList itemDatas = new ArrayList();
        if(categories != null)
        {
            for(int i = 0; i < categories.size(); i++)
            {
                DocumentSet category = (DocumentSet)categories.get(i);
                if(category != null)
                {
                    // Example: with categories [A, B, C] and categoryId equal to B's id,
                    // selectedPosition becomes 1, selectedCategory becomes B, and only B is
                    // flagged. If no id matches, selectedPosition and selectedCategory keep their
                    // earlier values.
                    if(!StringUtils.isEmpty(category.getDocumentId()) && category.getDocumentId().equals(categoryId))
                    {
                        selectedPosition = i;
                        selectedCategory = category;
                        category.setCurrentChoose(true);
                    } else
                    {
                        category.setCurrentChoose(false);
                    }
                    itemDatas.add(new IndexedItem(0, category));
                }
            }

        }
        adapter.replaceData(itemDatas);
        if(listView != null)
            listView.setSelection(selectedPosition);
    }

    @Override
    protected final View createTopView(Context context)
    {
        View topView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_document_set_choose, null);
        TextView dialogTitle = (TextView)topView.findViewById(R.id.dialog_title);
        TextView createBtn = (TextView)topView.findViewById(R.id.dialog_title_create_btn);
        dialogTitle.setText("分类到");
        createBtn.setText("新建");
        createBtn.setVisibility(View.VISIBLE);
        createBtn.setOnClickListener(new CreateCategoryClickListener(this));
        return topView;
    }

    @Override
    protected final View createMainView(Context context)
    {
        View mainView = LayoutInflater.from(context).inflate(R.layout.ra_view_simple_listview, null);
        listView = (ListView)mainView.findViewById(R.id.list_view);
        return mainView;
    }

    @Override
    protected final View createMiddleView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final View createBottomView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogFooter createFooter(Context context, ButtonClickListener buttonclicklistener)
    {
        ThinDialogFooter thindialogfooter = new ThinDialogFooter(context, buttonclicklistener);
        // Only the positive button is recolored to the main color.
        SkinBuilder.with((TextView)thindialogfooter.getView().findViewById(R.id.positive_btn)).addAttr("textColor", R.color.ra_color_main).apply(false);
        thindialogfooter.setNegativeText("取消");
        thindialogfooter.setPositiveText("确定");
        return thindialogfooter;
    }

    @Override
    public final String getLogTag()
    {
        return "DocumentSetChooseDialog";
    }

    @Override
    protected final int getGravity()
    {
        // Together with full width the dialog sits as a bottom sheet.
        return Gravity.BOTTOM;
    }

    @Override
    protected final boolean isFullWidth()
    {
        return true;
    }

    @Override
    protected final void onPositiveClick(View view)
    {
        // selectedCategory may still be null when nothing was preselected or tapped, and the
        // listener then receives that null.
        if(chooseListener != null)
            chooseListener.onChoose(selectedCategory);
        super.onPositiveClick(view);
    }

    public final void onEventMainThread(EventBaseParam eventbaseparam)
    {
        if(eventbaseparam instanceof EventDocumentChange)
            refreshCategories();
    }

    @Override
    public final void dismiss()
    {
        super.dismiss();
        // Unregistering after closing stops later document changes from refreshing a dismissed
        // dialog.
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.DOCUMENT);
    }

    private DocumentSetChooseAdapter adapter;
    private CategoryChooseListener chooseListener;
    private ListView listView;
    /**
     * Package-visible so CreateCategoryCallback can point the dialog at a new category before
     * calling refreshCategories.
     */
    String categoryId;
    /**
     * The pending pick: it is set by refreshCategories on a matching id, by InternalChooseListener
     * on a tap and by CreateCategoryCallback, and it is read only by onPositiveClick.
     */
    DocumentSet selectedCategory;
    private int selectedPosition;
    private CategoryChooseListener internalListener;
}
