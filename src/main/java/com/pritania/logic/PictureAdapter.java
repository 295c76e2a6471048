/*
 * Row binding for guide entries inside the feed-ad list. A tap opens PictureDetailActivity with
 * the whole Picture as an extra. The optional listener is then told the position and guide id.
 */
package com.pritania.logic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.activity.PictureDetailActivity;
import com.pritania.model.Picture;
import com.pritania.util.ImageUtils;

/**
 * 攻略列表：图文与信息流广告混排
 */
public class PictureAdapter extends FeedAdAdapter<Picture> {

    public interface OnClickPictureListener {
        void onPictureItemClick(int position, int id);
    }

    /**
     * Optional; clicks still open the detail screen when it is null.
     */
    private OnClickPictureListener listener;

    public PictureAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnClickPictureListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_picture;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Picture picture) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(picture.getTitle());
        ImageUtils.loadImgByUrl(view.findViewById(R.id.iv_image), picture.getImgurl());
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, PictureDetailActivity.class);
            // Passed as a Serializable extra, which is why Picture implements Serializable.
            intent.putExtra("picture", picture);
            context.startActivity(intent);
            if (listener != null) {
                // The position is read at click time, so it reflects later changes to the list.
                listener.onPictureItemClick(holder.getAdapterPosition(), picture.getId());
            }
        });
    }
}
