/*
 * A grid cell for one channel that shows its name plus an edit icon and an add icon. The icons'
 * visibility depends on the editMode fixed at construction. bindChannel sets the content and state
 * for a channel, showEditState and showAddState switch the icons, and the drag callbacks scale the
 * cell while it is dragged. Transparency changes only through applyAlpha.
 */
package com.iflytek.readassistant.biz.channel.ui.item;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.channel.drag.DragItemListener;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.voicereader.R;

/**
 * 用于显示“频道编辑”页面中每个频道信息。
 */
public final class ChannelItemView extends RelativeLayout implements DragItemListener {

    /**
     * 该view所代表的频道信息
     */
    private Channel channel;
    /**
     * 当前项的标题
     */
    public TextView titleView;
    /**
     * 编辑态图标
     */
    public ImageView editIcon;
    /**
     * 添加态图标
     */
    public ImageView addIcon;
    /**
     * UI类型
     */
    private boolean editMode;

    /**
     * editMode is fixed for the life of the view and decides which icon arrangement every state
     * method applies.
     */
    public ChannelItemView(Context context, boolean editMode) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_channel_edit_item, this);
        titleView = (TextView) findViewById(R.id.own_channel);
        editIcon = (ImageView) findViewById(R.id.img_edit);
        addIcon = (ImageView) findViewById(R.id.add_flag);
        this.editMode = editMode;

    }

    public void applyAlpha(float alpha){
        super.setAlpha(alpha);
    }


    /**
     * Any caller gets no effect here, including framework code, so the cell keeps its alpha unless
     * applyAlpha is used.
     */
    @Override
    public void setAlpha(float alpha) {
        //Do nothing
        // 透明度只能通过 applyAlpha 设置

    }


    /**
     * Outside edit mode the add icon is shown, the edit icon is hidden and the title is enabled
     * and unselected, whatever the flags say. In edit mode the edit icon appears only when
     * showEditIcon is true and the channel is not fixed, and a fixed channel's title is disabled.
     */
    public void bindChannel(Channel channelInfo, boolean showEditIcon, boolean selected) {
        titleView.setText(channelInfo.getName());

        if (!editMode) {
            editIcon.setVisibility(View.INVISIBLE);
            titleView.setEnabled(true);
            titleView.setSelected(false);
            addIcon.setVisibility(View.VISIBLE);
        } else {
           if(showEditIcon && !channelInfo.isFixed()){
               editIcon.setVisibility(View.VISIBLE);
           }else {
               editIcon.setVisibility(View.INVISIBLE);
           }

            addIcon.setVisibility(View.INVISIBLE);

            titleView.setEnabled(!channelInfo.isFixed());
            titleView.setSelected(selected);
        }
        this.channel = channelInfo;
    }



    public Channel getChannel() {
        return channel;
    }

    @Override
    public void onItemSelected(int actionState) {
        // Only the drag state reacts. It clears the pressed highlight and grows the cell to 120%
        // over 150 ms, and onItemClear scales it back to 100% over the same time.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            setPressed(false);
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(150L);
        }
    }

    @Override
    public void onItemClear() {
        animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L);
    }

    public void showEditState(boolean showEditIcon) {
        setPressed(false);
        // With editMode true, this hides the edit icon and shows the add icon. Otherwise it hides
        // the add icon and shows the edit icon only when asked, and never hides it.
        if (editMode) {
            editIcon.setVisibility(INVISIBLE);
            addIcon.setVisibility(View.VISIBLE);
        } else {
            addIcon.setVisibility(View.INVISIBLE);

            if(showEditIcon){
                editIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showAddState(boolean showEditIcon) {
        // In editMode the add icon is hidden and the edit icon follows showEditIcon. Otherwise the
        // add icon is shown and the edit icon hidden.
        if (editMode) {
            addIcon.setVisibility(View.INVISIBLE);

            if(showEditIcon){
                editIcon.setVisibility(View.VISIBLE);
            }else{
                editIcon.setVisibility(INVISIBLE);
            }

        } else {
            addIcon.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.INVISIBLE);
        }
    }



}
