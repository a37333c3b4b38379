package com.jallaren.erp.okhttp;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 网络请求回调：onRequestBefore 在发起请求的线程上立即调用，其余三个在主线程上调用。
 */
public abstract class BaseCallback<T> {

    /**
     * 请求发出之前
     */
    public abstract void onRequestBefore();

    /**
     * 请求失败（没有得到服务器的回应）
     */
    public abstract void onFailure(Request request, Exception e);

    /**
     * 请求成功（2xx），T 为返回的内容
     */
    public abstract void onSuccess(Response response, T t);

    /**
     * 服务器返回了错误码（非 2xx）
     */
    public abstract void onError(Response response, int errorCode, Exception e);
}
