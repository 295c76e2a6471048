/*
 * Handler bound to the main looper that forwards each message to an IHandler held only through a
 * weak reference.
 */
package com.pritania.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用处理者，避免延时消息拖住页面
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> mRef;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());
        // Only a weak reference is kept, so the caller must hold the IHandler strongly for as long
        // as messages should reach it.
        mRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = mRef.get();
        // Once the IHandler has been collected, later messages are dropped without notice.
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
