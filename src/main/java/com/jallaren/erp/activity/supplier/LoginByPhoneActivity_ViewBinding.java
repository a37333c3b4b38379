/*
 * Connects LoginByPhoneActivity's six annotated view fields, including the send-code button that
 * the countdown timer updates, to views found by id in the given source view. The constructor
 * looks up each id, casts it to the field's type and stores it on the target, throwing if an id is
 * missing. unbind nulls the same six fields and drops the target.
 */
package com.jallaren.erp.activity.supplier;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {
  protected T target;

  public LoginByPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.acb_send_code = Utils.findRequiredViewAsType(source, R.id.acb_send_code, "field 'acb_send_code'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null, any further call to unbind throws, so the bindings are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.et_username = null;
    target.et_password = null;
    target.btn_login = null;
    target.acb_send_code = null;

    this.target = null;
  }
}
