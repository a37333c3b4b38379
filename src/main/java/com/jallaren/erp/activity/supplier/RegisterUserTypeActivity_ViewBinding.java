/*
 * Binds RegisterUserTypeActivity's title, close icon and two buttons by id from the given root
 * view into the activity's fields. unbind nulls them and then the activity reference, and throws
 * if called a second time.
 */
package com.jallaren.erp.activity.supplier;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class RegisterUserTypeActivity_ViewBinding<T extends RegisterUserTypeActivity> implements Unbinder {
  protected T target;

  public RegisterUserTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Both buttons must exist in the layout. A missing one stops binding with an
    // IllegalStateException naming the field.
    target.btn_company = Utils.findRequiredViewAsType(source, R.id.btn_company, "field 'btn_company'", Button.class);
    target.btn_personal = Utils.findRequiredViewAsType(source, R.id.btn_personal, "field 'btn_personal'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.btn_company = null;
    target.btn_personal = null;

    this.target = null;
  }
}
