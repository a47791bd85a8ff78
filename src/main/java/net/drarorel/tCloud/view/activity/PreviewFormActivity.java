/*
 * Shows a read-only list of PartModel sections passed in through the launching Intent under the
 * key "data". setViews sets up a vertical RecyclerView with divider lines, then calls initData to
 * read the list and drop every section whose own list is null or empty. Only after that does it
 * hand the filtered list to a PreviewFormAdapter. The back area in the header simply closes the
 * screen.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Iterator;
import java.util.List;

import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.FormAdapter;
import net.drarorel.tCloud.view.adapter.PreviewFormAdapter;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;
import net.drarorel.tCloud.view.widget.TitleBar;

public class PreviewFormActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.head_title)
    TextView head_title;//标题名称

    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;


    PreviewFormAdapter formAdapter;

    private List<PartModel> formlList;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_magazine_form_preview;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
    }

    @Override
    protected void setViews() {
        head_title.setText("预览审稿意见");
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.form_bg_light_blue)));
        //读取数据
        initData();

        formAdapter = new PreviewFormAdapter(formlList, this);
        recyclerView.setAdapter(formAdapter);

    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        // Unchecked cast: the extra must hold a serialized List of PartModel. The list is filtered
        // in place, so the adapter built afterwards sees only the remaining entries.
        formlList = (List<PartModel>) intent.getSerializableExtra("data");
        Iterator<PartModel> iterator = formlList.iterator();
        while (iterator.hasNext())
        {
            PartModel model = iterator.next();
            if (model.list == null || model.list.size() == 0) {
                iterator.remove();
            }
        }
    }

    @OnClick(R.id.hd_back_layout)
    public void goBack()
    {
        finish();
    }



    FormAdapter.OnRecyclerViewListener onRecyclerViewListener;


}
