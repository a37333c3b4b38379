/*
 * Connects MaterialUsedTotalFragment to its layout. The constructor looks up each required view by
 * id in the given root and stores it in the matching field, and unbind later clears those fields.
 * One instance serves one binding, from construction until unbind.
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

public class MaterialUsedTotalFragment_ViewBinding<T extends MaterialUsedTotalFragment> implements Unbinder {
  protected T target;

  public MaterialUsedTotalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or has the wrong view
    // type, so the layout must contain all five views.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.actv_start_date_time = Utils.findRequiredViewAsType(source, R.id.actv_start_date_time, "field 'actv_start_date_time'", AppCompatTextView.class);
    target.actv_end_date_time = Utils.findRequiredViewAsType(source, R.id.actv_end_date_time, "field 'actv_end_date_time'", AppCompatTextView.class);
    target.btn_query = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btn_query'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_data = null;
    target.tv_no_data = null;
    target.actv_start_date_time = null;
    target.actv_end_date_time = null;
    target.btn_query = null;

    // Dropping the target reference lets the fragment be collected and marks this binding as
    // spent.
    this.target = null;
  }
}
