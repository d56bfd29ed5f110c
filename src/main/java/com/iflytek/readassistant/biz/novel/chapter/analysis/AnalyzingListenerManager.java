/*
 * Keeps one process-wide registry of ExtractListener lists keyed by document id, which
 * DocumentAnalyzer uses to track local documents whose chapter split is running. A document counts
 * as analyzing exactly while it has an entry: addListener creates the entry and removeListeners
 * deletes it. getListeners returns the stored list, or a fresh empty one. The map is a plain
 * HashMap with no locking of its own.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AnalyzingListenerManager {
    private static volatile AnalyzingListenerManager mInstance;
    /**
     * Whether a key is present, not the size of its list, is what isAnalyzing tests.
     */
    private HashMap<String, List<ExtractListener>> mListenersByDocId = new HashMap<>();

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance.
     */
    public static AnalyzingListenerManager getInstance() {
        if (mInstance == null) {
            synchronized (AnalyzingListenerManager.class) {
                if (mInstance == null) {
                    mInstance = new AnalyzingListenerManager();
                }
            }
        }
        return mInstance;
    }

    private AnalyzingListenerManager(){
    }

    /**
     * Duplicates are kept, so adding the same listener twice makes it appear twice when the list
     * is iterated.
     */
    public final void addListener(String docId, ExtractListener listener){
        Logger.debug("ChapterAnalyzingListenerManager", "addAnalyzingListener()| docId= "+docId+" isAnalyzing= "+listener);

        List<ExtractListener> listeners = mListenersByDocId.get(docId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mListenersByDocId.put(docId, listeners);
        }
        listeners.add(listener);
    }

    public final void removeListeners(String docId) {
        Logger.debug("ChapterAnalyzingListenerManager", "removeListeners()| docId= "+docId);
        mListenersByDocId.remove(docId);
    }

    public final boolean isAnalyzing(String docId){
        boolean isAnalyzing = mListenersByDocId.containsKey(docId);
        Logger.debug("ChapterAnalyzingListenerManager", "isAnalyzing()| docId= "+docId+" isAnalyzing= "+isAnalyzing);
        return isAnalyzing;
    }

    /**
     * Returns the live stored list, not a copy. A missing id yields a new empty list that is not
     * stored.
     */
    public final List<ExtractListener> getListeners(String docId) {
        Logger.debug("ChapterAnalyzingListenerManager", "getListeners()| docId= "+docId);
        List<ExtractListener> listeners = mListenersByDocId.get(docId);
        if (listeners == null) {
            return new ArrayList<>();
        }
        return listeners;
    }
}
