/*
 * Holds the text view of one sticky section header, which LocalCityAdapter fills with a section
 * letter or the located-city label.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    TextView headerText;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.quick_slide_view_header);
    }
}
