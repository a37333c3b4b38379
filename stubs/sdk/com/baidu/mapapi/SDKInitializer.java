package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer: it only keeps the context handed in by the
 * application, which BitmapDescriptorFactory.fromResource needs to load resources before any map
 * view exists.
 */
public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }

    /**
     * The context given to initialize; null until then.
     */
    public static Context getContext() {
        return sContext;
    }
}
