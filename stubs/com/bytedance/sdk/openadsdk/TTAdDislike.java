// Stand-in for the Pangle ad SDK: the dislike panel's callback.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
