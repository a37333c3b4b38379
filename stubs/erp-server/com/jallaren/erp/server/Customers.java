package com.jallaren.erp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.api.APIAction;


/**
 * Stand-in for the firm's ERP web API: the customer's side (APIAction getMySaleContract, getParamInfo, addTask,
 * modifyTask, getMyTaskList, getMyProduceDetail, getShipDetail, assignShip, commentTask, getComment, getCarLocation,
 * customerModifyPwd). Tables: contracts (sale contracts by CustomerId), params (one row per option, keyed by the
 * parameter's own name), tasks (task orders by CustomerID, state in TaskState), deliveries (ship records by TaskID),
 * ratings (by TaskID); reads cars (by CarID) and customers.
 */
class Customers {

    private static final String[] TASK_KEYS = {"TaskID", "BargainID", "Needer", "Provider", "ProjectName", "ShortName",
            "IntensityRate", "CarryMode", "CollapsePoint", "ConstructPart", "ProviderDate", "ProvideNum", "FinishAmount",
            "FinishTimes", "ConcreteName", "ContactMan", "ContactPhone", "OtherRequest", "Remarks", "ProjectAddress",
            "TransportDistance", "TechniqueRequir", "IsSign", "IsAppraise"};
    /** The fields of the delivery detail (ShipDetailResponse); the delivery list reads these and SIsSign. */
    private static final String[] SHIP_KEYS = {"TaskID", "ShipID", "BodyNo", "CarId", "DriverName", "CubeNum", "FinishAmount",
            "RequestAmount", "ConcreteName", "ProjectName", "ProjectAddress", "Sender", "SendTime", "BackTime",
            "OutFactoryTime", "ArrivalBuildingTime", "StartRemoveTime", "FirstBatchingTime", "LeaveBuildingTime",
            "GrossTime", "IsSand", "StationNum", "WorkPart", "ConstructUnit", "LandsLide", "IsPump", "Notes"};

    static void register(final ErpServer s) {
        s.on(APIAction.GET_MY_SALE_CONTRACT_URL, req -> rows(s, "contracts", "CustomerId", ErpServer.str(req, "customerid"),
                "ContractId", "CustomerName", "Provider", "ProjectName", "ProjectFullName", "ProjectAddress", "ConstructUnit",
                "TransportDistance", "ProviderNum", "PaymentMode", "Linker", "Phone", "SaleMan"));
        s.on(APIAction.GET_PARAM_INFO_URL, req -> params(s, ErpServer.str(req, "pname")));
        s.on(APIAction.ADD_TASK_URL, req -> saveTask(s, req, null));
        s.on(APIAction.MODIFY_TASK_URL, req -> saveTask(s, req, ErpServer.str(req, "taskid")));
        s.on(APIAction.GET_MY_TASK_LIST_URL, req -> taskList(s, req));
        s.on(APIAction.GET_MY_PRODUCE_DETAIL_URL, req -> rows(s, "deliveries", "TaskID", ErpServer.str(req, "taskid"),
                with(SHIP_KEYS, "SIsSign")));
        s.on(APIAction.GET_SHIP_DETAIL_URL, req -> rows(s, "deliveries", "ShipID", ErpServer.str(req, "shipid"), SHIP_KEYS));
        s.on(APIAction.ASSIGN_SHIP_URL, req -> sign(s, req));
        s.on(APIAction.COMMENT_TASK_URL, req -> comment(s, req));
        s.on(APIAction.GET_COMMENT_URL, req -> appraise(s, ErpServer.str(req, "taskid")));
        s.on(APIAction.GET_CAR_LOCATION_URL, req -> carLocation(s, ErpServer.str(req, "carid")));
        s.on(APIAction.CUSTOMER_MODIFY_PWD_URL, req -> Logins.changePassword(s, req, "customers", "CustomerID", "customerid"));
    }

    private static String[] with(String[] keys, String key) {
        String[] all = new String[keys.length + 1];
        System.arraycopy(keys, 0, all, 0, keys.length);
        all[keys.length] = key;
        return all;
    }

    /** The rows of the table whose field key equals value, with the given fields. */
    private static JsonObject rows(ErpServer s, String table, String key, String value, String... keys) {
        JsonArray data = new JsonArray();
        for (JsonElement row : s.table(table)) {
            if (ErpServer.str(row.getAsJsonObject(), key).equals(value)) {
                data.add(ErpServer.pick(row.getAsJsonObject(), keys));
            }
        }
        return ErpServer.ok("查询成功", data);
    }

