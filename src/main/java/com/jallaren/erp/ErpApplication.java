/*
 * Application subclass that stores itself in a static field when the process creates it, so
 * getInstance can return the running instance. It then starts the Bugly SDK and the Baidu map SDK
 * with the application context.
 */
package com.jallaren.erp;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.bugly.Bugly;

public class ErpApplication extends Application {

    private static ErpApplication instance;

    public static ErpApplication getInstance() {
        if (instance == null) {
            instance = new ErpApplication();
        }
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        SDKInitializer.initialize(getApplicationContext());
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
