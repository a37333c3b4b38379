/*
 * Builds the full URL for each server Web API call and hands the request to OkHttpHelper. Every
 * wrapper method follows the same pattern. It asks getHostUrl for the base address, appends one of
 * the path constants, and posts the caller's JSON string there with httpHelper.post. Any response
 * reaches the caller only through the BaseCallback it passed in. The class keeps no state of its
 * own beyond constants, and the host is read from preferences again for every request, so a
 * changed address applies to the next call.
 */
package com.jallaren.erp.api;

import android.content.Context;
import android.text.TextUtils;

import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.okhttp.OkHttpHelper;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;

/**
 * WebAPI接口的调用
 */

public class APIAction {

/**
 * Base address used only when no address has been stored. It already has a scheme and a port but
 * no trailing slash, so the path constants, which each start with a slash, can be appended to it
 * directly.
 */
public static final String HOST_URL_DEFAULT = "http://203.0.113.10:46602";


    //供应商

    public static final String GET_MOBILE_CODE_URL = "/webapi/Supplier/getmobilecode"; //验证码

    /**
     * Every path constant is relative to the value returned by getHostUrl and begins with
     * /webapi/. The segment after that names the server controller, which does not always match
     * the group heading the constant sits under.
     */
    public static final String LOGIN_BY_PASSWORD_URL = "/webapi/Supplier/loginvalid"; //密码登录

    /**
     * Code login is the second half of a two-step flow with GET_MOBILE_CODE_URL. Nothing in this
     * class ties the two calls together, so the caller decides when the code is requested.
     */
    public static final String LOGIN_BY_CODE_URL = "/webapi/Supplier/loginbycheckcode"; //验证码登录

    /**
     * This admin login sits in the supplier group but posts to the erpuseradmin controller, not
     * Supplier. Only loginAdmin uses it.
     */
    public static final String LOGIN_BY_PASSWORD_URL_ADMIN = "/webapi/erpuseradmin/adminuserlogin"; //管理人员登陆

    public static final String REGISTER_URL = "/webapi/Supplier/addsupplier"; //注册

    public static final String GET_MY_INFO_URL = "/webapi/Supplier/getsupplierbyuserid"; //我的信息

    public static final String UPDATE_MY_INFO_URL = "/webapi/Supplier/modifysupplier"; //修改我的信息

    public static final String GET_CURRENT_BIDDING_URL = "/webapi/Supplier/getcurrentzblist"; //获取竞标中标段列表

    /**
     * This differs from GET_CURRENT_BIDDING_URL above. That constant lists sections open for
     * bidding, while this one lists the sections this supplier has bid on, per the inline notes.
     */
    public static final String GET_MY_CURRENT_BIDDING_URL = "/webapi/Supplier/gettblist"; //获取我投标的标段列表

    public static final String GET_HISTORY_BIDDING_URL = "/webapi/Supplier/gethistoryzblist"; //获取历史中标段列表

    public static final String GET_MY_HISTORY_BIDDING_URL = "/webapi/Supplier/gethisttblistbysuppid"; //获取我的历史投标标段列表

    public static final String GET_MY_DELIVERY_URL = "/webapi/Supplier/getmaterialinlist"; //获取我的进场石料列表

    public static final String GET_MATERIAL_IN_TOTAL_URL = "/webapi/Supplier/getmaterialintotal"; //进场石料汇总信息

    public static final String GET_MY_DELIVERY_DETAIL_LIST_URL = "/webapi/Supplier/getmaterialindetail"; //获取我的进场石料明细列表

    public static final String GET_MY_DELIVERY_DETAIL_URL = "/webapi/Supplier/getmaterialinbyinid"; //获取我的石料进场详情

    /**
     * Submitting a bid and changing one are separate endpoints. The caller must choose putBidding
     * for a first bid and updateBidding for a later edit, because this class does not track which
     * applies.
     */
    public static final String PUT_BIDDING_URL = "/webapi/Supplier/puttbmsg"; //提交标段投标信息

    public static final String UPDATE_BIDDING_URL = "/webapi/Supplier/modyfitbmsg"; //修改标段投标信息


    //领导、管理员
    public static final String GET_MATERIAL_INFO_URL = "/webapi/BasicInfo/getmaterialinfo"; //石料信息

