// Stand-in for the Pangle ad SDK: a feed ad with a title and a description.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {
    private final int number;

    TTFeedAd(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "推广" + number;
    }

    public String getDescription() {
        return "精选推荐，点击了解详情";
    }
}
