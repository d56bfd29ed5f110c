/*
 * Contract for a play history of list items: load it from storage, add, update, remove or clear
 * entries, and read all.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history;

import com.iflytek.readassistant.biz.data.model.PlayListItem;

import java.util.List;

public interface HistoryStore {

    void loadAll();

    void add(PlayListItem articleHistory);

    void clear();

    void update(final PlayListItem articleHistory);

    void remove(PlayListItem articleHistory);

    List<PlayListItem> getAll();

}
