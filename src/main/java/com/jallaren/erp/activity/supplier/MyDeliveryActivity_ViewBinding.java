/*
 * Connects the seven view fields of a MyDeliveryActivity to views found under a source view, and
 * later clears them again. The constructor looks up each view by its resource id and casts it to
 * the field's type; ButterKnife's findRequiredViewAsType fails when a view with that id is
 * missing, and the quoted field name goes into that error. unbind sets every field to null and
 * drops the target, so calling it a second time throws.
 */
package com.jallaren.erp.activity.supplier;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class MyDeliveryActivity_ViewBinding<T extends MyDeliveryActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  public MyDeliveryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.actv_start_date_time = Utils.findRequiredViewAsType(source, R.id.actv_start_date_time, "field 'actv_start_date_time'", AppCompatTextView.class);
    target.actv_end_date_time = Utils.findRequiredViewAsType(source, R.id.actv_end_date_time, "field 'actv_end_date_time'", AppCompatTextView.class);
    target.btn_query = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btn_query'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running, because the fields were already cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.lv_data = null;
    target.tv_no_data = null;
    target.actv_start_date_time = null;
    target.actv_end_date_time = null;
    target.btn_query = null;

    this.target = null;
  }
}
