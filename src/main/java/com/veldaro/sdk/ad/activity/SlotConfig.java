/*
 * Describes one ad slot or one of its per-network sub-slots. It is Serializable so it can travel
 * in an Intent extra.
 */
package com.veldaro.sdk.ad.activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SlotConfig implements Serializable {

    String slotName; //可能为空
    String adType;
    /**
     * Holds the slot key on a top-level slot and the network's placement id on a sub-slot.
     */
    String placementId;
    int weight;
    List<SlotConfig> subSlots = new ArrayList<>();

    /**
     * For one sub-slot a with weight 50 and placement p, the result is
     * "__________________\na：\nweight: 50\nplacementid: p" with the final newline dropped. A slot
     * with no sub-slots gives "".
     */
    public final String describeSubSlots() {
        StringBuilder builder = new StringBuilder();
        for (SlotConfig slotConfig : this.subSlots) {
            builder.append("__________________\n");
            builder.append(slotConfig.slotName + "：\n" + "weight: " + slotConfig.weight + "\n" + "placementid: " + slotConfig.placementId + "\n");
        }

        if (builder.toString().length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }
}
