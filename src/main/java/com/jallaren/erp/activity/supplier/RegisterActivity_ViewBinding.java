/*
 * Connects a RegisterActivity to the views in its layout. The constructor finds thirty views by
 * resource id in the given root view and assigns each one to the activity field of the same name.
 * unbind later nulls every one of those fields and then drops the activity reference. The field
 * set matches the @BindView declarations in RegisterActivity one for one. Binding has to happen
 * after the layout is inflated, as it is in onCreate. A second unbind call throws instead of
 * clearing again.
 */
package com.jallaren.erp.activity.supplier;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Held until unbind, which needs it to reach the fields and then sets it to null as the cleared
   * marker.
   */
  protected T target;

  /**
   * source is the view tree searched for every id. Only target's fields are written.
   */
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException, naming the field from the quoted text, if the
    // id is missing from source or the view has a different class. Binding then stops with earlier
    // fields set and later ones untouched.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_company_type = Utils.findRequiredViewAsType(source, R.id.et_company_type, "field 'et_company_type'", EditText.class);
    target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
    target.et_register_funds = Utils.findRequiredViewAsType(source, R.id.et_register_funds, "field 'et_register_funds'", EditText.class);
    target.et_linker = Utils.findRequiredViewAsType(source, R.id.et_linker, "field 'et_linker'", EditText.class);
    target.et_linker_phone = Utils.findRequiredViewAsType(source, R.id.et_linker_phone, "field 'et_linker_phone'", EditText.class);
    target.et_notes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'et_notes'", EditText.class);
    target.et_fr = Utils.findRequiredViewAsType(source, R.id.et_fr, "field 'et_fr'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'", EditText.class);
    target.et_zip = Utils.findRequiredViewAsType(source, R.id.et_zip, "field 'et_zip'", EditText.class);
    target.et_zone = Utils.findRequiredViewAsType(source, R.id.et_zone, "field 'et_zone'", EditText.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.et_sup_fax = Utils.findRequiredViewAsType(source, R.id.et_sup_fax, "field 'et_sup_fax'", EditText.class);
    target.et_contact_address = Utils.findRequiredViewAsType(source, R.id.et_contact_address, "field 'et_contact_address'", EditText.class);
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // et_code, acb_send_code, btn_next and tv_go_login are the ids this form has that
    // MyInfoActivity's binding does not. A layout lacking any of them fails here.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Checked against AppCompatButton, which is the field type the activity declares.
    target.acb_send_code = Utils.findRequiredViewAsType(source, R.id.acb_send_code, "field 'acb_send_code'", AppCompatButton.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.tv_go_login = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tv_go_login'", TextView.class);
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.tv_address_title = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tv_address_title'", TextView.class);
    // Bound as whole rows so onCreate can hide each one, label and input together, for userType 2.
    target.ll_register_funds = Utils.findRequiredViewAsType(source, R.id.ll_register_funds, "field 'll_register_funds'", LinearLayout.class);
    target.ll_fr = Utils.findRequiredViewAsType(source, R.id.ll_fr, "field 'll_fr'", LinearLayout.class);
    target.ll_url = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'll_url'", LinearLayout.class);
    target.tv_fax_title = Utils.findRequiredViewAsType(source, R.id.tv_fax_title, "field 'tv_fax_title'", TextView.class);
  }

  /**
   * Lets a caller that holds only the Unbinder release the views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call finds target already null and throws, so each instance must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field bound by the constructor, thirty in all. The order does not matter.
    target.tv_title = null;
    target.iv_close = null;
    target.et_company_name = null;
    target.et_company_type = null;
    target.et_company_address = null;
    target.et_register_funds = null;
    target.et_linker = null;
    target.et_linker_phone = null;
    target.et_notes = null;
    target.et_fr = null;
    target.et_email = null;
    target.et_bank = null;
    target.et_bank_account = null;
    target.et_zip = null;
    target.et_zone = null;
    target.et_url = null;
    target.et_sup_fax = null;
    target.et_contact_address = null;
    target.et_login_phone = null;
    target.et_password = null;
    target.et_code = null;
    target.acb_send_code = null;
    target.btn_next = null;
    target.tv_go_login = null;
    target.tv_name_title = null;
    target.tv_address_title = null;
    target.ll_register_funds = null;
    target.ll_fr = null;
    target.ll_url = null;
    target.tv_fax_title = null;

    // Marks the binding as spent; the check above tests this field.
    this.target = null;
  }
}
