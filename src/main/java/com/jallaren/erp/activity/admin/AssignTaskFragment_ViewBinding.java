/*
 * Binds the five view fields of an AssignTaskFragment to views looked up by ID in a source view,
 * and sets them back to null on unbind.
 */
package com.jallaren.erp.activity.admin;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class AssignTaskFragment_ViewBinding<T extends AssignTaskFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an ID is missing from source or names a view of another type,
   * so the fragment's layout must contain all five views.
   */
  public AssignTaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.actv_start_date_time = Utils.findRequiredViewAsType(source, R.id.actv_start_date_time, "field 'actv_start_date_time'", AppCompatTextView.class);
    target.actv_end_date_time = Utils.findRequiredViewAsType(source, R.id.actv_end_date_time, "field 'actv_end_date_time'", AppCompatTextView.class);
    target.btn_query = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btn_query'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_data = null;
    target.tv_no_data = null;
    target.actv_start_date_time = null;
    target.actv_end_date_time = null;
    target.btn_query = null;

    this.target = null;
  }
}
