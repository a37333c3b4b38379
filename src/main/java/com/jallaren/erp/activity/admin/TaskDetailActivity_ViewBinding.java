/*
 * Connects each annotated view field of TaskDetailActivity to the view with its id inside a given
 * source view, and clears them all again on unbind. The constructor fills every field at once, and
 * unbind may run only once, since it throws if the target is already gone.
 */
package com.jallaren.erp.activity.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

/**
 * T is the activity whose fields get filled; target is kept until unbind.
 */
public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  protected T target;

  public TaskDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view is of another type, naming the field in
    // the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_BargainID = Utils.findRequiredViewAsType(source, R.id.tv_BargainID, "field 'tv_BargainID'", TextView.class);
    target.tv_Needer = Utils.findRequiredViewAsType(source, R.id.tv_Needer, "field 'tv_Needer'", TextView.class);
    target.tv_Provider = Utils.findRequiredViewAsType(source, R.id.tv_Provider, "field 'tv_Provider'", TextView.class);
    target.tv_ProjectName = Utils.findRequiredViewAsType(source, R.id.tv_ProjectName, "field 'tv_ProjectName'", TextView.class);
    target.tv_ShortName = Utils.findRequiredViewAsType(source, R.id.tv_ShortName, "field 'tv_ShortName'", TextView.class);
    target.tv_IntensityRate = Utils.findRequiredViewAsType(source, R.id.tv_IntensityRate, "field 'tv_IntensityRate'", TextView.class);
    target.tv_CarryMode = Utils.findRequiredViewAsType(source, R.id.tv_CarryMode, "field 'tv_CarryMode'", TextView.class);
    target.tv_CollapsePoint = Utils.findRequiredViewAsType(source, R.id.tv_CollapsePoint, "field 'tv_CollapsePoint'", TextView.class);
    target.tv_ConstructPart = Utils.findRequiredViewAsType(source, R.id.tv_ConstructPart, "field 'tv_ConstructPart'", TextView.class);
    target.tv_ProviderDate = Utils.findRequiredViewAsType(source, R.id.tv_ProviderDate, "field 'tv_ProviderDate'", TextView.class);
    target.tv_ProvideNum = Utils.findRequiredViewAsType(source, R.id.tv_ProvideNum, "field 'tv_ProvideNum'", TextView.class);
    target.tv_ContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_ContactPhone, "field 'tv_ContactPhone'", TextView.class);
    target.tv_OtherRequest = Utils.findRequiredViewAsType(source, R.id.tv_OtherRequest, "field 'tv_OtherRequest'", TextView.class);
    target.tv_Remarks = Utils.findRequiredViewAsType(source, R.id.tv_Remarks, "field 'tv_Remarks'", TextView.class);
    target.tv_ProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_ProjectAddress, "field 'tv_ProjectAddress'", TextView.class);
    // This field is wired to the id et_TransportDistance, not to an id matching its own name.
    target.tv_TransportDistance = Utils.findRequiredViewAsType(source, R.id.et_TransportDistance, "field 'tv_TransportDistance'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.tv_title = null;
    target.iv_close = null;
    target.tv_BargainID = null;
    target.tv_Needer = null;
    target.tv_Provider = null;
    target.tv_ProjectName = null;
    target.tv_ShortName = null;
    target.tv_IntensityRate = null;
    target.tv_CarryMode = null;
    target.tv_CollapsePoint = null;
    target.tv_ConstructPart = null;
    target.tv_ProviderDate = null;
    target.tv_ProvideNum = null;
    target.tv_ContactPhone = null;
    target.tv_OtherRequest = null;
    target.tv_Remarks = null;
    target.tv_ProjectAddress = null;
    target.tv_TransportDistance = null;
    target.tv_comment = null;

    // Clearing target marks the binding as used, which the check at the top of unbind relies on.
    this.target = null;
  }
}
