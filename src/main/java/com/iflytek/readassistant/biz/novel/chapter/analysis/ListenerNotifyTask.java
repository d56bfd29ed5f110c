package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ListenerNotifyTask implements Runnable{

    final DocumentAnalyzer analyzer;
    ListenerNotifyTask(DocumentAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void run() {
        // Iterates over a copy so a listener that adds or removes listeners for this id during
        // onProgress cannot break the loop.
        List<ExtractListener> listeners = analyzer.listenerManager.getListeners(analyzer.docId);
        Iterator<ExtractListener> itr = new ArrayList<>(listeners).iterator();
        // Removing the entry marks the split finished before the listeners run, so one that
        // analyzes this id again from onProgress starts a new split instead of being dropped.
        analyzer.listenerManager.removeListeners(analyzer.docId);
        while(itr.hasNext()) {
            itr.next().onProgress();
        }
    }
}
