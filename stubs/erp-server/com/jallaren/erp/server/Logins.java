package com.jallaren.erp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallaren.erp.api.APIAction;

/**
 * Stand-in for the firm's ERP web API: the password logins of the four roles (APIAction.loginSupplier,
 * loginAdmin, loginCustomer, loginDriver). Each takes {"userid", "password"} and checks them against its
 * role's table; the driver's answer carries the driver's CarID, the only field the app reads. The customer's and
 * the driver's password changes (Customers, Drivers) check and set the same PassWord field.
 */
class Logins {

    static void register(final ErpServer s) {
        s.on(APIAction.LOGIN_BY_PASSWORD_URL, req -> login(s, req, "suppliers", "SupUserID", "SupPassWord"));
        s.on(APIAction.LOGIN_BY_PASSWORD_URL_ADMIN, req -> login(s, req, "adminusers", "UserID", "PassWord"));
        s.on(APIAction.LOGIN_BY_PASSWORD_URL_CUSTOMER, req -> login(s, req, "customers", "CustomerID", "PassWord"));
        s.on(APIAction.LOGIN_URL_DRIVER, req -> login(s, req, "drivers", "DriverID", "PassWord", "CarID"));
    }

    /** A role's password change: {"<requestIdKey>", "oldpassword", "newpassword"} against its table's PassWord. */
    static JsonObject changePassword(ErpServer s, JsonObject req, String table, String idKey, String requestIdKey) {
        JsonObject user = s.find(table, idKey, ErpServer.str(req, requestIdKey));
        if (user == null || !ErpServer.str(user, "PassWord").equals(ErpServer.str(req, "oldpassword"))) {
            return ErpServer.fail("201", "原密码错误");
        }
        user.addProperty("PassWord", ErpServer.str(req, "newpassword"));
        return ErpServer.ok("密码修改成功");
    }

    private static JsonObject login(ErpServer s, JsonObject req, String table, String idKey, String passwordKey, String... dataKeys) {
        JsonObject user = s.find(table, idKey, ErpServer.str(req, "userid"));
        if (user == null || !ErpServer.str(user, passwordKey).equals(ErpServer.str(req, "password"))) {
            return ErpServer.fail("201", "用户名或密码错误");
        }
        if (dataKeys.length == 0) {
            return ErpServer.ok("登录成功");
        }
        JsonArray data = new JsonArray();
        data.add(ErpServer.pick(user, dataKeys));
        return ErpServer.ok("登录成功", data);
    }
}
