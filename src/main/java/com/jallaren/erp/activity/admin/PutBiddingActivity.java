/*
 * Lets an admin either publish a new bidding or edit an existing one on one form, switching on an
 * int "type" extra (1 edits, anything else publishes). In edit mode onCreate copies the serialized
 * "bidding" extra into the fields, and initView then wires every clickable view to onClick. Time
 * fields are set through a date-time picker. Material name, size and code are filled only from
 * MaterialListActivity's result in onActivityResult. submit checks the required fields, builds the
 * shared paramsMap, turns it into JSON with Gson and sends it to modifyPurchase or addPurchase,
 * closing the screen when the reply code is "200".
 */
package com.jallaren.erp.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.BiddingListResponse;
import com.jallaren.erp.model.MaterialInfoResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.DateUtils;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PickerUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class PutBiddingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_materialName)
    TextView tv_materialName;
    @BindView(R.id.et_unitPrice)
    EditText et_unitPrice;
    @BindView(R.id.et_purchaseNum)
    EditText et_purchaseNum;
    @BindView(R.id.et_purchaseMan)
    EditText et_purchaseMan;
    @BindView(R.id.tv_appTime)
    TextView tv_appTime;
    @BindView(R.id.tv_arrivalTime)
    TextView tv_arrivalTime;
    @BindView(R.id.tv_deadline)
    TextView tv_deadline;
    @BindView(R.id.et_transportPrice)
    EditText et_transportPrice;
    @BindView(R.id.tv_materialSize)
    TextView tv_materialSize;
    @BindView(R.id.et_topPrice)
    EditText et_topPrice;
    @BindView(R.id.et_minimumPrice)
    EditText et_minimumPrice;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.tv_mcode)
    TextView tv_mcode;
    @BindView(R.id.et_otherRequest)
    EditText et_otherRequest;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Mode flag: 1 means edit, and any other value means publish. It picks the title, whether
     * initView overwrites the time fields, and which API submit calls.
     */
    private int type = 0;
    private String title;

    /**
     * The bidding under edit, read from the "bidding" extra. Only its PurchaseId is read again
     * after onCreate, when submit sends a modify request.
     */
    private BiddingListResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_put_bidding);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.getExtras()!=null){
            // The "type" key alone triggers the prefill, so any caller that sets it must also pass
            // a "bidding" extra, whose fields are all copied into the form.
            if (intent.getExtras().containsKey("type")){
                type = intent.getIntExtra("type",0);
                dataBean = (BiddingListResponse.DataBean) intent.getSerializableExtra("bidding");

                tv_materialName.setText(dataBean.getMaterialName());
                et_unitPrice.setText(dataBean.getUnitPrice());
                et_purchaseNum.setText(dataBean.getPurchaseNum());
                et_purchaseMan.setText(dataBean.getPurchaseMan());

                // These three times, and the start and end times below, are filled from the
                // bidding here; initView keeps them.
                tv_appTime.setText(dataBean.getAppTime());
                tv_arrivalTime.setText(dataBean.getArrivalTime());
                tv_deadline.setText(dataBean.getDeadline());

                et_transportPrice.setText(dataBean.getTransportPrice());
                tv_materialSize.setText(dataBean.getMaterialSize());
                et_topPrice.setText(dataBean.getTopPrice());

                et_minimumPrice.setText(dataBean.getMinimumPrice());
                tv_startTime.setText(dataBean.getStartTime());
                tv_endTime.setText(dataBean.getEndTime());

                tv_mcode.setText(dataBean.getMcode());
                et_otherRequest.setText(dataBean.getOtherRequest());
            }
        }

        // Runs after the extras are read because type only gets its final value there; an intent
        // without extras keeps the default 0 and gets the publish title.
        if (type == 1){
            title = "修改招标信息";
        }else {
            title = "发布招标";
        }

        // initView must come after type and title are set: it shows the title and uses type to
        // decide whether to overwrite the prefilled times.
        initView();
    }

    private void initView() {
        tv_title.setText(title);
        iv_close.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_materialName.setOnClickListener(this);
        tv_appTime.setOnClickListener(this);
        tv_arrivalTime.setOnClickListener(this);
        tv_deadline.setOnClickListener(this);
        tv_materialSize.setOnClickListener(this);
        tv_startTime.setOnClickListener(this);
        tv_endTime.setOnClickListener(this);
        tv_mcode.setOnClickListener(this);

        // A new bidding starts all five time fields at the current time in "yyyy-MM-dd HH:mm:ss"
        // form; edit mode keeps the bidding's own times. The empty checks in submit therefore never
        // fail for them unless a picker clears the text.
        if (type == 0) {
            tv_appTime.setText(DateUtils.getTodayDate("yyyy-MM-dd HH:mm:ss"));
            tv_arrivalTime.setText(DateUtils.getTodayDate("yyyy-MM-dd HH:mm:ss"));
            tv_deadline.setText(DateUtils.getTodayDate("yyyy-MM-dd HH:mm:ss"));
            tv_startTime.setText(DateUtils.getTodayDate("yyyy-MM-dd HH:mm:ss"));
            tv_endTime.setText(DateUtils.getTodayDate("yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the five time views opens the same picker, which writes back into the view it
        // was given. The three material views share one branch, because a single material pick
        // fills all three at once.
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_appTime:
                PickerUtils.onDateTimePicker2(this, tv_appTime);
                break;
            case R.id.tv_arrivalTime:
                PickerUtils.onDateTimePicker2(this, tv_arrivalTime);
                break;
            case R.id.tv_deadline:
                PickerUtils.onDateTimePicker2(this, tv_deadline);
                break;
            case R.id.tv_materialName:
            case R.id.tv_materialSize:
            case R.id.tv_mcode:
                // 201 is the request code that onActivityResult checks before reading the chosen
                // material.
                IntentUtil.startActivity(mInstance, MaterialListActivity.class, true,201);
                break;
            case R.id.tv_startTime:
                PickerUtils.onDateTimePicker2(this, tv_startTime);
                break;
            case R.id.tv_endTime:
                PickerUtils.onDateTimePicker2(this, tv_endTime);
                break;
        }
    }

    /**
     * Reads each field as plain text and checks the fields in a fixed order, stopping at the first
     * empty one after a toast, so at most one message appears per tap. Values are only checked for
     * emptiness, so prices and quantities are sent as typed, without any number parsing or checks
     * that the minimum price is below the top price.
     */
    private void submit() {
        String MaterialName = tv_materialName.getText().toString();   //材料名称
        if (TextUtils.isEmpty(MaterialName)){
            ToastUtil.showShortToast(mInstance, "请选择材料名称!");
            return;
        }

        String UnitPrice = et_unitPrice.getText().toString();    //单价
        if (TextUtils.isEmpty(UnitPrice)){
            ToastUtil.showShortToast(mInstance, "请输入单价!");
            return;
        }

        String PurchaseNum = et_purchaseNum.getText().toString();    //采购数量
        if (TextUtils.isEmpty(PurchaseNum)){
            ToastUtil.showShortToast(mInstance, "请输入采购数量!");
            return;
        }

        String PurchaseMan = et_purchaseMan.getText().toString();    //申请人
        if (TextUtils.isEmpty(PurchaseMan)){
            ToastUtil.showShortToast(mInstance, "请输入申请人!");
            return;
        }

        String AppTime = tv_appTime.getText().toString();   //申请时间
        if (TextUtils.isEmpty(AppTime)){
            ToastUtil.showShortToast(mInstance, "请选择申请时间!");
            return;
        }

        String ArrivalTime = tv_arrivalTime.getText().toString();   //开始送货时间
        if (TextUtils.isEmpty(ArrivalTime)){
            ToastUtil.showShortToast(mInstance, "请选择开始送货时间!");
            return;
        }

        String Deadline = tv_deadline.getText().toString();    //结束送货时间
        if (TextUtils.isEmpty(Deadline)){
            ToastUtil.showShortToast(mInstance, "请选择结束送货时间!");
            return;
        }

        String TransportPrice = et_transportPrice.getText().toString();    //运费
        if (TextUtils.isEmpty(TransportPrice)){
            ToastUtil.showShortToast(mInstance, "请输入运费!");
            return;
        }

        String MaterialSize = tv_materialSize.getText().toString();    //材料规格
        if (TextUtils.isEmpty(MaterialSize)){
            ToastUtil.showShortToast(mInstance, "请选择材料规格!");
            return;
        }

        String TopPrice = et_topPrice.getText().toString();    //最高单价
        if (TextUtils.isEmpty(TopPrice)){
            ToastUtil.showShortToast(mInstance, "请输入最高单价!");
            return;
        }

        String MinimumPrice = et_minimumPrice.getText().toString();   //最低单价
        if (TextUtils.isEmpty(MinimumPrice)){
            ToastUtil.showShortToast(mInstance, "请输入最低单价!");
            return;
        }

        String StartTime = tv_startTime.getText().toString();   //开始招标时间
        if (TextUtils.isEmpty(StartTime)){
            ToastUtil.showShortToast(mInstance, "请选择开始招标时间!");
            return;
        }

        String EndTime = tv_endTime.getText().toString();   //结束招标时间
        if (TextUtils.isEmpty(EndTime)){
            ToastUtil.showShortToast(mInstance, "请选择结束招标时间!");
            return;
        }

        String Mcode = tv_mcode.getText().toString();   //材料代码
        if (TextUtils.isEmpty(Mcode)){
            ToastUtil.showShortToast(mInstance, "请选择材料代码!");
            return;
        }

        // Only optional field, so it can be sent as an empty string.
        String OtherRequest = et_otherRequest.getText().toString(); //备注,不必填

        // The account saved in preferences under "preference_account" is sent as userid, without
        // any check here.
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account","");

        // paramsMap is inherited shared state, so it is cleared first; otherwise an entry from an
        // earlier submit, such as another PurchaseId, could be sent again.
        paramsMap.clear();
        paramsMap.put("userid",userId);

        paramsMap.put("MaterialName",MaterialName);
        paramsMap.put("UnitPrice",UnitPrice);
        paramsMap.put("PurchaseNum",PurchaseNum);
        paramsMap.put("PurchaseMan",PurchaseMan);

        paramsMap.put("AppTime",AppTime);
        paramsMap.put("ArrivalTime",ArrivalTime);
        paramsMap.put("Deadline",Deadline);

        paramsMap.put("TransportPrice",TransportPrice);
        paramsMap.put("MaterialSize",MaterialSize);
        paramsMap.put("TopPrice",TopPrice);

        paramsMap.put("MinimumPrice",MinimumPrice);
        paramsMap.put("StartTime",StartTime);
        paramsMap.put("EndTime",EndTime);

        paramsMap.put("Mcode",Mcode);
        paramsMap.put("OtherRequest",OtherRequest);

        String data;
        if (type == 1){
            // Editing sends the existing bidding's PurchaseId, which tells the server which record
            // to change.
            paramsMap.put("PurchaseId",dataBean.getPurchaseId());
            data = new Gson().toJson(paramsMap);
            // The callback pairs showLoadingDialog in onRequestBefore with hideLoadingDialog in
            // onFailure, onSuccess and onError, so the dialog closes whichever way the request
            // ends.
            APIAction.modifyPurchase(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                    Log.i(TAG, "onRequestBefore called!");
                    showLoadingDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    Log.i(TAG, "onFailure called!");
                    ToastUtil.showShortToast(mInstance,"Error");
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(Response response, String result) {
                    Log.i(TAG, "result->" + result);
                    hideLoadingDialog();

                    // The reply code is compared as the string "200". Any other code shows the
                    // server's message but keeps the form open, so the user can correct it and
                    // submit again.
                    BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    ToastUtil.showShortToast(mInstance,baseResponse.getMsg());
                    if (baseResponse.getCode().equals("200")){
                        // Stores a "modify" flag in preferences before finishing; this is set only
                        // after a successful edit, never after a publish.
                        PreferenceUtils.setPrefBoolean(mInstance, "modify",true);
                        finish();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    Log.i(TAG, "onError called!");
                    hideLoadingDialog();
                }
            });
        }else {
            paramsMap.put("PurchaseId","1");  //招标ID,新增时为1
            // Same JSON body as the edit branch, except for PurchaseId.
            data = new Gson().toJson(paramsMap);
            APIAction.addPurchase(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                    Log.i(TAG, "onRequestBefore called!");
                    showLoadingDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    Log.i(TAG, "onFailure called!");
                    ToastUtil.showShortToast(mInstance,"Error");
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(Response response, String result) {
                    Log.i(TAG, "result->" + result);
                    hideLoadingDialog();

                    BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    ToastUtil.showShortToast(mInstance,baseResponse.getMsg());
                    // A successful publish only closes the screen; no preference flag is set.
                    if (baseResponse.getCode().equals("200")){
                        finish();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    Log.i(TAG, "onError called!");
                    hideLoadingDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful pick from the material list (request 201); a cancelled pick
        // leaves the three material fields unchanged. The material's spec goes into the size
        // field.
        if (resultCode == RESULT_OK && requestCode == 201) {
            Bundle bundle = data.getExtras();
            MaterialInfoResponse.DataBean material = (MaterialInfoResponse.DataBean) bundle.getSerializable("material");
            tv_materialName.setText(material.getMaterialName());
            tv_materialSize.setText(material.getMaterialSpec());
            tv_mcode.setText(material.getMCode());
        }
    }
}