    /** The options of one parameter: the rows that have a field named after it. */
    private static JsonObject params(ErpServer s, String pname) {
        JsonArray data = new JsonArray();
        for (JsonElement row : s.table("params")) {
            if (row.getAsJsonObject().has(pname)) {
                data.add(ErpServer.pick(row.getAsJsonObject(), pname));
            }
        }
        if (data.size() == 0) {
            return ErpServer.fail("201", "没有该参数：" + pname);
        }
        return ErpServer.ok("查询成功", data);
    }

    /** The customer's task of that id, or null. */
    private static JsonObject task(ErpServer s, String customerId, String taskId) {
        JsonObject task = s.find("tasks", "TaskID", taskId);
        return task == null || !ErpServer.str(task, "CustomerID").equals(customerId) ? null : task;
    }

    /** Adds a task (taskId null) in state 新增, or changes one still 新增; the form's keys are the task's own fields. */
    private static JsonObject saveTask(ErpServer s, JsonObject req, String taskId) {
        String customerId = ErpServer.str(req, "customerid");
        try {
            Double.parseDouble(ErpServer.str(req, "ProvideNum"));
            Double.parseDouble(ErpServer.str(req, "TransportDistance"));
        } catch (NumberFormatException e) {
            return ErpServer.fail("201", "需求方量和运输距离必须是数字");
        }
        JsonObject task;
        if (taskId == null) {
            JsonObject contract = s.find("contracts", "ContractId", ErpServer.str(req, "BargainID"));
            if (contract == null || !ErpServer.str(contract, "CustomerId").equals(customerId)) {
                return ErpServer.fail("201", "合同不存在");
            }
            long id = ErpServer.maxNumber(s.table("tasks"), "TaskID", "T");
            task = new JsonObject();
            task.addProperty("ID", id + 1);
            task.addProperty("TaskID", "T" + (id + 1));
            task.addProperty("CustomerID", customerId);
            task.addProperty("TaskState", "新增");
            task.addProperty("BargainType", ErpServer.str(contract, "ContractType"));
            task.addProperty("SellPrincipal", ErpServer.str(contract, "SaleMan"));
            task.addProperty("SettlementMode", ErpServer.str(contract, "SettlementMode"));
            task.addProperty("InputMan", customerId);
            task.addProperty("InputDateTime", ErpServer.now());
            task.addProperty("FinishAmount", "0");
            task.addProperty("FinishTimes", "0");
            task.addProperty("AsignFact", "");
            task.addProperty("IsSign", 0);
            task.addProperty("IsAppraise", 0);
            s.table("tasks").add(task);
        } else {
            task = task(s, customerId, taskId);
            if (task == null) {
                return ErpServer.fail("201", "任务不存在");
            }
            if (!ErpServer.str(task, "TaskState").equals("新增")) {
                return ErpServer.fail("201", "任务已审核，不能修改");
            }
        }
        for (String key : new String[]{"BargainID", "Needer", "Provider", "ProjectName", "ShortName", "IntensityRate", "CarryMode",
                "CollapsePoint", "ConstructPart", "ProviderDate", "ProvideNum", "ContactMan", "ContactPhone", "OtherRequest",
                "Remarks", "ProjectAddress", "TransportDistance"}) {
            task.addProperty(key, ErpServer.str(req, key));
        }
        task.addProperty("ConcreteName", ErpServer.str(req, "IntensityRate"));
        task.addProperty("TechniqueRequir", ErpServer.str(req, "TechRequire"));
        return ErpServer.ok(taskId == null ? "任务提交成功" : "任务修改成功");
    }

