/*
 * Connects the six view fields of MaterialExistActivity to the views with matching ids under a
 * root view, and sets them back to null on unbind.
 */
package com.jallaren.erp.activity.admin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.jallaren.erp.R;

public class MaterialExistActivity_ViewBinding<T extends MaterialExistActivity> implements Unbinder {
  protected T target;

  public MaterialExistActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is missing or has another type; the
    // quoted field name appears in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.srl_data = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srl_data'", SwipeRefreshLayout.class);
    target.bc_material_name = Utils.findRequiredViewAsType(source, R.id.bc_material_name, "field 'bc_material_name'", BarChart.class);
    target.bc_material_spec = Utils.findRequiredViewAsType(source, R.id.bc_material_spec, "field 'bc_material_spec'", BarChart.class);
    target.bc_position = Utils.findRequiredViewAsType(source, R.id.bc_position, "field 'bc_position'", BarChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.srl_data = null;
    target.bc_material_name = null;
    target.bc_material_spec = null;
    target.bc_position = null;

    // Dropping target marks the bindings as cleared and releases the activity.
    this.target = null;
  }
}
