/*
 * Connects MaterialInListTotalFragment's five view fields to the views of an inflated layout and
 * later releases them. The constructor assigns each type-checked view found by its id. unbind
 * clears those fields and the target reference, and a repeated unbind throws.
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

/**
 * The type parameter lets this binding serve MaterialInListTotalFragment or a subclass of it.
 */
public class MaterialInListTotalFragment_ViewBinding<T extends MaterialInListTotalFragment> implements Unbinder {
  protected T target;

  public MaterialInListTotalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is included in that error.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.actv_start_date_time = Utils.findRequiredViewAsType(source, R.id.actv_start_date_time, "field 'actv_start_date_time'", AppCompatTextView.class);
    target.actv_end_date_time = Utils.findRequiredViewAsType(source, R.id.actv_end_date_time, "field 'actv_end_date_time'", AppCompatTextView.class);
    target.btn_query = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btn_query'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_data = null;
    target.tv_no_data = null;
    target.actv_start_date_time = null;
    target.actv_end_date_time = null;
    target.btn_query = null;

    this.target = null;
  }
}
