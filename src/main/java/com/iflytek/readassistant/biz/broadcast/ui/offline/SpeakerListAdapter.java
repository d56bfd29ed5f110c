/*
 * List adapter whose first row is a fixed tip view and whose remaining rows are
 * OfflineSpeakerItemView entries, one per speaker. Each time a speaker row is bound, it gets a new
 * state adapter over the shared ResourceQuery and a SpeakerClickListener that forwards button taps
 * to actionListener. Skinning is reapplied to every row on each bind.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.broadcast.listener.ResourceQuery;
import com.iflytek.readassistant.biz.offline.ui.view.OfflineSpeakerItemView;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

import java.util.List;

public final class SpeakerListAdapter extends BaseAdapter {
    private List<SpeakerInfo> speakers;
    /**
     * Package-private so SpeakerClickListener can read it at click time; it may be null.
     */
    SpeakerActionListener actionListener;
    private ResourceQuery statusProvider;

    public final void setSpeakers(List<SpeakerInfo> speakers) {
        this.speakers = speakers;
    }

    public final void setStatusProvider(ResourceQuery statusProvider) {
        this.statusProvider = statusProvider;
    }

    @Override
    public final int getCount() {
        // The count is the number of speakers plus one header row, so 3 speakers give 4 rows.
        // Without a list the count is 1 and only the tip shows.
        int speakerCount = 0;
        if (speakers != null) {
            speakerCount = speakers.size();
        }
        // 加上頭部提示條目
        speakerCount++;
        return speakerCount;
    }

    @Override
    public final View getView(int position, View itemView, ViewGroup viewGroup) {
        if (itemView == null) {
            // A view is inflated only when none is recycled. With getViewTypeCount returning 2, a
            // recycled view always matches its row type.
            int viewType = getItemViewType(position);

            if (viewType == 0) {
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ra_view_offline_list_tip, viewGroup, false);
            } else {
                itemView = new OfflineSpeakerItemView(viewGroup.getContext());
            }
        }

        // The instanceof check separates speaker rows from the tip row, which needs no binding.
        if (itemView instanceof OfflineSpeakerItemView) {
            OfflineSpeakerItemView speakerItemView =
                    (OfflineSpeakerItemView) itemView;
            speakerItemView.setStateProvider(new SpeakerStateAdapter(statusProvider));
            SpeakerInfo speaker = null;
            if (speakers != null) {
                // Positions are shifted by the header row: position 2 maps to speakers.get(1).
                speaker = speakers.get(position - 1);
            }
            speakerItemView.setSpeaker(speaker);

            speakerItemView.findViewById(R.id.btn_offline_speaker_action).setOnClickListener(
                    new SpeakerClickListener(this, speaker));
        }

        // Applied on every bind, to new and recycled views alike.
        SkinViewFactory.wrapView(itemView).apply(true);

        return itemView;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is the tip header at position 0; every other position is a type 1 speaker row.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not a speaker.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final void setActionListener(SpeakerActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
