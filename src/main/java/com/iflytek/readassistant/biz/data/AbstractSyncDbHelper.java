/*
 * Maps caller-side DATA objects to greenDAO entities and runs single-row writes, batch writes and
 * key-based or condition-based reads through the dao built in the constructor. Subclasses supply
 * the conversion both ways and the key conditions. Most public methods return early when their
 * input or the dao is null, and database calls sit in try blocks that log, so callers see failures
 * only as a missing or null result. Batch methods first drop null items through copyNonNull and
 * null conversions through toDbList, then make one greenDAO transaction call.
 */
package com.iflytek.readassistant.biz.data;

import android.content.Context;

import com.iflytek.readassistant.biz.data.common.Converter;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库辅助类
 * *
 * <p>
 * PARAM   数据库操作中唯一标识数据的参数
 * DATA    数据实体类型
 * DBDATA  数据库实体类型
 * <p>
 * 外部调用者提供的DATA数据实体，将经过统一的转换流程成为DBDATA之后交由框架处理
 *
 * @param <PARAM>
 * @param <DATA>
 * @param <DBDATA>
 */
public abstract class AbstractSyncDbHelper<PARAM, DATA, DBDATA> {

    protected Context context;

    protected AbstractDao<DBDATA, PARAM> dao;

    public abstract DBDATA toDbItem(DATA v2Data);

    protected abstract AbstractDao<DBDATA, PARAM> createDao();

    /**
     * Must restrict qb to the row for param, because queryDbItem reads a single result from it.
     */
    protected abstract void addKeyCondition(QueryBuilder<DBDATA> qb, PARAM param);

    /**
     * Must match every key in params; queryList reorders the returned rows with matchesKey
     * afterwards, so the order this condition produces does not matter.
     */
    protected abstract void addKeyConditions(QueryBuilder<DBDATA> qb, List<PARAM> params);

    /**
     * Used only by queryList to pick, for each requested key, the first returned row this accepts.
     */
    protected abstract boolean matchesKey(DBDATA entity, PARAM param);

    protected abstract DBDATA convertToDb(DATA data);

    protected abstract DATA fromDbItem(DBDATA entity3);

    /**
     * createDao runs here, inside the superclass constructor, so a subclass override sees context
     * already set but its own instance fields not yet initialised.
     */
    public AbstractSyncDbHelper(Context context) {
        this.context = context;
        dao = createDao();
    }

    //////////////////////////////////////////////数据库的操作/////////////////////////////////////////

