/*
 * Shows a vertical list of recommended room groups below a banner header that cycles through four
 * entries built in code, and pages in more groups as the user scrolls to the end. initUI wires the
 * adapter, the banner header, pull-to-refresh and the load-more footer. initData then builds the
 * banner entries and queues the first request to the presenter. Results come in through
 * onGetRooms, onGetMoreRoomsList and onError, and the fields curpage and isMore carry paging state
 * between those calls and the load-more listener. Tapping a banner opens RoomActivity with that
 * banner passed as JSON.
 */
package com.drarorel.android.live.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.Banner;
import com.drarorel.android.live.bean.LiveInfo;
import com.drarorel.android.live.bean.Recommend;
import com.drarorel.android.live.mvp.activity.RoomActivity;
import com.drarorel.android.live.mvp.adapter.RecommendAdapter;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.presenter.RecommendPresenter;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {

    private RecommendPresenter recommendPresenter;
    private List<Recommend.RoomBean> listData;
    /**
     * Gates the load-more listener: set true after a first page or a full page, and false after a
     * short page, so no request goes out once a page comes back short.
     */
    private boolean isMore;
    /**
     * Next page number to request. A refresh resets it to 1, and each first page or full extra
     * page moves it up by one: 1, then 2 after onGetRooms, then 3 after a full page 2.
     */
    private int curpage = 1;
    /**
     * Used both as the requested page size and as the test for whether another page exists: a page
     * is full only when its first group holds exactly this many items.
     */
    private int pageSize = 10;
    EasyRecyclerView easyRecyclerView;
    RecommendAdapter recommendAdapter;
    /**
     * Footer shown by the load-more listener while a page loads and hidden once a short page
     * arrives.
     */
    View loadMore;
    /**
     * Assigned only when the adapter creates the header view, so it stays null until then.
     * onGetBanner, onResume and onPause each check for null first.
     */
    private ConvenientBanner<Banner> convenientBanner;
    /**
     * The same list instance is handed to HeaderView and to the banner's setPages. Refilling it in
     * place lets the banner show new entries without being given a new list.
     */
    private List<Banner> listBanner;

    /**
     * Filled once in initData and used as the source each time onGetRooms refreshes the banner.
     */
    List<Banner> bannerList =new ArrayList<>();

    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_lived;
    }

    @Override
    public void initUI() {
        easyRecyclerView = (EasyRecyclerView) findView(R.id.recyclerView);
        SpaceDecoration itemDecoration = new SpaceDecoration(0);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);
        listData = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(context, listData);
        listBanner = new ArrayList<>();
        // The header gets the same listBanner instance as the field, so later updates to that list
        // reach the banner the header shows.
        recommendAdapter.addHeader(new HeaderView(listBanner));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        easyRecyclerView.setLayoutManager(layoutManager);
        easyRecyclerView.setAdapter(recommendAdapter);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the reload means the next load-more after a refreshed first
                // page asks for page 2 again.
                curpage = 1;
                recommendPresenter.getLiveList();
            }
        });
        // The no-more footer only shows. Nothing happens when it appears or is clicked.
        recommendAdapter.setNoMore(R.layout.layout_no_more, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

            }

            @Override
            public void onNoMoreClick() {

            }
        });
        // Inflated without a parent because the adapter attaches it as its own footer.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        recommendAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // onMoreShow fires whenever the footer scrolls into view. Without this check, a
                // finished list would keep sending requests.
                if (isMore) {
                    if (loadMore != null)
                        loadMore.setVisibility(View.VISIBLE);
                    // curpage is not advanced here. onGetMoreRoomsList advances it only after a
                    // full page, so a short page does not skip a page number.
                    recommendPresenter.onLoadMoreLive(curpage, pageSize);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner. Loading results alone do not stop it.
     */
    public void onCompleted() {
        easyRecyclerView.setRefreshing(false);
    }

    /**
     * Header row for the adapter that holds the rotating banner. It reads from the list passed in,
     * which initUI makes the shared listBanner.
     */
    public class HeaderView implements RecyclerArrayAdapter.ItemView {
        private List<Banner> listBanner;

        public HeaderView(List<Banner> list) {
            this.listBanner = list;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner, null);
            // Stores the banner in the fragment field, which is how onGetBanner, onResume and
            // onPause reach it later.
            convenientBanner = view.findViewById(R.id.convenientBanner);
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the shared list, so the list must still hold the entry the
                    // banner is showing when the tap arrives.
                    clickBannerItem(listBanner.get(position));
                }
            });
            return view;
        }

        @Override
        public void onBindView(View headerView) {
            // Runs on every header bind. It reattaches the pages to the shared list and starts
            // auto-turning every 4000 ms only if the banner is not already turning, so repeated
            // binds do not restart the timer.
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public com.bigkoo.convenientbanner.holder.Holder<Banner> createHolder() {
                    return new ImageHolder();
                }
            }, listBanner)
                    .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(4000);
            }
        }
    }

    private void clickBannerItem(Banner banner) {
        Intent intent = new Intent(context, RoomActivity.class);
        // The banner goes as a Gson JSON string under the extra key "banner". RoomActivity has to
        // parse the same shape.
        intent.putExtra("banner", new Gson().toJson(banner));
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-turning that onPause stopped. The null check covers a resume before the
        // header view exists.
        if (convenientBanner!=null&&!convenientBanner.isTurning())convenientBanner.startTurning(4000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner!=null)convenientBanner.stopTurning();
    }

    @Override
    public void initData() {
        // The progress view stays until onGetRooms, onError or an empty result replaces it.
        easyRecyclerView.showProgress();
        recommendPresenter = new RecommendPresenter(this);

        // Builds four fixed banner entries. Each one stores its loop index as a string in thumb,
        // which ImageHolder maps to a bundled image, and carries a LiveInfo as its link object,
        // which goes along in the JSON when the banner is tapped.
        for (int i=0;i<4;i++) {
            if (i==0) {
                //期刊社复合采编系统
                Banner banner = new Banner();
                banner.setId(i);
                banner.setTitle("示例平台——期刊社复合采编系统");
                banner.setThumb(i + "");
                LiveInfo liveInfo = new LiveInfo();
                liveInfo.setId("0115fac3-066d-4974-9d73-d01ab8f8b699");
                liveInfo.setNick("12");
                liveInfo.setTitle("示例平台——期刊社复合采编系统");
                liveInfo.setThumb("http://media.example/vod/video0/v.f220.m3u8");
                liveInfo.setCategory_name("123");
                banner.setLink_object(liveInfo);
                bannerList.add(banner);
            }else if (i==1){
                //内容动态重组系统
                Banner banner = new Banner();
                banner.setId(i);
                banner.setTitle("示例平台——内容动态重组系统");
                banner.setThumb(i + "");
                LiveInfo liveInfo = new LiveInfo();
                liveInfo.setId("0413fb2b-1684-4916-8a23-3e612cf9328a");
                liveInfo.setNick("12");
                liveInfo.setTitle("示例平台——内容动态重组系统");
                liveInfo.setThumb("http://media.example/vod/video1/v.f220.m3u8");
                liveInfo.setCategory_name("123");
                banner.setLink_object(liveInfo);
                bannerList.add(banner);
            }else if (i==2){
                //全文相似性分析系统
                Banner banner = new Banner();
                banner.setId(i);
                banner.setTitle("示例平台——全文相似性分析系统");
                banner.setThumb(i + "");
                LiveInfo liveInfo = new LiveInfo();
                liveInfo.setId("0514ff91-571c-4f21-8016-80628d1fba9a");
                liveInfo.setNick("12");
                liveInfo.setTitle("示例平台——全文相似性分析系统");
                liveInfo.setThumb("http://media.example/vod/video2/v.f220.m3u8");
                liveInfo.setCategory_name("123");
                banner.setLink_object(liveInfo);
                bannerList.add(banner);
            }else if (i==3){
                //期刊应用集成
                Banner banner = new Banner();
                banner.setId(i);
                banner.setTitle("示例平台——期刊应用集成");
                banner.setThumb(i+"");
                LiveInfo liveInfo = new LiveInfo();
                liveInfo.setId("0dec91ca-1509-4470-a70f-fad547bdbfcd");
                liveInfo.setNick("12");
                liveInfo.setTitle("示例平台——期刊应用集成");
                liveInfo.setThumb("http://media.example/vod/video3/v.f220.m3u8");
                liveInfo.setCategory_name("123");
                banner.setLink_object(liveInfo);
                bannerList.add(banner);
            }

        }

        // Queued on the view's message queue so the first request runs after initData returns. The
        // presenter created above is already set by then.
        easyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                recommendPresenter.getLiveList();
            }
        });
    }


    /**
     * Takes the next page of groups. Only the size of the first group's inner list decides paging:
     * 0 appends the groups and stops load-more. Exactly pageSize (10) advances curpage and keeps
     * isMore true. Anything else, for example 7, hides the footer and sets isMore false with
     * curpage unchanged. The incoming list must hold at least one group, since element 0 is read
     * first.
     */
    public void onGetMoreRoomsList(List<Recommend.RoomBean> listData) {
        if (listData.get(0).getList().size() == 0) {
            recommendAdapter.addAll(listData);
            recommendAdapter.notifyDataSetChanged();
            recommendAdapter.stopMore();
        } else {
            if (listData.get(0).getList().size() == pageSize) {
                curpage++;
                isMore = true;
            } else {
                if (loadMore != null) {
                    loadMore.setVisibility(View.GONE);
                }
                isMore = false;
            }
            recommendAdapter.addAll(listData);
            recommendAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Takes the first page after a load or refresh. It pushes bannerList into the banner, replaces
     * the adapter contents, and shows the empty view if nothing arrived. It then advances curpage
     * and sets isMore true whatever the count, so load-more can still fire once after a short
     * first page.
     */
    public void onGetRooms(List<Recommend.RoomBean> listData) {
        onGetBanner(bannerList);
        recommendAdapter.clear();
        recommendAdapter.addAll(listData);
        recommendAdapter.notifyDataSetChanged();
        if (recommendAdapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
        curpage++;
        isMore = true;
    }

    /**
     * Does nothing until the header has created the banner. Otherwise it passes the shared
     * listBanner and the new list to toSetList and then asks the banner to redraw.
     */
    public void onGetBanner(List<Banner> list) {
        if (convenientBanner != null) {
            toSetList(this.listBanner, list, false);
            convenientBanner.notifyDataSetChanged();
        }
    }

    /**
     * Logs the error and swaps the list for its error view. The paging fields stay as they were.
     */
    public void onError(Throwable error) {
        LogUtils.w(error);
        easyRecyclerView.showError();
    }

    /**
     * One banner page: an ImageView created once per holder, then filled by UpdateUI for each
     * position it shows.
     */
    public class ImageHolder implements com.bigkoo.convenientbanner.holder.Holder<Banner> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {
            // thumb values "0" to "3" select one of four bundled mipmaps, cropped to fill and
            // disk-cached as source data. Any other value loads nothing, so the ImageView keeps
            // whatever it showed before.
            switch (data.getThumb()) {
                case "0":
                    Glide.with(context).load(R.mipmap.live_meeting_first).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(iv);
                    break;
                case "1":
                    Glide.with(context).load(R.mipmap.live_meeting_second).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(iv);
                    break;
                case "2":
                    Glide.with(context).load(R.mipmap.live_meeting_third).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(iv);
                    break;
                case "3":
                    Glide.with(context).load(R.mipmap.live_meeting_forth).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(iv);
                    break;
            }
        }
    }


}
