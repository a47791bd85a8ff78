/*
 * Lets the user pick contacts to invite from a list fetched from the server and sorted by first
 * letter. initData starts the fetch, which wraps each contact in a selectable entry, pre-checks
 * contacts whose ids were saved from the last pick, and fills the adapter. The letter index view
 * scrolls the list to the section of the touched letter. The title bar's left icon toggles every
 * check. Its confirm action joins the checked ids with '|' and then either invites them to a topic
 * passed in the Intent or saves them and returns them as the activity result.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.network.api.response.entities.SelectableContactEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.SortUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.InvitingContactAdapter;
import net.drarorel.tCloud.view.widget.IndexView;
import net.drarorel.tCloud.view.widget.LetterWindow;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

/*
本人通讯录邀请好友页面
 */
public class InviteFriendsActivity extends BaseActivity implements IndexView.OnCharTouchEvent {
    /**
     * Preference key under which the last confirmed, '|'-joined contact ids are saved and later
     * read back to pre-check contacts.
     */
    private static final String LAST_SELECTED = "last_selected_contacts";
    @BindView(R.id.index_first_letter)
    IndexView mIndexView;
    @BindView(R.id.xrv_my_friends)
    XRecyclerView mListView;
    private List<SelectableContactEntity> mContactList = new ArrayList<>();
    private InvitingContactAdapter mContactAdapter;
    private LetterWindow mLetterWindow;
    /**
     * State of the select-all toggle. It flips on each tap of the left title icon, whatever the
     * individual checks currently are.
     */
    private boolean mSelectAll;


