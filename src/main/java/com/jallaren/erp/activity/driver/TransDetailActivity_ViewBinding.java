/*
 * Connects the task detail screen's views to TransDetailActivity's fields and releases them again.
 * The constructor looks up each of the thirty ids in source and stores the typed view in the
 * matching package-visible field of target. unbind sets those same thirty fields to null, then
 * clears its own reference, so calling unbind a second time throws IllegalStateException. The set
 * of fields here must stay in step with the @BindView fields of the activity.
 */
package com.jallaren.erp.activity.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class TransDetailActivity_ViewBinding<T extends TransDetailActivity> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this to detect a repeated call.
   */
  protected T target;

  /**
   * Every lookup is required, so the activity's layout must contain all thirty ids before binding
   * succeeds.
   */
  public TransDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the exception if this id is missing from source or the view
    // is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Lookup order does not matter, because each field is assigned independently of the others.
    target.tv_ShipID = Utils.findRequiredViewAsType(source, R.id.tv_ShipID, "field 'tv_ShipID'", TextView.class);
    target.tv_BodyNo = Utils.findRequiredViewAsType(source, R.id.tv_BodyNo, "field 'tv_BodyNo'", TextView.class);
    target.tv_CarId = Utils.findRequiredViewAsType(source, R.id.tv_CarId, "field 'tv_CarId'", TextView.class);
    target.tv_DriverName = Utils.findRequiredViewAsType(source, R.id.tv_DriverName, "field 'tv_DriverName'", TextView.class);
    target.tv_CubeNum = Utils.findRequiredViewAsType(source, R.id.tv_CubeNum, "field 'tv_CubeNum'", TextView.class);
    target.tv_FinishAmount = Utils.findRequiredViewAsType(source, R.id.tv_FinishAmount, "field 'tv_FinishAmount'", TextView.class);
    target.tv_RequestAmount = Utils.findRequiredViewAsType(source, R.id.tv_RequestAmount, "field 'tv_RequestAmount'", TextView.class);
    target.tv_ConcreteName = Utils.findRequiredViewAsType(source, R.id.tv_ConcreteName, "field 'tv_ConcreteName'", TextView.class);
    target.tv_TaskID = Utils.findRequiredViewAsType(source, R.id.tv_TaskID, "field 'tv_TaskID'", TextView.class);
    target.tv_ProjectName = Utils.findRequiredViewAsType(source, R.id.tv_ProjectName, "field 'tv_ProjectName'", TextView.class);
    target.tv_ProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_ProjectAddress, "field 'tv_ProjectAddress'", TextView.class);
    target.tv_Sender = Utils.findRequiredViewAsType(source, R.id.tv_Sender, "field 'tv_Sender'", TextView.class);
    target.tv_SendTime = Utils.findRequiredViewAsType(source, R.id.tv_SendTime, "field 'tv_SendTime'", TextView.class);
    target.tv_BackTime = Utils.findRequiredViewAsType(source, R.id.tv_BackTime, "field 'tv_BackTime'", TextView.class);
    target.tv_OutFactoryTime = Utils.findRequiredViewAsType(source, R.id.tv_OutFactoryTime, "field 'tv_OutFactoryTime'", TextView.class);
    target.tv_ArrivalBuildingTime = Utils.findRequiredViewAsType(source, R.id.tv_ArrivalBuildingTime, "field 'tv_ArrivalBuildingTime'", TextView.class);
    target.tv_StartRemoveTime = Utils.findRequiredViewAsType(source, R.id.tv_StartRemoveTime, "field 'tv_StartRemoveTime'", TextView.class);
    target.tv_FirstBatchingTime = Utils.findRequiredViewAsType(source, R.id.tv_FirstBatchingTime, "field 'tv_FirstBatchingTime'", TextView.class);
    target.tv_LeaveBuildingTime = Utils.findRequiredViewAsType(source, R.id.tv_LeaveBuildingTime, "field 'tv_LeaveBuildingTime'", TextView.class);
    target.tv_GrossTime = Utils.findRequiredViewAsType(source, R.id.tv_GrossTime, "field 'tv_GrossTime'", TextView.class);
    target.tv_IsSand = Utils.findRequiredViewAsType(source, R.id.tv_IsSand, "field 'tv_IsSand'", TextView.class);
    target.tv_StationNum = Utils.findRequiredViewAsType(source, R.id.tv_StationNum, "field 'tv_StationNum'", TextView.class);
    target.tv_WorkPart = Utils.findRequiredViewAsType(source, R.id.tv_WorkPart, "field 'tv_WorkPart'", TextView.class);
    target.tv_ConstructUnit = Utils.findRequiredViewAsType(source, R.id.tv_ConstructUnit, "field 'tv_ConstructUnit'", TextView.class);
    target.tv_LandsLide = Utils.findRequiredViewAsType(source, R.id.tv_LandsLide, "field 'tv_LandsLide'", TextView.class);
    target.tv_IsPump = Utils.findRequiredViewAsType(source, R.id.tv_IsPump, "field 'tv_IsPump'", TextView.class);
    target.tv_Notes = Utils.findRequiredViewAsType(source, R.id.tv_Notes, "field 'tv_Notes'", TextView.class);
    // ll_action is looked up as a LinearLayout, so the layout element with this id must be of that
    // type or a subclass of it.
    target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
  }

  /**
   * Releases the thirty view references once the activity no longer needs them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here, so after this the activity holds no
    // reference to its old views.
    target.tv_title = null;
    target.iv_close = null;
    target.tv_ShipID = null;
    target.tv_BodyNo = null;
    target.tv_CarId = null;
    target.tv_DriverName = null;
    target.tv_CubeNum = null;
    target.tv_FinishAmount = null;
    target.tv_RequestAmount = null;
    target.tv_ConcreteName = null;
    target.tv_TaskID = null;
    target.tv_ProjectName = null;
    target.tv_ProjectAddress = null;
    target.tv_Sender = null;
    target.tv_SendTime = null;
    target.tv_BackTime = null;
    target.tv_OutFactoryTime = null;
    target.tv_ArrivalBuildingTime = null;
    target.tv_StartRemoveTime = null;
    target.tv_FirstBatchingTime = null;
    target.tv_LeaveBuildingTime = null;
    target.tv_GrossTime = null;
    target.tv_IsSand = null;
    target.tv_StationNum = null;
    target.tv_WorkPart = null;
    target.tv_ConstructUnit = null;
    target.tv_LandsLide = null;
    target.tv_IsPump = null;
    target.tv_Notes = null;
    target.ll_action = null;

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
