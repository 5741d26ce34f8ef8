/*
 * Stand-in for the service the JIGUANG private-cloud push SDK (cn.jiguang.privates) runs in the app,
 * which no registry serves. Plain stand-in: no push connection, so it binds nothing.
 */
package cn.jiguang.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
