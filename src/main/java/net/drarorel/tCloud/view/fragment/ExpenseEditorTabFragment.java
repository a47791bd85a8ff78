/*
 * One tab of the editor fee list, filtered by the fee property stored in its arguments.
 * onViewCreated registers with EventBus, reads the magazine and user identifiers from LoginUser,
 * attaches an empty adapter and starts the first load. Swipe-to-refresh and a FeeEvent with action
 * "refresh" reload the list as well. Each load opens a progress dialog, runs its request on an io
 * thread and handles the result on the main thread. Every request is kept in a
 * CompositeDisposable, which onDestroyView clears along with the view binding and the EventBus
 * registration.
 */
package net.drarorel.tCloud.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.EditorFeeEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.adapter.ExpenseEditorTabAdapter;
import net.drarorel.tCloud.view.event.FeeEvent;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.user.LoginUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpenseEditorTabFragment extends Fragment {
    /**
     * Argument key under which getInstance stores the fee property read in onViewCreated.
     */
    public static final String FEE_PROPERTY ="feeProperty";
    @BindView(R.id.rv_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private ExpenseEditorTabAdapter adapter;
    private String magazineUrl;
    private String mMagazineId;
    private String userId;
    private String roleId;
    private String feeProperty;
    /**
     * True only while a load started by a swipe is running, so only that load stops the refresh
     * spinner.
     */
    private boolean isRefresh;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps the fee property in the fragment arguments, which the framework restores if it
     * recreates the fragment.
     */
    public static Fragment getInstance(String feeProperty) {
        ExpenseEditorTabFragment expenseEditorTabFragment = new ExpenseEditorTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FEE_PROPERTY, feeProperty);
        expenseEditorTabFragment.setArguments(bundle);
        return expenseEditorTabFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_edit_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already active.
        if(! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        magazineUrl = LoginUser.getInstance().getMagazineUrl();
        mMagazineId = LoginUser.getInstance().currentMagazineID;
        userId = LoginUser.getInstance().magazineUserId;
        roleId = LoginUser.getInstance().currentRoleID;
        // Needs arguments set by getInstance; getArguments() is null for an instance created any
        // other way.
        feeProperty = getArguments().getString(FEE_PROPERTY);
        ArrayList<EditorFeeEntity> list = new ArrayList<>();

        adapter = new ExpenseEditorTabAdapter(list, getActivity(), feeProperty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(getActivity(), 3);
        commonItemDecoration.setmDivider(new ColorDrawable(getActivity().getResources().getColor(R.color.common_divider)));
        recyclerView.addItemDecoration(commonItemDecoration);
        recyclerView.setAdapter(adapter);

        // The first load leaves isRefresh false, so it closes the dialog but does not touch the
        // swipe spinner.
        getEditorFeeList();

        refreshLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            getEditorFeeList();
        });
    }

    /**
     * Runs on the main thread, so the dialog and adapter calls inside getEditorFeeList happen
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAfterProcessFee(FeeEvent event){
        if("refresh".equals(event.getAction()))
            getEditorFeeList();
    }

    private void getEditorFeeList() {
        LoadingUtil.showProgressDialog(getActivity(), "loading");
        disposables.add(HttpManager.getInstance().sFJApiService.
                getEditorFeeList(magazineUrl, mMagazineId, userId, roleId, feeProperty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only RspCode "200" changes the adapter; any other code keeps the rows
                    // already shown. A null body with "200" clears the list by setting an empty
                    // one.
                    if (response.Head.RspCode.equals("200")) {
                        if (response.Body != null) {
                            List<EditorFeeEntity> list = response.Body;
                            adapter.setDatas(list);
                        } else {
                            ArrayList<EditorFeeEntity> list = new ArrayList<>();
                            adapter.setDatas(list);
                        }
                    }
                    // Stops the spinner and resets the flag only for swipe-started loads; the
                    // dialog is closed in every case.
                    if (isRefresh) {
                        refreshLayout.setRefreshing(false);
                        isRefresh = false;
                    }
                    LoadingUtil.closeProgressDialog();
                }, throwable -> {
                    if (isRefresh) {
                        refreshLayout.setRefreshing(false);
                        isRefresh = false;
                    }
                    LoadingUtil.closeProgressDialog();
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes pending requests so their callbacks cannot reach views after unbinding,
        // and the container stays usable if the view is created again.
        disposables.clear();
        LoadingUtil.closeProgressDialog();
        unbinder.unbind();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
