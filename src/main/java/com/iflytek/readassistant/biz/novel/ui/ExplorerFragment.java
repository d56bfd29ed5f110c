/*
 * Browses external storage as a list of folders and readable files, lets the user tick files, and
 * hands the ticked paths off for reading. initContent binds the views and loads the storage root.
 * Every directory change goes through setCurrentPath, which reloads fileItems through loadFileList
 * and installs a new FileListAdapter. Opening a folder pushes the list's scroll position onto
 * pathStack and appends a crumb to pathContainer. Going back pops that position with
 * restoreScrollPosition and drops the last crumb with trimPathViews, so callers change the stack
 * and the crumb row together. The listener classes read and write the package-private fields
 * directly.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.chapter.analysis.LocalTxtScanner;
import com.iflytek.readassistant.biz.novel.model.BookException;
import com.iflytek.readassistant.biz.novel.extractor.ContentExtractorFactory;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 存储设备资源
 */
public final class ExplorerFragment extends LazyLoadFragment {

    static String backLabel = "返回上一层";

    /**
     * Icon resources double as row type tags: click handling compares a row's "img" value with
     * folderIconRes and backIconRes to decide whether the row is a folder or a back row.
     */
    static int folderIconRes = R.drawable.ra_ic_state_explorer_folder;
    static int fileIconRes = R.drawable.ra_ic_state_explorer_file;
    static int epubIconRes = R.drawable.ra_ic_state_explorer_epub;
    static int backIconRes = R.drawable.ra_ic_state_explorer_back;
    /**
     * 当前路径
     */
    String currentPath = "/sdcard";
    /**
     * 根路径，默认为sdcard
     */
    String rootStoragePath = "/sdcard";
    /**
     * 文件夹列表
     */
    ListView listView;
    /**
     * 导入按钮
     */
    private TextView addButton;
    /**
     * 当前层文件目录
     */
    LinearLayout pathContainer;
    /**
     * 根目录文件夹
     */
    private TextView rootPathText;
    /**
     * 在根目录的外面还有一层目录
     */
    private String rootPath = "/";
    /**
     * 水平滚动控件
     */
    HorizontalScrollView pathScrollView;
    /**
     * 父目录布局
     */
    private LinearLayout backPart;
    /**
     * 当前目录路径
     */
    private TextView backPathText;
    /**
     * 点击事件响应
     */
    private AdapterView.OnItemClickListener itemClickListener = new ExplorerItemClickListener(this);
    /**
     * 点击事件响应
     */
    private View.OnClickListener addClickListener = new ImportClickListener(this);
    /**
     * 点击事件响应,切换到根目录
     */
    private View.OnClickListener rootClickListener = new RootClickListener(this);
    /**
     * 点击事件响应,切换到父目录
     */
    private View.OnClickListener backClickListener = new BackClickListener(this);
    /**
     * 当前目录的文件列表
     */
    List<Map<String, Object>> fileItems;
    /**
     * 选中个数
     */
    int checkedCount;
    /**
     * 是否返回上一级目录
     */
    boolean navigatedUp;
    /**
     * 点击列表时需要保存上次加载的位置，返回上层时恢复
     */
    Stack pathStack;
    /**
     * Parent of the directory last listed anywhere other than "/", set in loadFileList and used by
     * handleBack; it keeps its old value while the listing is at "/".
     */
    String parentPath;

    @Override
    public final int getLayoutResId() {
        return R.layout.ra_fragment_file_explorer;
    }

    @Override
    public final void initContent(View content) {
        // Replaces the "/sdcard" default with the device's external storage path, which handleBack
        // compares against so it stops at the storage root.
        this.rootStoragePath = Environment.getExternalStorageDirectory().getPath();
        // 加载已经添加小说Id缓存
        LocalTxtScanner scanner = LocalTxtScanner.getInstance();
        getContext();
        // Loads the cached ids of documents already added before anything is listed.
        scanner.loadCachedDocIds();
        this.listView = content.findViewById(R.id.explorer_fragment_listview);
        this.addButton = content.findViewById(R.id.explorer_fragment_add_btn);
        this.pathContainer = content.findViewById(R.id.explorer_fragment_path_part);
        this.rootPathText = content.findViewById(R.id.explorer_fragment_rootpath_textview);
        this.pathScrollView = content.findViewById(R.id.explorer_fragment_path_horizontal_scrollview);
        this.backPart = content.findViewById(R.id.explorer_fragment_back_part);
        this.backPathText = content.findViewById(R.id.explorer_fragment_back_path_text);
        this.addButton.setOnClickListener(this.addClickListener);
        updateAddButtonText();
        this.backPart.setOnClickListener(this.backClickListener);
        this.rootPathText.setOnClickListener(this.rootClickListener);
        this.rootPathText.setText("存储盘");
        this.currentPath = Uri.fromFile(new File(this.rootStoragePath)).getPath();
        // First listing of the root; loadFileList also sets up the back row and resets the checked
        // count.
        this.fileItems = loadFileList();
        FileListAdapter adapter = new FileListAdapter(this, getContext());
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        // Created after the first listing; folder clicks push first-visible positions here and
        // back navigation pops them.
        this.pathStack = new Stack();
        SkinManagerImpl.getInstance().applySkinTo(content, true);
    }

    /**
     * 以前台播放方式导入并朗读选中的文件
     */
    void startReading(List paths) {
        // saveFileDocuments reports back through PlayCallback. A BookException dismisses the
        // loading UI and closes the host activity, while any other exception is only logged and
        // the screen stays open.
        try {
            FileDocumentHandler.getInstance().
                    saveFileDocuments(paths, PlayMode.playForeground, new PlayCallback(this));
        } catch (BookException bookException) {
            FileDocumentHandler.getInstance().dismissLoading();
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            Logger.error("ExplorerFragment", bookException.getMessage(), bookException);
        } catch (Exception exception) {
            Logger.error("ExplorerFragment", exception.getMessage(), exception);
        }
    }

