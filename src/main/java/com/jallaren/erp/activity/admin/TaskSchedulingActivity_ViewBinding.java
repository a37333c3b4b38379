/*
 * Connects the layout's views to the activity's annotated fields and later clears them. The
 * constructor looks up each required view by id under source and assigns it to target; unbind
 * nulls the same fields and the target.
 */
package com.jallaren.erp.activity.admin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class TaskSchedulingActivity_ViewBinding<T extends TaskSchedulingActivity> implements Unbinder {
    protected T target;

    /**
     * Each id must exist under source with the stated type; otherwise findRequiredViewAsType
     * throws with the quoted field name in its message.
     */
    public TaskSchedulingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.srl_data = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srl_data'", SwipeRefreshLayout.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);

        target.rcv_title = Utils.findRequiredViewAsType(source, R.id.rcv_title, "field 'rcv_title'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so unbind may run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_close = null;
        target.srl_data = null;
        target.lv_data = null;
        target.tv_no_data = null;
        target.tv_count = null;

        target.rcv_title = null;

        this.target = null;
    }
}
