/*
 * Connects CheckSupplierActivity's fifteen view fields to the views with matching ids under a root
 * view, and clears them on unbind. The constructor must run before any field is used. unbind may
 * run only once: it nulls every field and then the target, and a second call throws
 * IllegalStateException.
 */
package com.jallaren.erp.activity.admin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class CheckSupplierActivity_ViewBinding<T extends CheckSupplierActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; the generic bound also accepts subclasses of
   * CheckSupplierActivity.
   */
  protected T target;

  public CheckSupplierActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or is not of the stated class,
    // and the error names the field. A layout change therefore shows up when the screen opens, not
    // at first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_supplier_type = Utils.findRequiredViewAsType(source, R.id.tv_supplier_type, "field 'tv_supplier_type'", TextView.class);
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    target.tv_address_title = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tv_address_title'", TextView.class);
    target.tv_company_address = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tv_company_address'", TextView.class);
    target.tv_linker = Utils.findRequiredViewAsType(source, R.id.tv_linker, "field 'tv_linker'", TextView.class);
    target.tv_linker_phone = Utils.findRequiredViewAsType(source, R.id.tv_linker_phone, "field 'tv_linker_phone'", TextView.class);
    target.tv_fax_title = Utils.findRequiredViewAsType(source, R.id.tv_fax_title, "field 'tv_fax_title'", TextView.class);
    target.tv_sup_fax = Utils.findRequiredViewAsType(source, R.id.tv_sup_fax, "field 'tv_sup_fax'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
    target.btn_pass = Utils.findRequiredViewAsType(source, R.id.btn_pass, "field 'btn_pass'", Button.class);
    target.btn_no = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btn_no'", Button.class);
  }

  @Override
  public void unbind() {
    // Copy the target to a local and check it: a null target means unbind already ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.tv_supplier_type = null;
    target.tv_name_title = null;
    target.tv_supplier_name = null;
    target.tv_address_title = null;
    target.tv_company_address = null;
    target.tv_linker = null;
    target.tv_linker_phone = null;
    target.tv_fax_title = null;
    target.tv_sup_fax = null;
    target.tv_bank = null;
    target.tv_bank_account = null;
    target.btn_pass = null;
    target.btn_no = null;

    // Clearing the target last is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
