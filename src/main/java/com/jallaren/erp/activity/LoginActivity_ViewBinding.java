/*
 * Connects LoginActivity's seven view fields to the views with matching ids under a given root
 * view, and clears them again. The constructor fills every field. unbind sets each field back to
 * null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.jallaren.erp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the stated class; when it does not, the
    // error names the quoted field.
    target.et_ip_address = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'et_ip_address'", EditText.class);
    target.rg_user_type = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'rg_user_type'", RadioGroup.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_login_by_phone = Utils.findRequiredViewAsType(source, R.id.tv_login_by_phone, "field 'tv_login_by_phone'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_ip_address = null;
    target.rg_user_type = null;
    target.et_username = null;
    target.et_password = null;
    target.btn_login = null;
    target.tv_login_by_phone = null;
    target.tv_register = null;

    this.target = null;
  }
}
