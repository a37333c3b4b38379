/*
 * Links each view field of AdminMainActivity to its view in an inflated layout, and clears those
 * links again. The constructor looks up every id in the given root view and stores the typed
 * result in the matching field of the target. unbind sets the same fields back to null and drops
 * its own reference to the target, so it can run only once per binding. The fields can be set
 * directly because they are package-private and this class sits in the same package.
 */
package com.jallaren.erp.activity.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

/**
 * T lets the same binding serve AdminMainActivity or any subclass of it.
 */
public class AdminMainActivity_ViewBinding<T extends AdminMainActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; that null is the marker that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * source is the root to search: for an activity, its content view.
   */
  public AdminMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view is not of the given class, so a layout change that drops or retypes a
    // view fails here at bind time rather than later.
    target.tv_put_bidding = Utils.findRequiredViewAsType(source, R.id.tv_put_bidding, "field 'tv_put_bidding'", TextView.class);
    target.tv_modify_bidding = Utils.findRequiredViewAsType(source, R.id.tv_modify_bidding, "field 'tv_modify_bidding'", TextView.class);
    target.tv_check_bidding = Utils.findRequiredViewAsType(source, R.id.tv_check_bidding, "field 'tv_check_bidding'", TextView.class);
    target.tv_confirm_bidding = Utils.findRequiredViewAsType(source, R.id.tv_confirm_bidding, "field 'tv_confirm_bidding'", TextView.class);
    target.tv_task_check = Utils.findRequiredViewAsType(source, R.id.tv_task_check, "field 'tv_task_check'", TextView.class);
    target.tv_task_assign = Utils.findRequiredViewAsType(source, R.id.tv_task_assign, "field 'tv_task_assign'", TextView.class);
    target.tv_cooperate_check = Utils.findRequiredViewAsType(source, R.id.tv_cooperate_check, "field 'tv_cooperate_check'", TextView.class);
    target.tv_produce_schedule = Utils.findRequiredViewAsType(source, R.id.tv_produce_schedule, "field 'tv_produce_schedule'", TextView.class);
    target.iv_exit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'iv_exit'", ImageView.class);
    target.tv_supplier_check = Utils.findRequiredViewAsType(source, R.id.tv_supplier_check, "field 'tv_supplier_check'", TextView.class);
    target.tv_today_plan = Utils.findRequiredViewAsType(source, R.id.tv_today_plan, "field 'tv_today_plan'", TextView.class);
    target.tv_tomorrow_plan = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_plan, "field 'tv_tomorrow_plan'", TextView.class);
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_car_center = Utils.findRequiredViewAsType(source, R.id.tv_car_center, "field 'tv_car_center'", TextView.class);
    target.tv_car_monitor = Utils.findRequiredViewAsType(source, R.id.tv_car_monitor, "field 'tv_car_monitor'", TextView.class);
    target.tv_material_exist = Utils.findRequiredViewAsType(source, R.id.tv_material_exist, "field 'tv_material_exist'", TextView.class);
    target.tv_material_in = Utils.findRequiredViewAsType(source, R.id.tv_material_in, "field 'tv_material_in'", TextView.class);
    target.tv_material_used = Utils.findRequiredViewAsType(source, R.id.tv_material_used, "field 'tv_material_used'", TextView.class);
    target.tv_material_in_used_exist = Utils.findRequiredViewAsType(source, R.id.tv_material_in_used_exist, "field 'tv_material_in_used_exist'", TextView.class);
    target.tv_car_sort = Utils.findRequiredViewAsType(source, R.id.tv_car_sort, "field 'tv_car_sort'", TextView.class);
    target.tv_task_scheduling = Utils.findRequiredViewAsType(source, R.id.tv_task_scheduling, "field 'tv_task_scheduling'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind hits this check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_put_bidding = null;
    target.tv_modify_bidding = null;
    target.tv_check_bidding = null;
    target.tv_confirm_bidding = null;
    target.tv_task_check = null;
    target.tv_task_assign = null;
    target.tv_cooperate_check = null;
    target.tv_produce_schedule = null;
    target.iv_exit = null;
    target.tv_supplier_check = null;
    target.tv_today_plan = null;
    target.tv_tomorrow_plan = null;
    target.tv_today = null;
    target.tv_month = null;
    target.tv_year = null;
    target.tv_car_center = null;
    target.tv_car_monitor = null;
    target.tv_material_exist = null;
    target.tv_material_in = null;
    target.tv_material_used = null;
    target.tv_material_in_used_exist = null;
    target.tv_car_sort = null;
    target.tv_task_scheduling = null;

    // Releasing the target both frees the activity and arms the check above for any later call.
    this.target = null;
  }
}
