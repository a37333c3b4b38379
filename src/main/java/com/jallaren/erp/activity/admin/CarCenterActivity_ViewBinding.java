/*
 * Connects a CarCenterActivity to the views of its layout. The constructor looks up the twelve ids
 * under source and assigns each to its matching field, and unbind later sets those same fields to
 * null. One instance binds one target, and it can be unbound only once.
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

public class CarCenterActivity_ViewBinding<T extends CarCenterActivity> implements Unbinder {
  /**
   * Kept only so unbind can clear the fields; null means they are already cleared.
   */
  protected T target;

  public CarCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given view type. The quoted field
    // name goes into the error when it does not, so the layout must hold every id listed here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.srl_data = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srl_data'", SwipeRefreshLayout.class);
    target.tv_ing = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tv_ing'", TextView.class);
    target.rcv_ing_data = Utils.findRequiredViewAsType(source, R.id.rcv_ing_data, "field 'rcv_ing_data'", RecyclerView.class);
    target.tv_ing_no_data = Utils.findRequiredViewAsType(source, R.id.tv_ing_no_data, "field 'tv_ing_no_data'", TextView.class);
    target.tv_fix = Utils.findRequiredViewAsType(source, R.id.tv_fix, "field 'tv_fix'", TextView.class);
    target.rcv_fix_data = Utils.findRequiredViewAsType(source, R.id.rcv_fix_data, "field 'rcv_fix_data'", RecyclerView.class);
    target.tv_fix_no_data = Utils.findRequiredViewAsType(source, R.id.tv_fix_no_data, "field 'tv_fix_no_data'", TextView.class);
    target.tv_waiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'tv_waiting'", TextView.class);
    target.rcv_waiting_data = Utils.findRequiredViewAsType(source, R.id.rcv_waiting_data, "field 'rcv_waiting_data'", RecyclerView.class);
    target.tv_waiting_no_data = Utils.findRequiredViewAsType(source, R.id.tv_waiting_no_data, "field 'tv_waiting_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.srl_data = null;
    target.tv_ing = null;
    target.rcv_ing_data = null;
    target.tv_ing_no_data = null;
    target.tv_fix = null;
    target.rcv_fix_data = null;
    target.tv_fix_no_data = null;
    target.tv_waiting = null;
    target.rcv_waiting_data = null;
    target.tv_waiting_no_data = null;

    // Marks the bindings as cleared for the check above.
    this.target = null;
  }
}
