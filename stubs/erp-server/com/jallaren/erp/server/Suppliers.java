package com.jallaren.erp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.api.APIAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the firm's ERP web API: the supplier's own calls (APIAction getMobileCode, loginByPhoneSupplier,
 * register, getMyInfo, modifyMyInfo, getCurrentBidding, putBidding, getMyCurrentBidding, updateBidding,
 * getMyHistoryBidding, getMyDelivery, getMyDeliveryDetailList, getMyDeliveryDetail).
 * <p>
 * The SMS gateway is the table "sms": getmobilecode appends {Phone, Code} there, where a test reads the code the
 * user would get. Tables: suppliers (CheckState 未审核 until reviewed), tenders (read: open when IsPass is 通过 and
 * now is between StartTime and EndTime), bids (MyBiddingListResponse keys + SupplierId; PurchaseOrderNo is the
 * tender's PurchaseId; FirstTime/FinalTime the times of the bid and its last change), contractlines
 * (MyDeliveryListResponse keys but the totals) and weighins (MyDeliveryDetailListResponse keys). Times are
 * "yyyy-MM-dd HH:mm:ss" text, so they compare as strings.
 */
class Suppliers {

    private static final String[] PROFILE = {"SupplierName", "SupplierType", "SupplierAddress", "RegisterFunds", "Linker",
            "Phone", "Notes", "FR", "Email", "Bank", "Account", "Zip", "Zone", "Url", "SupFax", "ConectAddress",
            "SupUserID", "SupPassWord"};
    private static final String[] TENDER = {"PurchaseId", "MaterialName", "MaterialSize", "PurchaseNum", "ArrivalTime",
            "Deadline", "StartTime", "EndTime", "OtherRequest", "Mcode"};
    private static final String[] BID = {"MaterialName", "MaterialSize", "MaterialPlace", "PayWay", "State", "ArrivalTime",
            "Beizhu", "Transport", "PurchaseOrderNo", "SupplierOrderNo", "MCode", "PurchaseNum", "Tax", "SupplyQuantity",
            "Price", "Freight"};
    private static final String[] LINE = {"ContractId", "ContractDetailId", "SupplierId", "SupplierName", "MaterialCode",
            "MaterialName", "ProductSpec", "OrderNum", "UnitPrice"};
    private static final String[] WEIGHIN = {"MaterialInID", "PositionId", "MaterialCode", "MaterialName", "ProductSpec",
            "CarId", "ContractDetailId", "SupplierId", "SupplierName", "Driver", "Notes", "Weighman", "PositionName",
            "RfidNum", "GrossTime", "EmptyTime", "GrossWeight", "EmptyWeight", "MaterialWeight", "Moisture", "OtherWeight",
            "BillWeight"};

    private static final Random RANDOM = new Random();

    static void register(final ErpServer s) {
        s.on(APIAction.GET_MOBILE_CODE_URL, req -> {
            JsonObject sms = new JsonObject();
            sms.addProperty("Phone", ErpServer.str(req, "mobile"));
            sms.addProperty("Code", String.format("%06d", RANDOM.nextInt(1000000)));
            s.table("sms").add(sms);
            return ErpServer.ok("验证码已发送");
        });
        s.on(APIAction.LOGIN_BY_CODE_URL, req -> {
            if (!codeSent(s, ErpServer.str(req, "userid"), ErpServer.str(req, "checkcode"))) {
                return ErpServer.fail("201", "验证码错误");
            }
            if (s.find("suppliers", "SupUserID", ErpServer.str(req, "userid")) == null) {
                return ErpServer.fail("201", "该手机号未注册");
            }
            return ErpServer.ok("登录成功");
        });
        s.on(APIAction.REGISTER_URL, req -> {
            String userId = ErpServer.str(req, "SupUserID");
            if (!codeSent(s, userId, ErpServer.str(req, "ValidWord"))) {
                return ErpServer.fail("201", "验证码错误");
            }
            if (s.find("suppliers", "SupUserID", userId) != null) {
                return ErpServer.fail("201", "该手机号已注册");
            }
            JsonObject supplier = ErpServer.pick(req, PROFILE);
            supplier.addProperty("SupplierId", String.valueOf(ErpServer.maxNumber(s.table("suppliers"), "SupplierId", "") + 1));
            supplier.addProperty("CheckState", "未审核");
            supplier.addProperty("RegDateTime", ErpServer.now());
            s.table("suppliers").add(supplier);
            return ErpServer.ok("注册成功，请等待审核");
        });
        s.on(APIAction.GET_MY_INFO_URL, req -> {
            JsonObject supplier = s.find("suppliers", "SupUserID", ErpServer.str(req, "SupUserID"));
            if (supplier == null) {
                return ErpServer.fail("201", "供应商不存在");
            }
            JsonArray data = new JsonArray();
            JsonObject info = ErpServer.pick(supplier, PROFILE);
            info.add("SupplierId", supplier.get("SupplierId"));
            data.add(info);
            return ErpServer.ok("成功", data);
        });
        s.on(APIAction.UPDATE_MY_INFO_URL, req -> {
            JsonObject supplier = s.find("suppliers", "SupplierId", ErpServer.str(req, "SupplierId"));
            if (supplier == null) {
                return ErpServer.fail("201", "供应商不存在");
            }
            for (Map.Entry<String, JsonElement> field : ErpServer.pick(req, PROFILE).entrySet()) {
                supplier.add(field.getKey(), field.getValue());
            }
            supplier.addProperty("UpdateTime", ErpServer.now());
            return ErpServer.ok("修改成功");
        });

        s.on(APIAction.GET_CURRENT_BIDDING_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("tenders")) {
                if (open(row.getAsJsonObject())) {
                    data.add(ErpServer.pick(row.getAsJsonObject(), TENDER));
                }
            }
            return ErpServer.ok("成功", data);
        });
        s.on(APIAction.PUT_BIDDING_URL, req -> {
            JsonObject tender = s.find("tenders", "PurchaseId", ErpServer.str(req, "PurchaseOrderNo"));
            if (tender == null || !open(tender)) {
                return ErpServer.fail("201", "该招标已结束");
            }
            JsonObject bid = new JsonObject();
            for (String key : new String[]{"SupplierId", "SupplierUsername", "SupplierName", "PurchaseOrderNo", "MaterialName",
                    "MaterialSize", "MCode"}) {
                bid.add(key, req.get(key));
            }
            bid.addProperty("SupplierOrderNo", "TB" + (ErpServer.maxNumber(s.table("bids"), "SupplierOrderNo", "TB") + 1));
            bid.addProperty("FirstTime", ErpServer.now());
            String refusal = setBid(bid, req);
            if (refusal != null) {
                return ErpServer.fail("201", refusal);
            }
            s.table("bids").add(bid);
            return ErpServer.ok("投标成功");
        });
        s.on(APIAction.GET_MY_CURRENT_BIDDING_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("bids")) {
                JsonObject bid = row.getAsJsonObject();
                JsonObject tender = s.find("tenders", "PurchaseId", ErpServer.str(bid, "PurchaseOrderNo"));
                if (ErpServer.str(bid, "SupplierId").equals(ErpServer.str(req, "SupplierId")) && tender != null && open(tender)) {
                    data.add(ErpServer.pick(bid, BID));
                }
            }
            return ErpServer.ok("成功", data);
        });
        s.on(APIAction.UPDATE_BIDDING_URL, req -> {
            JsonObject bid = s.find("bids", "SupplierOrderNo", ErpServer.str(req, "SupplierOrderNo"));
            if (bid == null || !ErpServer.str(bid, "SupplierId").equals(ErpServer.str(req, "SupplierId"))
                    || !ErpServer.str(bid, "PurchaseOrderNo").equals(ErpServer.str(req, "PurchaseOrderNo"))) {
                return ErpServer.fail("201", "投标信息不存在");
            }
            JsonObject tender = s.find("tenders", "PurchaseId", ErpServer.str(bid, "PurchaseOrderNo"));
            if (tender == null || !open(tender)) {
                return ErpServer.fail("201", "该招标已结束");
            }
            JsonObject changed = bid.deepCopy();
            String refusal = setBid(changed, req);
            if (refusal != null) {
                return ErpServer.fail("201", refusal);
            }
            for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
                bid.add(field.getKey(), field.getValue());
            }
            return ErpServer.ok("修改成功");
        });
        s.on(APIAction.GET_MY_HISTORY_BIDDING_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("bids")) {
                JsonObject bid = row.getAsJsonObject();
                if (ErpServer.str(bid, "SupplierId").equals(ErpServer.str(req, "SupplierId")) && inRange(req, bid, "FirstTime")) {
                    data.add(ErpServer.pick(bid, BID));
                }
            }
            return ErpServer.ok("成功", data);
        });

        // Admin's MaterialInListDetailFragment sends SupplierId "": every supplier's lines.
        s.on(APIAction.GET_MY_DELIVERY_URL, req -> {
            String supplierId = ErpServer.str(req, "SupplierId");
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("contractlines")) {
                JsonObject line = row.getAsJsonObject();
                if (!supplierId.isEmpty() && !ErpServer.str(line, "SupplierId").equals(supplierId)) {
                    continue;
                }
                double sum = 0;
                int count = 0;
                for (JsonObject weighin : weighins(s, req, ErpServer.str(line, "SupplierId"), ErpServer.str(line, "ContractDetailId"))) {
                    sum += weighin.get("MaterialWeight").getAsDouble();
                    count++;
                }
                if (count > 0) {
                    JsonObject total = ErpServer.pick(line, LINE);
                    total.addProperty("sumweight", sum);
                    total.addProperty("TotalMoney", sum * line.get("UnitPrice").getAsDouble());
                    data.add(total);
                }
            }
            return ErpServer.ok("成功", data);
        });
        s.on(APIAction.GET_MY_DELIVERY_DETAIL_LIST_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonObject weighin : weighins(s, req, ErpServer.str(req, "SupplierId"), ErpServer.str(req, "ContractDetailId"))) {
                data.add(ErpServer.pick(weighin, "MaterialInID", "MaterialName", "ProductSpec", "MaterialWeight", "GrossTime"));
            }
            return ErpServer.ok("成功", data);
        });
        s.on(APIAction.GET_MY_DELIVERY_DETAIL_URL, req -> {
            JsonObject weighin = s.find("weighins", "MaterialInID", ErpServer.str(req, "MaterialInID"));
            if (weighin == null || !ErpServer.str(weighin, "SupplierId").equals(ErpServer.str(req, "SupplierId"))) {
                return ErpServer.fail("201", "送货单不存在");
            }
            JsonArray data = new JsonArray();
            data.add(ErpServer.pick(weighin, WEIGHIN));
            return ErpServer.ok("成功", data);
        });
    }

    /** Whether the last code the SMS outlet sent to the phone is this one. */
    private static boolean codeSent(ErpServer s, String phone, String code) {
        String last = null;
        for (JsonElement row : s.table("sms")) {
            if (ErpServer.str(row.getAsJsonObject(), "Phone").equals(phone)) {
                last = ErpServer.str(row.getAsJsonObject(), "Code");
            }
        }
        return last != null && last.equals(code);
    }

    /** Approved and within its bidding time. */
    private static boolean open(JsonObject tender) {
        String now = ErpServer.now();
        return ErpServer.str(tender, "IsPass").equals("通过") && ErpServer.str(tender, "StartTime").compareTo(now) <= 0
                && ErpServer.str(tender, "EndTime").compareTo(now) >= 0;
    }

    /** Copies the dialog's fields into the bid, numbers as numbers (empty tax and freight as 0); the refusal or null. */
    private static String setBid(JsonObject bid, JsonObject req) {
        try {
            bid.addProperty("PurchaseNum", Integer.parseInt(ErpServer.str(req, "PurchaseNum")));
            bid.addProperty("SupplyQuantity", Double.parseDouble(ErpServer.str(req, "SupplyQuantity")));
            bid.addProperty("Price", Double.parseDouble(ErpServer.str(req, "Price")));
            bid.addProperty("Tax", ErpServer.str(req, "Tax").isEmpty() ? 0 : Integer.parseInt(ErpServer.str(req, "Tax")));
            bid.addProperty("Freight", ErpServer.str(req, "Freight").isEmpty() ? 0 : Double.parseDouble(ErpServer.str(req, "Freight")));
        } catch (NumberFormatException e) {
            return "供应数量、单价、运费须为数字，税率须为整数";
        }
        for (String key : new String[]{"MaterialPlace", "ArrivalTime", "PayWay", "Beizhu", "Transport"}) {
            bid.add(key, req.get(key));
        }
        bid.addProperty("State", "未审核");
        bid.addProperty("FinalTime", ErpServer.now());
        return null;
    }

    /** The supplier's weigh-ins on the contract line in the request's range, by the rule of the intake report (Materials). */
    private static List<JsonObject> weighins(ErpServer s, JsonObject req, String supplierId, String contractDetailId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject weighin : Materials.intake(s, req)) {
            if (ErpServer.str(weighin, "SupplierId").equals(supplierId)
                    && ErpServer.str(weighin, "ContractDetailId").equals(contractDetailId)) {
                found.add(weighin);
            }
        }
        return found;
    }

    private static boolean inRange(JsonObject req, JsonObject row, String timeKey) {
        String time = ErpServer.str(row, timeKey);
        return time.compareTo(ErpServer.str(req, "begintime")) >= 0 && time.compareTo(ErpServer.str(req, "endtime")) <= 0;
    }
}
