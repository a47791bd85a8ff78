/*
 * Lets the signed-in user edit their profile (head image, nickname and phone) and shows read-only
 * author details for the current magazine. setViews fills the fields from LoginUser and saved
 * preferences. It then calls initAuthorInfo, which either hides the author block or fetches it
 * through getAuthorDetail. Tapping the head row checks camera and storage permissions before
 * opening a one-image picker, and the picker's result feeds uploadUserHeadImage, which sets
 * mHeadImageChanged on success. Nickname and phone are edited in child screens whose results come
 * back through onActivityResult. The title bar's complete action compares the fields with the
 * values loaded at start and then either saves through updateNickAndPhone, finishes, or reports no
 * change.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.Role;
import net.drarorel.network.api.response.entities.list.AuthorListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.DensityUtil;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.PhotoAdapter;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.FileUtil;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.UriPathUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MeEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request codes that let onActivityResult tell the picker, nickname and phone screens apart;
     * 1001 is the code passed to EasyPermissions for the combined camera and storage request.
     */
    private static final int CHOOSE_PIC_REQUEST_CODE = 573;
    private static final int RC_CAMERA_AND_READ_AND_WRITE_STORAGE = 1001;
    private static final int REQUEST_CODE_EDIT_NICK = 301;
    private static final int REQUEST_CODE_EDIT_PHONE = 401;
    @BindView(R.id.sdv_edit_head)
    SimpleDraweeView mEditHeadSdv;
    @BindView(R.id.tv_edit_nick)
    TextView nickEdt;
    @BindView(R.id.tv_edit_phone)
    TextView phoneEdt;

    //作者信息
    @BindView(R.id.tv_journal_name)
    TextView tvJournalName;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_roles)
    TextView tvAuthorRoles;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_research_field)
    TextView tvResearchField;
    @BindView(R.id.tv_education_background)
    TextView tvEducationBackground;
    @BindView(R.id.tv_academy)
    TextView tvAcademy;
    @BindView(R.id.tv_professional_title)
    TextView tvProfessionalTitle;
    @BindView(R.id.tv_work_unit)
    TextView tvWorkUnit;
    /**
     * Container for the author details; it is hidden when there is no current magazine or when its
     * statue is "0".
     */
    @BindView(R.id.ll_non_visitor)
    LinearLayout llNoneVisitor;
    /**
     * Set in setViews; the complete action compares the edited fields against mUserName and
     * mPersonName to detect a change.
     */
    private String mUserName;
    /**
     * Becomes true only after a head upload returns RspCode "200"; the nickname and phone results
     * set it back to false, and the complete action reads it to choose between finishing and
     * saving.
     */
    private boolean mHeadImageChanged = false;
    private String mPersonName;
    /**
     * Holds at most one local file path, because the picker allows a single image; it is cleared
     * before each picker result is read.
     */
    private ArrayList<String> mSelectedPhotoList = new ArrayList<String>();
    private PhotoAdapter mPhotoAdapter = null;

    @OnClick(R.id.ll_edit_head)
    public void onUpdateHead() {
        requestPermission();
    }

    /**
     * Opens the picker at once when all three permissions are held; otherwise it asks for them
     * with a rationale, and the answer arrives through onRequestPermissionsResult.
     */
    private void requestPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            showPicPickerView();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.camera_and_operate_storage_rationale),
                    RC_CAMERA_AND_READ_AND_WRITE_STORAGE, perms);
        }
    }

    /**
     * Shows a JPEG/PNG picker that allows one selection; the chosen image comes back to
     * onActivityResult under CHOOSE_PIC_REQUEST_CODE.
     */
    private void showPicPickerView() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(CHOOSE_PIC_REQUEST_CODE);
    }

    @OnClick(R.id.ll_edit_nick)
    public void updateNick() {
        // Passes the current nickname, trimmed, so the nickname screen can prefill it; the edited
        // value comes back in the "nick" extra.
        Intent intent = new Intent(this, MeEditNickActivity.class);
        intent.putExtra("nick", nickEdt.getText().toString().trim());
        startActivityForResult(intent, REQUEST_CODE_EDIT_NICK);
    }

    @OnClick(R.id.ll_edit_phone)
    public void updatePhone() {
        // The rebind screen's answer is read from the "phone" extra in onActivityResult.
        Intent intent = new Intent(this, RebindPhoneStep1Activity.class);
        startActivityForResult(intent, REQUEST_CODE_EDIT_PHONE);
    }

    @Override
    protected void setViews() {
        super.setViews();
        // Fills the head and nickname from the in-memory LoginUser and the phone field from the
        // "user_name" preference, which defaults to an empty string.
        mEditHeadSdv.setImageURI(LoginUser.getInstance().headImageUrl);
        mPersonName = LoginUser.getInstance().personName;
        mUserName = SharedPfUtil.getParam(this, "user_name", "");
        nickEdt.setText(mPersonName);
        phoneEdt.setText(mUserName);

        initAuthorInfo();
    }

    //初始化作者信息
    private void initAuthorInfo() {
        // The author block stays visible only for a current magazine whose statue is not "0", and
        // in that case its details are fetched with the stored token and the magazine's user id.
        // For example, statue "1" calls getAuthorDetail, while "0" or no magazine hides
        // llNoneVisitor.
        if (LoginUser.getInstance() != null) {
            String token = SharedPfUtil.getParam(this, "token", "");
            Magazine currentMagazine = LoginUserHelp.getInstance().getCurrentMagazine();
            if (currentMagazine != null) {
                if ("0".equals(currentMagazine.statue)) {
                    llNoneVisitor.setVisibility(View.GONE);
                } else {
                    getAuthorDetail(currentMagazine.getMagazineUrl(), token, currentMagazine.magazineUserId, currentMagazine);
                }
            } else {
                llNoneVisitor.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker or child screen leaves every
        // field as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_PIC_REQUEST_CODE) {
                if (data != null) {
                    mSelectedPhotoList.clear();
                    // Matisse.obtainResult returns content Uris, and only the first is turned into
                    // a file path, since the picker allows one selection.
                    if (!JudgeEmptyUtil.isNullOrEmpty(Matisse.obtainResult(data))) {
                        String filePath = FileUtil.getRealFilePath(this, Matisse.obtainResult(data).get(0));
                        mSelectedPhotoList.add(filePath);
                    }
                }
                // The upload starts only when a path was found, so a null intent or an empty
                // result skips it.
                if (mSelectedPhotoList.size() > 0)
                    uploadUserHeadImage();

                // A new PhotoAdapter is built over the selection list each time a picker result
                // arrives.
                mPhotoAdapter = new PhotoAdapter(MeEditActivity.this, mSelectedPhotoList);
                mPhotoAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CODE_EDIT_NICK) {
                mHeadImageChanged = false;
                // Reads the "nick" extra set by the nickname screen, which returns RESULT_OK only
                // with a non-blank trimmed value.
                Bundle bd=data.getExtras();
                nickEdt.setText(bd.getString("nick"));
            } else if (requestCode == REQUEST_CODE_EDIT_PHONE) {
                mHeadImageChanged = false;
                // Reads the "phone" extra from the rebind screen's result.
                Bundle bd=data.getExtras();
                phoneEdt.setText(bd.getString("phone"));
            }
        }
    }

    private void uploadUserHeadImage() {
        LoadingUtil.showProgressDialog(this, "...");
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String filePath : mSelectedPhotoList) {
            byte[] fileBuffer = FileUtils.imageFile2Byte(filePath);
            String fileName = "";//不用传该文件名称
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), fileBuffer);
            MultipartBody.Part part = MultipartBody.Part.createFormData(fileName, filePath, requestFile);
            parts.add(part);
        }

        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), SharedPfUtil.getParam(this, "token", ""));
        HttpManager.getInstance().tCloutApiService
                .uploadHeadImage(token, parts)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {

                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        // Only RspCode "200" counts as success; any other code leaves the head
                        // image and the flag unchanged and shows no message.
                        if ("200".equals(headEntity.RspCode)) {
                            mHeadImageChanged = true;
                            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).build();
                            RoundingParams roundingParams = new RoundingParams();
                            roundingParams.setBorderWidth(DensityUtil.dip2px(MeEditActivity.this, 1));
                            roundingParams.setCornersRadius(DensityUtil.dip2px(MeEditActivity.this, 12));
                            hierarchy.setRoundingParams(roundingParams);
                            hierarchy.setFadeDuration(500);
                            File f = new File(mSelectedPhotoList.get(0));
                            // The local file becomes a content Uri, and its string replaces
                            // LoginUser.headImageUrl, so later reads of that field, including the
                            // one just below, show the new image.
                            Uri u = UriPathUtil.getImageContentUri(MeEditActivity.this, f);
                            Intent localIntent = new Intent();
                            // Listeners for the local "headImg.update" action receive the local
                            // file path in the extra, not the Uri.
                            localIntent.setAction("headImg.update");
                            localIntent.putExtra("imagePath", mSelectedPhotoList.get(0));
                            LocalBroadcastManager.getInstance(MeEditActivity.this).sendBroadcast(localIntent);
                            Toast.makeText(MeEditActivity.this, R.string.update_head_successed, Toast.LENGTH_SHORT).show();
                            LoginUser.getInstance().headImageUrl = u.toString();//重新赋值
                            mEditHeadSdv.setImageURI(LoginUser.getInstance().headImageUrl);//设置头像图片
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The dialog is closed here as well, because an RxJava stream that reports
                        // onError never calls onComplete.
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(MeEditActivity.this, R.string.update_head_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                });
    }

    /**
     * Fetches author details from the magazine's own URL and fills the read-only author fields
     * from the first entry of authorList; an empty list or a code other than "200" leaves those
     * fields as laid out.
     */
    private void getAuthorDetail(String url, String token, String authorId, Magazine magazine) {
        LoadingUtil.showProgressDialog(this, "");
        HttpManager.getInstance().cEditApiService.getAuthorDetail(url, token, authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AuthorListEntity>>() {

                    @Override
                    public void onNext(GenericResponse<AuthorListEntity> data) {
                        super.onNext(data);
                        if ("200".equals(data.Head.RspCode)) {
                            AuthorListEntity entity = data.Body;
                            if (!JudgeEmptyUtil.isNullOrEmpty(entity.authorList)) {
                                AuthorEntity authorEntity = entity.authorList.get(0);
                                StringBuffer stringBuffer = new StringBuffer();
                                // Each role name is followed by two tabs, so roles "A" and "B"
                                // become "A\t\tB\t\t".
                                for (Role role : magazine.allRole) {
                                    stringBuffer.append(role.roleName + "\t\t");
                                }
                                tvJournalName.setText(magazine.magazineName);//期刊名称
                                tvEmail.setText(authorEntity.getEmail());//邮箱
                                tvPhone.setText(authorEntity.getMobilePhone());//电话号码
                                tvAuthorName.setText(authorEntity.getAuthorName());//作者名字
                                tvAuthorRoles.setText(stringBuffer.toString());//作者角色
                                tvResearchField.setText(authorEntity.getResearchDirection());//研究方向
                                tvEducationBackground.setText(authorEntity.getEducationBackground());//教育背景
                                tvAcademy.setText(authorEntity.getSchool());//学院
                                tvProfessionalTitle.setText(authorEntity.getProfessionalTitle());//职称
                                tvWorkUnit.setText(authorEntity.getUnit());//工作单位
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LoadingUtil.closeProgressDialog();
                        // On failure the toast shows the exception's own message.
                        Toast.makeText(MeEditActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the new nickname and phone with the stored token; the response becomes true only when
     * its RspCode equals "200".
     */
    private void updateNickAndPhone(final String personName, final String userPhone) {
        LoadingUtil.showProgressDialog(this, "...");
        String token = SharedPfUtil.getParam(this, "token", "");
        HttpManager.getInstance().tCloutApiService
                .updateProfile(token, personName, userPhone)
                .map(simpleHeadResponse -> {
                    return simpleHeadResponse.Head.RspCode.equals("200");
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // On success the in-memory LoginUser is updated and the new nickname is
                        // returned to the caller with RESULT_OK before this screen finishes; on
                        // failure the screen stays open.
                        if (aBoolean) {
                            LoginUser.getInstance().personName = personName;
                            LoginUser.getInstance().telephone = userPhone;
                            Toast.makeText(MeEditActivity.this, R.string.update_profile_successed, Toast.LENGTH_SHORT).show();
                            Intent it = new Intent();
                            it.putExtra("nick", personName);
                            setResult(Activity.RESULT_OK, it);
                            finish();
                        } else {
                            Toast.makeText(MeEditActivity.this, R.string.update_profile_failed, Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                });
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.edit_profile);
        titleBar.setLeftText(R.string.action_cancel);
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.text_action_complete)) {
            @Override
            public void performAction(View view) {
                String nick = nickEdt.getText().toString().trim();
                String phone = phoneEdt.getText().toString().trim();
                // Compares the trimmed fields with the values loaded in setViews. With no new head
                // and nothing edited, it shows a no-change toast. With a new head and nothing
                // edited, it just finishes, because the upload is already done. Any edited
                // nickname or phone is saved through updateNickAndPhone, so changing "Ann" to
                // "Anna" saves whatever the head flag says.
                if (!mHeadImageChanged) {
                    //头像未更改
                    if (nick.equals(mPersonName) && phone.equals(mUserName)) {
                        Toast.makeText(MeEditActivity.this, R.string.no_any_change, Toast.LENGTH_SHORT).show();
                    } else {
                        updateNickAndPhone(nick, phone);
                    }
                } else if (nick.equals(mPersonName) && phone.equals(mUserName)) {
                    finish();
                } else {
                    updateNickAndPhone(nick, phone);
                }
            }
        });

        // Cancel closes the screen without setting a result.
        titleBar.setLeftClickListener(view -> finish());
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_me_edit;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Once a denied permission is marked don't-ask-again, the system prompt no longer appears,
        // so the user is pointed to the app settings dialog instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(R.string.text_permission_action).build().show();
        }
    }

}
