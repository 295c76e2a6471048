// Stand-in for the Getui push SDK: takes the lifecycle of the app's push service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class GTServiceManager {
    private static final GTServiceManager instance = new GTServiceManager();
    private Context context;

    public static GTServiceManager getInstance() {
        return instance;
    }

    public void onCreate(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The stub ignores its arguments and starts no push connection, unlike the Getui SDK's
     * manager.
     */
    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        context = null;
    }
}
