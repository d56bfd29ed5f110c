/*
 * RecyclerView adapter for the manager activity's article list, reading the items, selection map,
 * play helper and touch helper straight from the activity. Each bound row shows the title, the
 * first category name and a read-percent label. The title color comes from the play state and the
 * read flag. Each row gets fresh drag and click listeners that act on the activity, and its
 * selected look comes from activity.selectedItems, which ItemClickListener toggles.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.font.ViewStyler;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.ui.ViewUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * @Description: 文章列表适配器
 */
final class DocumentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    final DocumentItemManagerActivity activity;

    private DocumentItemAdapter(DocumentItemManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the private constructor; only the activity is kept.
     */
    DocumentItemAdapter(final DocumentItemManagerActivity activity, byte byte0) {
        this(activity);
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position reports view type 0, so rows are built as ItemViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            default:
                break;

            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.ra_view_document_item_delete, parent, false);
                SkinManagerImpl.getInstance().applySkinTo(view, true);
                ViewStyler.getInstance().apply(view);
                // ItemViewHolder类
                return new ItemViewHolder(activity, view);

            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_document_manager_guide, parent, false);
                SkinManagerImpl.getInstance().applySkinTo(view1, true);
                // 空的ViewHolder类
                return new EmptyViewHolder(view1);
        }
        // A view type without a case gets a bare view in an EmptyViewHolder, which
        // onBindViewHolder leaves alone because it binds only ItemViewHolder.
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Main color is the default for the percent label; only the zero-score case with state 3
        // and the finished case switch it to the supplement color.
        int percentTextColor = R.color.ra_color_main;
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final DocumentItem documentItem = activity.items.get(position);
            final String metaDataId = documentItem.getOriginId();
            itemViewHolder.titleView.setText(documentItem.getMetaDataTitle());
            // 获取分类信息
            List<DocumentSet> classification = DocumentListController.getInstance().getRecords(metaDataId);
            // 设置听单名
            if (CollectionUtils.isEmpty(classification)) {
                itemViewHolder.categoryView.setText("未分类");
            } else {
                // An article filed under several categories shows only the first name the
                // controller returns.
                itemViewHolder.categoryView.setText(classification.get(0).getName());
            }

            int readMode;
            if (activity.commonHelper != null) {
                // 获取播放状态
                readMode = activity.commonHelper.getItemPlayState(documentItem);
            } else {
                // Without a play helper the state falls back to 3, the same value that later hides
                // the label when the score is zero.
                readMode = 3;
            }

            // 从本地获取是否已阅读
            final boolean readMed = MetaDataUpdateHelper.getInstance().isRead(metaDataId);

            int selectColor;
            switch (readMode) {
                case 1:
                    selectColor = R.color.ra_color_main;
                    break;
                case 2:
                    selectColor = R.color.ra_color_main;
                    break;
                default:
                    // States 1 and 2 keep the title in the main color; any other state uses the
                    // supplement color for read articles and the title color for unread ones.
                    selectColor = readMed ? R.color.ra_color_content_supplement : R.color.ra_color_title;
                    break;
            }

            // 设置标题颜色
            SkinBuilder.with(itemViewHolder.titleView).addAttr("textColor", selectColor).apply(false);

            double readPercent = MetaDataUpdateHelper.getInstance().getScore(metaDataId);
            String percentText;
            // A score strictly between 0 and 1 is rounded to a whole percent, so 0.999 gives
            // Math.round(99.9) = 100 and shows "已播100%"; "已播完" needs a score of exactly 1.0.
            if (0.0 == readPercent) {
                if (3 != readMode) {
                    percentText = "已播0%";
                } else {
                    percentText = "";
                    percentTextColor = R.color.ra_color_content_supplement;
                }
            } else if (1.0 == readPercent) {
                percentText = "已播完";
                percentTextColor = R.color.ra_color_content_supplement;
            } else {
                // Example: 0.42 gives Math.round(42.0) = 42, so "已播42%".
                percentText = "已播" + (int) Math.round(100.0 * readPercent) + "%";
            }

            // An empty text hides the view.
            ViewUtils.setTextOrHide(itemViewHolder.readPercentView, percentText, View.GONE);
            SkinBuilder.with(itemViewHolder.readPercentView).addAttr("textColor", percentTextColor).apply(false);

            // 注册拖拽排序事件
            itemViewHolder.dragFlag.setOnTouchListener(new ItemTouchDragListener(this, holder));

            // 注册点击事件
            holder.itemView.setOnClickListener(new ItemClickListener(this, documentItem));

            // 是否已选
            boolean isSelected = activity.selectedItems.containsKey(documentItem);
            // Selection is set on every bind from the map keyed by DocumentItem, so a recycled
            // view never keeps the previous row's state.
            holder.itemView.setSelected(isSelected);
        }
    }

    @Override
    public int getItemCount() {
        return activity.items == null ? 0 : activity.items.size();
    }

    @Override
    public long getItemId(final int position) {
        // The id comes from the hash of the origin id, so the same article yields the same id
        // across list refreshes, and two origin ids with equal hashes share one.
        return activity.items.get(position).getOriginId().hashCode();
    }
}
