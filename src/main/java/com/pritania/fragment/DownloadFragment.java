/*
 * Shows a pull-to-refresh list of recommended downloads fetched from the findApp endpoint, mixed
 * with up to three feed ads from the ad SDK. A refresh fetches the list first and requests ads
 * only after the server reports code 1. The ad callback then builds feedAdDataList, either the
 * plain downloads or downloads and ads in random slots, and hands it to DownloadAdapter.
 * downloadList and feedAdDataList are fields shared across these callbacks and are replaced or
 * cleared on each refresh.
 */
package com.pritania.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.DownloadBean;
import com.pritania.common.Res;
import com.pritania.config.Constant;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.logic.DownloadAdapter;
import com.pritania.model.Download;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *下载资源
 */
public class DownloadFragment extends BaseFragment implements DownloadAdapter.OnClickDownloadListener {

    RecyclerView rvDownload;

    SmartRefreshLayout srlDownload;

    private DownloadAdapter adapter;
    private List<Download> downloadList;
    /**
     * Mixed rows for the adapter; holds Download and TTFeedAd items as Object.
     */
    private List<Object> feedAdDataList;

    /**
     * 广告管理器
     */
    private TTAdManager ttAdManager;

    /**
     * 信息流广告需要的
     */
    private TTAdNative ttAdNative;

    @Override
    protected int getLayout() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initLayout() {
        init();
    }

    /**
     * Views are looked up through getView, so this needs the fragment's view to exist;
     * initListView needs them before onLoad starts a refresh.
     */
    private void init(){
        downloadList = new ArrayList<>();
        ttAdManager = TTAdManagerHolder.get();
        ttAdNative = ttAdManager.createAdNative(getActivity());
        feedAdDataList = new ArrayList<>();
        rvDownload = getView().findViewById(R.id.rvDownload);
        srlDownload = getView().findViewById(R.id.srlDownload);
        initListView();
        onLoad();
    }

    private void initListView() {
        srlDownload.setPrimaryColors(getResources().getColor(R.color.colorPrimary));
        srlDownload.setEnableAutoLoadMore(false);
        rvDownload.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadAdapter(getActivity());
        // The adapter starts with the empty list; data arrives only from loadDataByUrl's
        // callbacks.
        adapter.setItemList(downloadList);
        adapter.setOnItemClickListener(this);
        rvDownload.setAdapter(adapter);
    }

    private void onLoad() {
        // The refresh listener registered next is the only path that calls loadDataByUrl.
        srlDownload.autoRefresh();
        srlDownload.setOnRefreshListener((refreshlayout)->{
            loadDataByUrl();
        });
    }

    /**
     * 加载数据
     */
    private void loadDataByUrl(){
       //设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.INFO_FLOW) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(3) //请求广告数量为1到3条
                .build();

        // The ad slot built above is captured by the callback and used only after the download
        // list arrives, so no ad is requested when the server call fails or returns another code.
        OkHttpUtils.get()
                .url(Res.http.findApp)
                .build()
                .execute(new GenericsCallback<DownloadBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The layout is checked for null before finishing the refresh in each
                        // server callback.
                        if(srlDownload != null) {
                            srlDownload.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(DownloadBean response, int id) {
                        if(response != null && response.getCode() == 1) {
                            if(srlDownload != null) {
                                srlDownload.finishRefresh(true);
                            }
                            // Replaces the list with the server data; the adapter sees it only
                            // after the ad request finishes or fails.
                            downloadList = response.getData();
                            ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    // Without ads the mixed list is just the downloads in server
                                    // order.
                                    feedAdDataList.clear();
                                    feedAdDataList.addAll(downloadList);
                                    adapter.setItemList(downloadList);
                                    adapter.setFeedAdDataList(feedAdDataList);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFeedAdLoad(List<TTFeedAd> list) {
                                    if(list != null) {
                                        feedAdDataList.clear();
                                        // One placeholder Object per download and ad; e.g. 5
                                        // downloads and 3 ads give 8 empty slots.
                                        int total = list.size() + downloadList.size();
                                        for(int i=0;i<total;i++){
                                            feedAdDataList.add(new Object());
                                        }
                                        //把下载项和广告随机放入空位
                                        int i=0;
                                        while(i<total){
                                            // Picks a random slot and fills it only if it still
                                            // holds a placeholder; hits on filled slots do not
                                            // advance i, so the loop runs until all total slots
                                            // are filled. Downloads go in first, then ads, and
                                            // both land in random positions.
                                            int index=(int)(Math.random()*total);
                                            Object object = feedAdDataList.get(index);
                                            if (!(object instanceof Download || object instanceof TTFeedAd)){
                                                i++;
                                                if(downloadList.size() > 0){
                                                    Download download = downloadList.get(0);
                                                    feedAdDataList.set(index,download);
                                                    // Items move out of downloadList and list as they
                                                    // are placed, which is why index 0 is taken each
                                                    // time and downloadList ends up empty.
                                                    downloadList.remove(download);
                                                }else{
                                                    TTFeedAd feedAd = list.get(0);
                                                    feedAdDataList.set(index,feedAd);
                                                    list.remove(feedAd);
                                                }
                                            }
                                        }
                                    }
                                    // After a merge downloadList is empty and every row sits in
                                    // feedAdDataList; with a null list nothing is merged and the
                                    // previous feedAdDataList is passed on again.
                                    adapter.setItemList(downloadList);
                                    adapter.setFeedAdDataList(feedAdDataList);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else if (srlDownload != null) {
                            srlDownload.finishRefresh(false);
                        }
                    }
        });
    }

    @Override
    public void onDownloadItemClick(int position,int id){

    }
}
