/*
 * Wraps one inflated row. The constructor stores the holder as the view's tag, which CommonAdapter
 * reads back when the row is recycled. getView caches findViewById results per id in a
 * SparseArray, so each lookup runs once per row.
 */
package com.welnodex.common.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter 每一行的控件缓存
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    private final View mConvertView;

    ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // The row is not attached here (false) because the ListView attaches it itself; an
        // AdapterView rejects addView.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not in the layout caches null, so the lookup repeats on the next call.
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The setters cast to TextView, so an id naming another kind of view throws
     * ClassCastException.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }
}
