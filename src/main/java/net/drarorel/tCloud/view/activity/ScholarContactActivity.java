/*
 * Shows the contacts screen and loads recommended users from the server, PAGE_ROW at a time. The
 * friend and phone-contact links and the add-friend action open other screens. initData loads page
 * 1, and the change-batch button steps through pages. The response handler decides whether more
 * pages exist (noMore), resets the page to 1 after a short page, and refills contactList before
 * notifying the adapter. A "from" extra naming TopicCreatedActivity retitles the screen for
 * inviting friends.
 */
package net.drarorel.tCloud.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.RecommenedUserAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

/**
 * className：ScholarContactActivity
 * Description：联系人页面
 */


public class ScholarContactActivity extends BaseActivity {

    @BindView(R.id.xrv_recommended_users)
    XRecyclerView mXrvRecommendedUsers;
    @BindView(R.id.tv_my_friends)
    TextView mTvMyFriends;
    @BindView(R.id.tv_phone_contact)
    TextView mTvPhoneContact;
    @BindView(R.id.tv_change_one_patch)
    TextView mTvChangeOnePatch;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    /**
     * Page size, sent to the server as a string and parsed back to 5 to judge whether a page came
     * back full.
     */
    private static final String PAGE_ROW = "5";
    /**
     * 1-based page last requested; a change-batch click advances it and a short later page resets
     * it to 1.
     */
    private int mCurpage = 1;

    private RecommenedUserAdapter mRecommenedUserAdapter;
    /**
     * Set when a page after the first returns fewer than PAGE_ROW items, so the next click
     * re-requests the current page (by then 1) instead of advancing.
     */
    private boolean noMore = false;   //推荐联系人是否更多
    private List<ContactEntity> contactList = new ArrayList<>();

