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
import com.pritania.activity.PictureDetailActivity;
import com.pritania.model.Picture;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * 攻略列表：图文与信息流广告混排，行来自 setFeedAdDataList 的列表
 */
public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_AD = 1;

    public interface OnClickPictureListener {
        void onPictureItemClick(int type, int subtype);
    }

    private final Context context;
    private List<Picture> itemList;
    private List<Object> feedAdDataList;
    private OnClickPictureListener listener;

    public PictureAdapter(Context context) {
        this.context = context;
    }

    public void setItemList(List<Picture> itemList) {
        this.itemList = itemList;
    }

    public void setFeedAdDataList(List<Object> feedAdDataList) {
        this.feedAdDataList = feedAdDataList;
    }

    public void setOnItemClickListener(OnClickPictureListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return feedAdDataList.get(position) instanceof TTFeedAd ? TYPE_AD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_AD) {
            return new AdHolder(inflater.inflate(R.layout.item_feed_ad, parent, false));
        }
        return new PictureHolder(inflater.inflate(R.layout.item_picture, parent, false));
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
        PictureHolder h = (PictureHolder) holder;
        Picture picture = (Picture) item;
        h.tvTitle.setText(picture.getTitle());
        ImageUtils.loadImgByUrl(h.ivImage, picture.getImgurl());
        h.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PictureDetailActivity.class);
            intent.putExtra("picture", picture);
            context.startActivity(intent);
            if (listener != null) {
                listener.onPictureItemClick(holder.getAdapterPosition(), picture.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedAdDataList == null ? 0 : feedAdDataList.size();
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivImage;

        PictureHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivImage = view.findViewById(R.id.iv_image);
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
