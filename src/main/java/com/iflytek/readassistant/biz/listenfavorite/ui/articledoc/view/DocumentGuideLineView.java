/*
 * Header bar above the document list: it shows the current category name, the sort direction, and
 * buttons for the category popup, sorting, management and delete-all. One shared
 * GuideLineClickListener handles all four buttons. GuideLineTitleCallback restores the header
 * after the category popup closes. While attached to a window, the view listens on the MAIN bus
 * and refreshes the category name when the document list or a document changes.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListChangedEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortState;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.DocumentTitlePopupCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;

public class DocumentGuideLineView extends LinearLayout {
    /**
     * Notified by the click listener after the user toggles the sort order; may be null.
     */
    SortChangedListener listener;
    /**
     * A single instance handles all four buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new GuideLineClickListener(this);
    /**
     * Handed to the category popup each time it is shown, so that choosing or dismissing updates
     * this header.
     */
    DocumentTitlePopupCallback titleListener = new GuideLineTitleCallback(this);
    private View categoryPart;
    TextView categoryText;
    ImageView categoryArrow;
    private View deleteAllButton;
    /**
     * Package-visible, together with managerButton, categoryText and categoryArrow, so the
     * listener and callback classes can hide, show or rotate them.
     */
    View sortButton;
    View managerButton;
    private TextView sortText;
    private ImageView sortIcon;

    public DocumentGuideLineView(Context context) {
        this(context, null);
    }

    public DocumentGuideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentGuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_article_guide_line, this);
        this.categoryPart = this.findViewById(R.id.category_part);
        this.categoryText = (TextView)this.findViewById(R.id.category_textview);
        this.categoryArrow = (ImageView)this.findViewById(R.id.category_imageview);
        this.deleteAllButton = this.findViewById(R.id.btn_delete_all_docs);
        this.sortButton = this.findViewById(R.id.btn_sort);
        this.managerButton = this.findViewById(R.id.btn_manager);
        this.sortText = (TextView)this.findViewById(R.id.textview_sort);
        this.sortIcon = (ImageView)this.findViewById(R.id.imageview_sort);
        // Listeners are attached only after every findViewById has run, and both refresh calls
        // come last, because they write to sortText, sortIcon and categoryText.
        this.categoryPart.setOnClickListener(this.clickListener);
        this.deleteAllButton.setOnClickListener(this.clickListener);
        this.sortButton.setOnClickListener(this.clickListener);
        this.managerButton.setOnClickListener(this.clickListener);
        this.refreshSortState();
        this.refreshCategoryText();
    }

    public final void setListener(SortChangedListener listener) {
        this.listener = listener;
    }

    private void refreshCategoryText() {
        // Looks up the category of the document set that DocumentListManager currently holds; if
        // there is none, the label keeps its previous text.
        DocumentSet category = MetaDataHelper.getCategory(DocumentListManager.getInstance().getDocumentId());
        if(category != null) {
            this.categoryText.setText(category.getName());
        }
    }

    /**
     * Reads the sort flag again each time: reversed shows "倒序" with the top icon, otherwise "正序"
     * with the bottom icon.
     */
    final void refreshSortState() {
        boolean isSortReverse = DocumentSortState.isReversed();
        this.sortText.setText(isSortReverse?"倒序":"正序");
        this.sortIcon.setImageResource(isSortReverse?R.drawable.ra_ic_fg_document_sort_top:R.drawable.ra_ic_fg_document_sort_bottom);
    }

    public final void hideDeleteAllButton() {
        // Null check in case the inflated layout has no delete-all button.
        if(this.deleteAllButton != null) {
            this.deleteAllButton.setVisibility(View.GONE);
        }

    }

    /**
     * Receives every event on the MAIN bus but reacts only to document changes and list changes;
     * all other events are ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
        if(event instanceof EventDocumentChange || event instanceof DocumentListChangedEvent) {
            this.refreshCategoryText();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window attachment and the matching detach below, so a header
        // that was removed gets no more events; the IfNotRegistered and IfRegistered variants keep
        // repeated attach and detach calls from registering the view twice.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.MAIN);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.MAIN);
    }
}
