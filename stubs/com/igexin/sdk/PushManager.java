// Stand-in for the Getui push SDK: starts the push service and hands out this install's client id.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientId(context));
        context.startService(intent);
    }

    // 每次安装只生成一次
    private String getClientId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String id = sp.getString("clientid", null);
        if (id == null) {
            // A random id made on the device, unlike Getui, whose client id is assigned by its
            // servers.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", id).apply();
        }
        return id;
    }
}
