/*
 * Backs a grid of guide sites. setData copies the given list, and getView fills a
 * GuideSiteItemView through the holder kept in its tag, loads the icon with Glide and opens the
 * site in the browser on tap.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.voicereader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加文章页的导读站点网格：图标和名称，点击打开站点
 */
public final class GuideSiteAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own copy, so later changes to the list passed to setData do not reach the grid
     * until setData is called again.
     */
    private final List<GuideSite> sites = new ArrayList<GuideSite>();

    public GuideSiteAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GuideSite> guideSites) {
        sites.clear();
        if (guideSites != null) {
            sites.addAll(guideSites);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids do not stay stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new GuideSiteItemView(context);
        }
        final GuideSite site = sites.get(position);
        // The cast expects a GuideSiteHolder tag, which GuideSiteHolder's own comment places on
        // GuideSiteItemView.
        GuideSiteHolder holder = (GuideSiteHolder) view.getTag();
        ImageView picView = holder.picView;
        TextView nameView = holder.nameView;
        nameView.setText(site.getName());
        // Icon source in order: remote url, then local resource id, then a null load, so a
        // recycled view does not keep the previous site's image.
        if (!TextUtils.isEmpty(site.getImgUrl())) {
            Glide.with(context).load(site.getImgUrl()).into(picView);
        } else if (site.getImgId() != 0) {
            Glide.with(context).load(site.getImgId()).into(picView);
        } else {
            Glide.with(context).load((String) null).into(picView);
        }
        // The listener is replaced on each bind so a recycled view opens its current site; a site
        // without a url does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(site.getUrl())) {
                    return;
                }
                AndroidUtil.gotoBrowser(context, BrowserData.create().setTitle(site.getName()).setUrl(site.getUrl()));
            }
        });
        return view;
    }
}
