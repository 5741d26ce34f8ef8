/*
 * Wraps the push SDK behind a process-wide singleton. init stores the Application, configures the
 * connection address and debug mode, and then initializes push, after which the registration-id
 * and badge calls reach the SDK. Before init, application is null, so getRegistrationId returns
 * null and setBadgeNumber and stop do nothing. The three listener fields are only stored and
 * returned here for other code to read.
 */
package app.push;

import android.app.Application;

import cn.jiguang.privates.core.api.Address;
import cn.jiguang.privates.core.api.JCorePrivatesApi;
import cn.jiguang.privates.push.api.JPushPrivatesApi;

import androidx.core.app.NotificationManagerCompat;

import app.push.listener.ConnectionListener;
import app.push.listener.MessageListener;
import app.push.listener.NotificationListener;

public class PushManager {
    
    public Application application;
    public NotificationListener notificationListener;
    public MessageListener messageListener;
    public ConnectionListener connectionListener;

    /**
     * The constructor is public, so instances besides the singleton can be made, and each starts
     * with a null application.
     */
    public PushManager() {}

    public static PushManager getInstance() {
        return SingletonHolder.getInstance();
    }
    
    /**
     * The address and debug mode are configured before the push init call. It returns this for
     * chaining, and calling it again repeats the whole setup with the new application.
     */
    public PushManager init(Application application) {
        this.application = application;
        JCorePrivatesApi.configAddress(
            application,
            new Address().setDefaultHost("conn.push-host.example").setDefaultPort(3000).setDefaultReportUrl("http://pushreport.push-host.example")
        );
        JCorePrivatesApi.configDebugMode(application, true);
        JPushPrivatesApi.init(application.getApplicationContext());
        return this;
    }

    public String getRegistrationId() {
        if (application != null) {
            return JCorePrivatesApi.getRegistrationId(application);
        }
        return null;
    }
    
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }
    
    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }
    
    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }
    
    public void setBadgeNumber(int badgeNumber) {
        if (application != null) {
            JPushPrivatesApi.setBadgeNumber(application, badgeNumber);
        }
    }
    
    /**
     * Only cancels this app's posted notifications; it makes no SDK call.
     */
    public void stop() {
        if (application != null) {
            NotificationManagerCompat.from(application).cancelAll();
        }
    }

    public ConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }
    
    /**
     * The JVM initializes INSTANCE on first access to this holder, which gives lazy, thread-safe
     * creation through class-loading rules.
     */
    public static class SingletonHolder {
        public static final PushManager INSTANCE = new PushManager();
        
        public static PushManager getInstance() {
            return INSTANCE;
        }
    }
}
