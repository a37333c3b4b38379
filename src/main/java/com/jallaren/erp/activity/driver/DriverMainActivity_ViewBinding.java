/*
 * Connects DriverMainActivity's view fields to the inflated layout. The constructor looks up each
 * required view by id, checks its type and stores it in the target's package-private field. unbind
 * reverses this by nulling every field.
 */
package com.jallaren.erp.activity.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class DriverMainActivity_ViewBinding<T extends DriverMainActivity> implements Unbinder {
  protected T target;

  public DriverMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so a mismatch between layout and fields shows up at bind time.
    target.tv_car_sort = Utils.findRequiredViewAsType(source, R.id.tv_car_sort, "field 'tv_car_sort'", TextView.class);
    target.tv_current_delivery = Utils.findRequiredViewAsType(source, R.id.tv_current_delivery, "field 'tv_current_delivery'", TextView.class);
    target.tv_history_delivery = Utils.findRequiredViewAsType(source, R.id.tv_history_delivery, "field 'tv_history_delivery'", TextView.class);
    target.tv_arrival = Utils.findRequiredViewAsType(source, R.id.tv_arrival, "field 'tv_arrival'", TextView.class);
    target.tv_car_fault = Utils.findRequiredViewAsType(source, R.id.tv_car_fault, "field 'tv_car_fault'", TextView.class);
    target.tv_modify_pwd = Utils.findRequiredViewAsType(source, R.id.tv_modify_pwd, "field 'tv_modify_pwd'", TextView.class);
    target.iv_exit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'iv_exit'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_car_sort = null;
    target.tv_current_delivery = null;
    target.tv_history_delivery = null;
    target.tv_arrival = null;
    target.tv_car_fault = null;
    target.tv_modify_pwd = null;
    target.iv_exit = null;

    this.target = null;
  }
}
