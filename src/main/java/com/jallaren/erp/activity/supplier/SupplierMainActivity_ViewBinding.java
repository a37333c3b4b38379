/*
 * Connects SupplierMainActivity's view fields to its layout for ButterKnife: the constructor looks
 * up each of the seven views by id and stores it on the target, and unbind sets them all back to
 * null. The target is held until unbind, which may run only once.
 */
package com.jallaren.erp.activity.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class SupplierMainActivity_ViewBinding<T extends SupplierMainActivity> implements Unbinder {
  protected T target;

  public SupplierMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or its view is not of the
    // given class; the quoted field name is used in that error message.
    target.tv_my_info = Utils.findRequiredViewAsType(source, R.id.tv_my_info, "field 'tv_my_info'", TextView.class);
    target.tv_current_bidding = Utils.findRequiredViewAsType(source, R.id.tv_current_bidding, "field 'tv_current_bidding'", TextView.class);
    target.tv_history_bidding = Utils.findRequiredViewAsType(source, R.id.tv_history_bidding, "field 'tv_history_bidding'", TextView.class);
    target.tv_my_current_bidding = Utils.findRequiredViewAsType(source, R.id.tv_my_current_bidding, "field 'tv_my_current_bidding'", TextView.class);
    target.tv_my_history_bidding = Utils.findRequiredViewAsType(source, R.id.tv_my_history_bidding, "field 'tv_my_history_bidding'", TextView.class);
    target.iv_exit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'iv_exit'", ImageView.class);
    target.tv_my_delivery = Utils.findRequiredViewAsType(source, R.id.tv_my_delivery, "field 'tv_my_delivery'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_my_info = null;
    target.tv_current_bidding = null;
    target.tv_history_bidding = null;
    target.tv_my_current_bidding = null;
    target.tv_my_history_bidding = null;
    target.iv_exit = null;
    target.tv_my_delivery = null;

    this.target = null;
  }
}
