/*
 * Receives OPPO SDK results for the registration started in JOppoBusiness.init and forwards them
 * to the shared singleton, tagging each with from 2. Only the registration result and general
 * errors are acted on; the other callbacks are left empty.
 */
package cn.jiguang.privates.push.platform.oppo.callback;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.privates.common.log.JCommonLog;
import cn.jiguang.privates.push.platform.oppo.business.JOppoBusiness;

import com.heytap.msp.push.callback.ICallBackResultService;

public class JOppoCallback implements ICallBackResultService {

    private final Context context;
    private static final String TAG = "JOppoCallback";

    public JOppoCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onRegister(int code, String token) {
        //注册结果回调
        if (code != 0) {
            // A nonzero SDK code means failure and is passed on as the additional code.
            JOppoBusiness.getInstance().onNode(context, 3004,
                    code, 3900, 2);
            return;
        }
        // A success code with an empty token is still reported as a failure, with an additional
        // code of 0.
        if (TextUtils.isEmpty(token)) {
            JCommonLog.d(TAG, "onTokenFailed:onRegister token is empty");
            JOppoBusiness.getInstance().onNode(context, 3004, 0,
                    3900, 2);
            return;
        }
        JCommonLog.d(TAG, "onTokenSuccess:onRegister token is " + token);
        JOppoBusiness.getInstance().onToken(context, token, 2);
    }

    /**
     * Push-time, status and unregister results are ignored.
     */
    @Override
    public void onSetPushTime(int code, String time) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    /**
     * General errors are reported as the same 3004 node as a failed registration, with the SDK
     * error code as the additional code.
     */
    @Override
    public void onError(int code, String message) {
        //通用错误回调
        JOppoBusiness.getInstance().onNode(context, 3004,
                code, 3900, 2);
    }

    @Override
    public void onUnRegister(int code) {
        //解注册结果回调
    }

}
