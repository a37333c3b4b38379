/*
 * Binds MaterialListActivity's title, close icon, swipe-refresh container, list and empty-state
 * text to the views with matching ids under source, and nulls them on unbind. A lookup throws if
 * any id is missing or holds a view of another class.
 */
package com.jallaren.erp.activity.admin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class MaterialListActivity_ViewBinding<T extends MaterialListActivity> implements Unbinder {
    protected T target;

    public MaterialListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.srl_data = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srl_data'", SwipeRefreshLayout.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and checking it for null makes a second unbind fail fast with
        // IllegalStateException instead of silently doing nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_close = null;
        target.srl_data = null;
        target.lv_data = null;
        target.tv_no_data = null;

        // Clearing target last marks this binding as used up.
        this.target = null;
    }
}
