/*
 * Adapter base that inflates a row layout through ViewHolder, reuses recycled rows by reading the
 * holder from the view's tag, and lets subclasses fill a row in convert. The list is kept by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package com.welnodex.common.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的 ListView 适配器：子类在 convert 中填充每一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context context;

    private final int layoutId;

    private final List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids are not stable when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId);
        } else {
            // A recycled view comes back from this adapter with the ViewHolder that its
            // constructor set as the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        // convert runs on every bind, recycled rows included, so it must set every view it may
        // have changed for an earlier item, such as visibility or text colour.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t);
}