    /**
     * 执行一个新数据项的插入任务
     *
     * @param data
     */
    public final void insertItem(DATA data) {
        if (null == data || dao == null) {
            return;
        }

        try {

            DBDATA newItem = convertToDb(data);

            //插入
            dao.insert(newItem);

        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "error happened", e);
        }
    }

    /**
     * 执行插入数据列表的任务
     *
     * @param dataList
     */
    public final void insertList(List<DATA> dataList) {
        // copyNonNull returns null for a null or empty list, so both cases stop at the isEmpty
        // check; a list holding only nulls becomes an empty copy and also stops there.
        List<DATA> validDbItems = copyNonNull(dataList);
        if (CollectionUtils.isEmpty(validDbItems) || dao == null) {
            return;
        }
        // toDbList also drops items whose conversion gives null, so the transaction may insert
        // fewer rows than given; if every conversion is null, an empty list reaches insertInTx.
        try {
            //将DATA对象转成DBDATA对象
            List<DBDATA> list = toDbList(validDbItems);

            //插入列表
            dao.insertInTx(list);

        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "error happened", e);
        }
    }

    /**
     * 执行替换某数据项的任务
     *
     * @param data
     */
    public final void replaceItem(final DATA data) {
        if (null == data || dao == null) {
            return;
        }

        try {

            DBDATA newItem = convertToDb(data);
            //删除（obfuscated c(T) is AbstractDao.delete: every caller removes the item）
            dao.delete(newItem);

        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "error happened", e);
        }
    }

    /**
     * 开启替换某组数据的任务
     * 逻辑同replaceItem
     *
     * @param dataList
     */
    public final void replaceList(final List<DATA> dataList) {
        List<DATA> validDbItems = copyNonNull(dataList);
        if (CollectionUtils.isEmpty(validDbItems) || dao == null) {
            return;
        }
        try {
            //将DATA对象转成DBDATA对象
            List<DBDATA> list = toDbList(validDbItems);

            //删除数据列表（b(List) is deleteInTx）
            dao.deleteInTx(list);

        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "error happened", e);
        }
    }

    /**
     * 开启一个根据主键删除单个数据的任务
     *
     * @param param
     */
    public final void deleteByKey(final PARAM param) {

        if (null == param || dao == null) {
            return;
        }

        try {
            //执行删除
            dao.deleteByKey(param);

        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "deleteByKey()| error happened", e);
        }
    }

    /**
     * 开启一个清空数据库中所有数据的任务
     */
    public final void clear() {

        if (dao == null) {
            return;
        }

        try {
            //执行清空
            dao.deleteAll();
        } catch (Exception e) {
            Logger.exception("AbstractSyncDbHelper", "clear()| error happened", e);
        }
    }

    /**
     * 更新某条数据项
     *
     * @param data
     */
    public final void updateItem(final DATA data) {
        if (null == data || dao == null) {
            return;
        }

        try {

            DBDATA newItem = convertToDb(data);

            //更新单个数据
            dao.update(newItem);
        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "updateItem()| error happened", e);
        }
    }

    /**
     * 更新某些数据项
     *
     * @param dataList
     */
    public final void updateList(final List<DATA> dataList) {

        List<DATA> validDbItems = copyNonNull(dataList);
        if (CollectionUtils.isEmpty(validDbItems) || dao == null) {
            return;
        }
        try {
            //将DATA对象转成DBDATA对象
            List<DBDATA> list = toDbList(validDbItems);

            dao.updateInTx(list);

        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "updateList()| error happened", e);
        }
    }

    /**
     * 插入或更新某数据
     * 1:若数据已在数据库中，则更新该数据
     * 2:否则该数据将插入到数据库
     *
     * @param data
     */
    public final void saveItem(DATA data) {
        // Chooses update or insert from isInDb, whose answer comes from toDbItem(data) being
        // non-null; a null data does nothing.
        if (null != data) {
            if (isInDb(data)) {
                updateItem(data);
            } else {
                insertItem(data);
            }
        }
    }

    public final DATA queryItem(PARAM param) {
        if (null == param || dao == null) {
            return null;
        }
        DATA item = null;
        // queryDbItem already catches its own errors and returns null for a missing row, so only
        // the conversion below needs this try; a throwing fromDbItem also ends as null.
        DBDATA dbItem = queryDbItem(param);
        try {
            if (null != dbItem) {
                item = fromDbItem(dbItem);
            }
        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "error happened", e);
        }
        return item;
    }

    /**
     * 按给定查询条件查询第一条数据
     *
     * @param c
     * @return
     */
    public final DATA queryOne(Converter c) {
        final List<DBDATA> dbItems;
        if (dao != null) {
            try {
                // A null Converter throws inside this try and ends as a logged null return, as
                // does any query failure; when several rows match, only the first row in the
                // query's order is converted.
                QueryBuilder<DBDATA> qb = QueryBuilder.internalCreate(dao);
                //加入查询条件
                qb = c.transform(qb);

                qb.build();

                dbItems = qb.list();
                if (CollectionUtils.isEmpty(dbItems)) {
                    return null;
                }
                DATA item = fromDbItem(dbItems.get(0));
                return item;
            } catch (Exception e) {
                Logger.error("AbstractSyncDbHelper", "", e);
            }
        }
        return null;
    }

    /**
     * 根据给定的主键列表查询对应的数据列表
     *
     * @param params
     * @return
     */
    public final List<DATA> queryList(List<PARAM> params) {
        List<DATA> dtDatas = null;
        if (!CollectionUtils.isEmpty(params) && null != dao) {
            try {

                List<DBDATA> dbItemResultList;

                QueryBuilder<DBDATA> qb = QueryBuilder.internalCreate(dao);
                addKeyConditions(qb, params);

                dbItemResultList = qb.list();

                //按主键列表的顺序排序
                if (!CollectionUtils.isEmpty(dbItemResultList) && !CollectionUtils.isEmpty(params)) {
                    // Puts rows in the order of params. For each key, the first row that
                    // matchesKey accepts is taken. Rows matching no key are dropped, and a key
                    // given twice adds its row twice. Example: params [7, 3, 7] with rows returned
                    // as [3, 7] gives [7, 3, 7].
                    List<DBDATA> sortedList = new ArrayList<>();
                    for (PARAM param : params) {
                        for (DBDATA entity : dbItemResultList) {
                            if (matchesKey(entity, param)) {
                                sortedList.add(entity);
                                break;
                            }
                        }
                    }
                    dbItemResultList = sortedList;
                }

                // Yields an empty list when no rows match, but null when params is empty, the dao
                // is null or any step throws, so callers must handle both.
                dtDatas = new ArrayList<>();

                if (null != dbItemResultList) {
                    DATA item;
                    for (DBDATA v2Entity : dbItemResultList) {
                        // Rows that fromDbItem turns into null are skipped, so the result can be
                        // shorter than params.
                        item = fromDbItem(v2Entity);
                        if (null != item) {
                            dtDatas.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("AbstractSyncDbHelper", "error happened", e);
                dtDatas = null;
            }
        }
        return dtDatas;
    }

    /**
     * 查询表中数据
     *
     * @param limit 数据数量
     * @return
     */
    public final List<DATA> queryListWithLimit(int limit, Converter c) {
        List<DATA> dtDatas = null;
        List<DBDATA> dbItemResultList;
        if (dao != null) {
            try {

                QueryBuilder<DBDATA> qb = QueryBuilder.internalCreate(dao);
                // A limit of zero or less leaves the query unbounded; QueryListTask passes 0 to
                // read the whole table.
                if (limit > 0) {
                    qb.limit(limit);
                }
                //若存在查询条件，则加入查询条件
                if (c != null) {
                    // The returned builder replaces qb, so conditions the converter adds apply
                    // together with the limit set above.
                    qb = c.transform(qb);
                }

                qb.build();
                dbItemResultList = qb.list();

                // Null comes back when the dao is null or the query throws; otherwise a list,
                // possibly empty, without null conversions.
                if (null != dbItemResultList) {
                    List<DATA> converted = new ArrayList<DATA>();
                    DATA item;
                    for (DBDATA entity : dbItemResultList) {
                        item = fromDbItem(entity);
                        if (null != item) {
                            converted.add(item);
                        }
                    }
                    dtDatas = converted;
                }
            } catch (Exception e) {
                Logger.error("AbstractSyncDbHelper", "", e);
            }
        }
        return dtDatas;
    }

    /**
     * 判断给定数据是否在数据库中
     *
     * @param data
     * @return
     */
    public final boolean isInDb(DATA data) {
        //通过某数据的主键能查询到数据库中的值既认为是数据在数据库中
        return null != toDbItem(data);
    }

    /**
     * 查询数据库中是否存在某主键的数据
     *
     * @param param
     * @return
     */
    public final boolean existsByKey(PARAM param) {
        // A null key, a null dao or a failed lookup all make queryDbItem return null, so each
        // reads as false here.
        DBDATA dbItem = queryDbItem(param);
        return null != dbItem;
    }

    /**
     * 查询指定主键的数据
     *
     * @param param
     * @return
     */
    private DBDATA queryDbItem(PARAM param) {
        if (null == param || dao == null) {
            return null;
        }
        DBDATA dbItem = null;
        try {

            QueryBuilder<DBDATA> qb = QueryBuilder.internalCreate(dao);
            addKeyCondition(qb, param);

            // greenDAO's unique() returns null when no row matches and throws when more than one
            // does; that exception is caught below and also yields null, so a key matching several
            // rows looks absent.
            dbItem = qb.unique();
        } catch (Exception e) {
            Logger.error("AbstractSyncDbHelper", "queryDbItem()| error happened", e);
        }
        return dbItem;
    }

    private List<DBDATA> toDbList(List<DATA> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return null;
        }
        List<DBDATA> dbDatas = new ArrayList<>();
        for (DATA dtData : dataList) {
            DBDATA dbData = convertToDb(dtData);
            // Entities the subclass cannot convert come back null and are skipped instead of being
            // passed to the dao.
            if (null != dbData) {
                dbDatas.add(dbData);
            }
        }
        return dbDatas;
    }

    /**
     * 拷贝列表内非null的数据，不处理列表内null项
     * 若传入的列表为null或为空，则返回null
     *
     * @param list
     * @param <T>
     * @return
     */
    private static <T> List<T> copyNonNull(List<T> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        // Builds a new list, so the caller's list is left unchanged; the remaining items keep
        // their order.
        List<T> validDbItems = new ArrayList<>();
        for (T item : list) {
            if (null != item) {
                validDbItems.add(item);
            }
        }
        return validDbItems;
    }

}
