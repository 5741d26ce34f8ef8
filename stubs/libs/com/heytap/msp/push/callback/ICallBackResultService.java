/*
 * Stand-in for the result callback of Heytap (OPPO) push, which no registry serves. Plain stand-in.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String token);

    void onSetPushTime(int code, String time);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message);

    void onUnRegister(int code);
}