    /**
     * Permission lookup posts to erpuseradmin. Whose permissions come back depends only on the
     * JSON the caller supplies.
     */
    public static final String GET_USER_PERMISSION_URL = "/webapi/erpuseradmin/getuserpermission"; //获取用户权限

    public static final String ADD_PURCHASE_URL = "/webapi/erpuseradmin/addmaterialpurchase"; //添加采购需求

    public static final String MODIFY_PURCHASE_URL = "/webapi/erpuseradmin/modifymaterialpurchase"; //修改采购需求信息

    public static final String CHECK_PURCHASE_URL = "/webapi/erpuseradmin/tbcheck"; //审核采购需求

    public static final String GET_ALL_TB_BY_PURCHASE_URL = "/webapi/erpuseradmin/getalltblistbypurchid"; //查看采购需求（标段）全部信息

    public static final String CONFIRM_BIDDING_URL = "/webapi/erpuseradmin/tbconfirm"; //标段确认（供应商中标）

    /**
     * These supplier listings are in the admin group but still target the Supplier controller, as
     * does GET_NO_PASS_SUPPLIER_URL. CHECK_SUPPLIER_URL goes to erpuseradmin instead.
     */
    public static final String GET_ALL_SUPPLIER_URL = "/webapi/Supplier/getallsupplierinfo"; //获取所有供应商信息

    public static final String GET_NO_PASS_SUPPLIER_URL = "/webapi/Supplier/getnopasssupplierinfo"; //获取未审核供应商信息

    public static final String CHECK_SUPPLIER_URL = "/webapi/erpuseradmin/checksupplierbyid"; //审核供应商信息

    /**
     * From here to VIEW_COOPERATE_URL the constants carry no description. Each is used by exactly
     * one wrapper of matching name, for example GET_CURRENT_TASK_URL by getCurrentTask.
     */
    public static final String GET_CURRENT_TASK_URL = "/webapi/erpuseradmin/gettasklist";

    public static final String CHECK_TASK_URL = "/webapi/erpuseradmin/taskcheck";

    public static final String GET_MY_FACT_ARRAY_URL = "/webapi/erpuseradmin/getmyfactarray";

    public static final String ASSIGN_TASK_URL = "/webapi/erpuseradmin/assigntask";

    public static final String CHECK_COOPERATE_URL = "/webapi/erpuseradmin/cooperatecheck";

    public static final String VIEW_COOPERATE_URL = "/webapi/erpuseradmin/viewcooperate";

    //客户
    public static final String LOGIN_BY_PASSWORD_URL_CUSTOMER = "/webapi/erpcustomer/customeruserlogin"; //客户登录

    /**
     * Customer endpoints use the erpcustomer controller. The exception is GET_PARAM_INFO_URL,
     * which goes to BasicInfo like GET_MATERIAL_INFO_URL.
     */
    public static final String GET_MY_SALE_CONTRACT_URL = "/webapi/erpcustomer/getcustomersalecontract"; //获取供应合同销售信息（可用销售）

    public static final String GET_MY_TASK_LIST_URL = "/webapi/erpcustomer/getcustomertasklist";

    public static final String GET_MY_PRODUCE_DETAIL_URL = "/webapi/erpcustomer/customertasksendlist";

    public static final String GET_SHIP_DETAIL_URL = "/webapi/erpcustomer/customerusershipb";

    public static final String GET_CAR_LOCATION_URL = "/webapi/erpcustomer/getshipbcargisinfo";

    public static final String ADD_TASK_URL = "/webapi/erpcustomer/customeraddtask";

    public static final String MODIFY_TASK_URL = "/webapi/erpcustomer/customermodifytask";

    /**
     * This is a BasicInfo path even though it is listed among the customer constants.
     */
    public static final String GET_PARAM_INFO_URL = "/webapi/BasicInfo/getparaminfo";

    public static final String ASSIGN_SHIP_URL = "/webapi/erpcustomer/customerassignshipb";

    //通用

    public static final String COMMENT_TASK_URL = "/webapi/erpcustomer/customercommenttask";

    /**
     * The common group mixes controllers. COMMENT_TASK_URL and CUSTOMER_MODIFY_PWD_URL post to
     * erpcustomer, while every other constant from here down posts to erpuseradmin.
     */
    public static final String GET_COMMENT_URL = "/webapi/erpuseradmin/gettaskappraise";

    public static final String GET_PRODUCT_STATISTICS_URL = "/webapi/erpuseradmin/getproductstatistics";

