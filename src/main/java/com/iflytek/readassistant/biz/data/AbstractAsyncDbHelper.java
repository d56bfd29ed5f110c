/*
 * Moves database work off the caller's thread. Each public method wraps its arguments in a small
 * Runnable task and posts it to this helper's handler. When the task runs, it calls the matching
 * method on the synchronous helper that getDbHelper returns. All tasks go through one Looper, so
 * they run one at a time in the order they were posted. A query posted after an insert therefore
 * sees that insert.
 */
package com.iflytek.readassistant.biz.data;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.ys.core.callback.DataCallback;

import java.util.List;

/**
 * 数据库异步辅助类
 * *
 *
 * PARAM   数据库操作中唯一标识数据的参数
 * DATA    数据实体类型
 * DBDATA  数据库实体类型
 *
 * @param <PARAM>
 * @param <DATA>
 * @param <DBDATA>
 */
public abstract class AbstractAsyncDbHelper<PARAM, DATA, DBDATA> {

    /**
     * 关联的工作线程（只是借用了工作线程Handler的runnable丢进Looper里面稍后执行）
     */
    private final Handler handler;

    public AbstractAsyncDbHelper() {
        // Every instance starts its own thread, named from both class names: a subclass NoteAsync
        // gets the thread name "AbstractAsyncDbHelperNoteAsync".
        HandlerThread handlerThread = new HandlerThread(
                AbstractAsyncDbHelper.class.getSimpleName() + this.getClass().getSimpleName());
        handlerThread.setPriority(Thread.MIN_PRIORITY + 1);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Called on the worker thread each time a task runs, not once here; the helper it returns does
     * the real work and catches and logs exceptions from its database calls.
     */
    public abstract AbstractSyncDbHelper<PARAM, DATA, DBDATA> getDbHelper();

    //////////////////////////////////////////////数据库的操作/////////////////////////////////////////

    /**
     * 执行一个新数据项的插入任务
     * @param data
     */
    public final void insertItemAsync(DATA data) {
        handler.post(new InsertItemTask(this, data));
    }

    /**
     * 执行插入数据列表的任务
     * @param dataList
     */
    public final void insertListAsync(List<DATA> dataList) {
        handler.post(new InsertListTask(this, dataList));
    }

    /**
     * 开启异步事务替换某条数据
     */
    public final void replaceItemAsync(final DATA data) {
        handler.post(new ReplaceItemTask(this, data));
    }

    /**
     * 开启异步事务替换某组数据
     */
    public final void replaceListAsync(final List<DATA> dataList) {
        handler.post(new ReplaceListTask(this, dataList));
    }

    /**
     * 在异步事务中根据主键删除单个数据
     */
    public final void deleteByKeyAsync(final PARAM param) {
        handler.post(new DeleteByKeyTask(this, param));
    }

    /**
     * 在异步事务中清空数据库中的所有数据
     */
    public final void clearAsync() {
        handler.post(new ClearTask(this));
    }

    /**
     * 更新某条数据项
     * @param data
     */
    public final void updateItemAsync(DATA data) {
        handler.post(new UpdateItemTask(this, data));
    }

    /**
     * 查询表中所有数据
     * @param callback
     */
    public final void queryListAsync(DataCallback<List<DATA>> callback) {
        // The callback is invoked on the worker thread, not the caller's, with the whole table or
        // with null if the query failed.
        handler.post(new QueryListTask(this, callback));
    }
}
