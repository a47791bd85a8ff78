/*
 * Lists files passed in by the caller and returns the one the user picks. initData reads the list
 * from the ARTICAL_LIST extra. setViews then wraps each file in a one-entry map with a false
 * selection flag and hands the list to the adapter, so initData must run before setViews. The
 * complete action scans the adapter's data for the first map whose flag is true, adds that file's
 * name, id and url to the launching extras and finishes with RESULT_OK; otherwise it shows a
 * snackbar.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.FirstIssueNetProcessAdapter;
import net.drarorel.tCloud.view.model.FileInfoModel;
import net.drarorel.tCloud.view.widget.TitleBar;

/*
 * 网络空间中的附件列表
 */
public class FirstIssueNetProcessActivity extends BaseActivity {

    @BindView(R.id.tv_note_lable)
    TextView mTvNoteLable;
    @BindView(R.id.xrv_first_issue_artical)
    XRecyclerView mXrvFirstIssueArtical;
    private List<FileInfoModel> mFileInfoModelList = null;
    private FirstIssueNetProcessAdapter mNetProcessAdapter;
    // 包含文件对象和是否选择状态（T/F）
    private List<SimpleArrayMap<FileInfoModel, Boolean>> mFileInfoMaplList = new ArrayList<>();

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_first_issue_net_process;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(view -> finish());
        titleBar.setTitle("所有文件");
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.text_action_complete)) {
            @Override
            public void performAction(View view) {
                // Selection state is read through the adapter, so the flags it holds at tap time
                // decide the result.
                List<SimpleArrayMap<FileInfoModel, Boolean>> simpleArrayMaps = mNetProcessAdapter.getDatas();
                if (JudgeEmptyUtil.isNullOrEmpty(simpleArrayMaps)) {
                    Snackbar.make(titleBar, "您没有选择任何一个", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                boolean isFileSelect = false;
                // Stops at the first selected entry, so with several flags set only the earliest
                // in list order is returned; for example, flags [false, true, true] return the
                // second file.
                for (int i = 0; i < simpleArrayMaps.size(); i++) {
                    SimpleArrayMap<FileInfoModel, Boolean> fileInfoModelBooleanSimpleArrayMap = simpleArrayMaps.get(i);
                    FileInfoModel fileInfoModel = fileInfoModelBooleanSimpleArrayMap.keyAt(0);
                    if (fileInfoModel != null) {
                        boolean booleanValue = fileInfoModelBooleanSimpleArrayMap.valueAt(0);
                        if (booleanValue) {
                            isFileSelect = true;
                            Bundle bundle = getIntent().getExtras();
                            // The name is rebuilt as trimmed name, dot, extension; for example, "
                            // report " and "pdf" give "report.pdf". The caller's own extras travel
                            // back in the same bundle.
                            bundle.putString("fileName", fileInfoModel.fileName.trim() + "." + fileInfoModel.fileExtension);
                            bundle.putString("fileId", fileInfoModel.fileID);
                            bundle.putString("fileUrl", fileInfoModel.url);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }
                    }
                }
                // Reached when the list is not empty but no flag is true.
                if (!isFileSelect) {
                    Snackbar.make(titleBar, "您没有选择任何一个", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects an ArrayList of FileInfoModel under ARTICAL_LIST; setViews iterates it, so it
        // must be filled before setViews runs.
        mFileInfoModelList = (ArrayList<FileInfoModel>) getIntent().getSerializableExtra("ARTICAL_LIST");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setViews() {
        super.setViews();
        for (FileInfoModel fileInfoModel : mFileInfoModelList) {
            SimpleArrayMap<FileInfoModel, Boolean> map = new SimpleArrayMap<>();
            map.put(fileInfoModel, false);
            mFileInfoMaplList.add(map);
        }
        mNetProcessAdapter = new FirstIssueNetProcessAdapter(mFileInfoMaplList, this);
        // Pull-to-refresh is off because the list comes entirely from the intent and there is
        // nothing to reload here.
        mXrvFirstIssueArtical.setPullRefreshEnabled(false);
        mXrvFirstIssueArtical.setLayoutManager(new LinearLayoutManager(this));
        mXrvFirstIssueArtical.setAdapter(mNetProcessAdapter);
    }
}