    /**
     * The customer's tasks in a state whose supply time (ProviderDate) lies in [begintime, endtime). The customer's
     * "进行中" is every state the firm's staff work on: all but 暂存, 新增 and 已完成.
     */
    private static JsonObject taskList(ErpServer s, JsonObject req) {
        String state = ErpServer.str(req, "taskstate");
        String begin = ErpServer.str(req, "begintime");
        String end = ErpServer.str(req, "endtime");
        JsonArray data = new JsonArray();
        for (JsonElement element : s.table("tasks")) {
            JsonObject task = element.getAsJsonObject();
            String taskState = ErpServer.str(task, "TaskState");
            boolean inState = state.equals("进行中")
                    ? !taskState.equals("暂存") && !taskState.equals("新增") && !taskState.equals("已完成")
                    : taskState.equals(state);
            String date = ErpServer.str(task, "ProviderDate");
            if (ErpServer.str(task, "CustomerID").equals(ErpServer.str(req, "customerid")) && inState
                    && date.compareTo(begin) >= 0 && date.compareTo(end) < 0) {
                data.add(ErpServer.pick(task, TASK_KEYS));
            }
        }
        return ErpServer.ok("查询成功", data);
    }

    /** Signs for one delivery of the customer's task, or (shipid "") for the whole task and all its deliveries. */
    private static JsonObject sign(ErpServer s, JsonObject req) {
        JsonObject task = task(s, ErpServer.str(req, "customerid"), ErpServer.str(req, "taskid"));
        if (task == null) {
            return ErpServer.fail("201", "任务不存在");
        }
        String shipId = ErpServer.str(req, "shipid");
        if (shipId.isEmpty()) {
            if (ErpServer.str(task, "IsSign").equals("1")) {
                return ErpServer.fail("201", "该任务已签收");
            }
            task.addProperty("IsSign", 1);
            for (JsonElement ship : s.table("deliveries")) {
                if (ErpServer.str(ship.getAsJsonObject(), "TaskID").equals(ErpServer.str(task, "TaskID"))) {
                    ship.getAsJsonObject().addProperty("SIsSign", 1);
                }
            }
            return ErpServer.ok("签收成功");
        }
        JsonObject ship = s.find("deliveries", "ShipID", shipId);
        if (ship == null || !ErpServer.str(ship, "TaskID").equals(ErpServer.str(task, "TaskID"))) {
            return ErpServer.fail("201", "运送单不存在");
        }
        if (ErpServer.str(ship, "SIsSign").equals("1")) {
            return ErpServer.fail("201", "该车次已签收");
        }
        ship.addProperty("SIsSign", 1);
        return ErpServer.ok("签收成功");
    }

    /** Stores the rating of a finished task of the customer, once. */
    private static JsonObject comment(ErpServer s, JsonObject req) {
        JsonObject task = task(s, ErpServer.str(req, "customerid"), ErpServer.str(req, "taskid"));
        if (task == null || !ErpServer.str(task, "TaskState").equals("已完成")) {
            return ErpServer.fail("201", "任务未完成，不能评价");
        }
        if (ErpServer.str(task, "IsAppraise").equals("1")) {
            return ErpServer.fail("201", "该任务已评价");
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("TaskID", ErpServer.str(task, "TaskID"));
        rating.addProperty("CustomerID", ErpServer.str(req, "customerid"));
        rating.addProperty("AppraiseTime", ErpServer.now());
        for (String key : new String[]{"fwtd", "hwpz", "ddpj", "bspj", "yspj"}) {
            rating.addProperty(key, Integer.parseInt(ErpServer.str(req, key)));
        }
        rating.addProperty("message", ErpServer.str(req, "message"));
        s.table("ratings").add(rating);
        task.addProperty("IsAppraise", 1);
        return ErpServer.ok("评价成功");
    }

    private static JsonObject appraise(ErpServer s, String taskId) {
        JsonObject rating = s.find("ratings", "TaskID", taskId);
        if (rating == null) {
            return ErpServer.fail("201", "该任务还没有评价");
        }
        JsonArray data = new JsonArray();
        data.add(ErpServer.pick(rating, "AppraiseTime", "fwtd", "hwpz", "ddpj", "bspj", "yspj", "message"));
        return ErpServer.ok("查询成功", data);
    }

    private static JsonObject carLocation(ErpServer s, String carId) {
        JsonObject car = s.find("cars", "CarID", carId);
        if (car == null || !car.has("LastLatitude")) {
            return ErpServer.fail("201", "没有查到车辆位置信息！");
        }
        JsonArray data = new JsonArray();
        data.add(ErpServer.pick(car, "CarID", "Capacity", "WorkState", "CarState", "BackTime", "OutTime", "LastLatitude", "LastLongitude"));
        return ErpServer.ok("查询成功", data);
    }
}
