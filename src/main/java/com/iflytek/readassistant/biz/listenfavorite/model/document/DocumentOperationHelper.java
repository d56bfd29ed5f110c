/*
 * Creates list entries from article metadata and from files. Metadata becomes a DocumentItem
 * through MetaDataHelper, which is then stored or swapped in via DocumentListController, reached
 * through the FavoriteStore interface. A file path becomes a NovelItem inserted through
 * NovelListController. The class is a lazily created singleton implementing RouteBuilder.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteStore;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.RouteBuilder;
import com.iflytek.readassistant.dependency.base.convert.UrlUtils;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

public class DocumentOperationHelper implements RouteBuilder {

    private static volatile DocumentOperationHelper instance;

    /**
     * Bound to the DocumentListController singleton in the constructor.
     */
    private FavoriteStore listController;

    private DocumentOperationHelper() {
        this.listController = DocumentListController.getInstance();
    }

    public static DocumentOperationHelper getInstance() {
        if (instance == null) {
            synchronized (DocumentOperationHelper.class) {
                if (instance == null) {
                    instance = new DocumentOperationHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public final DocumentItem buildRouteWithFlag(MetaData metaData, RouteSource documentSource,
            boolean includeList) {
        Logger.debug("DocumentOperationHelper", "saveHtmlDocument()| metaData = " + metaData + " source = "
                + documentSource
                + " insertToList= " + includeList);
        if (null == metaData) {
            return null;
        }
        DocumentItem item = MetaDataHelper.buildListItem(metaData, documentSource);
        // With includeList false, the built item is returned without touching the list.
        if (!includeList) {
            return item;
        }

        DocumentItem result = null;
        if (null != item) {
            // If an item with the same origin id is already listed, that stored item gets a new
            // update time, is passed to removeItem, and is returned instead of the new one.
            // Otherwise the new item is added and returned. A null build result returns null.
            result = listController.getItem(item.getOriginId());
            if (result != null) {
                result.setUpdateTime(System.currentTimeMillis());
                this.listController.removeItem(result);
            } else {
                listController.addItem(item);
                result = item;
            }
        }
        return result;
    }

    @Override
    public final DocumentItem buildRoute(DocumentItem item, MetaData metaData,
            RouteSource documentSource) {
        Logger.debug("DocumentOperationHelper", "modifyDocument()| metaData = " + metaData
                + " documentSource= " + documentSource);
        if (null == item || null == metaData) {
            return null;
        }

        DocumentItem newItem = MetaDataHelper.buildListItem(metaData, documentSource);
        // replaceItem does nothing when the ids match, so the lookup by the metadata's origin id
        // returns whatever is stored under that id, or null.
        listController.replaceItem(item, newItem);
        return listController.getItem(metaData.getOriginId());
    }

    @Override
    public final NovelItem buildNamedRoute(String filePath,
            SpeakerInfo speakerInfo) {
        Logger.debug("DocumentOperationHelper", "saveFileDocument()| filePath= " + filePath);
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }

        // The file name becomes the title, with the given default string as fallback.
        String title = FileUtils.getFileName(filePath, "默认文件");
        NovelItem novelItem = new NovelItem();
        novelItem.setNovelId(UrlUtils.buildLocalUrl(filePath));
        novelItem.setTitle(title);
        novelItem.setSource(FileSource.file_system);
        novelItem.setCoverUrl(null);
        novelItem.setFilePath(filePath);
        long updateTime;
        // Adding an increasing counter under the class lock keeps timestamps distinct within one
        // millisecond. For example, two calls at time 1000 with counter values 0 and 1 give 1000
        // and 1001. The same value serves as both update time and order.
        synchronized (DocumentOperationHelper.class) {
            updateTime = System.currentTimeMillis() + idSequence++;
        }
        novelItem.setUpdateTime(updateTime);
        novelItem.setOrder(updateTime);
        novelItem.setSpeaker(speakerInfo);
        NovelListController.getInstance().insertItem(novelItem);
        return novelItem;
    }

    /**
     * Read and incremented only inside the synchronized block in buildNamedRoute, and never reset
     * while the process runs.
     */
    private static long idSequence = 0;
}
