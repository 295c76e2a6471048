/*
 * Shows one picture category as a pull-to-refresh list in which pictures and feed ads are mixed in
 * random order. newInstance stores the category id in the arguments, onCreate reads it and
 * prepares the ad loader, and initLayout wires up the list and starts a refresh. Each refresh
 * fetches the category's pictures and then requests feed ads. The adapter receives the shuffled
 * mix, or only the pictures when the ad request fails. feedAdDataList is one list that each
 * refresh clears and refills, so the adapter keeps the same instance.
 */
package com.pritania.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.PictureBean;
import com.pritania.common.Res;
import com.pritania.config.Constant;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.logic.PictureAdapter;
import com.pritania.model.Picture;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PicTypeFragment extends BaseFragment implements PictureAdapter.OnClickPictureListener{

    RecyclerView rvPicVP;
    SmartRefreshLayout srlPicVP;
    private PictureAdapter adapter;
    private static final String ARG_POSITION = "position";
    private static final String ARG_TYPE_ID = "flposition";
    private int position;
    private int typeId;
    private List<Picture> picList;

    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;
    /**
     * Mixed list of Picture and TTFeedAd objects that the adapter displays; the same instance is
     * cleared and refilled, never replaced.
     */
    private List<Object> feedAdDataList;

    /**
     * Factory that puts position and typeId into the arguments; onCreate reads them back from
     * there.
     */
    public static PicTypeFragment newInstance(int position, int typeId) {
        PicTypeFragment fragment = new PicTypeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A public no-argument constructor lets the system recreate the fragment, and the saved
     * arguments bundle then supplies the values again.
     */
    public PicTypeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        // typeId picks the category in the request URL.
        typeId = getArguments().getInt(ARG_TYPE_ID);

        ttAdManager = TTAdManagerHolder.get();
        ttAdNative = ttAdManager.createAdNative(getActivity());
        feedAdDataList = new ArrayList<>();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pic_vp;
    }

    @Override
    protected void initLayout() {
        picList = new ArrayList<>();
        // getView is used here, so this must run once the fragment's view exists.
        rvPicVP = getView().findViewById(R.id.rvPicVP);
        srlPicVP = getView().findViewById(R.id.srlPicVP);
        initListView();
        onLoad();
    }

    private void initListView(){
        srlPicVP.setPrimaryColors(getResources().getColor(R.color.colorPrimary));
        srlPicVP.setEnableAutoLoadMore(false);
        rvPicVP.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PictureAdapter(getActivity());
        adapter.setItemList(picList);
        adapter.setFeedAdDataList(feedAdDataList);
        adapter.setOnItemClickListener(this);
        rvPicVP.setAdapter(adapter);

    }

    private void onLoad() {
        // Every refresh, whether started here or by a pull, reloads the category through this
        // listener.
        srlPicVP.autoRefresh();
        srlPicVP.setOnRefreshListener(refreshLayout -> {
            loadDataByUrl();
        });
    }

    private void loadDataByUrl(){
        // Requests up to five feed ads whose images are sized 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.INFO_FLOW)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(5)
                .build();
        // The category id is appended to the base URL, so typeId 3 requests the base address
        // followed by 3.
        OkHttpUtils.get()
                .url(Res.http.findflnews + typeId)
                .build()
                .execute(new GenericsCallback<PictureBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the refresh animation as failed and leaves the current list on
                        // screen.
                        if (srlPicVP != null) {
                            srlPicVP.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(final PictureBean response, int id) {
                        if (response == null || response.getCode() != 1) {
                            if (srlPicVP != null) {
                                srlPicVP.finishRefresh(false);
                            }
                            return;
                        }
                        if (srlPicVP != null) {
                            srlPicVP.finishRefresh(true);
                        }

                        // The list from response.getData is stored directly, and the ad merge
                        // below removes items from it.
                        picList = response.getData();

                        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                            @Override
                            public void onError(int code, String message) {

                                // When the ad request fails, the displayed list is the pictures
                                // alone, in server order.
                                feedAdDataList.clear();
                                feedAdDataList.addAll(picList);
                                adapter.setItemList(picList);
                                adapter.setFeedAdDataList(feedAdDataList);
                                adapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onFeedAdLoad(List<TTFeedAd> list) {
                                if (list != null) {
                                    feedAdDataList.clear();
                                    // count is the final length of the mixed list; 10 pictures and
                                    // 5 ads give 15 placeholder Objects.
                                    int count = picList.size() + list.size();
                                    for (int i=0; i<count; i++){
                                        feedAdDataList.add(new Object());
                                    }
                                    // Fill random empty slots with pictures first, then with ads
                                    int n = 0;
                                    while (n < count){
                                        // A random slot that already holds a Picture or an ad is
                                        // skipped without advancing n, so the loop keeps drawing
                                        // until it hits one of the remaining placeholders.
                                        int k = (int)(Math.random()*count);
                                        Object o = feedAdDataList.get(k);
                                        if (o instanceof Picture || o instanceof TTFeedAd) continue;
                                        n++;
                                        // The first successful draws take the pictures in server
                                        // order, and the rest take the ads in order. In the 10
                                        // plus 5 example, ten random slots get pictures and the
                                        // last five get ads.
                                        if (picList.size() > 0){
                                            Picture picture = picList.get(0);
                                            feedAdDataList.set(k, picture);
                                            picList.remove(picture);
                                            continue;
                                        }
                                        TTFeedAd ttFeedAd = list.get(0);
                                        feedAdDataList.set(k, ttFeedAd);
                                        list.remove(ttFeedAd);

                                    }
                                }
                                // When ads have arrived, the merge has emptied picList, so the
                                // adapter gets an empty item list alongside the full mixed list.
                                adapter.setItemList(picList);
                                adapter.setFeedAdDataList(feedAdDataList);
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }

                });



    }

    @Override
    public void onPictureItemClick(int position, int id) {

    }
}
