/*
 * Shows the SmTabModel list stored as JSON under the "smList" preference in a three-column grid,
 * titled with a fixed string. Leaving by the back layout or by the system back key both set
 * RESULT_OK before finishing.
 */
package net.drarorel.tCloud.view.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.SmTabSetAdapter;
import net.drarorel.tCloud.view.module.SmTabModel;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

public class SmTabSetActivity extends BaseActivity {
    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;

    SmTabSetAdapter smTabSetAdapter;

    @OnClick(R.id.hd_back_layout)
    public void back()
    {
        // RESULT_OK is set on every exit, so the caller cannot tell whether anything changed.
        setResult(RESULT_OK);
        finish();
    }
    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_sm_tab_set;
    }


    @Override
    protected void initData() {

    }

    /**
     * Does not call the superclass, so this becomes the only system-back path and it reports the
     * same result as the back layout.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    protected void setViews() {
        Gson gson = new Gson();
        // When "smList" was never saved, the default "" makes gson.fromJson return null, and the
        // adapter receives a null list.
        String string =   SharedPfUtil.getParam(SmTabSetActivity.this, "smList", "");
        Type listType = new TypeToken<ArrayList<SmTabModel>>(){}.getType();
        head_title.setText("会议定制");
        List<SmTabModel> list =   gson.fromJson(string,listType);
        smTabSetAdapter = new SmTabSetAdapter(list,SmTabSetActivity.this);
        // Every item spans one of three columns. Example: 7 items lay out as rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(smTabSetAdapter);
    }
}
