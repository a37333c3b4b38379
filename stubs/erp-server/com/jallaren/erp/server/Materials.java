package com.jallaren.erp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.api.APIAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the firm's ERP web API: the admin's material reports (APIAction getMaterialExist, getMaterialInTotal,
 * getMaterialUsed, getMaterialUsedTotal, getMaterialInUsedExist, getMaterialInUsedExistTotal).
 * Tables: materialstock (one row per storage position of a mixing station, with its material and its last stock take:
 * at StockTime the book stock was ActualStock and the count ActualNum), materialuse (material used by production, per
 * project, silo (SiloCode = PositionID) and station, at UsedTime); reads weighins (intake: MaterialWeight into
 * PositionId at GrossTime) and their contractlines (Unit). A position's stock at a time is its count plus the intake
 * less the use between StockTime and that time. Times are "yyyy-MM-dd HH:mm:ss" texts, compared as text; a range holds
 * the records after begintime up to endtime.
 */
class Materials {

    private static final String[] INTAKE = {"weighins", "PositionId", "GrossTime", "MaterialWeight"};
    private static final String[] USE = {"materialuse", "SiloCode", "UsedTime", "ActualDosage"};
    private static final String[] USED_SUMS = {"DesignDosage", "ActualDosage", "SubNum", "Inaccuracy"};
    private static final String[] BALANCE_SUMS = {"ActualStock", "ActualNum", "MoreStock", "StartNum", "InNum", "UsedNum", "EndNum"};

    static void register(final ErpServer s) {
        s.on(APIAction.GET_MATERIAL_EXIST_URL, req -> exist(s, ErpServer.str(req, "groupby")));
        s.on(APIAction.GET_MATERIAL_IN_TOTAL_URL, req -> inTotal(s, req));
        s.on(APIAction.GET_MATERIAL_USED_URL, req -> ErpServer.ok("查询成功", group(inRange(s, USE, req),
                new String[]{"MaterialCode", "MaterialName", "MaterialSpec", "SiloCode", "SiloName", "StationNum"}, USED_SUMS)));
        s.on(APIAction.GET_MATERIAL_USED_TOTAL_URL, req -> ErpServer.ok("查询成功", group(inRange(s, USE, req),
                new String[]{"MaterialCode", "MaterialName", "MaterialSpec"}, USED_SUMS)));
        s.on(APIAction.GET_MATERIAL_IN_USED_EXIST_URL, req -> ErpServer.ok("查询成功", group(balances(s, req),
                new String[]{"MixNo", "PositionID", "PositionName", "MaterialCode", "MaterialName", "MaterialSpec"}, BALANCE_SUMS)));
        s.on(APIAction.GET_MATERIAL_IN_USED_EXIST_TOTAL_URL, req -> ErpServer.ok("查询成功", group(balances(s, req),
                new String[]{"MaterialCode", "MaterialName", "MaterialSpec"}, BALANCE_SUMS)));
    }