    public static final String GET_ALL_CAR_STATE_URL = "/webapi/erpuseradmin/getcarstate";

    public static final String FIX_CAR_URL = "/webapi/erpuseradmin/vhecletroublefixok";

    public static final String GET_ALL_CAR_LOCATION_URL = "/webapi/erpuseradmin/getcargpsinfo";

    public static final String GET_MATERIAL_USED_URL = "/webapi/erpuseradmin/getmaterialused";

    public static final String GET_MATERIAL_USED_TOTAL_URL = "/webapi/erpuseradmin/getmaterialusedtotal";

    public static final String GET_MATERIAL_EXIST_URL = "/webapi/erpuseradmin/getmaterialexist";

    public static final String GET_MATERIAL_IN_USED_EXIST_URL = "/webapi/erpuseradmin/getmaterialinusedexist";

    public static final String GET_MATERIAL_IN_USED_EXIST_TOTAL_URL = "/webapi/erpuseradmin/getmaterialinusedexisttotal";

    public static final String GET_CAR_SORT_URL = "/webapi/erpuseradmin/getcarsort";

    /**
     * Driver endpoints all live under erpuseradmin, including login, transport tasks, reporting
     * back, arrival, trouble reports and password change.
     */
    public static final String LOGIN_URL_DRIVER = "/webapi/erpuseradmin/driveruserlogin";

    public static final String GET_CAR_TRANS_TASK_URL = "/webapi/erpuseradmin/getcartranstask";

    public static final String GET_CAR_HISTORY_TRANS_TASK_URL = "/webapi/erpuseradmin/driversendetail";

    public static final String DRIVER_REPORT_BACK_URL = "/webapi/erpuseradmin/driverreportback";

    public static final String GET_TASK_SCHEDULING_URL = "/webapi/erpuseradmin/gettaskscheduling";

    public static final String GET_EXCEPTION_BASE_URL = "/webapi/erpuseradmin/getexceptionbase";

    /**
     * Customer password changes go to erpcustomer, while DRIVER_MODIFY_PWD_URL goes to
     * erpuseradmin. Pick the constant that matches the logged-in role.
     */
    public static final String CUSTOMER_MODIFY_PWD_URL = "/webapi/erpcustomer/custmodifypass";

    public static final String DRIVER_CONFIRM_ARRIVAL_URL = "/webapi/erpuseradmin/driverscanpumbcar";

    public static final String DRIVER_REPORT_TROUBLE_URL = "/webapi/erpuseradmin/driverreportvhecletrouble";

    public static final String DRIVER_MODIFY_PWD_URL = "/webapi/erpuseradmin/drivermodifypass";


    /**
     * Requests a verification code. getHostUrl runs before the post, so an unset address shows the
     * prompt and the request still goes to HOST_URL_DEFAULT. The json string is forwarded
     * untouched, and this class neither builds nor checks it.
     */
    public static void getMobileCode(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //验证码
        httpHelper.post(getHostUrl(context) + GET_MOBILE_CODE_URL, json, callback);
    }

    /**
     * Password login for suppliers. It uses the same post path as every other wrapper, so any
     * session handling after success belongs to the callback.
     */
    public static void loginSupplier(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //密码登录
        httpHelper.post(getHostUrl(context) + LOGIN_BY_PASSWORD_URL, json, callback);
    }

    /**
     * Code-based supplier login. It expects the code obtained after getMobileCode, but no check
     * here enforces that order.
     */
    public static void loginByPhoneSupplier(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //验证码登录
        httpHelper.post(getHostUrl(context) + LOGIN_BY_CODE_URL, json, callback);
    }


    /**
     * Admin login. The inline note is the same as for loginSupplier, but the endpoint is
     * LOGIN_BY_PASSWORD_URL_ADMIN under erpuseradmin.
     */
    public static void loginAdmin(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //密码登录
        httpHelper.post(getHostUrl(context) + LOGIN_BY_PASSWORD_URL_ADMIN, json, callback);
    }

    /**
     * Supplier registration posts to the Supplier controller's add endpoint.
     */
    public static void register(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //注册
        httpHelper.post(getHostUrl(context) + REGISTER_URL, json, callback);
    }

    /**
     * Fetches the supplier record. The user to look up is carried in the caller's json, not taken
     * from any stored login.
     */
    public static void getMyInfo(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //用户详细信息
        httpHelper.post(getHostUrl(context) + GET_MY_INFO_URL, json, callback);
    }

