/*
 * RecyclerView adapter over one mixed list from setFeedAdDataList. Each TTFeedAd entry is a
 * feed-ad row with a title and description. Every other entry is cast to T and passed to the
 * subclass's bindItem. The view type chosen in getItemViewType decides which layout
 * onCreateViewHolder inflates.
 */
package com.pritania.logic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pritania.R;

import java.util.List;

/**
 * 与信息流广告混排的列表：行来自 setFeedAdDataList 的列表，TTFeedAd 为广告行，其余行由子类显示
 */
public abstract class FeedAdAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;

    /**
     * Used to inflate rows and, in subclasses, to start activities.
     */
    protected final Context context;
    private List<T> itemList;
    private List<Object> feedAdDataList;

    /**
     * Package-private, so only adapters in this package can extend it.
     */
    FeedAdAdapter(Context context) {
        this.context = context;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }

    /**
     * Replaces the reference only; the caller must notify the adapter to redraw.
     */
    public void setFeedAdDataList(List<Object> feedAdDataList) {
        this.feedAdDataList = feedAdDataList;
    }

    /** 行布局 */
    protected abstract int getItemLayout();

    /** 显示一行并设置点击 */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, T item);

    @Override
    public int getItemViewType(int position) {
        // The type is decided by each entry's class, so ads can sit at any position.
        return feedAdDataList.get(position) instanceof TTFeedAd ? TYPE_AD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.item_feed_ad : getItemLayout();
        // An empty anonymous subclass, because ViewHolder is abstract and the rows need no extra
        // fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = feedAdDataList.get(position);
        if (item instanceof TTFeedAd) {
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_ad_title)).setText(((TTFeedAd) item).getTitle());
            ((TextView) view.findViewById(R.id.tv_ad_desc)).setText(((TTFeedAd) item).getDescription());
            return;
        }
        // Unchecked: every entry that is not an ad must be a T, or the cast fails in bindItem.
        bindItem(holder, (T) item);
    }

    @Override
    public int getItemCount() {
        // A list that was never set shows zero rows.
        return feedAdDataList == null ? 0 : feedAdDataList.size();
    }
}
