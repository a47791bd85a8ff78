/*
 * Shows a paper's reference list in a dialog-style fragment and routes a tap on an entry by its
 * status and by the number of linked documents. onCreateView inflates the layout and runs
 * setViews. setViews builds the list, the adapter and a ReferenceFragmentPresenter, then asks the
 * presenter for the list by paperId and magazineID. The presenter is given this fragment, and the
 * public methods update the list, toggle the progress dialog and the empty view, and show
 * messages. The presenter is released on every stop and again on destroy.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.drarorel.network.api.response.entities.ReferenceEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.ReferenceFragmentPresenter;
import net.drarorel.tCloud.view.activity.ReferenceDetailActivity;
import net.drarorel.tCloud.view.activity.WebCommonActivity;
import net.drarorel.tCloud.view.adapter.ReferenceAdapter;
import net.drarorel.tCloud.view.widget.OneBtnDialog;

/**
 * 参考文献界面
 */
public class ReferenceFragment extends DialogFragment {
    /**
     * Status value for an entry whose document can be opened; any other value only shows the
     * entry's statusInfo as a toast.
     */
    private static final String HAVING_LITERATURE_STATE = "1";
    private ListView listView;
    ReferenceAdapter adapter;
    ReferenceFragmentPresenter referenceFragmentPresenter;
    /**
     * Backing list for click lookups. updateReference replaces it with the same list it passes to
     * the adapter, so a position maps to the entry shown.
     */
    List<ReferenceEntity> list;
    private TextView mTvEmptyView;
    private String paperId;
    private String magazineID;

    /**
     * paperId and magazineID go into both the arguments and the fields.
     * setViews restores both fields from the arguments.
     */
    public static ReferenceFragment newInstance(String param1, String param2) {
        Bundle args = new Bundle();
        ReferenceFragment fragment = new ReferenceFragment();
        args.putString("paperId",param1);
        args.putString("magazineID",param2);
        fragment.paperId=param1;
        fragment.magazineID=param2;
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResouceId(), container, false);
        // mRootView must be set before setViews, which finds every child view through it.
        mRootView = view;
        Objects.requireNonNull(view, "RootView is Null");
        ButterKnife.bind(this, view);
        setViews();
        initData();

        return mRootView;
    }

    protected View mRootView;
    private void setViews() {
        referenceFragmentPresenter= new ReferenceFragmentPresenter(this);
        mTvEmptyView = mRootView.findViewById(R.id.tv_action_empty_fm_reference);
        list =new ArrayList<>();
        listView =  (ListView) mRootView.findViewById(R.id.listview);
        adapter =  new ReferenceAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setClickable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positon, long l) {
                // positon indexes list, which updateReference keeps in step with the adapter's
                // data.
                ReferenceEntity referenceEntity= list.get(positon);
                if (!HAVING_LITERATURE_STATE.equals(referenceEntity.status)){
                    Toast.makeText(getActivity(),referenceEntity.statusInfo,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exactly one linked document opens that document directly; zero or several open
                // the choice dialog built from getReferList().
                if (1 == checkLiteratureNum(referenceEntity)) { //仅一条文献
                    // An empty file name means the document is shown as a web page:
                    // WebCommonActivity shows getLink() with type 1 and scale "125". Otherwise
                    // ReferenceDetailActivity receives the file fields and the same link.
                    if (TextUtils.isEmpty(referenceEntity.fileName)){
                        Intent intent =  WebCommonActivity.getCallIntent(getActivity());
                        intent.putExtra("web_title","文献详情");
                        intent.putExtra("web_url",referenceEntity.getLink());
                        intent.putExtra("web_type",1);
                        intent.putExtra("web_scale","125");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(),ReferenceDetailActivity.class);
                        intent.putExtra("title", referenceEntity.originalReference);
                        intent.putExtra("refer",referenceEntity.refer);
                        intent.putExtra("referType",referenceEntity.referType);
                        intent.putExtra("tableName",referenceEntity.tableName);
                        intent.putExtra("fileName",referenceEntity.fileName);
                        intent.putExtra("file_link",referenceEntity.getLink());
                        startActivity(intent);
                    }
                } else {    //弹出选择窗口
                    popSelectedWindow(view, referenceEntity);
                }
            }
        });
        listView.setScrollbarFadingEnabled(true);
        // Arguments take precedence over the fields set by newInstance. Arguments survive when the
        // fragment is recreated, but fields start empty in the new instance.
        if (getArguments() != null) {
            paperId = getArguments().getString("paperId");
            magazineID = getArguments().getString("magazineID");
        }
        // The request runs on every view creation, so a recreated view fetches the list again.
        referenceFragmentPresenter.getReferenceList(paperId,magazineID);
    }

    private void popSelectedWindow(View v, ReferenceEntity referenceEntity) {
        SelectedReferLiteratureDialogFragment.getInstance(referenceEntity.getReferList()).show(getFragmentManager(),"SelectedDialog");
    }

    private int checkLiteratureNum(ReferenceEntity referenceEntity) {
        return referenceEntity.referList.size();
    }

    /**
     * list is assigned before the adapter is refreshed, so item clicks read the new entries.
     */
    public void updateReference(List<ReferenceEntity> referenceResponds) {
        list = referenceResponds;
        adapter.update(referenceResponds);
        adapter.notifyDataSetChanged();
    }

    public void showProgress(String msg) {
        LoadingUtil.showProgressDialog(getContext(), msg);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    private void showMsgByStr(String msg) {
        OneBtnDialog oneBtnDialog = new OneBtnDialog(getActivity());
        oneBtnDialog.setTitle("温馨提示");
        oneBtnDialog.setMessage(msg);
        oneBtnDialog.setYesOnclickListener("确定",
                () -> oneBtnDialog.dismiss());
        oneBtnDialog.show();
    }

    public void showMessageByID(int strID) {
        showMsgByStr(getString(strID));
    }

    @Override
    public void onStop() {
        super.onStop();
        referenceFragmentPresenter.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        referenceFragmentPresenter.release();
    }


    /**
     * Shows exactly one of the empty message and the list, never both.
     */
    public void showEmptyView(boolean isShow){
        if(isShow){
            mTvEmptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            mTvEmptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

     int setLayoutResouceId(){
        return R.layout.fragment_reference;
    }
    public void initData(){

    }
}
