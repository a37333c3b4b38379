/*
 * Static helpers that build Intents and start them from a given Context: explicit launches of an
 * app Activity with extras copied from arrays or a map, optionally for a result or followed by
 * finishing the caller, and implicit ACTION_VIEW launches for web pages, maps, dialing, SMS and
 * files shared through FileProvider. No state is kept; each method builds its own Intent. Some
 * methods first check that an app can handle the Intent and then skip silently or show a toast,
 * while others start it directly. Methods that finish the caller or request a result cast the
 * Context to Activity, so callers must pass one.
 */
package com.welnodex.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能：意图/拨号模块
 */
public class IntentUtil {

    /**
     * 安全启动意图：仅在有可处理的Activity时启动
     */
    public static void startActivityIntentSafe(Context context, Intent intent) {
        /**
         * 在打开 IntentResole 之前，一定要先确定 IntentResole.size != 0 <br>
         * 这里其实就是设备的IntentResole里没有该消息处理器
         */
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // With no matching Activity the method returns without any feedback to the caller.
        boolean isIntentSafe = activities.size() > 0;
        if (isIntentSafe) {
            context.startActivity(intent);
        }
    }

    /**
     * 意图: 页面跳转
     *
     * @param context       上下文
     * @param cls           目标Activity
     * @param keys          携带数据key
     * @param values        携带数据的值
     */
    public static void startActivity(Context context, Class<?> cls, String[] keys, int[] values) {

        Intent intent = new Intent(context, cls);
        // The loop is driven by values.length, so keys must be at least as long or an
        // ArrayIndexOutOfBoundsException is thrown; extra keys are ignored.
        for (int i = 0; i < values.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }

        context.startActivity(intent);

    }

    /**
     * 意图: 页面跳转
     *
     * @param context 上下文
     * @param cls     目标Activity
     */
    public static void startActivity(Context context, Class<?> cls) {

        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 意图：跳转并携带数据
     *
     * @param context       上下文
     * @param cls           目标Activity
     * @param keys          携带数据的key
     */
    public static void startActivity(Context context, Class<?> cls, String[][] keys) {

        Intent intent = new Intent(context, cls);

        for (String[] key : keys) {
            // Each inner array is a key/value pair; fewer than two elements throws
            // ArrayIndexOutOfBoundsException and extra elements are ignored.
            intent.putExtra(key[0], key[1]);
        }

        context.startActivity(intent);
    }

    /**
     * 意图：跳转 带Bundle携带数据
     *
     * @param context
     * @param cls
     * @param bundle
     */
    public static void startActivity(Context context, Class<?> cls, Map<String, Object> bundle) {
        Intent intent = new Intent(context, cls);
        Iterator<Map.Entry<String, Object>> it = bundle.entrySet().iterator();
        // The keySet iterator only counts steps, while the entrySet iterator supplies key and
        // value; both walk the same map, so they advance in step.
        Iterator iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            iterator.next();
            Map.Entry<String, Object> item = it.next();
            System.out.println("Key = " + item.getKey() + ", " + "Value = " + item.getValue());
            // Every value is cast to Serializable, so a value that is not Serializable throws
            // ClassCastException before the Activity starts; each pair is also printed to standard
            // output.
            intent.putExtra(item.getKey(), (Serializable) item.getValue());
        }

        context.startActivity(intent);
    }

    /**
     * 意图: 跳转Activity 并且finish 当前Activity
     *
     * @param context
     * @param cls
     */
    public static void startActivityAndFinish(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // startActivity runs before the cast, so a non-Activity context launches the target and
        // then throws ClassCastException.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * 意图: finish 当前Activity
     *
     * @param activity
     */
    public static void finish(Activity activity) {
        activity.finish();
    }

    /**
     * 意图: 启动新的Activity，onActivityResult(处理回调)
     *
     * @param context
     * @param cls
     * @param isResult
     * @param requestCode
     */
    public static void startActivity(Context context, Class<?> cls, boolean isResult, int requestCode) {
        Intent intent = new Intent(context, cls);
        // A result can only be requested from an Activity; a plain Context here throws
        // ClassCastException.
        if (isResult) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 意图：跳转Activity 并且finish 当前Activity
     *
     * @param context
     * @param cls
     * @param bundle
     */
    public static void startActivityAndFinish(Context context, Class<?> cls, Map<String, Object> bundle) {

        Intent intent = new Intent(context, cls);
        Iterator<Map.Entry<String, Object>> it = bundle.entrySet().iterator();
        Iterator iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            iterator.next();
            Map.Entry<String, Object> item = it.next();
            System.out.println("Key = " + item.getKey() + ", " + "Value = " + item.getValue());
            // Same copy as the map overload above; any non-Serializable value aborts before the
            // caller is finished.
            intent.putExtra(item.getKey(), (Serializable) item.getValue());
        }

        context.startActivity(intent);

        ((Activity) context).finish();
    }

    /**
     * 意图: 携带数据跳转Activity，可选onActivityResult(处理回调)
     */
    public static void startActivity(Context context, Class<?> cls, Map<String, Object> bundle, boolean isResult, int requestCode) {

        Intent intent = new Intent(context, cls);
        Iterator<Map.Entry<String, Object>> it = bundle.entrySet().iterator();
        Iterator iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            iterator.next();
            Map.Entry<String, Object> item = it.next();
            System.out.println("Key = " + item.getKey() + ", " + "Value = " + item.getValue());
            intent.putExtra(item.getKey(), (Serializable) item.getValue());
        }

        // The extras are copied before the branch, so both the result and plain launches carry the
        // map.
        if (isResult) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 意图:根据传递的flag跳转
     * 例如：
     * Intent.FLAG_ACTIVITY_NEW_TASK：等于manifest种的<activity android:launchMode="singleTask">,如果任务栈中存在对应的activity实例就复用该实例，并在onNewIntent中修改数据。
     * Intent.FLAG_ACTIVITY_CLEAR_TOP：这个flag代表要跳转的activity如果已经存在于栈中，就销毁栈中所有位于该activity之上的activity实例。
     * Intent.FLAG_ACTIVITY_SINGLE_TOP ：如果启动activity时，目标activity已在任务栈中位于栈顶，则不创建新的实例，而是复用栈顶的实例.并调用onNewIntent()方法
     */
    public static void startActivityWithFlags(Context context, Class<?> cls, int flag) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        // setFlags replaces all existing flags, so the caller must combine every flag it needs
        // into one value.
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    /**
     * 意图：启动App
     * 任务栈顶层的Activity不用实例化，直接重用
     */
    public static void startActivityLauncher(Context context) {
        // 使用系统默认的MAIN Intent
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // 增加FLAG_ACTIVITY_CLEAR_TOP 标签
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mainIntent);
    }

