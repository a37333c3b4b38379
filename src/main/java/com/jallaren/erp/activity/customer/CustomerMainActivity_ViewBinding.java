/*
 * Wires the customer home screen's seven view fields to the views with matching ids inside source,
 * and releases them later. The constructor fills the fields; unbind nulls them and then its own
 * target, so it can succeed only once.
 */
package com.jallaren.erp.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class CustomerMainActivity_ViewBinding<T extends CustomerMainActivity> implements Unbinder {
  protected T target;

  public CustomerMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.tv_add_task = Utils.findRequiredViewAsType(source, R.id.tv_add_task, "field 'tv_add_task'", TextView.class);
    target.tv_modify_task = Utils.findRequiredViewAsType(source, R.id.tv_modify_task, "field 'tv_modify_task'", TextView.class);
    target.tv_view_task = Utils.findRequiredViewAsType(source, R.id.tv_view_task, "field 'tv_view_task'", TextView.class);
    target.tv_assign_task = Utils.findRequiredViewAsType(source, R.id.tv_assign_task, "field 'tv_assign_task'", TextView.class);
    target.tv_comment_task = Utils.findRequiredViewAsType(source, R.id.tv_comment_task, "field 'tv_comment_task'", TextView.class);
    target.tv_modify_pwd = Utils.findRequiredViewAsType(source, R.id.tv_modify_pwd, "field 'tv_modify_pwd'", TextView.class);
    target.iv_exit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'iv_exit'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_add_task = null;
    target.tv_modify_task = null;
    target.tv_view_task = null;
    target.tv_assign_task = null;
    target.tv_comment_task = null;
    target.tv_modify_pwd = null;
    target.iv_exit = null;

    this.target = null;
  }
}
