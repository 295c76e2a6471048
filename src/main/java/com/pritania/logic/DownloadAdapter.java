/*
 * Row binding for recommended apps inside the feed-ad list. A tap opens DownloadActivity with the
 * app's download URL and HTML text. The optional listener is then told the tapped position and app
 * id.
 */
package com.pritania.logic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.activity.DownloadActivity;
import com.pritania.model.Download;
import com.pritania.util.ImageUtils;

/**
 * 下载列表：应用与信息流广告混排
 */
public class DownloadAdapter extends FeedAdAdapter<Download> {

    public interface OnClickDownloadListener {
        void onDownloadItemClick(int position, int id);
    }

    /**
     * Optional; clicks still open DownloadActivity when it is null.
     */
    private OnClickDownloadListener listener;

    public DownloadAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnClickDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_download;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Download download) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_name)).setText(download.getName());
        ImageUtils.loadImgByUrl(view.findViewById(R.id.iv_icon), download.getIcon());
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, DownloadActivity.class);
            // DownloadActivity reads these extra keys.
            intent.putExtra("downloadUrl", download.getDownloadUrl());
            intent.putExtra("text", download.getText());
            context.startActivity(intent);
            if (listener != null) {
                // The position is read at click time, so it reflects later changes to the list.
                listener.onDownloadItemClick(holder.getAdapterPosition(), download.getId());
            }
        });
    }
}
