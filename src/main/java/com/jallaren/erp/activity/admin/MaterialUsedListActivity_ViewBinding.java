/*
 * Binds MaterialUsedListActivity's title, close icon, tv_bidding, tab strip and pager to the views
 * with matching ids under source, and nulls them on unbind. It throws if any view is missing or of
 * another class.
 */
package com.jallaren.erp.activity.admin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jallaren.erp.R;

public class MaterialUsedListActivity_ViewBinding<T extends MaterialUsedListActivity> implements Unbinder {
    protected T target;

    public MaterialUsedListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // All five fields must be bound before initView runs, since initView uses each of them at
        // once.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_bidding = Utils.findRequiredViewAsType(source, R.id.tv_bidding, "field 'tv_bidding'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The local copy and null check make unbind usable once; the final line marks the binding
        // as spent.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_close = null;
        target.tv_bidding = null;
        target.tabs = null;
        target.viewpager = null;

        this.target = null;
    }
}
