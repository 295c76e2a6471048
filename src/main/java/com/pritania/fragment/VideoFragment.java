package com.pritania.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.TypeBean;
import com.pritania.common.Res;
import com.pritania.model.Type;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 视频：服务器的视频分类做标签，每页是该分类的视频
 */
public class VideoFragment extends BaseFragment {

    PagerSlidingTabStrip tabVideo;
    ViewPager vpVideo;

    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initLayout() {
        tabVideo = getView().findViewById(R.id.tabVideo);
        vpVideo = getView().findViewById(R.id.vpVideo);
        loadDataByUrl();
    }

    private void loadDataByUrl() {
        OkHttpUtils.get()
                .url(Res.http.findspflall)
                .build()
                .execute(new GenericsCallback<TypeBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(TypeBean response, int id) {
                        if (response == null || response.getCode() != 1 || !isAdded()) return;
                        List<Type> typeList = response.getData();
                        vpVideo.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return VideoTypeFragment.newInstance(typeList.get(position).getId());
                            }

                            @Override
                            public int getCount() {
                                return typeList.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return typeList.get(position).getTitle();
                            }
                        });
                        tabVideo.setViewPager(vpVideo);
                    }
                });
    }
}
