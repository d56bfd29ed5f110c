/*
 * Feeds a list of SubscribeInfo into an AdapterView and always appends one extra add-more cell
 * after them. Positions below the data size show an item with a name, a rounded image and a
 * selected state that mirrors the subscription flag. The last position shows the add-more layout.
 * On every bind, clicks are wired either to SubscribeGuideItemClickListener, which flips the flag
 * and notifies actionListener, or to SubscribeGuideAddMoreClickListener. setData only stores the
 * reference, so the caller must call notifyDataSetChanged to refresh the view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.RoundedTransformation;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

import java.util.List;

/**
 * 订阅引导列表适配器，末尾为“添加更多”项
 * 
 */
public final class SubscribeGuideAdapter extends BaseAdapter
{
    
    private Context context;
    private List<SubscribeInfo> infos;
    // 订阅状态改变监听器
    SelectionListener actionListener;
    
    public SubscribeGuideAdapter(Context context)
    {
        this.context = context;
    }
    
    /**
     * 设置订阅状态改变监听器
     * 
     * @param listener 监听器
     */
    public void setActionListener(SelectionListener listener)
    {
        this.actionListener = listener;
    }
    
    public void setData(List<SubscribeInfo> infos)
    {
        this.infos = infos;
    }
    
    public List<SubscribeInfo> getData()
    {
        return infos;
    }
    
    @Override
    public int getCount()
    {
        int it = 0;
        if (null == infos)
        {
            it = 0;
        }
        else
        {
            it = infos.size();
        }
        // The extra one is the add-more cell: three items give a count of 4, and a null list gives
        // 1, in which case position 0 is the add-more cell.
        return it + 1;
    }
    
    @Override
    public Object getItem(int position)
    {
        // The add-more position has no backing item, so it yields null.
        if (position == getCount() - 1)
        {
            return null;
        }
        else
        {
            return infos.get(position);
        }
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public int getItemViewType(int position)
    {
        if (position == getCount() - 1)
        {
            // Two view types keep recycled add-more views and item views apart, so any convertView
            // passed in matches its position's layout; both values stay below getViewTypeCount.
            return 1;
        }
        return 0;
    }
    
    @Override
    public int getViewTypeCount()
    {
        return 2;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (position == getCount() - 1)
        {
            // 添加更多项
            if (convertView == null)
            {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ra_view_subscribe_guide_add_more_item, parent, false);
            }
            // Listeners are set again on each bind because a recycled view still carries the one
            // from its previous position.
            convertView.setOnClickListener(new SubscribeGuideAddMoreClickListener(this,
                    parent));
        }
        else
        {
            SubscribeInfo info = infos.get(position);
            final ItemHolder holder;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ra_view_subscribe_guide_item, parent, false);
                holder = new ItemHolder(this);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.subscribe_guide_item_imageview);
                holder.title = (TextView) convertView
                        .findViewById(R.id.subscribe_guide_item_name_textview);
                holder.itemView = convertView.findViewById(R.id.subscribe_guide_root);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ItemHolder) convertView.getTag();
            }
            if (null != info)
            {
                holder.title.setText(info.getShowName());
                Glide.with(context).load(info.getImageUrl()).asBitmap()
                        .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                        .error(R.drawable.ra_ic_state_portrait_choice_nor)
                        .transform(new RoundedTransformation(context)).into(holder.icon);
                // Selection reflects the subscription flag, and the item click listener flips both
                // together.
                holder.itemView.setSelected(info.isHasSubed());
                convertView.setOnClickListener(new SubscribeGuideItemClickListener(this,
                        holder, info));
            }
        }
        // The skin is applied after binding on every call, to new and recycled views alike.
        SkinManagerImpl.getInstance().applySkinTo(convertView, true);
        return convertView;
    }

}