    /**
     * 意图：跳转到手机浏览器
     */
    public static void toWapActivity(Context context, String url) {
        Uri mWebURI = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, mWebURI);

        // When no app handles the URI nothing happens and the caller is not told.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ///jump
            context.startActivity(intent);
        }
    }

    /**
     * 意图：通过Intent 选取浏览器打开链接
     */
    public static void toBrowserActivity(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // The resolved default handler is only logged; the chooser with an empty title still
            // lets the user pick the browser.
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            ///打印明确意图的组件信息
            Log.e("IntentUtil", "componentName = " + componentName.getClassName());
            ///跳转系统浏览器
            context.startActivity(Intent.createChooser(intent, ""));
        } else {
            ///jump error
            Toast.makeText(context.getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 意图：定位
     *
     * @param context 传上下文
     * @param url     定位解析度 例如：web_url = "geo:39.113797,117.190186";
     */
    public static void toMapActivity(Context context, String url) {
        Uri mapUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            // Uses the application context so the toast does not hold a reference to the calling
            // Activity.
            Toast.makeText(context.getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 意图：地图路线定位
     *
     * @param context
     * @param url     定位解析度 例如：String uri = "http://ditu.google.cn/maps?f=d&source=s_d" + "&saddr=" + 起点坐标 + "&daddr=" + 结束点坐标 + "&hl=" + "&t=m&dirflg=c";
     */
    public static void toMapRouteActivity(Context context, String url) {
        Uri routeUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, routeUri);
        // No resolution check here, so a device without a handler throws ActivityNotFoundException
        // to the caller.
        context.startActivity(intent);
    }

    /**
     * 意图：跳转拨号界面
     *
     * @param context
     * @param url     例如：String tel = "tel:" + 电话号码;
     */
    public static void toDialActivity(Context context, String url) {
        Uri telUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, telUri);
        // ACTION_VIEW on a tel: URI opens the dialer prefilled and does not place the call.
        context.startActivity(intent);
    }

    /**
     * 意图：跳转短信界面
     *
     * @param context
     * @param url     未使用
     */
    public static void toSmsActivity(Context context, String url) {
        // The url argument is not read; the message body is always the fixed text below.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.putExtra("sms_body", "The SMS text");
        smsIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(smsIntent);
    }

    /**
     * 意图：按文件后缀打开pdf或excel文件，其他类型提示无应用
     */
    public static void toFileActivity(Context mContext, String filePath) {
        int dotIndex = filePath.lastIndexOf(".");
        // The suffix keeps its dot and is matched with contains, so "report.xlsx" yields ".xlsx"
        // and goes to the Excel viewer, and a path without a dot shows the toast.
        String suffix = dotIndex >= 0 ? filePath.substring(dotIndex, filePath.length()) : "";
        if (suffix.contains("pdf")) {
            toPdfActivity(mContext, filePath);
        } else if (suffix.contains("xls")) {
            toExcelActivity(mContext, filePath);
        } else {
            Toast.makeText(mContext, "没有找到打开该文件的应用程序！", Toast.LENGTH_SHORT).show();
        }
    }

    public static void toPdfActivity(Context mContext, String mPdfPath) {
        try {
            Intent mTarget = new Intent(Intent.ACTION_VIEW);
            mTarget.addCategory(Intent.CATEGORY_DEFAULT);
            mTarget.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a FileProvider declared by the app; a file outside its
            // configured paths makes getUriForFile throw, which the catch below turns into the
            // toast.
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(mPdfPath));
            mTarget.setDataAndType(uri, "application/pdf");
            // Grants the receiving app read access to the content URI; NEW_TASK lets a
            // non-Activity context start the viewer.
            mTarget.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(mTarget);
        } catch (Exception e) {
            Toast.makeText(mContext, "没有找到打开该文件的应用程序！", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * 意图：打开Excel
     */
    public static void toExcelActivity(Context context, String filePath) {
        // 通过target打开文件
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Same authority rule as the PDF path; a missing viewer or an unshareable file both
            // end in the toast.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
            intent.setDataAndType(uri, "application/vnd.ms-excel");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "没有找到打开该文件的应用程序！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 意图: 启动新的Activity，查询是否已存在该Activity实例，如果存在直接复用，并会把在这个Activity之上的所有Activity清除。
     * 一般与 onNewIntent(Intent intent) 一起使用
     *
     * @param context
     * @param cls
     */
    public static void startActivityCurrent(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        // Only CLEAR_TOP is set, replacing other flags; whether the existing instance gets
        // onNewIntent or is recreated depends on the target's launch mode.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