    public ScholarContactActivity() {

        // The adapter is built over contactList, which is only cleared and refilled later, never
        // reassigned.
        mRecommenedUserAdapter = new RecommenedUserAdapter(contactList);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.add_friends)) {
            @Override
            public void performAction(View view) {
                sendEventData();
                Intent mIntent = new Intent(ScholarContactActivity.this, AddFriendActivity.class);
                startActivity(mIntent);
            }
        });
        titleBar.setTitle(R.string.contact);
    }

    /**
     * Reports a fixed event key together with this device's JPush registration ID.
     */
    private void sendEventData() {
        String registrationID = JPushInterface.getRegistrationID(TCloudApplication.getContext());
        SendEventUtil mSendEventUtil = SendEventUtil.getInstance();
        mSendEventUtil.sendEventData("8aede8b0-ca7d-4a01-8545-057c4179679d", registrationID);
    }


    @Override
    protected void setViews() {
        super.setViews();
        mTvMyFriends.setOnClickListener(v -> {
            Intent mIntent = new Intent(new Intent(this, FriendListActivity.class));
            // Both links open FriendListActivity; only the intent action differs, "network" here
            // and "local" for phone contacts.
            mIntent.setAction("network");
            startActivity(mIntent);
        });

        mTvPhoneContact.setOnClickListener(v -> {

            Intent mIntent = new Intent(new Intent(this, FriendListActivity.class));
            mIntent.setAction("local");
            startActivity(mIntent);

        });

        // When the "from" extra equals TopicCreatedActivity's simple name, the title changes and a
        // confirm action is added that only finishes the activity.
        if (TopicCreatedActivity.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
            mTitleBar.setTitle(R.string.invite_friends);
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.action_sure)) {
                @Override
                public void performAction(View view) {
                    finish();
                }
            });
        }

        //推荐用户列表区域
        mXrvRecommendedUsers.setPullRefreshEnabled(false);
        // Load-more is off as well as pull-to-refresh, so new pages arrive only through the
        // change-batch button.
        mXrvRecommendedUsers.setLoadingMoreEnabled(false);
        mXrvRecommendedUsers.setLayoutManager(new LinearLayoutManager(this));
        mXrvRecommendedUsers.addItemDecoration(new CommonItemDecoration(this, 3));
        mXrvRecommendedUsers.setAdapter(mRecommenedUserAdapter);

        //换一批按钮事件
        mTvChangeOnePatch.setOnClickListener(v -> {
            int mCurpage;
            // Trace: page 1 is full, so a click requests page 2. If page 2 returns 3 items, the
            // handler sets noMore and resets the field to 1. The next click then requests page 1
            // rather than page 3.
            if (noMore) {
                mCurpage = this.mCurpage;
            } else {
                this.mCurpage = this.mCurpage + 1;
                mCurpage = this.mCurpage;
            }
            getRecommenedContact(mCurpage);
        });
    }


    @Override
    protected void initData() {
        super.initData();
        mCurpage = 1;
        getRecommenedContact(mCurpage);
    }


    /**
     * 获取推荐用户的数据
     *
     * @param curpage
     */
    private void getRecommenedContact(int curpage) {
        // An empty string is the fallback when no token is stored, and it is still sent.
        String token = SharedPfUtil.getParam(this, "token", "");

        LoadingUtil.showProgressDialog(this, "");
        // The request runs on the IO scheduler, and callbacks return on the main thread so they
        // can touch views; the dialog is closed in onComplete or onError.
        HttpManager.getInstance().tCloutApiService.getRecommenedUsers(token, curpage + "", PAGE_ROW)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<List<ContactEntity>>>() {

                    // Covers the literal 0 passed below as the Toast duration.
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onNext(GenericResponse<List<ContactEntity>> tGenericResponse) {
                        super.onNext(tGenericResponse);
                        // A response code other than "200" leaves the screen unchanged.
                        if ("200".equals(tGenericResponse.Head.RspCode)) {
                            // A null body becomes an empty list, so the checks below never see
                            // null.
                            List<ContactEntity> list = tGenericResponse.Body != null ? tGenericResponse.Body : new ArrayList<>();
                            if (!JudgeEmptyUtil.isNullOrEmpty(list)) {
                                // Any non-empty page switches the button to its red style; the
                                // one-argument setTextAppearance exists only from API 23.
                                if (Build.VERSION.SDK_INT < 23) {
                                    mTvChangeOnePatch.setTextAppearance(ScholarContactActivity.this, R.style.RefreshTextViewStyle2);
                                } else {
                                    mTvChangeOnePatch.setTextAppearance(R.style.RefreshTextViewStyle2);
                                }
                                mTvChangeOnePatch.setBackground(getResources().getDrawable(R.drawable.refresh_bg_rect_red));
                                mTvChangeOnePatch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_refresh_red, 0);
                            }
                            if (curpage <= 1) {
                                // An empty first page shows the empty view with a hint and
                                // disables the button. It returns before contactList is touched,
                                // so earlier items stay.
                                if (JudgeEmptyUtil.isNullOrEmpty(list)) {                //没有可添加的
                                    TextView textView = mEmptyView.findViewById(R.id.tv_change_patch_hint);
                                    textView.setText(getString(R.string.note_no_recommend));
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mTvChangeOnePatch.setClickable(false);
                                    return;
                                } else {
                                    // A non-empty first page shorter than PAGE_ROW leaves noMore
                                    // at its previous value.
                                    if (list.size() == Integer.parseInt(PAGE_ROW)) {            //有可更换的
                                        noMore = false;
                                    }
                                }
                            }
                            if (curpage > 1) {
                                // A later page shorter than PAGE_ROW, even an empty one, ends
                                // paging: the button stays clickable, a toast is shown and
                                // mCurpage returns to 1. That short page is still displayed.
                                if (list != null && list.size() < Integer.parseInt(PAGE_ROW)) {     //没有可更换的
                                    noMore = true;
                                    mTvChangeOnePatch.setClickable(true);
                                    Toast.makeText(ScholarContactActivity.this, R.string.note_no_more_recommend, 0).show();

                                    mCurpage = 1;
                                } else {                                                        //有可更换的
                                    noMore = false;
                                }
                            }
                            // Each page replaces the shown users rather than being appended.
                            contactList.clear();
                            contactList.addAll(list);
                            mRecommenedUserAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the dialog too and show the exception message; the list is
                        // left as it was.
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(ScholarContactActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_scholar_contact;
    }
}
