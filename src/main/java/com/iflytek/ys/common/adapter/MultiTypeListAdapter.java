/*
 * Extends BaseListAdapter so that item views are instantiated by reflection from registered
 * classes and per-row click and long-click listeners are attached to child views by id. Classes
 * and listeners are stored in SparseArrays keyed by view type, and every registration method here
 * uses SINGLE_TYPE_FLAG. After the base class creates and binds a row, getView looks up the
 * listeners for that row's type and wraps each one with the row position. Listeners are reattached
 * on every getView call, so recycled views report their latest position.
 */
package com.iflytek.ys.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Constructor;

public abstract class MultiTypeListAdapter<DATA, VIEW extends View> extends BaseListAdapter<DATA, VIEW> {
    /**
     * The only type key used by the registration methods; it matches the default getViewType value
     * of 0.
     */
    private static final int SINGLE_TYPE_FLAG = 0;

    private SparseArray<Class<? extends VIEW>> viewClasses;
    /**
     * Consulted before reflection in createView; a view stored here is returned for its type
     * instead of a newly constructed one.
     */
    private SparseArray<VIEW> viewCache;
    /**
     * The outer key is the view type and the inner key is the child view id.
     */
    private SparseArray<SparseArray<OnItemClickListener<DATA>>> clickListeners;
    private SparseArray<SparseArray<OnItemLongClickListener<DATA>>> longClickListeners;

    public MultiTypeListAdapter(Context context) {
        super(context);
        viewClasses = new SparseArray<>();
        viewCache = new SparseArray<>();
        clickListeners = new SparseArray<>();
        longClickListeners = new SparseArray<>();
    }

    /**
     * 注册默认的viewClass
     */
    public final MultiTypeListAdapter<DATA, VIEW> registerViewClass(Class<? extends VIEW> viewClass) {
        // Overwrites any class previously registered for type 0.
        viewClasses.put(SINGLE_TYPE_FLAG, viewClass);
        return this;
    }

    /**
     * 将点击事件回调绑定在特定id的子view上。
     * 如果{@code id} 已经设置过回调事件，那原来的就会被覆盖替换
     *
     * @param id       item中子view的id，如果子view不存在，那回调不会执行
     * @param listener 回调函数，为空则忽略
     */
    public final MultiTypeListAdapter<DATA, VIEW> setOnItemClickListener(int id, OnItemClickListener<DATA> listener) {
        // Null listeners are ignored, leaving any existing one for that id intact.
        if (null != listener) {
            SparseArray<OnItemClickListener<DATA>> clickListenerMap = clickListeners.get(SINGLE_TYPE_FLAG);
            if (null == clickListenerMap) {
                clickListenerMap = new SparseArray<>();
                clickListeners.put(SINGLE_TYPE_FLAG, clickListenerMap);
            }
            clickListenerMap.put(id, listener);
        }
        return this;
    }

    /**
     * 将长按点击事件回调绑定在整个item上。
     * 如果已经设置过回调事件，那原来的就会被覆盖替换
     *
     * @param listener 回调函数，为空则忽略
     */
    public final MultiTypeListAdapter<DATA, VIEW> setOnItemLongClickListener(OnItemLongClickListener<DATA> listener) {
        // The listener is keyed by R.id.ra_view_file_item_root, so the row must contain a view
        // with that id (findViewById also matches the root itself) or no long click is bound.
        if (null != listener) {
            SparseArray<OnItemLongClickListener<DATA>> longClickListenerMap = longClickListeners.get(SINGLE_TYPE_FLAG);
            if (null == longClickListenerMap) {
                longClickListenerMap = new SparseArray<>();
                longClickListeners.put(SINGLE_TYPE_FLAG, longClickListenerMap);
            }
            // 长按事件回调，默认在整个item上，所以id传入的是根view的id
            longClickListenerMap.put(R.id.ra_view_file_item_root, listener);
        }
        return this;
    }

    /**
     * Counts registered classes plus cached views and is never less than 1, as BaseAdapter
     * requires.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(viewClasses.size() + viewCache.size(), 1);
    }

    /**
     * The class needs a public constructor taking a single Context; any failure is logged and null
     * is returned, which the base getView then passes to bindView.
     */
    @Override
    protected final VIEW createView(int viewType) {
        VIEW view = viewCache.get(viewType);
        if (view == null) {
            Class<? extends VIEW> viewClass = viewClasses.get(viewType);
            if (null != viewClass) {
                try {
                    Constructor<? extends VIEW> constructor = viewClass.getConstructor(Context.class);
                    view = constructor.newInstance(context);
                } catch (Exception e) {
                    Logger.error("SimpleListAdapter", "createItemView()| error happened", e);
                }
            }
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);

        // 为当前的Item View绑定点击监听器
        int itemViewType = getItemViewType(position);
        // Only types with registered listeners get them, and ids that are absent from the row
        // layout are skipped silently.
        SparseArray<OnItemClickListener<DATA>> itemClickListeners = clickListeners.get(itemViewType);
        if (null != itemClickListeners) {
            for (int i = 0; i < itemClickListeners.size(); ++i) {
                int subId = itemClickListeners.keyAt(i);
                View subView = itemView.findViewById(subId);
                OnItemClickListener<DATA> subClickListener = itemClickListeners.valueAt(i);
                if (null != subClickListener && null != subView) {
                    subView.setOnClickListener(new ItemClickWrapper(this, subClickListener, position, itemViewType, itemView));
                }
            }
        }

        // 为当前的Item View绑定长按点击监听器
        SparseArray<OnItemLongClickListener<DATA>> itemLongClickListeners = longClickListeners.get(itemViewType);
        if (null != itemLongClickListeners) {
            for (int i = 0; i < itemLongClickListeners.size(); ++i) {
                int subId = itemLongClickListeners.keyAt(i);
                View subView = itemView.findViewById(subId);
                OnItemLongClickListener<DATA> subLongClickListener = itemLongClickListeners.valueAt(i);
                if (null != subLongClickListener && null != subView) {
                    subView.setOnLongClickListener(new ItemLongClickWrapper(this, subLongClickListener, position, itemViewType, itemView));
                }
            }
        }
        return itemView;
    }
}
