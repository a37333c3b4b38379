/*
 * Connects AssignedTaskFragment's eight view fields to views found by id in an inflated layout and
 * clears those fields again on unbind.
 */
package com.jallaren.erp.activity.admin;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class AssignedTaskFragment_ViewBinding<T extends AssignedTaskFragment> implements Unbinder {
    protected T target;

    public AssignedTaskFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given id and type, or the helper fails
        // using the quoted field name in its message.
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.actv_start_date_time = Utils.findRequiredViewAsType(source, R.id.actv_start_date_time, "field 'actv_start_date_time'", AppCompatTextView.class);
        target.actv_end_date_time = Utils.findRequiredViewAsType(source, R.id.actv_end_date_time, "field 'actv_end_date_time'", AppCompatTextView.class);
        target.btn_query = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btn_query'", Button.class);
        target.sv_project_name = Utils.findRequiredViewAsType(source, R.id.sv_project_name, "field 'sv_project_name'", SearchView.class);
        target.tv_sortfield = Utils.findRequiredViewAsType(source, R.id.tv_sortfield, "field 'tv_sortfield'", TextView.class);
        target.iv_sortforwd = Utils.findRequiredViewAsType(source, R.id.iv_sortforwd, "field 'iv_sortforwd'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_data = null;
        target.tv_no_data = null;
        target.actv_start_date_time = null;
        target.actv_end_date_time = null;
        target.btn_query = null;
        target.sv_project_name = null;
        target.tv_sortfield = null;
        target.iv_sortforwd = null;

        // Dropping the target reference is what makes a repeated unbind detectable.
        this.target = null;
    }
}
