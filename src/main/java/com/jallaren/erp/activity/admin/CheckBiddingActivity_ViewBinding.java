/*
 * Connects CheckBiddingActivity's view fields to the inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the result straight to the target's
 * package-visible field, so the field names and types there must match what is looked up here.
 * unbind reverses every assignment and drops the target, so each instance is used once: bind, then
 * unbind.
 */
package com.jallaren.erp.activity.admin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class CheckBiddingActivity_ViewBinding<T extends CheckBiddingActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null marks bindings already cleared.
   */
  protected T target;

  public CheckBiddingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the quoted field in the message, so a layout change fails at bind time
    // rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_materialName = Utils.findRequiredViewAsType(source, R.id.tv_materialName, "field 'tv_materialName'", TextView.class);
    target.tv_unitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tv_unitPrice'", TextView.class);
    target.tv_purchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchaseNum, "field 'tv_purchaseNum'", TextView.class);
    target.tv_purchaseMan = Utils.findRequiredViewAsType(source, R.id.tv_purchaseMan, "field 'tv_purchaseMan'", TextView.class);
    target.tv_appTime = Utils.findRequiredViewAsType(source, R.id.tv_appTime, "field 'tv_appTime'", TextView.class);
    target.tv_arrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrivalTime, "field 'tv_arrivalTime'", TextView.class);
    target.tv_deadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tv_deadline'", TextView.class);
    target.tv_transportPrice = Utils.findRequiredViewAsType(source, R.id.tv_transportPrice, "field 'tv_transportPrice'", TextView.class);
    target.tv_materialSize = Utils.findRequiredViewAsType(source, R.id.tv_materialSize, "field 'tv_materialSize'", TextView.class);
    target.tv_topPrice = Utils.findRequiredViewAsType(source, R.id.tv_topPrice, "field 'tv_topPrice'", TextView.class);
    target.tv_minimumPrice = Utils.findRequiredViewAsType(source, R.id.tv_minimumPrice, "field 'tv_minimumPrice'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.tv_mcode = Utils.findRequiredViewAsType(source, R.id.tv_mcode, "field 'tv_mcode'", TextView.class);
    target.tv_otherRequest = Utils.findRequiredViewAsType(source, R.id.tv_otherRequest, "field 'tv_otherRequest'", TextView.class);
    target.btn_pass = Utils.findRequiredViewAsType(source, R.id.btn_pass, "field 'btn_pass'", Button.class);
    target.btn_no = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btn_no'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently clearing a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps no view reachable through the activity after unbind.
    target.tv_title = null;
    target.iv_close = null;
    target.tv_materialName = null;
    target.tv_unitPrice = null;
    target.tv_purchaseNum = null;
    target.tv_purchaseMan = null;
    target.tv_appTime = null;
    target.tv_arrivalTime = null;
    target.tv_deadline = null;
    target.tv_transportPrice = null;
    target.tv_materialSize = null;
    target.tv_topPrice = null;
    target.tv_minimumPrice = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.tv_mcode = null;
    target.tv_otherRequest = null;
    target.btn_pass = null;
    target.btn_no = null;

    // Dropping the reference lets the activity be collected and arms the check above.
    this.target = null;
  }
}
