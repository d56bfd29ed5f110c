package com.iflytek.readassistant.biz.channel.local.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The Sticky Header Adapter specifies the interface between data set and your sticky view.
 *
 * Sub classes must implement and provide a {@link android.support.v7.widget.RecyclerView.ViewHolder}
 * that will serve as the header view.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     */
    long getHeaderId(int position);

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    int getItemCount();

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the headers
     * of given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Called by RecyclerView to display the headers for the item at the specified position. This method
     * should update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the headers of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    void onBindHeaderViewHolder(VH holder, int position);
}
