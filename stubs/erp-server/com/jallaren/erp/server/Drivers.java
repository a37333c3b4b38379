package com.jallaren.erp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.api.APIAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the firm's ERP web API: the driver's side (APIAction getCarTransTask, getCarHistoryTransTask,
 * driverReportBack, confirmArrival, driverReportTrouble, driverModifyPwd) and the vehicle queue (getCarSort, for
 * drivers and admins). Tables: deliveries (a driver's are those of the driver's CarID; TransportState 已回厂 marks
 * a past one, any other a current one), pumptrucks (by 车辆编号, the key of the pump truck's QR code), carqueue
 * (one row per mixer of a plant: FactID, MixerNo, the car loading in Mixing, the cars waiting in Ready, ";"
 * between them); reads and updates drivers (PassWord) and cars (CarState), reads plants (an admin's FactIDs).
 */
class Drivers {

    /** The fields of a delivery the driver's lists and TransDetailActivity read. */
    private static final String[] TRANS_KEYS = {"ShipID", "BodyNo", "CarId", "DriverName", "CubeNum", "FinishAmount",
            "RequestAmount", "ConcreteName", "TaskID", "ProjectName", "ProjectAddress", "Sender", "SendTime", "BackTime",
            "OutFactoryTime", "ArrivalBuildingTime", "StartRemoveTime", "FirstBatchingTime", "LeaveBuildingTime",
            "GrossTime", "IsSand", "StationNum", "WorkPart", "ConstructUnit", "LandsLide", "IsPump", "Notes"};

    static void register(final ErpServer s) {
        s.on(APIAction.GET_CAR_TRANS_TASK_URL, req -> {
            String carId = carOf(s, ErpServer.str(req, "driveruserid"));
            if (!carId.equals(ErpServer.str(req, "carid"))) {
                return ErpServer.fail("201", "没有该车辆的运送任务");
            }
            return deliveries(s, carId, true, "", "");
        });
        s.on(APIAction.GET_CAR_HISTORY_TRANS_TASK_URL, req -> deliveries(s, carOf(s, ErpServer.str(req, "driveruserid")), false,
                ErpServer.str(req, "begintime"), ErpServer.str(req, "endtime")));
        s.on(APIAction.DRIVER_REPORT_BACK_URL, req -> {
            JsonObject ship = currentShip(s, ErpServer.str(req, "driveruserid"), ErpServer.str(req, "shipid"));
            if (ship == null) {
                return ErpServer.fail("201", "没有该运送任务");
            }
            double amount;
            try {
                amount = Double.parseDouble(ErpServer.str(req, "backnum"));
            } catch (NumberFormatException e) {
                return ErpServer.fail("201", "请输入正确的方量");
            }
            // backtype "0": the leftover concrete; "1": the amount asked to be transferred
            ship.addProperty(ErpServer.str(req, "backtype").equals("1") ? "TransferNum" : "RemainAmount", amount);
            return ErpServer.ok("上报成功");
        });
        s.on(APIAction.DRIVER_CONFIRM_ARRIVAL_URL, req -> {
            String pumpId = ErpServer.str(req, "pumbcarid");
            if (s.find("pumptrucks", "车辆编号", pumpId) == null) {
                return ErpServer.fail("201", "泵车不存在");
            }
            JsonObject ship = currentShip(s, ErpServer.str(req, "driverid"), ErpServer.str(req, "shipid"));
            if (ship == null || !ErpServer.str(ship, "CarId").equals(ErpServer.str(req, "carid"))) {
                return ErpServer.fail("201", "没有该运送任务");
            }
            ship.addProperty("PumbCarID", pumpId);
            ship.addProperty("ArrivalBuildingTime", ErpServer.now());
            return ErpServer.ok("送达确认成功");
        });
        s.on(APIAction.DRIVER_REPORT_TROUBLE_URL, req -> {
            String carId = carOf(s, ErpServer.str(req, "driverid"));
            JsonObject car = s.find("cars", "CarID", carId);
            if (car == null || !carId.equals(ErpServer.str(req, "carid"))) {
                return ErpServer.fail("201", "车辆不存在");
            }
            car.addProperty("CarState", "维修");
            car.addProperty("WorkState", "故障停车");
            car.addProperty("TroubleDesc", ErpServer.str(req, "troubledesc"));
            return ErpServer.ok("报修成功");
        });
        s.on(APIAction.DRIVER_MODIFY_PWD_URL, req -> Logins.changePassword(s, req, "drivers", "DriverID", "driverid"));
        s.on(APIAction.GET_CAR_SORT_URL, req -> carSort(s, req));
    }

    /** The CarID of the driver ("" for an unknown driver). */
    private static String carOf(ErpServer s, String driverId) {
        JsonObject driver = s.find("drivers", "DriverID", driverId);
        return driver == null ? "" : ErpServer.str(driver, "CarID");
    }

    /** The current delivery of that id of the driver's car, or null. */
    private static JsonObject currentShip(ErpServer s, String driverId, String shipId) {
        JsonObject ship = s.find("deliveries", "ShipID", shipId);
        if (ship == null || !ErpServer.str(ship, "CarId").equals(carOf(s, driverId))
                || ErpServer.str(ship, "TransportState").equals("已回厂")) {
            return null;
        }
        return ship;
    }

    /** The car's current deliveries, or its past ones sent in [begin, end] ("yyyy-MM-dd HH:mm:ss"). */
    private static JsonObject deliveries(ErpServer s, String carId, boolean current, String begin, String end) {
        JsonArray data = new JsonArray();
        for (JsonElement row : s.table("deliveries")) {
            JsonObject ship = row.getAsJsonObject();
            String sendTime = ErpServer.str(ship, "SendTime");
            if (!carId.isEmpty() && ErpServer.str(ship, "CarId").equals(carId)
                    && current != ErpServer.str(ship, "TransportState").equals("已回厂")
                    && (current || sendTime.compareTo(begin) >= 0 && sendTime.compareTo(end) <= 0)) {
                data.add(ErpServer.pick(ship, TRANS_KEYS));
            }
        }
        return ErpServer.ok("查询成功", data);
    }

    /**
     * The queue: for a driver (driveruserid) the mixers where the driver's car is loading or waiting, for an
     * admin (userid) the mixers of the admin's plants.
     */
    private static JsonObject carSort(ErpServer s, JsonObject req) {
        boolean driver = req.has("driveruserid");
        String carId = carOf(s, ErpServer.str(req, "driveruserid"));
        List<String> plants = new ArrayList<>();
        for (JsonElement row : s.table("plants")) {
            if (ErpServer.str(row.getAsJsonObject(), "UserID").equals(ErpServer.str(req, "userid"))) {
                plants.add(ErpServer.str(row.getAsJsonObject(), "FactID"));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement row : s.table("carqueue")) {
            JsonObject mixer = row.getAsJsonObject();
            if (driver ? !carId.isEmpty() && (ErpServer.str(mixer, "Mixing").equals(carId)
                    || Arrays.asList(ErpServer.str(mixer, "Ready").split(";")).contains(carId))
                    : plants.contains(ErpServer.str(mixer, "FactID"))) {
                data.add(ErpServer.pick(mixer, "MixerNo", "Mixing", "Ready"));
            }
        }
        return ErpServer.ok("查询成功", data);
    }
}