    /**
     * 获取当前目录要加载的文件列表
     */
    private List<Map<String, Object>> loadFileList() {
        // Each row is a map with the keys title (the file name), path, img, isChecked and
        // currentPath; path and currentPath hold the same full path.
        List fileList = new ArrayList();
        File currentDir = new File(this.currentPath);
        File[] files = currentDir.listFiles();
        // The back row is hidden only at "/"; anywhere else it shows the current path, and the
        // parent is recorded for handleBack.
        if (!currentPath.equals(rootPath)) {
            backPart.setVisibility(View.VISIBLE);
            backPathText.setText(currentDir.getPath());
            parentPath = currentDir.getParent();
        } else {
            backPart.setVisibility(View.GONE);
        }
        // listFiles gives null when the path cannot be listed as a directory, so that case falls
        // through to the branch below.
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                // Keeps directories and any file whose format ContentExtractorFactory reports as
                // supported; every other file is left out.
                boolean visible = (file != null)
                        && (file.isDirectory() || ContentExtractorFactory.isSupportedFormat(file.getPath()));
                //默认显示文件夹和支持解析的格式
                if (visible) {
                    Map item = new HashMap();
                    //文件名称
                    item.put("title", files[i].getName());
                    //文件路径
                    item.put("path", files[i].getPath());
                    //文件图标
                    if (files[i].isDirectory()) {
                        item.put("img", folderIconRes);
                    } else if (FileUtils.hasExtension(files[i].getPath(), ".epub")) {
                        item.put("img", epubIconRes);
                    } else {
                        item.put("img", fileIconRes);
                    }
                    item.put("isChecked", Boolean.valueOf(false));
                    item.put("currentPath", files[i].getPath());
                    fileList.add(item);
                }
            }
        } else if (!StringUtils.isEmpty(currentDir.getParent()) && navigatedUp) {
            currentPath = currentDir.getParent();
            fileList = loadFileList();
        }
        // Sorting, clearing checkedCount and refreshing the button happen on every return, so each
        // reload starts with nothing selected.
        Collections.sort(fileList, new FileItemComparator());
        checkedCount = 0;
        updateAddButtonText();
        return fileList;
    }

    /**
     * 初始化文件列表
     * @param pathName
     */
    void setCurrentPath(String pathName) {
        // A new adapter is built instead of notifying the old one, so the list starts at its top
        // until restoreScrollPosition moves it.
        currentPath = pathName;
        fileItems = loadFileList();
        FileListAdapter adapter = new FileListAdapter(this, getContext());
        this.listView.setAdapter(adapter);
    }

    /**
     * Returns true only after moving up a level. Returns false at the storage root, at "/", before
     * the list is loaded, or while the back row is hidden.
     */
    public final boolean handleBack() {
        boolean handled = false;
        //当为其他层级(即不是主目录和支持解析的文件)，返回上层(复用点击行为)
        if ((!(this.currentPath.equals(this.rootStoragePath))) && ((!(this.currentPath
                .equals(this.rootPath))) && ((this.fileItems != null) && (this.backPart
                .getVisibility() == View.VISIBLE)))) {
            if (this.parentPath != null) {
                setCurrentPath(this.parentPath);
            }
            //恢复上次保存的滚动位置
            restoreScrollPosition(0);
            //删掉当前的目录项
            trimPathViews(this.pathContainer.getChildCount() - 1);
            handled = true;
        }
        return handled;
    }

    /**
     * 弹出 position + 1 个保存的位置，并恢复到最后弹出的位置
     *
     * @param position
     */
    void restoreScrollPosition(int position) {
        // A missing list, adapter or stack, an empty stack, or an out-of-range position returns
        // without popping, leaving the stack untouched.
        if ((this.pathStack == null) || (this.listView == null)
                || (this.pathStack.isEmpty()) || (this.listView.getAdapter() == null)
                || (position < 0) || (position >= this.pathStack.size())) {
            return;
        }
        int selection = 0;
        // Pops position + 1 entries and keeps the last one popped. With stack [3, 10] (10 on top),
        // position 0 pops 10 and selects row 10; position 1 pops 10 then 3 and selects row 3.
        for (int i = 0; i <= position; i++) {
            selection = (Integer) this.pathStack.pop();
        }
        // A saved position past the end of the new list is dropped without scrolling, for instance
        // 40 after the folder shrank to 12 rows.
        if (selection < this.listView.getAdapter().getCount()) {
            this.listView.setSelection(selection);
        }
    }

    /**
     * Reloads the current directory only after initContent has bound the list; the reload also
     * clears every tick.
     */
    public final void refresh() {
        if (this.listView != null) {
            setCurrentPath(currentPath);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新按钮上显示的选中个数
     */
    final void updateAddButtonText() {
        // For example, with two rows ticked the button reads 开始朗读(2).
        addButton.setText("开始朗读" + "(" + this.checkedCount + ")");
    }

    /**
     * 删除末尾的目录项，只保留前 position 个
     *
     * @param position
     */
    void trimPathViews(int position) {
        // Removes views from the end until position remain: with 4 crumbs, position 3 removes one
        // and position 1 removes three. A position above the child count does nothing.
        if ((position >= 0) && (position <= this.pathContainer.getChildCount())) {
            int endCount = this.pathContainer.getChildCount();
            int i = position;
            while (i < endCount) {
                this.pathContainer.removeViewAt(this.pathContainer.getChildCount() - 1);
                ++i;
            }
        }
    }
}
