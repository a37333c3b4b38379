/*
 * Shows every field of one transport task passed in by the history list. onCreate binds the views,
 * takes the DataBean from the "dataBean" intent extra and calls initView, which copies each getter
 * into its TextView and hides the action row. It sends no request, so the screen shows only what
 * the bean carries.
 */
package com.jallaren.erp.activity.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallaren.erp.R;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.CarTransTaskResponse;

/**
 * @description 运送任务详情
 */
public class TransDetailActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.iv_close)
  ImageView iv_close;
  @BindView(R.id.tv_ShipID)
  TextView tv_ShipID;
  @BindView(R.id.tv_BodyNo)
  TextView tv_BodyNo;
  @BindView(R.id.tv_CarId)
  TextView tv_CarId;
  @BindView(R.id.tv_DriverName)
  TextView tv_DriverName;
  @BindView(R.id.tv_CubeNum)
  TextView tv_CubeNum;
  @BindView(R.id.tv_FinishAmount)
  TextView tv_FinishAmount;
  @BindView(R.id.tv_RequestAmount)
  TextView tv_RequestAmount;
  @BindView(R.id.tv_ConcreteName)
  TextView tv_ConcreteName;
  @BindView(R.id.tv_TaskID)
  TextView tv_TaskID;
  @BindView(R.id.tv_ProjectName)
  TextView tv_ProjectName;
  @BindView(R.id.tv_ProjectAddress)
  TextView tv_ProjectAddress;
  @BindView(R.id.tv_Sender)
  TextView tv_Sender;
  @BindView(R.id.tv_SendTime)
  TextView tv_SendTime;
  @BindView(R.id.tv_BackTime)
  TextView tv_BackTime;
  @BindView(R.id.tv_OutFactoryTime)
  TextView tv_OutFactoryTime;
  @BindView(R.id.tv_ArrivalBuildingTime)
  TextView tv_ArrivalBuildingTime;
  @BindView(R.id.tv_StartRemoveTime)
  TextView tv_StartRemoveTime;
  @BindView(R.id.tv_FirstBatchingTime)
  TextView tv_FirstBatchingTime;
  @BindView(R.id.tv_LeaveBuildingTime)
  TextView tv_LeaveBuildingTime;
  @BindView(R.id.tv_GrossTime)
  TextView tv_GrossTime;
  @BindView(R.id.tv_IsSand)
  TextView tv_IsSand;
  @BindView(R.id.tv_StationNum)
  TextView tv_StationNum;
  @BindView(R.id.tv_WorkPart)
  TextView tv_WorkPart;
  @BindView(R.id.tv_ConstructUnit)
  TextView tv_ConstructUnit;
  @BindView(R.id.tv_LandsLide)
  TextView tv_LandsLide;
  @BindView(R.id.tv_IsPump)
  TextView tv_IsPump;
  @BindView(R.id.tv_Notes)
  TextView tv_Notes;
  @BindView(R.id.ll_action)
  LinearLayout ll_action;
  /**
   * Read from the intent in onCreate before initView dereferences it, so the extra must be
   * present.
   */
  private CarTransTaskResponse.DataBean dataBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trans_detail);
    ButterKnife.bind(this);
    // The cast requires the extra under "dataBean" to be a CarTransTaskResponse.DataBean, which is
    // what the history list puts there.
    dataBean = (CarTransTaskResponse.DataBean) getIntent().getSerializableExtra("dataBean");
    initView();
  }

  private void initView() {
    tv_title.setText("运送详情");
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closing returns to the list, which reloads in onResume only if the "modify" preference
        // is set.
        finish();
      }
    });
    // The action row is hidden, so the only control left on this screen is the close button.
    ll_action.setVisibility(View.GONE);
    tv_ShipID.setText(dataBean.getShipID());
    tv_BodyNo.setText(dataBean.getBodyNo());
    tv_CarId.setText(dataBean.getCarId());
    tv_DriverName.setText(dataBean.getDriverName());
    // The three amount values are turned into text by concatenating an empty string; the other
    // getters are set directly.
    tv_CubeNum.setText(dataBean.getCubeNum() + "");
    tv_FinishAmount.setText(dataBean.getFinishAmount() + "");
    tv_RequestAmount.setText(dataBean.getRequestAmount() + "");
    tv_ConcreteName.setText(dataBean.getConcreteName());
    tv_TaskID.setText(dataBean.getTaskID());
    tv_ProjectName.setText(dataBean.getProjectName());
    tv_ProjectAddress.setText(dataBean.getProjectAddress());
    tv_Sender.setText(dataBean.getSender());
    tv_SendTime.setText(dataBean.getSendTime());
    tv_BackTime.setText(dataBean.getBackTime());
    tv_OutFactoryTime.setText(dataBean.getOutFactoryTime());
    tv_ArrivalBuildingTime.setText(dataBean.getArrivalBuildingTime());
    tv_StartRemoveTime.setText(dataBean.getStartRemoveTime());
    tv_FirstBatchingTime.setText(dataBean.getFirstBatchingTime());
    tv_LeaveBuildingTime.setText(dataBean.getLeaveBuildingTime());
    tv_GrossTime.setText(dataBean.getGrossTime());
    tv_IsSand.setText(dataBean.getIsSand());
    tv_StationNum.setText(dataBean.getStationNum());
    tv_WorkPart.setText(dataBean.getWorkPart());
    tv_ConstructUnit.setText(dataBean.getConstructUnit());
    tv_LandsLide.setText(dataBean.getLandsLide());
    tv_IsPump.setText(dataBean.getIsPump());
    tv_Notes.setText(dataBean.getNotes());
  }
}
