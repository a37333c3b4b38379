/*
 * Screen for creating a task from a sale contract or editing an existing task. onCreate reads the
 * intent's "type" extra, fills the form from either the "task" or the "data" extra, then calls
 * initView to set the title and wire the click handlers. Picker fields call getParamInfo, which
 * asks the server for the options under a Chinese parameter name and shows them in a picker or
 * dialog that writes into the tapped field. save checks the required fields in a fixed order,
 * serializes paramsMap to JSON and posts it through addTask or modifyTask. Both network methods
 * clear and refill the same paramsMap before each request.
 */
package com.jallaren.erp.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.CarryModeListResponse;
import com.jallaren.erp.model.CollapsePointListResponse;
import com.jallaren.erp.model.ConstructPartListResponse;
import com.jallaren.erp.model.IntensityRateListResponse;
import com.jallaren.erp.model.MySaleContractListResponse;
import com.jallaren.erp.model.MyTaskListResponse;
import com.jallaren.erp.model.TechRequireListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.DateUtils;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PickerUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddTaskActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_BargainID)
    TextView tv_BargainID;
    @BindView(R.id.tv_Needer)
    TextView tv_Needer;
    @BindView(R.id.iv_needer)
    ImageView iv_needer;
    @BindView(R.id.tv_Provider)
    TextView tv_Provider;
    @BindView(R.id.tv_ProjectName)
    TextView tv_ProjectName;
    @BindView(R.id.et_ShortName)
    EditText et_ShortName;
    @BindView(R.id.tv_IntensityRate)
    TextView tv_IntensityRate;
    @BindView(R.id.tv_CarryMode)
    TextView tv_CarryMode;
    @BindView(R.id.et_CollapsePoint)
    EditText et_CollapsePoint;
    @BindView(R.id.iv_CollapsePoint)
    ImageView iv_CollapsePoint;
    @BindView(R.id.et_ConstructPart)
    EditText et_ConstructPart;
    @BindView(R.id.iv_ConstructPart)
    ImageView iv_ConstructPart;
    @BindView(R.id.tv_ProviderDate)
    TextView tv_ProviderDate;
    @BindView(R.id.et_ProvideNum)
    EditText et_ProvideNum;
    @BindView(R.id.et_ContactMan)
    EditText et_ContactMan;
    @BindView(R.id.et_ContactPhone)
    EditText et_ContactPhone;
    @BindView(R.id.et_OtherRequest)
    EditText et_OtherRequest;
    @BindView(R.id.et_Remarks)
    EditText et_Remarks;
    @BindView(R.id.et_ProjectAddress)
    EditText et_ProjectAddress;
    @BindView(R.id.et_TransportDistance)
    EditText et_TransportDistance;
    @BindView(R.id.tv_TechRequire)
    TextView tv_TechRequire;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.ll_needer)
    LinearLayout ll_needer;

    /**
     * onCreate treats any value other than 1 as the add path; it stays 0 when the intent carries
     * no "type" extra.
     */
    private int type = 0;//0:新增，1：修改.
    /**
     * Filled only on the add path; supplies the prefilled contract fields and, in initView, the
     * construct unit text that decides how Needer is chosen.
     */
    private MySaleContractListResponse.DataBean saleContract;
    /**
     * Filled only on the edit path; save reads its TaskID and sends it as "taskid" so the server
     * knows which task to modify.
     */
    private MyTaskListResponse.DataBean dataBean;
    /**
     * Chosen in onCreate from type and shown by initView, so it must be set before initView runs.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        // Binding has to follow setContentView, because ButterKnife finds the annotated views in
        // the layout that was just inflated.
        ButterKnife.bind(this);
        //获取上个页面传过来的参数
        Intent intent = getIntent();
        // Form prefill happens only when the intent has extras that include "type"; otherwise
        // every field keeps its layout default.
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("type")) {
                type = intent.getIntExtra("type", 0);
                if (type == 1) {//修改任务
                    // Edit mode copies every stored task value into the form, so saving without
                    // changes sends the task back as it was loaded.
                    dataBean = (MyTaskListResponse.DataBean) intent.getSerializableExtra("task");
                    tv_BargainID.setText(dataBean.getBargainID());
                    tv_Needer.setText(dataBean.getNeeder());
                    tv_Provider.setText(dataBean.getProvider());
                    tv_ProjectName.setText(dataBean.getProjectName());
                    et_ShortName.setText(dataBean.getShortName());
                    tv_IntensityRate.setText(dataBean.getIntensityRate());
                    tv_CarryMode.setText(dataBean.getCarryMode());
                    et_CollapsePoint.setText(dataBean.getCollapsePoint());
                    et_ConstructPart.setText(dataBean.getConstructPart());
                    tv_ProviderDate.setText(dataBean.getProviderDate());
                    // Appending "" turns the value into a String, so the text overload of setText
                    // is used rather than the int resource-id overload.
                    et_ProvideNum.setText(dataBean.getProvideNum() + "");
                    et_ContactMan.setText(dataBean.getContactMan());
                    et_ContactPhone.setText(dataBean.getContactPhone());
                    et_OtherRequest.setText(dataBean.getOtherRequest());
                    et_Remarks.setText(dataBean.getRemarks());
                    et_ProjectAddress.setText(dataBean.getProjectAddress());
                    et_TransportDistance.setText(dataBean.getTransportDistance() + "");
                    tv_TechRequire.setText(dataBean.getTechniqueRequir());
                    // The needer arrow is hidden in edit mode, and initView attaches the needer
                    // picker only when type is 0, so Needer cannot be changed here.
                    iv_needer.setVisibility(View.GONE);
                } else {
                    // Add mode prefills only the contract fields; Needer is left for initView, and
                    // the technical and quantity fields start empty for the user.
                    saleContract = (MySaleContractListResponse.DataBean) intent.getSerializableExtra("data");
                    tv_BargainID.setText(saleContract.getContractId());
                    tv_Provider.setText(saleContract.getProvider());
                    tv_ProjectName.setText(saleContract.getProjectFullName());
                    et_ShortName.setText(saleContract.getProjectName());
                    et_ContactMan.setText(saleContract.getLinker());
                    et_ContactPhone.setText(saleContract.getPhone());
                    et_ProjectAddress.setText(saleContract.getProjectAddress());
                    // Same conversion as for ProvideNum: appending "" makes the distance a String
                    // before it reaches setText.
                    et_TransportDistance.setText(saleContract.getTransportDistance() + "");
                }
            }
        }
        if (type == 1) {
            this.title = "修改任务";
        } else {
            this.title = "新增任务";
        }
        // Runs last because it reads type, saleContract and title, which the code above has just
        // set.
        initView();
    }

    private void initView() {
        tv_title.setText(title);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The needer setup applies only to new tasks; saleContract is set only on that path.
        if (type == 0) {
            // A semicolon means several construct units. For "A;B" the picker offers ["A", "B"];
            // String.split drops trailing empty pieces, so "A;B;" gives the same two entries.
            // Without a semicolon, the single unit is written directly and no picker is attached.
            if (saleContract.getConstructUnit().contains(";")) {//如果包含分号，则是多个.
                String[] temp = saleContract.getConstructUnit().split(";");
                final List<String> neederList = new ArrayList<>();
                neederList.addAll(Arrays.asList(temp));
                ll_needer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the split list and tv_Needer to the picker; the list is final
                        // because the click listener captures it.
                        PickerUtils.onSinglePicker(AddTaskActivity.this, tv_Needer, neederList);
                    }
                });
                iv_needer.setVisibility(View.VISIBLE);
            } else {
                tv_Needer.setText(saleContract.getConstructUnit());
                iv_needer.setVisibility(View.GONE);
            }
        }
        // Each picker field passes a Chinese parameter name to getParamInfo. The same string picks
        // the parsing branch in its onSuccess, so the names here and there must match exactly.
        tv_IntensityRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParamInfo("强度等级");
            }
        });
        tv_CarryMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParamInfo("泵送方式");
            }
        });
        iv_CollapsePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParamInfo("坍落度");
            }
        });
        iv_ConstructPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParamInfo("浇筑部位");
            }
        });
        tv_TechRequire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParamInfo("混凝土技术要求");
            }
        });
        // New tasks default the supply time to the current moment in this pattern; edited tasks
        // keep the date loaded in onCreate.
        if (type == 0) {
            tv_ProviderDate.setText(DateUtils.getTodayDate("yyyy-MM-dd HH:mm:ss"));
        }
        tv_ProviderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same tv_ProviderDate view is passed to the date-time picker, so the user can
                // replace the default or the loaded date.
                PickerUtils.onDateTimePicker2(AddTaskActivity.this, tv_ProviderDate);
            }
        });
    }

    /**
     * Reads every form field, stops at the first empty required one with a toast naming it, then
     * submits. Required, in check order: short name, intensity rate, carry mode, collapse point,
     * construct part, supply date, quantity, project address and transport distance. Contact,
     * phone, other request, remarks and the technical requirement may be empty, and the contract
     * and needer texts are sent without checks. All values go as the strings shown on screen.
     */
    private void save() {
        String bargainID = tv_BargainID.getText().toString();
        String needer = tv_Needer.getText().toString();
        String provider = tv_Provider.getText().toString();
        String projectName = tv_ProjectName.getText().toString();
        String shortName = et_ShortName.getText().toString();
        if (TextUtils.isEmpty(shortName)) {
            ToastUtil.showShortToast(mInstance, "请输入工程名称的简称!");
            return;
        }
        String intensityRate = tv_IntensityRate.getText().toString();
        if (TextUtils.isEmpty(intensityRate)) {
            ToastUtil.showShortToast(mInstance, "请选择强度等级!");
            return;
        }
        String carryMode = tv_CarryMode.getText().toString();
        if (TextUtils.isEmpty(carryMode)) {
            ToastUtil.showShortToast(mInstance, "请选择泵送方式!");
            return;
        }
        String collapsePoint = et_CollapsePoint.getText().toString();
        if (TextUtils.isEmpty(collapsePoint)) {
            ToastUtil.showShortToast(mInstance, "请输入坍落度!");
            return;
        }
        String constructPart = et_ConstructPart.getText().toString();
        if (TextUtils.isEmpty(constructPart)) {
            ToastUtil.showShortToast(mInstance, "请输入浇筑部位!");
            return;
        }
        String providerDate = tv_ProviderDate.getText().toString();
        if (TextUtils.isEmpty(providerDate)) {
            ToastUtil.showShortToast(mInstance, "请选择供货时间!");
            return;
        }
        String provideNum = et_ProvideNum.getText().toString();
        if (TextUtils.isEmpty(provideNum)) {
            ToastUtil.showShortToast(mInstance, "请输入需求方量!");
            return;
        }
        String contactMan = et_ContactMan.getText().toString();
        String contactPhone = et_ContactPhone.getText().toString();
        String otherRequest = et_OtherRequest.getText().toString();
        String remarks = et_Remarks.getText().toString();
        String projectAddress = et_ProjectAddress.getText().toString();
        if (TextUtils.isEmpty(projectAddress)) {
            ToastUtil.showShortToast(mInstance, "请输入工程地址!");
            return;
        }
        String transportDistance = et_TransportDistance.getText().toString();
        if (TextUtils.isEmpty(transportDistance)) {
            ToastUtil.showShortToast(mInstance, "请输入运输距离!");
            return;
        }
        String techRequir = tv_TechRequire.getText().toString();
        // The account saved under "preference_account" identifies the customer; it falls back to
        // "" when nothing is stored.
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // getParamInfo leaves "userid" and "pname" in the shared map, so it is cleared first to
        // keep those keys out of the task payload.
        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        paramsMap.put("BargainID", bargainID);
        paramsMap.put("Needer", needer);
        paramsMap.put("Provider", provider);
        paramsMap.put("ProjectName", projectName);
        paramsMap.put("ShortName", shortName);
        paramsMap.put("IntensityRate", intensityRate);
        paramsMap.put("CarryMode", carryMode);
        paramsMap.put("CollapsePoint", collapsePoint);
        paramsMap.put("ConstructPart", constructPart);
        paramsMap.put("ProviderDate", providerDate);
        paramsMap.put("ProvideNum", provideNum);
        paramsMap.put("ContactMan", contactMan);
        paramsMap.put("ContactPhone", contactPhone);
        paramsMap.put("OtherRequest", otherRequest);
        paramsMap.put("Remarks", remarks);
        paramsMap.put("ProjectAddress", projectAddress);
        paramsMap.put("TransportDistance", transportDistance);
        paramsMap.put("TechRequire", techRequir);
        // Edit and add send the same fields; only the edit request also carries "taskid".
        if (type == 1) {
            paramsMap.put("taskid", dataBean.getTaskID());
            // Gson turns the map into a JSON object string, which APIAction receives as the
            // request data.
            String data = new Gson().toJson(paramsMap);
            APIAction.modifyTask(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                    Log.i(TAG, "onRequestBefore called!");
                    // The loading dialog opened here is closed in onFailure, onSuccess and
                    // onError, so every outcome dismisses it.
                    showLoadingDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    Log.i(TAG, "onFailure called!");
                    // A transport failure shows only a generic "Error" toast, and the form stays
                    // open for another try.
                    ToastUtil.showShortToast(mInstance, "Error");
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(Response response, String result) {
                    Log.i(TAG, "result->" + result);
                    hideLoadingDialog();
                    BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    // The server message is shown whatever the result; the screen closes only when
                    // the code equals the string "200".
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    if (baseResponse.getCode().equals("200")) {
                        // Before closing, the boolean preference "modify" is set to true, a flag
                        // other screens can read; the add path does not set it.
                        PreferenceUtils.setPrefBoolean(mInstance, "modify", true);
                        finish();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    Log.i(TAG, "onError called!");
                    // onError only dismisses the loading dialog, with no toast, so the user stays
                    // on the form.
                    hideLoadingDialog();
                }
            });
        } else {
            // The add payload has no task id; the server receives the contract and form values
            // only.
            String data = new Gson().toJson(paramsMap);
            APIAction.addTask(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                    Log.i(TAG, "onRequestBefore called!");
                    showLoadingDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    Log.i(TAG, "onFailure called!");
                    ToastUtil.showShortToast(mInstance, "Error");
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(Response response, String result) {
                    Log.i(TAG, "result->" + result);
                    hideLoadingDialog();
                    BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    if (baseResponse.getCode().equals("200")) {
                        // A successful add just closes the screen, without setting the "modify"
                        // flag.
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

    /**
     * 获取参数信息
     *
     * @param pname 参数名称
     */
    private void getParamInfo(final String pname) {
        // The same stored account is sent here under the key "userid", not "customerid".
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Clearing the map keeps task fields from an earlier save attempt out of this lookup
        // request.
        paramsMap.clear();
        paramsMap.put("userid", customerid);
        paramsMap.put("pname", pname);
        // The request carries only the user id and the parameter name; the reply's data list holds
        // the options.
        String data = new Gson().toJson(paramsMap);
        APIAction.getParamInfo(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                hideLoadingDialog();
                // The reply is parsed once as BaseResponse to read its code and message, then
                // again below into the list type that matches pname.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Any code other than "200" shows the server message, and no picker appears.
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    // The checks are separate ifs, but pname is one of five fixed strings, so
                    // exactly one branch parses the reply.
                    if (pname.equals("强度等级")) {
                        IntensityRateListResponse intensityRateListResponse = JsonUtils.fromJson(result, IntensityRateListResponse.class);
                        List<String> resultList = new ArrayList<>();
                        // An empty data list shows nothing and gives no feedback, so the field
                        // stays unchanged.
                        if (intensityRateListResponse.getData().size() > 0) {
                            for (IntensityRateListResponse.DataBean dataItem : intensityRateListResponse.getData()) {
                                resultList.add(dataItem.get强度等级());
                            }
                            // The option names, in server order, go to a single-choice picker
                            // along with tv_IntensityRate as its target view.
                            PickerUtils.onSinglePicker(AddTaskActivity.this, tv_IntensityRate, resultList);
                        }
                    }
                    if (pname.equals("泵送方式")) {
                        CarryModeListResponse carryModeListResponse = JsonUtils.fromJson(result, CarryModeListResponse.class);
                        List<String> resultList = new ArrayList<>();
                        if (carryModeListResponse.getData().size() > 0) {
                            for (CarryModeListResponse.DataBean dataItem : carryModeListResponse.getData()) {
                                resultList.add(dataItem.get泵送方式());
                            }
                            // Same pattern as the intensity rate, with tv_CarryMode as the picker
                            // target.
                            PickerUtils.onSinglePicker(AddTaskActivity.this, tv_CarryMode, resultList);
                        }
                    }
                    if (pname.equals("坍落度")) {
                        CollapsePointListResponse collapsePointListResponse = JsonUtils.fromJson(result, CollapsePointListResponse.class);
                        List<String> resultList = new ArrayList<>();
                        if (collapsePointListResponse.getData().size() > 0) {
                            for (CollapsePointListResponse.DataBean dataItem : collapsePointListResponse.getData()) {
                                resultList.add(dataItem.get坍落度());
                            }
                            // Collapse point and construct part use EditText targets, so the user
                            // can also type a value the server list lacks.
                            PickerUtils.onSinglePicker(AddTaskActivity.this, et_CollapsePoint, resultList);
                        }
                    }
                    if (pname.equals("浇筑部位")) {
                        ConstructPartListResponse constructPartListResponse = JsonUtils.fromJson(result, ConstructPartListResponse.class);
                        List<String> resultList = new ArrayList<>();
                        if (constructPartListResponse.getData().size() > 0) {
                            for (ConstructPartListResponse.DataBean dataItem : constructPartListResponse.getData()) {
                                resultList.add(dataItem.get浇筑部位());
                            }
                            // Same pattern as the collapse point, with et_ConstructPart as the
                            // picker target.
                            PickerUtils.onSinglePicker(AddTaskActivity.this, et_ConstructPart, resultList);
                        }
                    }
                    if (pname.equals("混凝土技术要求")) {
                        TechRequireListResponse techRequireListResponse = JsonUtils.fromJson(result, TechRequireListResponse.class);
                        List<String> resultList = new ArrayList<>();
                        if (techRequireListResponse.getData().size() > 0) {
                            for (TechRequireListResponse.DataBean dataItem : techRequireListResponse.getData()) {
                                resultList.add(dataItem.get混凝土技术要求());
                            }
                            // The technical requirement allows several choices, so it uses a
                            // multi-choice dialog instead of the single picker.
                            new MaterialDialog.Builder(mInstance)
                                    .title("选择混凝土技术要求")
                                    .items(resultList)
                                    .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {

                                        @Override
                                        public boolean onSelection(MaterialDialog materialDialog, Integer[] integers, CharSequence[] charSequences) {
                                            // Joins the chosen items with ";". For "A" and "B" the
                                            // builder holds "A;B;", and the check below trims it
                                            // to "A;B". With no choice the string is "", which
                                            // contains no ";", so the field is cleared.
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (CharSequence temp : charSequences) {
                                                stringBuilder.append(temp).append(";");
                                            }
                                            String content = stringBuilder.toString();
                                            // Ending with ";" already implies containing it; the
                                            // check removes exactly one trailing separator.
                                            if (content.contains(";") && content.substring(content.length() - 1).equals(";")) {
                                                content = content.substring(0, content.length() - 1);
                                            }
                                            // The joined text replaces the field, and save sends
                                            // it as-is under "TechRequire".
                                            tv_TechRequire.setText(content);
                                            return false;
                                        }
                                    })
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // As in save, onError only closes the loading dialog; no picker is shown and no
                // message appears.
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }
}