    @Override
    protected void setViews() {
        super.setViews();
        mLetterWindow = new LetterWindow(this);
        // The index view reports touches to this activity through the OnCharTouchEvent callbacks
        // at the end of the class.
        mIndexView.setOnLetterTouchedListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("邀请好友");
        titleBar.setLeftImageResource(android.R.drawable.checkbox_off_background);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling sets every loaded contact to the new state and swaps the checkbox icon
                // to match. Before contacts load, the list is empty and only the icon changes.
                mSelectAll = !mSelectAll;
                int resource = mSelectAll ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background;
                titleBar.setLeftImageResource(resource);
                for (SelectableContactEntity contact : mContactList) {
                    contact.isChecked = mSelectAll;
                }
                if (mContactAdapter != null)
                    mContactAdapter.notifyDataSetChanged();
            }
        });
        titleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // The TopicId extra decides the outcome: if it is present, the ids are invited to
                // that topic over the network; if it is absent, they are handed back to the
                // caller.
                String topicId = getIntent().getStringExtra("TopicId");
                StringBuffer selectedId = new StringBuffer();
                for (SelectableContactEntity contact : mContactList) {
                    if (contact.isChecked){
                        selectedId.append(contact.contact.getContactsId());
                        selectedId.append("|");
                    }
                }
                // Each checked id is followed by '|', so the last character is dropped: ids 12 and
                // 34 give "12|34|", trimmed to "12|34". An empty buffer means nothing was checked,
                // and the user is told to pick at least one.
                if (selectedId.length()>=1){
                    selectedId.deleteCharAt(selectedId.length()-1);
                    if (!TextUtils.isEmpty(topicId)){
                        inviteContacts(topicId,selectedId.toString());
                    }else {
                        Intent data = new Intent();
                        // Saved so that the next opening of this screen pre-checks the same
                        // contacts; the caller reads the ids from the contactId extra.
                        SharedPfUtil.setParam(InviteFriendsActivity.this,LAST_SELECTED,selectedId.toString());
                        data.putExtra("contactId",selectedId.toString());
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"请至少选择一个",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getContacts();
    }

    /**
     * Sends the chosen ids for the topic along with the stored token. The response description is
     * toasted every time, and the screen closes only when the code is "200".
     */
    private void inviteContacts(String topicId, String contactIds) {
        String token = SharedPfUtil.getParam(this, "token", "");
        LoadingUtil.showProgressDialog(this,"");
        HttpManager.getInstance().tCloutApiService.inviteContacts(token, topicId, contactIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<GenericResponse>() {
            @Override
            public void onNext(GenericResponse response) {
                super.onNext(response);
                Toast.makeText(getApplicationContext(),response.Head.RspDesc,Toast.LENGTH_SHORT).show();
                if ("200".equals(response.Head.RspCode)){
                    finish();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The progress dialog shown before the request is closed on completion or on
                // error.
                LoadingUtil.closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Requests the contacts with the stored token and an empty second argument. The work runs on
     * the IO scheduler and results arrive on the main thread.
     */
    private void getContacts() {
        String token = SharedPfUtil.getParam(this, "token", "");
        LoadingUtil.showProgressDialog(this, "");
        HttpManager.getInstance().tCloutApiService.getContacts(token, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<List<ContactEntity>>>() {
                    @Override
                    public void onNext(GenericResponse<List<ContactEntity>> response) {
                        super.onNext(response);
                        LoadingUtil.closeProgressDialog();
                        // A response code other than "200" leaves the list untouched and shows no
                        // message.
                        if ("200".equals(response.Head.RspCode)) {
                            List<ContactEntity> data = response.Body;
                            // With no contacts, a large "NO RESULT" text view is added to the
                            // list's parent and set as the list's empty view.
                            if (JudgeEmptyUtil.isNullOrEmpty(data)) {
                                View emptyView = View.inflate(InviteFriendsActivity.this, R.layout.layout_search_noresult, null);
                                TextView tvSearchNoResult = new TextView(InviteFriendsActivity.this);
                                tvSearchNoResult.setText("NO RESULT");
                                tvSearchNoResult.setTextSize(60);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                tvSearchNoResult.setLayoutParams(layoutParams);
                                ((ViewGroup) mListView.getParent()).addView(tvSearchNoResult);
                                mListView.setEmptyView(tvSearchNoResult);
                            } else {
                                // Sorting before the entries are built puts the adapter's rows in
                                // letter order, which the index view jumps through.
                                SortUtil.sortByLetter(data);
                                List<String> letters = new ArrayList();
                                String lastSelectedContacts = SharedPfUtil.getParam(InviteFriendsActivity.this, LAST_SELECTED, "");
                                // The saved string is split on a literal '|', which is escaped
                                // because split takes a regex. For example, "12|34" gives ids 12
                                // and 34, and any contact with one of those ids starts checked.
                                String[] selectedIds = lastSelectedContacts.split("\\|");
                                for (ContactEntity contact : data) {
                                    SelectableContactEntity selectableContactEntity = new SelectableContactEntity();
                                    selectableContactEntity.contact=contact;
                                    selectableContactEntity.isChecked=false;
                                    for (String contactId : selectedIds) {
                                        if (contactId.equals(contact.getContactsId())){
                                            selectableContactEntity.isChecked = true;
                                        }
                                    }
                                    mContactList.add(selectableContactEntity);
                                }
                                // The adapter is created only here, so mContactAdapter is null
                                // until a non-empty load succeeds; the toggle and the letter
                                // callbacks check for that.
                                mContactAdapter = new InvitingContactAdapter(mContactList);
                                mListView.setAdapter(mContactAdapter);
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        // Shows the exception's message text to the user.
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Shows the touched letter in the popup, then maps the letter to a section index and the
     * section to a list position. A position of -1 means no contact falls under that letter, so
     * the list does not move.
     */
    @Override
    public void onTouch(String firstLetter) {
        mLetterWindow.show(firstLetter);
        // no contacts loaded yet, nothing to scroll to
        if (mContactAdapter == null) {
            return;
        }
        int indexByLetter = mContactAdapter.getSectionIndex(firstLetter);
        int position = mContactAdapter.getPositionForSection(indexByLetter);
        if (position != -1) {
            mListView.getLayoutManager().scrollToPosition(position);

        }
    }

    /**
     * Runs the same lookup as onTouch whenever the finger slides onto another letter; only the new
     * letter is used.
     */
    @Override
    public void onLetterChanged(String oldFirstLetter, String newFirstLetter) {
        mLetterWindow.update(newFirstLetter);
        if (mContactAdapter == null) {
            return;
        }
        int indexByLetter = mContactAdapter.getSectionIndex(newFirstLetter);
        int position = mContactAdapter.getPositionForSection(indexByLetter);
        if (position != -1) {
            mListView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Hides the letter popup when the finger lifts; the list keeps its last scroll position.
     */
    @Override
    public void onRelease() {
        mLetterWindow.hide();
    }
}
