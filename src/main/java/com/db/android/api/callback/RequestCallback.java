package com.db.android.api.callback;

/**
 * 请求回调：onSuccess(url, response)，onFail(code, message)
 */
public class RequestCallback extends DataCallback {
}
