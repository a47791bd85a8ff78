/*
 * Shows the user's favorites in two tabs and reloads the list from the server whenever a tab is
 * chosen. initData builds the backing list and adapter, then selects tab 0. selectTab maps a tab
 * position to favorite type position + 1, requests that type and recolours the two indicator views
 * and labels. getCollections replaces the list contents from the response, toggles the empty-state
 * text, and closes the progress dialog on completion or error. Row and delete clicks from the
 * ItemRemoveRecyclerView are forwarded to the adapter.
 */
package net.drarorel.tCloud.view.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.CollectionEntity;
import net.drarorel.network.api.response.entities.list.CollectionListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.CollectionAdapter;
import net.drarorel.tCloud.view.viewinterface.OnCollectionItemClickListener;
import net.drarorel.tCloud.view.widget.ItemRemoveRecyclerView;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

/**
 * Description:我的收藏
 */

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tv_manuscript)
    TextView manuscriptTv;
    @BindView(R.id.tab_view_1)
    View tabView1;
    @BindView(R.id.tab_view_2)
    View tabView2;


    @BindView(R.id.tv_article)
    TextView articleTv;
    @BindView(R.id.rv_collection)
    ItemRemoveRecyclerView mCollectionRv;
    @BindView(R.id.tv_no_collection)
    TextView mNoneCollectionTextView;
    /**
     * The adapter holds this same list instance. getCollections therefore updates it in place with
     * clear and addAll, then calls notifyDataSetChanged rather than handing the adapter a new
     * list.
     */
    private List<CollectionEntity> mCollections;
    private CollectionAdapter mCollectionAdapter;

    private void getCollections(int favoriteType) {
        // Reads the saved "token" preference, falling back to "" when none is stored.
        String token = SharedPfUtil.getParam(this, "token", "");
        // The adapter's type is set before the request starts, so rows rendered from the response
        // are handled as the requested type.
        mCollectionAdapter.setType(favoriteType);
        LoadingUtil.showProgressDialog(this,"");
        // Always asks for page 1 with 15 items. The type is sent as a string, for example 2
        // becomes "2".
        HttpManager.getInstance().tCloutApiService.getCollectionList(token, "" + favoriteType, 1, 15).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<CollectionListEntity>>() {
                    @Override
                    public void onNext(GenericResponse<CollectionListEntity> genericResponse) {
                        super.onNext(genericResponse);
                        // Clearing before adding keeps a tab switch from mixing the previous
                        // type's favorites with the new ones.
                        mCollections.clear();
                        mCollections.addAll(genericResponse.Body.favoritesList);
                        mCollectionAdapter.notifyDataSetChanged();
                        // An empty response shows the "no collection" text; otherwise the text is
                        // hidden.
                        if(mCollections.size() < 1)
                            mNoneCollectionTextView.setVisibility(View.VISIBLE);
                        else
                            mNoneCollectionTextView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                    }
                });

    }

    @OnClick(R.id.ll_collected_manuscript)
    public void onCollectedManuscriptLL() {
        selectTab(0);
    }

    @OnClick(R.id.ll_collected_article)
    public void onCollectedArticle() {
        selectTab(1);
    }

    private void selectTab(int position) {
        // Position 0, the manuscript tab, requests type 1. Position 1, the article tab, requests
        // type 2.
        getCollections(position + 1);
        Resources resources = getResources();
        // Only positions 0 and 1 are restyled. Any other value still triggers a fetch but leaves
        // the tab colours unchanged.
        if (position == 0) {
            tabView1.setBackgroundColor(resources.getColor(R.color.common_text_color_blue));
            tabView1.setVisibility(View.VISIBLE);
            tabView2.setBackgroundColor(Color.parseColor("#cccccc"));
            manuscriptTv.setTextColor(resources.getColor(R.color.common_text_color_blue));
            articleTv.setTextColor(resources.getColor(R.color.common_text_hint_color_gray));
        } else if (position == 1) {
            tabView2.setBackgroundColor(resources.getColor(R.color.common_text_color_blue));
            tabView2.setVisibility(View.VISIBLE);
            tabView1.setBackgroundColor(Color.parseColor("#cccccc"));
            manuscriptTv.setTextColor(resources.getColor(R.color.common_text_hint_color_gray));
            articleTv.setTextColor(resources.getColor(R.color.common_text_color_blue));
        }
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("我的收藏");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCollections = new ArrayList<>();
        // The cast holds because mCollections was just created as an ArrayList.
        mCollectionAdapter = new CollectionAdapter(this, (ArrayList<CollectionEntity>) mCollections);
        selectTab(0);
    }

    @Override
    protected void setViews() {
        super.setViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mCollectionRv.setLayoutManager(layoutManager);
        mCollectionRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 3 pixels below every row as a separator gap.
                outRect.set(0, 0, 0, 3);

            }
        });
        mCollectionRv.setAdapter(mCollectionAdapter);
        // Both callbacks delegate to the adapter. Deletion passes this activity as the context, so
        // the adapter owns both removal and item navigation.
        mCollectionRv.setOnItemClickListener(new OnCollectionItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mCollectionAdapter.onItemClick(view, position);
            }

            @Override
            public void onDeleteClick(int position) {
                mCollectionAdapter.removeItem(CollectionActivity.this, position);
            }
        });
    }
}
