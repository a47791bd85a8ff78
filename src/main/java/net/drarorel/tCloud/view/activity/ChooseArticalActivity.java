/*
 * Shows up to 20 locally stored ArticalRecentlyRead records in a list and sends search taps to
 * SearchLiteratureActivity. initData loads the records through LitePal's DataSupport and hands
 * them to a new adapter. setViews attaches whatever mRecentlyReadAdapter holds at that moment, so
 * the list is empty unless initData has already run. The title-bar back icon, the title-bar cancel
 * action and the cancel text all just finish the activity.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.ArticalRecentlyRead;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ArticalRecentlyReadAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;

import org.litepal.crud.DataSupport;

/**
 * 选择论文
 */
public class ChooseArticalActivity extends BaseActivity {
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel;
    @BindView(R.id.rv_recently_read)
    RecyclerView mRvRecentlyRead;

    /**
     * Starts as an empty list but is replaced by the query result in initData; the adapter
     * receives that returned list, not this initial one.
     */
    private List<ArticalRecentlyRead> mRecentlyReadList = new ArrayList<>();
    private ArticalRecentlyReadAdapter mRecentlyReadAdapter;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_choose_artical;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(R.string.choose_artical);
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.cancel)) {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setViews() {
        super.setViews();
        mRvRecentlyRead.setLayoutManager(new LinearLayoutManager(this));
        mRvRecentlyRead.addItemDecoration(new CommonItemDecoration(this, 3));
        mRvRecentlyRead.setAdapter(mRecentlyReadAdapter);

        // Tapping the search field opens the dedicated search screen instead of searching here.
        // The "from" extra carries this class's simple name, "ChooseArticalActivity", so the
        // search screen can tell which screen opened it.
        mEdtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseArticalActivity.this, SearchLiteratureActivity.class);
                intent.putExtra("from", ChooseArticalActivity.class.getSimpleName());
                startActivity(intent);
            }
        });

        mTvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // limit(20) caps the query at 20 rows. With no order clause, which 20 are returned is left
        // to the database's default order.
        mRecentlyReadList = DataSupport.limit(20).find(ArticalRecentlyRead.class);
        mRecentlyReadAdapter = new ArticalRecentlyReadAdapter();
        mRecentlyReadAdapter.setDatas(mRecentlyReadList);
    }
}
