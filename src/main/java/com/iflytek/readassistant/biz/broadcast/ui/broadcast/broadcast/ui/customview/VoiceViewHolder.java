/*
 * Finds each child view of one speaker list row once, when the holder is built, and keeps it in a
 * final field. The adapter can then bind rows without calling findViewById again.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * 发音人选择列表的一项
 */
final class VoiceViewHolder extends RecyclerView.ViewHolder {
    final View rootView;
    final ImageView avatarImage;
    final ImageView selectedHintImage;
    final TextView nameText;
    final ImageView shadowImage;
    final ImageView playStateImage;
    final View offlineHint;
    final ImageView unlockImage;

    /**
     * The parent argument is not used; only itemView is searched. An id that is not found leaves
     * its field null, and a view of another type fails the cast.
     */
    VoiceViewHolder(View parent, View itemView) {
        super(itemView);
        rootView = itemView;
        avatarImage = (ImageView) itemView.findViewById(R.id.speaker_img);
        selectedHintImage = (ImageView) itemView.findViewById(R.id.speaker_selected_hint);
        nameText = (TextView) itemView.findViewById(R.id.speaker_name);
        shadowImage = (ImageView) itemView.findViewById(R.id.speaker_img_shadow);
        playStateImage = (ImageView) itemView.findViewById(R.id.speaker_play_state_animation);
        offlineHint = itemView.findViewById(R.id.offline_hint);
        unlockImage = (ImageView) itemView.findViewById(R.id.speaker_img_unlock);
    }
}
