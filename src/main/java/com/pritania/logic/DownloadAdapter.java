package com.pritania.logic;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pritania.R;
import com.pritania.activity.DownloadActivity;
import com.pritania.model.Download2;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * 下载列表：应用与信息流广告混排，行来自 setFeedAdDataList 的列表
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DOWNLOAD = 0;
    private static final int TYPE_AD = 1;

    public interface OnClickDownloadListener {
        void onDownloadItemClick(int position, int id);
    }

    private final Context context;
    private List<Download2> itemList;
    private List<Object> feedAdDataList;
    private OnClickDownloadListener listener;

    public DownloadAdapter(Context context) {
        this.context = context;
    }

    public void setItemList(List<Download2> itemList) {
        this.itemList = itemList;
    }

    public void setFeedAdDataList(List<Object> feedAdDataList) {
        this.feedAdDataList = feedAdDataList;
    }

    public void setOnItemClickListener(OnClickDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return feedAdDataList.get(position) instanceof TTFeedAd ? TYPE_AD : TYPE_DOWNLOAD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_AD) {
            return new AdHolder(inflater.inflate(R.layout.item_feed_ad, parent, false));
        }
        return new DownloadHolder(inflater.inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = feedAdDataList.get(position);
        if (holder instanceof AdHolder) {
            TTFeedAd ad = (TTFeedAd) item;
            ((AdHolder) holder).tvTitle.setText(ad.getTitle());
            ((AdHolder) holder).tvDesc.setText(ad.getDescription());
            return;
        }
        DownloadHolder h = (DownloadHolder) holder;
        Download2 download = (Download2) item;
        h.tvName.setText(download.getName());
        ImageUtils.loadImgByUrl(h.ivIcon, download.getIcon());
        h.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, DownloadActivity.class);
            intent.putExtra("downloadUrl", download.getDownloadUrl());
            intent.putExtra("text", download.getText());
            context.startActivity(intent);
            if (listener != null) {
                listener.onDownloadItemClick(holder.getAdapterPosition(), download.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedAdDataList == null ? 0 : feedAdDataList.size();
    }

    static class DownloadHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        DownloadHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDesc;

        AdHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_ad_title);
            tvDesc = view.findViewById(R.id.tv_ad_desc);
        }
    }
}
