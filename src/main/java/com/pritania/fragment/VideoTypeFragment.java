/*
 * Video list for one category. newInstance puts the category id into arguments. initLayout
 * requests that category's videos and adds one fixed-height player per video to a vertical layout.
 */
package com.pritania.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.VideoBean;
import com.pritania.common.Res;
import com.pritania.model.Video;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.jzvd.JzvdStd;
import okhttp3.Call;

/**
 * 一个视频分类的视频列表
 */
public class VideoTypeFragment extends BaseFragment {
    private static final String ARG_FID = "fid";

    LinearLayout llVideo;

    /**
     * The category id is stored in arguments so it survives recreation of the fragment.
     */
    public static VideoTypeFragment newInstance(int fid) {
        VideoTypeFragment fragment = new VideoTypeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FID, fid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_vp;
    }

    @Override
    protected void initLayout() {
        llVideo = getView().findViewById(R.id.llVideo);
        // The category id is appended directly to the base URL.
        OkHttpUtils.get()
                .url(Res.http.findspflby + getArguments().getInt(ARG_FID))
                .build()
                .execute(new GenericsCallback<VideoBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(VideoBean response, int id) {
                        // Stops when the fragment is no longer added, because getResources() and
                        // getActivity() below need a host.
                        if (response == null || response.getCode() != 1 || !isAdded()) return;
                        // Converts 200dp to pixels; for example, a density of 3 gives 600 px.
                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        // Clears earlier players so a repeated response does not add duplicates.
                        llVideo.removeAllViews();
                        for (Video video : response.getData()) {
                            JzvdStd player = new JzvdStd(getActivity());
                            player.setUp(video.getUrl(), video.getTitle());
                            llVideo.addView(player, LinearLayout.LayoutParams.MATCH_PARENT, height);
                        }
                    }
                });
    }
}