    /**
     * Sends edited supplier details. This class only forwards the body, so the full or partial
     * content is whatever the caller builds.
     */
    public static void modifyMyInfo(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //修改用户详细信息
        httpHelper.post(getHostUrl(context) + UPDATE_MY_INFO_URL, json, callback);
    }

    /**
     * Lists the sections currently open for bidding.
     */
    public static void getCurrentBidding(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //招标中的标段列表
        httpHelper.post(getHostUrl(context) + GET_CURRENT_BIDDING_URL, json, callback);
    }

    /**
     * Lists the sections this supplier has bid on.
     */
    public static void getMyCurrentBidding(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //我曾投标的标段列表
        httpHelper.post(getHostUrl(context) + GET_MY_CURRENT_BIDDING_URL, json, callback);
    }

    /**
     * Lists past awarded sections.
     */
    public static void getHistoryBidding(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //历史中标的标段列表
        httpHelper.post(getHostUrl(context) + GET_HISTORY_BIDDING_URL, json, callback);
    }

    /**
     * Lists this supplier's past bids.
     */
    public static void getMyHistoryBidding(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //我的历史投标的标段列表
        httpHelper.post(getHostUrl(context) + GET_MY_HISTORY_BIDDING_URL, json, callback);
    }

    /**
     * Supplier view of delivered stone records, from GET_MY_DELIVERY_URL.
     */
    public static void getMyDelivery(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取进场汇总信息列表
        httpHelper.post(getHostUrl(context) + GET_MY_DELIVERY_URL, json, callback);
    }

    /**
     * Totals for delivered material. Pairs with getMyDelivery, which returns the list.
     */
    public static void getMaterialInTotal(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取进场汇总信息
        httpHelper.post(getHostUrl(context) + GET_MATERIAL_IN_TOTAL_URL, json, callback);
    }

    /**
     * Material usage per project. It is placed among the supplier wrappers but posts to
     * erpuseradmin.
     */
    public static void getMaterialUsed(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取各工程石料用量
        httpHelper.post(getHostUrl(context) + GET_MATERIAL_USED_URL, json, callback);
    }

    /**
     * Grand total matching getMaterialUsed.
     */
    public static void getMaterialUsedTotal(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取石料用量总计
        httpHelper.post(getHostUrl(context) + GET_MATERIAL_USED_TOTAL_URL, json, callback);
    }

    /**
     * Stock figures based on deliveries, from the erpuseradmin controller.
     */
    public static void getMaterialInUsedExist(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取石料存量（进场）
        httpHelper.post(getHostUrl(context) + GET_MATERIAL_IN_USED_EXIST_URL, json, callback);
    }

    /**
     * Totals matching getMaterialInUsedExist.
     */
    public static void getMaterialInUsedExistTotal(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取石料存量（进场）总计
        httpHelper.post(getHostUrl(context) + GET_MATERIAL_IN_USED_EXIST_TOTAL_URL, json, callback);
    }

    /**
     * Detail rows of delivered material, one level below getMyDelivery.
     */
    public static void getMyDeliveryDetailList(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取我的直接进场石料明细列表
        httpHelper.post(getHostUrl(context) + GET_MY_DELIVERY_DETAIL_LIST_URL, json, callback);
    }

    /**
     * A single delivery record. The record to fetch is identified inside the caller's json.
     */
    public static void getMyDeliveryDetail(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取我的石料进场详情
        httpHelper.post(getHostUrl(context) + GET_MY_DELIVERY_DETAIL_URL, json, callback);
    }

    /**
     * Submits a new bid for a section.
     */
    public static void putBidding(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //进行标段投标
        httpHelper.post(getHostUrl(context) + PUT_BIDDING_URL, json, callback);
    }

    /**
     * Edits an existing bid through UPDATE_BIDDING_URL.
     */
    public static void updateBidding(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //修改标段投标
        httpHelper.post(getHostUrl(context) + UPDATE_BIDDING_URL, json, callback);
    }

    /**
     * Material reference data from the BasicInfo controller, which is shared with getParamInfo's
     * controller.
     */
    public static void getMaterialInfo(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取石料信息
        httpHelper.post(getHostUrl(context) + GET_MATERIAL_INFO_URL, json, callback);
    }

