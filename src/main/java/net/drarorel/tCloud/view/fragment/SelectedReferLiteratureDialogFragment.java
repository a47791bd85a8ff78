/*
 * Shows a list of reference entries in a dialog, lets the user pick one, and then opens it.
 * getInstance packs the list into arguments, onCreate reads it back into data, and onCreateView
 * binds the views and builds the RecyclerView with this fragment as the adapter's selection
 * listener. A selection stores its position in selectedPosi, refreshes the list and enables the
 * confirm button. Confirm opens the chosen entry in ReferenceDetailActivity or as a web page, then
 * dismisses. The close icon only dismisses.
 */
package net.drarorel.tCloud.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.ReferenceEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.view.activity.ReferenceDetailActivity;
import net.drarorel.tCloud.view.activity.WebCommonActivity;
import net.drarorel.tCloud.view.adapter.SelectedReferLiteratureAdapter;
import net.drarorel.tCloud.view.widget.LinearDividerItemDecoration;

public class SelectedReferLiteratureDialogFragment
        extends DialogFragment
        implements SelectedReferLiteratureAdapter.ItemSelectedListener {
    private static String KEY_DATA = "data_key";

    @BindView(R.id.rv_fm_selected_refer_literature)
    RecyclerView mRvFmSelectedReferLiterature;
    @BindView(R.id.btn_confirm_fm_selected_refer_literature)
    TextView mBtnConfirmFmSelectedReferLiterature;
    @BindView(R.id.iv_close_fm_selected_refer_literature)
    ImageView mIvCloseFmSelectedReferLiterature;
    Unbinder unbinder;

    private List<ReferenceEntity> data;
    private SelectedReferLiteratureAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;


    public SelectedReferLiteratureDialogFragment() {
    }

    /**
     * Passing the list through the arguments bundle lets the fragment read it again after the
     * system recreates it; the cast requires the caller's list to be an ArrayList.
     */
    public static SelectedReferLiteratureDialogFragment getInstance(List<ReferenceEntity> data) {
        SelectedReferLiteratureDialogFragment fm = new SelectedReferLiteratureDialogFragment();
        Bundle data1 = new Bundle();
        data1.putParcelableArrayList(KEY_DATA, (ArrayList<? extends Parcelable>) data);
        fm.setArguments(data1);
        return fm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Transparent_White_Dialog);

        Bundle arguments = getArguments();
        // Reading the list here, before onCreateView, means data is already set when initView
        // hands it to the adapter.
        data = arguments.getParcelableArrayList(KEY_DATA);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Both sides use widthPixels, so the dialog is square at three quarters of the screen
            // width; on a 1080 px wide screen that gives 810 by 810.
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.75), (int) (dm.widthPixels * 0.75));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_refer_literature, container);

        // The unbinder is kept so that onDestroyView can release the bound views and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        mAdapter = new SelectedReferLiteratureAdapter(TCloudApplication.getContext(), data);
        mAdapter.setListener(this);

        mLayoutManager = new LinearLayoutManager(TCloudApplication.getContext(), LinearLayoutManager.VERTICAL, false);
        mRvFmSelectedReferLiterature.setLayoutManager(mLayoutManager);
        mRvFmSelectedReferLiterature.setHasFixedSize(true);
        mRvFmSelectedReferLiterature.addItemDecoration(new LinearDividerItemDecoration(TCloudApplication.getContext(), DividerItemDecoration.VERTICAL));
        mRvFmSelectedReferLiterature.setAdapter(mAdapter);

        // The confirm button starts disabled, so openLiterature cannot run before onSelectedItem
        // has replaced the -1 in selectedPosi with a real position.
        changeConfirmViewState(false);
    }

    /**
     * 改变确认按钮状态
     */
    private void changeConfirmViewState(boolean isEnable) {
        mBtnConfirmFmSelectedReferLiterature.setEnabled(isEnable);

        if (isEnable) {
            mBtnConfirmFmSelectedReferLiterature.setTextColor(ContextCompat.getColor(TCloudApplication.getContext(), R.color.bg_blue_color));
        } else {
            mBtnConfirmFmSelectedReferLiterature.setTextColor(ContextCompat.getColor(TCloudApplication.getContext(), R.color.common_text_hint_color_gray));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView; calling unbind a second time on the same
        // unbinder throws.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_confirm_fm_selected_refer_literature, R.id.iv_close_fm_selected_refer_literature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_fm_selected_refer_literature: {//确定跳转
                openLiterature();
                break;
            }
            case R.id.iv_close_fm_selected_refer_literature: {//取消
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 打开文件
     */
    private void openLiterature() {
        // selectedPosi indexes data directly, so it relies on the adapter reporting positions from
        // the same list it was given.
        final ReferenceEntity selectedItem = data.get(selectedPosi);

        // A null entry skips opening, but the dialog is still dismissed below.
        if (selectedItem != null) {
            // 跳转到文件详情页面
            if (!TextUtils.isEmpty(selectedItem.fileName)) {
                Intent intent = new Intent(getContext(), ReferenceDetailActivity.class);
                intent.putExtra("title", selectedItem.originalReference);
                intent.putExtra("refer", selectedItem.refer);
                intent.putExtra("referType", selectedItem.referType);
                intent.putExtra("tableName", selectedItem.tableName);
                intent.putExtra("fileName", selectedItem.fileName);
                intent.putExtra("file_link", selectedItem.getLink());
                startActivity(intent);
            }
            // 否则用网页打开链接
            else {
                Intent webTab = WebCommonActivity.getCallIntent(getContext());
                webTab.putExtra("web_title", "文献详情");
                webTab.putExtra("web_url", selectedItem.getLink());
                webTab.putExtra("web_type", 1);
                webTab.putExtra("web_scale", "125");
                startActivity(webTab);
            }
        }

        // The dialog is dismissed on every confirm, whether or not an activity was started.
        dismiss();
    }

    /**
     * -1 means nothing has been chosen yet. Only openLiterature reads this value, and the disabled
     * confirm button keeps that method from running until a selection exists.
     */
    private int selectedPosi = -1;

    /**
     * 条目被选中监听
     */
    @Override
    public void onSelectedItem(int position) {
        selectedPosi = position;
        // The whole list is redrawn so that the adapter can update its row states after the choice
        // changes.
        mAdapter.notifyDataSetChanged();
        // Once any item is chosen the button stays enabled, because no path in this class disables
        // it again.
        changeConfirmViewState(true);
    }
}
