/*
 * Lists contacts with a letter index, taking them from one of two sources chosen by the launching
 * intent's action. "network" fetches the user's friends from the server with the saved token and
 * the search text. "local" reads the phone's contacts on a background thread after a permission
 * dialog. Both paths sort by letter and set a ContactAdapter tagged with the source. Touching the
 * search box opens the matching search screen with the current list, and IndexView callbacks show
 * the touched letter in a LetterWindow and scroll to its first row.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.PermissionsChecker;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.SortUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ContactAdapter;
import net.drarorel.tCloud.view.widget.IndexView;
import net.drarorel.tCloud.view.widget.LetterWindow;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

public class FriendListActivity extends BaseActivity implements IndexView.OnCharTouchEvent
{


    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.idv_first_letter)
    IndexView mIndexView;
    @BindView(R.id.lv_contact)
    XRecyclerView mListView;
    /**
     * Shared by both paths. The network path replaces it with the server body, while the local
     * path appends to it from a worker thread. It is also what gets passed to the search screen.
     */
    private List<ContactEntity> contactList = new ArrayList<>();
    private ContactAdapter mContactAdapter;
    private LetterWindow mLetterWindow;
    /**
     * Set from the intent action in getContacts and read by the search-box touch listener. It
     * stays null until initData runs or when the intent has no action.
     */
    private String fromWhere;
    /**
     * After a denied permission result this is false, so the next local getContacts call skips the
     * check and sets it back to true. A granted result sets it to true directly.
     */
    private boolean isRequireCheck = true;

    @Override
    protected int setLayoutResouceId()
    {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void setViews()
    {
        super.setViews();
        mLetterWindow = new LetterWindow(this);
        mIndexView.setOnLetterTouchedListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mTvSearchCancel.setOnClickListener(v -> finish());
        mEdtSearch.setHint(R.string.search_by_username_keyword_hint);
        // Reacts to finger-down only and returns false, so the EditText still handles the touch
        // normally.
        mEdtSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                Class<?> clazz = null;
                if ("local".equals(fromWhere))
                    clazz = SearchUserInContactsActivity.class;
                else if ("network".equals(fromWhere))
                    clazz = SearchUserByPhoneActivity.class;
                Intent intent = new Intent(this, clazz);
                // The cast only works if the list's runtime class is Serializable; the initial
                // ArrayList is.
                intent.putExtra("data", (Serializable) contactList);
                intent.putExtra("from", FriendListActivity.class.getSimpleName());
                startActivity(intent);
            }
            return false;
        });
    }

    @Override
    protected void initTitleBar(TitleBar titleBar)
    {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Pull-to-refresh and load-more are turned off because each source delivers the whole list
        // in one pass.
        mListView.setPullRefreshEnabled(false);
        mListView.setLoadingMoreEnabled(false);
        getContacts();
    }

    private void getContacts()
    {
        fromWhere = getIntent().getAction();
        if (fromWhere != null)
        {
            if (fromWhere.equals("network"))
            {
                mTitleBar.setTitle(R.string.my_friends);
                // The token comes from shared preferences, defaulting to empty. The keyword is the
                // trimmed text currently in the search box.
                String token = SharedPfUtil.getParam(this, "token", "");
                String keyword = mEdtSearch.getText().toString().trim();
                LoadingUtil.showProgressDialog(this, "");
                // The request runs on the io scheduler and delivers on the main thread, so the
                // callbacks can touch views directly.
                HttpManager.getInstance().tCloutApiService.getContacts(token, keyword).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<GenericResponse<List<ContactEntity>>>()
                        {
                            @Override
                            public void onNext(GenericResponse<List<ContactEntity>> listGenericResponse)
                            {
                                super.onNext(listGenericResponse);
                                LoadingUtil.closeProgressDialog();
                                // Only RspCode "200" is acted on. Any other code just closes the
                                // loading dialog and leaves the list empty.
                                if ("200".equals(listGenericResponse.Head.RspCode))
                                {
                                    // An empty body adds a full-size "NO RESULT" TextView, text
                                    // size 60, to the list's parent and sets it as the list's
                                    // empty view.
                                    if (JudgeEmptyUtil.isNullOrEmpty(listGenericResponse.Body))
                                    {
                                        View.inflate(FriendListActivity.this, R.layout.layout_search_noresult, null);
                                        TextView noContent = new TextView(FriendListActivity.this);
                                        noContent.setText("NO RESULT");
                                        noContent.setTextSize(60);
                                        noContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        ((ViewGroup) mListView.getParent()).addView(noContent);
                                        mListView.setEmptyView(noContent);
                                    }
                                    else
                                    {
                                        contactList = listGenericResponse.Body;
                                        SortUtil.sortByLetter(contactList);
                                        mContactAdapter = new ContactAdapter(contactList, "network");
                                        mListView.setAdapter(mContactAdapter);
                                    }
                                }
                            }

                            @Override
                            public void onComplete()
                            {
                                // Also closes the dialog after onNext has done so; closing it
                                // twice is harmless because the loading helper is shared and
                                // static.
                                LoadingUtil.closeProgressDialog();
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e)
                            {
                                // A failed request closes the dialog and shows the exception
                                // message as a toast.
                                super.onError(e);
                                LoadingUtil.closeProgressDialog();
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
            else if (fromWhere.equals("local"))
            {
                mTitleBar.setTitle(R.string.phone_contact);
                PermissionsChecker checker = new PermissionsChecker(this);
                if (isRequireCheck)
                {
                    // A true result leads to an explanation dialog whose OK button requests
                    // PERMISSIONS with PERMISSION_REQUEST_CODE, and the answer arrives in
                    // onRequestPermissionsResult. A false result reads the contacts immediately.
                    if (checker.judgePermissions(PERMISSIONS))
                    {
                        // Refusing only dismisses the dialog, so the list stays empty and no
                        // request is made.
                        AlertDialog permissionDialog = new AlertDialog.Builder(this).setPositiveButton("好的", (dialog, which) -> ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE)).setNegativeButton("拒绝", (dialog, which) ->
                        {
                            dialog.dismiss();
                        }).setTitle("获取通讯录权限").setMessage("获取通讯录权限是为了给您的联系人推荐掌上腾云APP").create();
                        permissionDialog.show();
                    }
                    else
                    {
                        //contacts information acquisition
                        getContactsFromLocal();
                    }
                }
                else
                    isRequireCheck = true;
            }
        }
    }

    /**
     * Read and write contacts are requested together, and onRequestPermissionsResult needs both to
     * be granted.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};


    /**
     * Reads contacts in two steps on a new thread: for each row of the contacts table it takes the
     * id and display name, then queries the phone table for that id. Sorting and building the
     * adapter also happen on that thread, and only setting the adapter and closing the dialog are
     * posted back to the UI thread.
     */
    private void getContactsFromLocal()
    {
        LoadingUtil.showProgressDialog(this, "");
        new Thread(() -> {
            String contactName;
            // 首先，从contacts表中读取联系人的id
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(uri, null, null, null, null);

            if (cursor != null)
            {
                while (cursor.moveToNext())
                {
                    String phoneNumber = "";
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)); // 获取id
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)); // 获取姓名

                    // 其次，根据contact id到data表中取得phone_number。
                    Cursor indexCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    if (indexCursor != null)
                    {
                        // The loop overwrites phoneNumber on each row, so a contact with several
                        // numbers keeps the last one and a contact with none keeps "".
                        while (indexCursor.moveToNext())
                        {
                            //取得电话号码
                            phoneNumber = indexCursor.getString(indexCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                    }
                    // Every contact is added, including those without a number.
                    contactList.add(new ContactEntity(phoneNumber, id, contactName));

                    if (indexCursor != null)
                        indexCursor.close();
                }
            }

            if (cursor != null && !cursor.isClosed())
                cursor.close();
            SortUtil.sortByLetter(contactList);
            mContactAdapter = new ContactAdapter(contactList, "local");
            // setAdapter has to run on the main thread, so it is posted there along with closing
            // the dialog.
            runOnUiThread(() -> {
                mListView.setAdapter(mContactAdapter);
                LoadingUtil.closeProgressDialog();
            });
        }).start();
    }

    /**
     * Maps the letter to its section and then to that section's first row. A position of -1 means
     * no row starts with the letter, so nothing scrolls. Before any adapter is set,
     * mContactAdapter is null, and the exception is caught and printed, so the touch only shows
     * the letter.
     */
    @Override
    public void onTouch(String letter)
    {
        try
        {
            mLetterWindow.show(letter);
            int firstPosition = mContactAdapter.getSectionIndex(letter);
            int position = mContactAdapter.getPositionForSection(firstPosition);
            if (position != -1)
                mListView.getLayoutManager().scrollToPosition(position);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onTouch, this checks for a missing adapter explicitly and returns after updating the
     * letter window.
     */
    @Override
    public void onLetterChanged(String oldLetter, String newLetter)
    {
        mLetterWindow.update(newLetter);
        if (mContactAdapter == null)
            return;
        int firstPosition = mContactAdapter.getSectionIndex(newLetter);
        int position = mContactAdapter.getPositionForSection(firstPosition);
        if (position != -1)
            mListView.getLayoutManager().scrollToPosition(position);
    }

    @Override
    public void onRelease()
    {
        mLetterWindow.hide();
    }

    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Must match the code passed to requestPermissions in the local-contacts dialog, or the result
     * falls into the denied branch.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // All granted: read the contacts and re-arm the check. Any other outcome, including
        // another request code or an empty result array, disables the next check and shows the
        // settings dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults))
        {
            getContactsFromLocal();
            isRequireCheck = true;
        }
        else
        {
            isRequireCheck = false;
            showPermissionDialog();
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults)
    {
        if (grantResults.length == 0)
            return false;
        for (int grantResult : grantResults)
        {
            // -1 is PERMISSION_DENIED. An empty result array counts as not granted.
            if (grantResult == -1)
                return false;
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose: "退出" finishes the screen, and
     * "设置" opens this app's details page in system settings.
     */
    private void showPermissionDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-打开所需权限。");
        // 拒绝, 关闭页面
        builder.setNegativeButton("退出", (dialog, which) -> finish());
        builder.setPositiveButton("设置", (dialog, which) -> startAppSettings());
        builder.setCancelable(false);
        builder.show();
    }

    //启动应用的设置
    private void startAppSettings()
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details screen reads the app to show from a "package:" URI followed by this app's
        // package name.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