    /** The current stock of the positions summed per material name (groupby "0"), spec ("1") or position ("2"). */
    private static JsonObject exist(ErpServer s, String groupby) {
        String[] keys = {"MaterialName", "MaterialSpec", "PositionName"};
        if (!groupby.matches("[012]")) {
            return ErpServer.fail("201", "分组方式错误");
        }
        String now = ErpServer.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement position : s.table("materialstock")) {
            JsonObject row = ErpServer.pick(position.getAsJsonObject(), keys);
            row.addProperty("CurrentStock", stock(s, position.getAsJsonObject(), now));
            rows.add(row);
        }
        return ErpServer.ok("查询成功", group(rows, new String[]{keys[Integer.parseInt(groupby)]}, new String[]{"CurrentStock"}));
    }

    /** The weigh-ins in the range (of the supplier, or all when SupplierId is ""), weight summed per material and unit (of the contract line). */
    private static JsonObject inTotal(ErpServer s, JsonObject req) {
        String supplierId = ErpServer.str(req, "SupplierId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject weighin : intake(s, req)) {
            if (supplierId.isEmpty() || ErpServer.str(weighin, "SupplierId").equals(supplierId)) {
                JsonObject row = ErpServer.pick(weighin, "MaterialCode", "MaterialName", "ProductSpec");
                JsonObject line = s.find("contractlines", "ContractDetailId", ErpServer.str(weighin, "ContractDetailId"));
                row.add("Unit", line == null ? null : line.get("Unit"));
                row.addProperty("weighttotal", num(weighin, "MaterialWeight"));
                rows.add(row);
            }
        }
        return ErpServer.ok("查询成功", group(rows, new String[]{"MaterialCode", "MaterialName", "ProductSpec", "Unit"},
                new String[]{"weighttotal"}));
    }

    /** Per position: its stock take, its stock at begintime, the intake and use in the range, and its stock at endtime. */
    private static List<JsonObject> balances(ErpServer s, JsonObject req) {
        String begin = ErpServer.str(req, "begintime");
        String end = ErpServer.str(req, "endtime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.table("materialstock")) {
            JsonObject position = element.getAsJsonObject();
            JsonObject row = ErpServer.pick(position, "MixNo", "PositionID", "PositionName", "MaterialCode", "MaterialName",
                    "MaterialSpec", "ActualStock", "ActualNum");
            double start = stock(s, position, begin);
            double in = sum(s, INTAKE, position, begin, end);
            double used = sum(s, USE, position, begin, end);
            row.addProperty("MoreStock", num(position, "ActualNum") - num(position, "ActualStock"));
            row.addProperty("StartNum", start);
            row.addProperty("InNum", in);
            row.addProperty("UsedNum", used);
            row.addProperty("EndNum", start + in - used);
            rows.add(row);
        }
        return rows;
    }

    /** The position's stock at the time: its counted stock plus the intake less the use since (or before) the stock take. */
    private static double stock(ErpServer s, JsonObject position, String time) {
        String taken = ErpServer.str(position, "StockTime");
        return num(position, "ActualNum") + sum(s, INTAKE, position, taken, time) - sum(s, USE, position, taken, time);
    }

    /** The amount of the records {table, position key, time key, amount key} of the position in (from, to]; negative when from is later. */
    private static double sum(ErpServer s, String[] records, JsonObject position, String from, String to) {
        if (from.compareTo(to) > 0) {
            return -sum(s, records, position, to, from);
        }
        double total = 0;
        for (JsonElement element : s.table(records[0])) {
            JsonObject row = element.getAsJsonObject();
            String time = ErpServer.str(row, records[2]);
            if (ErpServer.str(row, records[1]).equals(ErpServer.str(position, "PositionID"))
                    && time.compareTo(from) > 0 && time.compareTo(to) <= 0) {
                total += num(row, records[3]);
            }
        }
        return total;
    }

    /** The weigh-ins whose GrossTime is in (begintime, endtime] of the request; the supplier's delivery list uses them too. */
    static List<JsonObject> intake(ErpServer s, JsonObject req) {
        return inRange(s, INTAKE, req);
    }

    /** The records {table, position key, time key, ...} whose time is in (begintime, endtime] of the request. */
    private static List<JsonObject> inRange(ErpServer s, String[] records, JsonObject req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.table(records[0])) {
            String time = ErpServer.str(element.getAsJsonObject(), records[2]);
            if (time.compareTo(ErpServer.str(req, "begintime")) > 0 && time.compareTo(ErpServer.str(req, "endtime")) <= 0) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    /** One row per distinct value of the key fields, in first-seen order, with those fields and the sums of the others. */
    private static JsonArray group(List<JsonObject> rows, String[] keys, String[] sums) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            StringBuilder id = new StringBuilder();
            for (String key : keys) {
                id.append(ErpServer.str(row, key)).append('\n');
            }
            JsonObject group = groups.get(id.toString());
            if (group == null) {
                group = ErpServer.pick(row, keys);
                for (String sum : sums) {
                    group.addProperty(sum, 0.0);
                }
                groups.put(id.toString(), group);
            }
            for (String sum : sums) {
                group.addProperty(sum, group.get(sum).getAsDouble() + num(row, sum));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject group : groups.values()) {
            data.add(group);
        }
        return data;
    }

    /** A number field (0 when absent). */
    private static double num(JsonObject row, String key) {
        String value = ErpServer.str(row, key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}
