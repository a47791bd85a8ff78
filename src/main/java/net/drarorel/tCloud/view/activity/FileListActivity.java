/*
 * Shows the FileInfoModel entries passed in the launching Intent in a vertical RecyclerView with a
 * divider between items. setViews calls initData first, because the header title and the adapter
 * both need paperId, fileType and the list read from the extras. The header text is chosen from
 * fileType "0" to "3"; any other value leaves it as set in the layout. The back area closes the
 * screen through goBack.
 */
package net.drarorel.tCloud.view.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.FileListAdapter;
import net.drarorel.tCloud.view.model.FileInfoModel;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;
import net.drarorel.tCloud.view.widget.TitleBar;

public class FileListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;

    private FileListAdapter fileListAdapter;
    private List<FileInfoModel> fileInfoModelList;
    private String fileType;
    private String paperId;

    /**
     * Bound in FileListActivity_ViewBinding to the back layout with a debouncing click listener.
     */
    @OnClick({R.id.hd_back_layout})
    public void goBack(){
        finish();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_filelist_layout;
    }

    @Override
    protected void setViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The divider is 3 thick and uses the form_bg_light_blue color.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this,LinearLayoutManager.HORIZONTAL,3,getResources().getColor(R.color.form_bg_light_blue)));

        initData();
        // fileType must be present in the Intent, because equals is called on it directly.
        if(fileType.equals("0")){
            head_title.setText("文件列表(稿件原文)");
        }else if(fileType.equals("1")){
            head_title.setText("文件列表(机检审校)");
        }else if(fileType.equals("2")){
            head_title.setText("文件列表(修改稿)");
        }else if(fileType.equals("3")){
            head_title.setText("文件列表(其他)");
        }
        // Also passes paperId and fileType to the adapter along with the list and this activity.
        fileListAdapter = new FileListAdapter(fileInfoModelList,FileListActivity.this,paperId,fileType);
        try {
            recyclerView.setAdapter(fileListAdapter);
        }catch (Exception e){
            Log.i("e",e.toString());
        }

    }

    @Override
    protected void initData() {
        paperId = getIntent().getStringExtra("paperId");
        fileType = getIntent().getStringExtra("fileType");
        // The list arrives as a Serializable under the key "fileStr" and is cast without a check.
        fileInfoModelList = (List<FileInfoModel>) getIntent().getSerializableExtra("fileStr");
        new Gson();

        // A missing extra becomes an empty list, so the adapter never receives null.
        if(fileInfoModelList == null){
            fileInfoModelList = new ArrayList<>();
        }

    }

    /**
     * Left empty; this screen uses its own head_title and back layout instead of the title bar.
     */
    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }
}
