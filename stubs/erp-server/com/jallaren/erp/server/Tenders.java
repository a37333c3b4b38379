package com.jallaren.erp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.api.APIAction;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the firm's ERP web API: the admin's home figures and form permissions
 * (getproductstatistics, getuserpermission), the raw-material list (getmaterialinfo), purchase tenders
 * (addmaterialpurchase, modifymaterialpurchase, gethistoryzblist, tbcheck), the award of a tender's bids
 * (getalltblistbypurchid, tbconfirm) and the review of suppliers (getnopasssupplierinfo, checksupplierbyid).
 * <p>
 * Tables: tenders (BiddingListResponse keys, IsPass 通过/不通过/未审核), materials (MCode, MaterialName,
 * MaterialSpec), permissions ({UserID, FormName, Permission}); it reads tasks (ProviderDate, ProvideNum),
 * deliveries (ShipDate, CubeNum), bids (PurchaseOrderNo = the tender's PurchaseId, SupplierOrderNo, State)
 * and suppliers (CheckState). Times are text "yyyy-MM-dd HH:mm:ss", compared as text.
 */
class Tenders {

    /** The tender fields the app sends and reads back, besides PurchaseId and IsPass. */
    private static final String[] TENDER = {"MaterialName", "UnitPrice", "PurchaseNum", "PurchaseMan", "AppTime",
            "ArrivalTime", "Deadline", "TransportPrice", "MaterialSize", "TopPrice", "MinimumPrice", "StartTime",
            "EndTime", "Mcode", "OtherRequest"};

    /** State of a bid chosen by tbconfirm. */
    static final String WON = "已中标";

    static void register(final ErpServer s) {
        s.on(APIAction.GET_USER_PERMISSION_URL, req -> {
            for (JsonElement row : s.table("permissions")) {
                JsonObject p = row.getAsJsonObject();
                if (ErpServer.str(p, "UserID").equals(ErpServer.str(req, "userid"))
                        && ErpServer.str(p, "FormName").equals(ErpServer.str(req, "formname"))
                        && ErpServer.str(p, "Permission").equals(ErpServer.str(req, "permission"))) {
                    return ErpServer.ok("有权限");
                }
            }
            return ErpServer.fail("201", "您没有" + ErpServer.str(req, "formname") + "的" + ErpServer.str(req, "permission") + "权限");
        });
        s.on(APIAction.GET_PRODUCT_STATISTICS_URL, req -> statistics(s));
        s.on(APIAction.GET_MATERIAL_INFO_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("materials")) {
                data.add(ErpServer.pick(row.getAsJsonObject(), "MCode", "MaterialName", "MaterialSpec"));
            }
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.ADD_PURCHASE_URL, req -> {
            JsonObject tender = new JsonObject();
            tender.addProperty("PurchaseId", "Z5" + String.format("%03d", ErpServer.maxNumber(s.table("tenders"), "PurchaseId", "Z5") + 1));
            for (String key : TENDER) {
                tender.addProperty(key, ErpServer.str(req, key));
            }
            tender.addProperty("IsPass", "未审核");
            s.table("tenders").add(tender);
            return ErpServer.ok("发布成功，请等待审核");
        });
        s.on(APIAction.MODIFY_PURCHASE_URL, req -> {
            JsonObject tender = s.find("tenders", "PurchaseId", ErpServer.str(req, "PurchaseId"));
            if (tender == null) {
                return ErpServer.fail("201", "招标信息不存在");
            }
            for (String key : TENDER) {
                tender.addProperty(key, ErpServer.str(req, key));
            }
            return ErpServer.ok("修改成功");
        });
        s.on(APIAction.GET_HISTORY_BIDDING_URL, req -> {
            // An admin sees every tender; a supplier only those passed by review.
            boolean admin = s.find("adminusers", "UserID", ErpServer.str(req, "userid")) != null;
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("tenders")) {
                JsonObject t = row.getAsJsonObject();
                String appTime = ErpServer.str(t, "AppTime");
                if (appTime.compareTo(ErpServer.str(req, "begintime")) >= 0 && appTime.compareTo(ErpServer.str(req, "endtime")) <= 0
                        && (admin || ErpServer.str(t, "IsPass").equals("通过"))) {
                    JsonObject answer = ErpServer.pick(t, TENDER);
                    answer.add("PurchaseId", t.get("PurchaseId"));
                    answer.add("IsPass", t.get("IsPass"));
                    data.add(answer);
                }
            }
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.CHECK_PURCHASE_URL, req -> {
            JsonObject tender = s.find("tenders", "PurchaseId", ErpServer.str(req, "PurchaseId"));
            if (tender == null) {
                return ErpServer.fail("201", "招标信息不存在");
            }
            tender.addProperty("IsPass", ErpServer.str(req, "ispass"));
            return ErpServer.ok("审核成功");
        });
        s.on(APIAction.GET_ALL_TB_BY_PURCHASE_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("bids")) {
                if (ErpServer.str(row.getAsJsonObject(), "PurchaseOrderNo").equals(ErpServer.str(req, "PurchaseId"))) {
                    data.add(ErpServer.pick(row.getAsJsonObject(), "MaterialName", "MaterialSize", "MaterialPlace", "PurchaseNum",
                            "SupplyQuantity", "Price", "Tax", "PayWay", "Freight", "State", "SupplierOrderNo", "PurchaseOrderNo"));
                }
            }
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.CONFIRM_BIDDING_URL, req -> {
            List<String> chosen = Arrays.asList(ErpServer.str(req, "SupplierOrderNo").split(";"));
            int n = 0;
            for (JsonElement row : s.table("bids")) {
                JsonObject bid = row.getAsJsonObject();
                if (ErpServer.str(bid, "PurchaseOrderNo").equals(ErpServer.str(req, "PurchaseId"))
                        && chosen.contains(ErpServer.str(bid, "SupplierOrderNo"))) {
                    bid.addProperty("State", WON);
                    n++;
                }
            }
            if (n == 0) {
                return ErpServer.fail("201", "未找到所选投标");
            }
            return ErpServer.ok("中标确认成功");
        });
        s.on(APIAction.GET_NO_PASS_SUPPLIER_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("suppliers")) {
                if (ErpServer.str(row.getAsJsonObject(), "CheckState").equals("未审核")) {
                    data.add(ErpServer.pick(row.getAsJsonObject(), "SupplierId", "SupplierType", "SupplierName", "SupplierAddress",
                            "Linker", "Phone", "SupFax", "Bank", "Account"));
                }
            }
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.CHECK_SUPPLIER_URL, req -> {
            JsonObject supplier = s.find("suppliers", "SupplierId", ErpServer.str(req, "SupplierId"));
            if (supplier == null) {
                return ErpServer.fail("201", "供应商不存在");
            }
            supplier.addProperty("CheckState", ErpServer.str(req, "ispass"));
            supplier.addProperty("CheckMan", ErpServer.str(req, "userid"));
            supplier.addProperty("CheckTime", ErpServer.now());
            return ErpServer.ok("审核成功");
        });
    }

    /** The five figures in the order the home screen reads them: planned today/tomorrow, delivered today/month/year. */
    private static JsonObject statistics(ErpServer s) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(calendar.getTime());
        calendar.add(Calendar.DATE, 1);
        String tomorrow = day.format(calendar.getTime());
        JsonArray data = new JsonArray();
        data.add(figure("今日计划", sum(s.table("tasks"), "ProviderDate", today, "ProvideNum")));
        data.add(figure("明日计划", sum(s.table("tasks"), "ProviderDate", tomorrow, "ProvideNum")));
        data.add(figure("今日方量", sum(s.table("deliveries"), "ShipDate", today, "CubeNum")));
        data.add(figure("本月方量", sum(s.table("deliveries"), "ShipDate", today.substring(0, 7), "CubeNum")));
        data.add(figure("本年方量", sum(s.table("deliveries"), "ShipDate", today.substring(0, 4), "CubeNum")));
        return ErpServer.ok("查询成功", data);
    }

    /** The sum of the amount field over the rows whose date text starts with the given day, month or year. */
    private static String sum(JsonArray rows, String dateKey, String period, String amountKey) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement row : rows) {
            JsonObject r = row.getAsJsonObject();
            if (ErpServer.str(r, dateKey).startsWith(period) && !ErpServer.str(r, amountKey).isEmpty()) {
                total = total.add(new BigDecimal(ErpServer.str(r, amountKey)));
            }
        }
        return total.stripTrailingZeros().toPlainString();
    }

    private static JsonObject figure(String key, String value) {
        JsonObject figure = new JsonObject();
        figure.addProperty(key, value);
        return figure;
    }
}
