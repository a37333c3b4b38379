/*
 * Binds the password screen's six view fields by id from source and clears them again on unbind.
 * Fields are set in the constructor; unbind nulls each field and then target, so a repeat call
 * throws IllegalStateException.
 */
package com.jallaren.erp.activity.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class CustomerModifyPwdActivity_ViewBinding<T extends CustomerModifyPwdActivity> implements Unbinder {
  protected T target;

  public CustomerModifyPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is not the
    // requested class, so a layout mismatch surfaces at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_new_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'et_new_pwd_confirm'", EditText.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_new_pwd_confirm = null;
    target.btn_update = null;

    this.target = null;
  }
}
