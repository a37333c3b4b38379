/*
 * Connects the views of an AddTaskActivity to its fields and later clears them. The constructor
 * looks up each view by its resource id in the given source view. It assigns each one, typed as
 * its widget class, straight into the target's package-visible fields. unbind then sets the same
 * fields to null and drops the target. The constructor must run before the activity touches any of
 * these fields, and unbind may run only once per binding.
 */
package com.jallaren.erp.activity.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

/**
 * Generic over T so a subclass of AddTaskActivity is bound with the same lookups; the bound
 * instance stays in target until unbind.
 */
public class AddTaskActivity_ViewBinding<T extends AddTaskActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from source or the
   * view is of another type. A layout change that drops or retypes one of these views therefore
   * stops here instead of leaving a null field. Adding a field to the activity needs a matching
   * line here and in unbind.
   */
  public AddTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_BargainID = Utils.findRequiredViewAsType(source, R.id.tv_BargainID, "field 'tv_BargainID'", TextView.class);
    target.ll_needer = Utils.findRequiredViewAsType(source, R.id.ll_needer, "field 'll_needer'", LinearLayout.class);
    target.tv_Needer = Utils.findRequiredViewAsType(source, R.id.tv_Needer, "field 'tv_Needer'", TextView.class);
    target.iv_needer = Utils.findRequiredViewAsType(source, R.id.iv_needer, "field 'iv_needer'", ImageView.class);
    target.tv_Provider = Utils.findRequiredViewAsType(source, R.id.tv_Provider, "field 'tv_Provider'", TextView.class);
    target.tv_ProjectName = Utils.findRequiredViewAsType(source, R.id.tv_ProjectName, "field 'tv_ProjectName'", TextView.class);
    target.et_ShortName = Utils.findRequiredViewAsType(source, R.id.et_ShortName, "field 'et_ShortName'", EditText.class);
    target.tv_IntensityRate = Utils.findRequiredViewAsType(source, R.id.tv_IntensityRate, "field 'tv_IntensityRate'", TextView.class);
    target.tv_CarryMode = Utils.findRequiredViewAsType(source, R.id.tv_CarryMode, "field 'tv_CarryMode'", TextView.class);
    target.et_CollapsePoint = Utils.findRequiredViewAsType(source, R.id.et_CollapsePoint, "field 'et_CollapsePoint'", EditText.class);
    target.et_ConstructPart = Utils.findRequiredViewAsType(source, R.id.et_ConstructPart, "field 'et_ConstructPart'", EditText.class);
    target.tv_ProviderDate = Utils.findRequiredViewAsType(source, R.id.tv_ProviderDate, "field 'tv_ProviderDate'", TextView.class);
    target.et_ProvideNum = Utils.findRequiredViewAsType(source, R.id.et_ProvideNum, "field 'et_ProvideNum'", EditText.class);
    target.et_ContactMan = Utils.findRequiredViewAsType(source, R.id.et_ContactMan, "field 'et_ContactMan'", EditText.class);
    target.et_ContactPhone = Utils.findRequiredViewAsType(source, R.id.et_ContactPhone, "field 'et_ContactPhone'", EditText.class);
    target.et_OtherRequest = Utils.findRequiredViewAsType(source, R.id.et_OtherRequest, "field 'et_OtherRequest'", EditText.class);
    target.et_Remarks = Utils.findRequiredViewAsType(source, R.id.et_Remarks, "field 'et_Remarks'", EditText.class);
    target.et_ProjectAddress = Utils.findRequiredViewAsType(source, R.id.et_ProjectAddress, "field 'et_ProjectAddress'", EditText.class);
    target.et_TransportDistance = Utils.findRequiredViewAsType(source, R.id.et_TransportDistance, "field 'et_TransportDistance'", EditText.class);
    target.tv_TechRequire = Utils.findRequiredViewAsType(source, R.id.tv_TechRequire, "field 'tv_TechRequire'", TextView.class);
    target.iv_CollapsePoint = Utils.findRequiredViewAsType(source, R.id.iv_CollapsePoint, "field 'iv_CollapsePoint'", ImageView.class);
    target.iv_ConstructPart = Utils.findRequiredViewAsType(source, R.id.iv_ConstructPart, "field 'iv_ConstructPart'", ImageView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be released even while the activity object is still
    // referenced.
    target.tv_title = null;
    target.iv_close = null;
    target.tv_BargainID = null;
    target.ll_needer = null;
    target.tv_Needer = null;
    target.iv_needer = null;
    target.tv_Provider = null;
    target.tv_ProjectName = null;
    target.et_ShortName = null;
    target.tv_IntensityRate = null;
    target.tv_CarryMode = null;
    target.et_CollapsePoint = null;
    target.et_ConstructPart = null;
    target.tv_ProviderDate = null;
    target.et_ProvideNum = null;
    target.et_ContactMan = null;
    target.et_ContactPhone = null;
    target.et_OtherRequest = null;
    target.et_Remarks = null;
    target.et_ProjectAddress = null;
    target.et_TransportDistance = null;
    target.tv_TechRequire = null;
    target.iv_CollapsePoint = null;
    target.iv_ConstructPart = null;
    target.btn_save = null;

    // Cleared last so the check above marks this binding as spent.
    this.target = null;
  }
}