    /**
     * Fetches user permissions from erpuseradmin.
     */
    public static void getUserPermission(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {  //获取用户权限
        httpHelper.post(getHostUrl(context) + GET_USER_PERMISSION_URL, json, callback);
    }

    /**
     * Creates a purchase requirement. modifyPurchase and checkPurchase act on one afterwards.
     */
    public static void addPurchase(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) { //添加采购需求
        httpHelper.post(getHostUrl(context) + ADD_PURCHASE_URL, json, callback);
    }

    /**
     * Edits a purchase requirement.
     */
    public static void modifyPurchase(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + MODIFY_PURCHASE_URL, json, callback);
    }

    /**
     * Submits an approval decision on a purchase requirement.
     */
    public static void checkPurchase(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) { //审核采购需求
        httpHelper.post(getHostUrl(context) + CHECK_PURCHASE_URL, json, callback);
    }

    /**
     * All bids attached to one purchase requirement.
     */
    public static void getAllTbListByPurchId(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_ALL_TB_BY_PURCHASE_URL, json, callback);
    }

    /**
     * Confirms the winning supplier for a section.
     */
    public static void confirmBidding(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + CONFIRM_BIDDING_URL, json, callback);
    }

    /**
     * All suppliers, from the Supplier controller.
     */
    public static void getAllSupplier(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_ALL_SUPPLIER_URL, json, callback);
    }

    /**
     * Suppliers not yet approved. It pairs with checkSupplier, which posts the decision.
     */
    public static void getNoPassSupplier(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_NO_PASS_SUPPLIER_URL, json, callback);
    }

    /**
     * Approval of a supplier, posted to erpuseradmin.
     */
    public static void checkSupplier(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + CHECK_SUPPLIER_URL, json, callback);
    }

    /**
     * Current task list for admin users.
     */
    public static void getCurrentTask(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_CURRENT_TASK_URL, json, callback);
    }

    /**
     * Approval of a task, from CHECK_TASK_URL.
     */
    public static void checkTask(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + CHECK_TASK_URL, json, callback);
    }

    /**
     * Posts to GET_MY_FACT_ARRAY_URL. The body and response format are defined by the caller and
     * the server.
     */
    public static void getMyFactArray(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_MY_FACT_ARRAY_URL, json, callback);
    }

    /**
     * Assigns a task through ASSIGN_TASK_URL.
     */
    public static void assignTask(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + ASSIGN_TASK_URL, json, callback);
    }

    /**
     * Posts a cooperation approval.
     */
    public static void checkCooperate(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + CHECK_COOPERATE_URL, json, callback);
    }

    /**
     * Reads cooperation data for viewing.
     */
    public static void viewCooperate(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + VIEW_COOPERATE_URL, json, callback);
    }

    /**
     * Customer login, on the erpcustomer controller.
     */
    public static void loginCustomer(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + LOGIN_BY_PASSWORD_URL_CUSTOMER, json, callback);
    }

    /**
     * Sale contracts available to the customer.
     */
    public static void getMySaleContract(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_MY_SALE_CONTRACT_URL, json, callback);
    }

    /**
     * Customer task list.
     */
    public static void getMyTaskList(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_MY_TASK_LIST_URL, json, callback);
    }

    /**
     * Send records for a customer task.
     */
    public static void getMyProduceDetail(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_MY_PRODUCE_DETAIL_URL, json, callback);
    }

    /**
     * Shipping detail for the customer, from GET_SHIP_DETAIL_URL.
     */
    public static void getShipDetail(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_SHIP_DETAIL_URL, json, callback);
    }

    /**
     * Vehicle location for one shipment. getAllCarLocation covers the admin-wide view.
     */
    public static void getCarLocation(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_CAR_LOCATION_URL, json, callback);
    }

    /**
     * Creates a customer task.
     */
    public static void addTask(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + ADD_TASK_URL, json, callback);
    }

    /**
     * Edits a customer task.
     */
    public static void modifyTask(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + MODIFY_TASK_URL, json, callback);
    }

    /**
     * Parameter reference data, from the BasicInfo controller.
     */
    public static void getParamInfo(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_PARAM_INFO_URL, json, callback);
    }

    /**
     * Customer assignment of a shipment, through ASSIGN_SHIP_URL.
     */
    public static void assignShip(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + ASSIGN_SHIP_URL, json, callback);
    }

    /**
     * Posts a task appraisal through the erpcustomer controller.
     */
    public static void commentTask(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + COMMENT_TASK_URL, json, callback);
    }

    /**
     * Reads appraisals back from erpuseradmin, a different controller from the one commentTask
     * writes to.
     */
    public static void getComment(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_COMMENT_URL, json, callback);
    }

    /**
     * Production statistics.
     */
    public static void getProductStatistics(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_PRODUCT_STATISTICS_URL, json, callback);
    }

    /**
     * State of all vehicles.
     */
    public static void getAllCarState(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_ALL_CAR_STATE_URL, json, callback);
    }

    /**
     * Marks a vehicle trouble as fixed, the admin side of driverReportTrouble.
     */
    public static void fixCar(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + FIX_CAR_URL, json, callback);
    }

    /**
     * GPS positions for all vehicles.
     */
    public static void getAllCarLocation(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_ALL_CAR_LOCATION_URL, json, callback);
    }

    /**
     * Stock figures from GET_MATERIAL_EXIST_URL, separate from the delivery-based
     * getMaterialInUsedExist.
     */
    public static void getMaterialExist(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_MATERIAL_EXIST_URL, json, callback);
    }

    /**
     * Posts to GET_CAR_SORT_URL.
     */
    public static void getCarSort(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_CAR_SORT_URL, json, callback);
    }

    /**
     * Driver login, on erpuseradmin.
     */
    public static void loginDriver(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + LOGIN_URL_DRIVER, json, callback);
    }

    /**
     * A driver's current transport tasks.
     */
    public static void getCarTransTask(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_CAR_TRANS_TASK_URL, json, callback);
    }

    /**
     * A driver's past transport records.
     */
    public static void getCarHistoryTransTask(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_CAR_HISTORY_TRANS_TASK_URL, json, callback);
    }

    /**
     * Driver report-back posted to DRIVER_REPORT_BACK_URL.
     */
    public static void driverReportBack(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + DRIVER_REPORT_BACK_URL, json, callback);
    }

    /**
     * Task scheduling data.
     */
    public static void getTaskScheduling(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_TASK_SCHEDULING_URL, json, callback);
    }

    /**
     * Base exception data, posted to GET_EXCEPTION_BASE_URL.
     */
    public static void getExceptionBase(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + GET_EXCEPTION_BASE_URL, json, callback);
    }

    /**
     * Customer password change. It differs from driverModifyPwd only in the endpoint.
     */
    public static void customerModifyPwd(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + CUSTOMER_MODIFY_PWD_URL, json, callback);
    }

    /**
     * Driver arrival confirmation, using the endpoint named DRIVER_CONFIRM_ARRIVAL_URL.
     */
    public static void confirmArrival(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + DRIVER_CONFIRM_ARRIVAL_URL, json, callback);
    }

    /**
     * Driver trouble report, later cleared through fixCar.
     */
    public static void driverReportTrouble(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + DRIVER_REPORT_TROUBLE_URL, json, callback);
    }

    /**
     * Driver password change, on erpuseradmin.
     */
    public static void driverModifyPwd(Context context, OkHttpHelper httpHelper, String json, BaseCallback<String> callback) {
        httpHelper.post(getHostUrl(context) + DRIVER_MODIFY_PWD_URL, json, callback);
    }


    /**
     * Resolves the base address for each request. It reads the stored address under the
     * preference_ip_address key with an empty fallback. If nothing usable is stored, it warns the
     * user and uses HOST_URL_DEFAULT. Otherwise it makes sure the value carries a scheme. The
     * result is returned with no trailing slash added, ready for a path constant to be appended.
     */
    public static String getHostUrl(Context context) {
        String hostUrl = PreferenceUtils.getPrefString(context, "preference_ip_address", "");
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so a missing key
        // and a cleared setting take the same branch.
        if (TextUtils.isEmpty(hostUrl)) {
            // The prompt is shown on every call while no address is set. Several wrappers called
            // in a row therefore each raise their own toast.
            ToastUtil.showShortToast(context, "请先设置连接地址！");
            // The default is used without changing the stored preference, so the prompt keeps
            // appearing until an address is saved.
            hostUrl = HOST_URL_DEFAULT;
        } else {
            if (!hostUrl.startsWith("http://") && !hostUrl.startsWith("https://")) {
                hostUrl = "http://" + hostUrl;
            }
        }

        // The value is recomputed for each request and never cached, so a changed preference is
        // picked up by the next wrapper call.
        return hostUrl;
    }
}
