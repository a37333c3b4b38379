package com.jallaren.erp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.api.APIAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the firm's ERP web API: the admin's daily task orders, plants, mix ratios, vehicles and
 * dispatch board (APIAction.getCurrentTask, checkTask, getMyFactArray, assignTask, viewCooperate,
 * checkCooperate, getAllCarState, fixCar, getAllCarLocation, getTaskScheduling, getExceptionBase).
 * <p>
 * Tables: tasks (TaskState is the state the lists filter by; AsignFact/AsignUser are set by assigning),
 * plants (FactID per admin UserID), cooperate (a task's mix ratios with their detail rows), cars (CarState
 * 执行/维修/等待, WorkState, position, and the TaskID and exception of the car's current trip), exceptions
 * (ExceptionName and Color).
 */
class AdminTasks {

    /** The task fields the admin screens read (task lists and TaskDetailActivity). */
    private static final String[] TASK_FIELDS = {"TaskID", "AsignFact", "ProjectName", "ConcreteName", "ConstructPart",
            "CarryMode", "ProviderDate", "ProvideNum", "FinishAmount", "FinishTimes", "BargainID", "Needer", "Provider",
            "ShortName", "IntensityRate", "CollapsePoint", "ContactPhone", "OtherRequest", "Remarks", "ProjectAddress",
            "TransportDistance"};

    static void register(final ErpServer s) {
        s.on(APIAction.GET_CURRENT_TASK_URL, req -> taskList(s, req));
        s.on(APIAction.CHECK_TASK_URL, req -> setState(s, req, "taskstate", "下达成功", "暂存", "新增"));
        s.on(APIAction.GET_MY_FACT_ARRAY_URL, req -> {
            JsonArray data = new JsonArray();
            String factids = String.join(";", plants(s, ErpServer.str(req, "userid")));
            if (!factids.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("factids", factids);
                data.add(row);
            }
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.ASSIGN_TASK_URL, req -> assign(s, req));
        s.on(APIAction.VIEW_COOPERATE_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("cooperate")) {
                if (ErpServer.str(row.getAsJsonObject(), "TaskID").equals(ErpServer.str(req, "taskid"))) {
                    data.add(ErpServer.pick(row.getAsJsonObject(), "生产线", "施工配比编号", "强度等级", "容重", "detail"));
                }
            }
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.CHECK_COOPERATE_URL, req -> setState(s, req, "ispass", "审核成功", "配合比进行中"));
        s.on(APIAction.GET_ALL_CAR_STATE_URL, req -> {
            JsonObject groups = new JsonObject();
            for (String state : new String[]{"执行", "维修", "等待"}) {
                StringBuilder ids = new StringBuilder();
                for (JsonElement row : s.table("cars")) {
                    JsonObject car = row.getAsJsonObject();
                    if (ErpServer.str(car, "CarState").equals(state) && (ErpServer.str(req, "cartype").isEmpty()
                            || ErpServer.str(car, "TypeName").equals(ErpServer.str(req, "cartype")))) {
                        ids.append(ErpServer.str(car, "CarID")).append(";");
                    }
                }
                groups.addProperty(state, ids.toString());
            }
            JsonArray data = new JsonArray();
            data.add(groups);
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.FIX_CAR_URL, req -> {
            JsonObject car = s.find("cars", "CarID", ErpServer.str(req, "carid"));
            if (car == null || !ErpServer.str(car, "CarState").equals("维修")) {
                return ErpServer.fail("201", "该车辆不在维修中");
            }
            car.addProperty("CarState", "等待");
            car.addProperty("WorkState", "站内待命");
            car.addProperty("FixDesc", ErpServer.str(req, "fixdesc"));
            return ErpServer.ok("维修确认成功");
        });
        s.on(APIAction.GET_ALL_CAR_LOCATION_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("cars")) {
                data.add(ErpServer.pick(row.getAsJsonObject(), "carid", "TypeName", "Distance", "GpsTime", "WorkState",
                        "GPSSpeed", "GPSDirection", "Latitude", "Longitude"));
            }
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.GET_EXCEPTION_BASE_URL, req -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : s.table("exceptions")) {
                data.add(ErpServer.pick(row.getAsJsonObject(), "ExceptionName", "Color"));
            }
            return ErpServer.ok("查询成功", data);
        });
        s.on(APIAction.GET_TASK_SCHEDULING_URL, req -> scheduling(s));
    }

    /**
     * The tasks whose TaskState is one of taskstate's ";"-separated states ("全部": any) and whose
     * ProviderDate lies in [begintime, endtime]; projectname (a part of the name) and sortfield/sortforwd
     * when sent.
     */
    private static JsonObject taskList(ErpServer s, JsonObject req) {
        List<String> states = Arrays.asList(ErpServer.str(req, "taskstate").split(";"));
        String begin = ErpServer.str(req, "begintime");
        String end = ErpServer.str(req, "endtime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : s.table("tasks")) {
            JsonObject task = row.getAsJsonObject();
            String date = ErpServer.str(task, "ProviderDate");
            if ((states.contains("全部") || states.contains(ErpServer.str(task, "TaskState")))
                    && date.compareTo(begin) >= 0 && (end.isEmpty() || date.compareTo(end) <= 0)
                    && ErpServer.str(task, "ProjectName").contains(ErpServer.str(req, "projectname"))) {
                rows.add(task);
            }
        }
        final String field = ErpServer.str(req, "sortfield");
        if (!field.isEmpty()) {
            Comparator<JsonObject> order = field.equals("ProvideNum") || field.equals("FinishAmount")
                    ? Comparator.comparingDouble(t -> Double.parseDouble(ErpServer.str(t, field)))
                    : Comparator.comparing(t -> ErpServer.str(t, field));
            rows.sort(ErpServer.str(req, "sortforwd").equals("desc") ? order.reversed() : order);
        }
        JsonArray data = new JsonArray();
        for (JsonObject task : rows) {
            data.add(ErpServer.pick(task, TASK_FIELDS));
        }
        return ErpServer.ok("查询成功", data);
    }

    /** Moves the tasks of taskid ("T1;T2"), each in one of the states from, to the state sent under stateKey. */
    private static JsonObject setState(ErpServer s, JsonObject req, String stateKey, String msg, String... from) {
        List<JsonObject> tasks = tasks(s, ErpServer.str(req, "taskid"));
        if (tasks.isEmpty()) {
            return ErpServer.fail("201", "请选择任务单");
        }
        for (JsonObject task : tasks) {
            if (!Arrays.asList(from).contains(ErpServer.str(task, "TaskState"))) {
                return ErpServer.fail("201", "任务单" + ErpServer.str(task, "TaskID") + "当前状态为"
                        + ErpServer.str(task, "TaskState") + "，不能操作");
            }
        }
        for (JsonObject task : tasks) {
            task.addProperty("TaskState", ErpServer.str(req, stateKey));
        }
        return ErpServer.ok(msg);
    }

    /** Assigns the tasks of taskid to the plants of factids ("F1;F2"), which must be the user's own. */
    private static JsonObject assign(ErpServer s, JsonObject req) {
        String userid = ErpServer.str(req, "userid");
        String factids = ErpServer.str(req, "factids");
        if (factids.isEmpty()) {
            return ErpServer.fail("201", "请选择厂别编号");
        }
        if (!plants(s, userid).containsAll(Arrays.asList(factids.split(";")))) {
            return ErpServer.fail("201", "没有该厂别的分配权限");
        }
        List<JsonObject> tasks = tasks(s, ErpServer.str(req, "taskid"));
        if (tasks.isEmpty()) {
            return ErpServer.fail("201", "请选择任务单");
        }
        for (JsonObject task : tasks) {
            task.addProperty("AsignFact", factids);
            task.addProperty("AsignUser", userid);
        }
        return ErpServer.ok("分配成功");
    }

    /** The dispatch board: the tasks in production (已选择配合比), each with the cars on its trips. */
    private static JsonObject scheduling(ErpServer s) {
        JsonArray data = new JsonArray();
        for (JsonElement row : s.table("tasks")) {
            JsonObject task = row.getAsJsonObject();
            if (!ErpServer.str(task, "TaskState").equals("已选择配合比")) {
                continue;
            }
            JsonObject answer = ErpServer.pick(task, "TaskID", "FinishAmount", "ProvideNum", "FinishTimes", "ProjectName",
                    "TransportDistance", "ConstructPart", "ConcreteName", "CollapsePoint");
            JsonArray ships = new JsonArray();
            for (JsonElement c : s.table("cars")) {
                JsonObject car = c.getAsJsonObject();
                if (!ErpServer.str(car, "CarState").equals("执行")
                        || !ErpServer.str(car, "TaskID").equals(ErpServer.str(task, "TaskID"))) {
                    continue;
                }
                JsonObject ship = new JsonObject();
                ship.addProperty("CarId", ErpServer.str(car, "CarID"));
                ship.addProperty("carwork", carwork(ErpServer.str(car, "WorkState")));
                // the trip's progress: the car's distance from the plant over the task's transport distance
                ship.addProperty("percent", Math.min(100f, 100f * Float.parseFloat(ErpServer.str(car, "Distance"))
                        / Float.parseFloat(ErpServer.str(task, "TransportDistance"))));
                JsonObject exception = s.find("exceptions", "ExceptionName", ErpServer.str(car, "exception"));
                ship.addProperty("excolor", ErpServer.str(exception == null ? s.find("exceptions", "ExceptionName", "正常")
                        : exception, "Color"));
                ships.add(ship);
            }
            answer.add("shipdetail", ships);
            data.add(answer);
        }
        return ErpServer.ok("查询成功", data);
    }

    /** The board's place for a car's work state: 0 at the plant, 1 going out, 2 at the site, 3 coming back. */
    private static int carwork(String workState) {
        return Math.max(0, Arrays.asList("装料中", "运输中", "卸料中", "回程中").indexOf(workState));
    }

    /** The plant ids the user may assign tasks to. */
    private static List<String> plants(ErpServer s, String userid) {
        List<String> ids = new ArrayList<>();
        for (JsonElement row : s.table("plants")) {
            if (ErpServer.str(row.getAsJsonObject(), "UserID").equals(userid)) {
                ids.add(ErpServer.str(row.getAsJsonObject(), "FactID"));
            }
        }
        return ids;
    }

    /** The tasks named by a ";"-separated id list (unknown ids are skipped). */
    private static List<JsonObject> tasks(ErpServer s, String ids) {
        List<JsonObject> tasks = new ArrayList<>();
        for (String id : ids.split(";")) {
            JsonObject task = s.find("tasks", "TaskID", id);
            if (task != null) {
                tasks.add(task);
            }
        }
        return tasks;
    }
}
