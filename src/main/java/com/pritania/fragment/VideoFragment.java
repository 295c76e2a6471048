/*
 * Video screen. It fetches the video categories from the server and builds one pager page per
 * category, each holding a VideoTypeFragment with that category's id. The tab strip then takes its
 * titles from the adapter.
 */
package com.pritania.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.TypeBean;
import com.pritania.common.Res;
import com.pritania.logic.TypePagerAdapter;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 视频：服务器的视频分类做标签，每页是该分类的视频
 */
public class VideoFragment extends BaseFragment {

    /**
     * Found by hand in initLayout, not bound by ButterKnife, so both stay null until then.
     */
    PagerSlidingTabStrip tabVideo;
    ViewPager vpVideo;

    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initLayout() {
        // getView() is non-null here because BaseFragment calls initLayout from onViewCreated.
        tabVideo = getView().findViewById(R.id.tabVideo);
        vpVideo = getView().findViewById(R.id.vpVideo);
        loadDataByUrl();
    }

    private void loadDataByUrl() {
        OkHttpUtils.get()
                .url(Res.http.findspflall)
                .build()
                .execute(new GenericsCallback<TypeBean>(new JsonGenericsSerializator()) {

                    // On a failed request the pager gets no adapter, so no tabs appear.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(TypeBean response, int id) {
                        // Also stops when the fragment is no longer added, because the reply can
                        // arrive after it has left its activity.
                        if (response == null || response.getCode() != 1 || !isAdded()) return;
                        // Uses the child fragment manager because the pages are nested inside this
                        // fragment.
                        vpVideo.setAdapter(new TypePagerAdapter(getChildFragmentManager(), response.getData()) {
                            @Override
                            public Fragment getItem(int position) {
                                return VideoTypeFragment.newInstance(types.get(position).getId());
                            }
                        });
                        // Must run after the adapter is set, since the strip reads its page
                        // titles.
                        tabVideo.setViewPager(vpVideo);
                    }
                });
    }
}
