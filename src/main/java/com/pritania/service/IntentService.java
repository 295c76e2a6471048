/*
 * Receives callbacks from the Getui push SDK and only logs them: the client id assigned to the
 * device, and the payload of pass-through messages.
 */
package com.pritania.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 接收个推的clientid和透传消息
 */
public class IntentService extends GTIntentService {
    private static final String TAG = "IntentService";

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // MainActivityTest searches logs under this tag for the client id to confirm delivery.
        Log.i(TAG, "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform default charset.
        Log.i(TAG, "onReceiveMessageData -> payload = " + new String(msg.getPayload()));
    }
}
