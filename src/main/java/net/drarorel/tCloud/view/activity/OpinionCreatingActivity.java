/*
 * Builds and publishes a new discussion post in a topic group: the user types text and can attach
 * pictures, a video, a voice recording, an article link or a document. Each attachment entry
 * launches another screen under a RequestCodeEnum code. onActivityResult first reshapes the menu
 * bar and display bar for that code, then hands the result to a handler. The handler shows a
 * preview and swaps the title bar's publish action for one that builds the upload parts. Every
 * publish path ends in publishOpinion, which sends the text fields and parts to addTopicDiscuss
 * and closes the screen when the server reports success.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.ArticalRecentlyRead;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.FileType;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.PostDiscussPhotoAdapter;
import net.drarorel.tCloud.view.interfaces.PhotoItemClickListener;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.tCloud.view.widget.picture.ImagePagerActivity;
import net.drarorel.tCloud.view.widget.picture.PictureConfig;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.FileUtil;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:新建讨论组讨论页面
 */
public class OpinionCreatingActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks {
    /**
     * Child 0 is reused as the single menu entry once an attachment type is chosen; setMenuBar
     * hides children 1 and up.
     */
    @BindView(R.id.layout_post_menu_bar)
    LinearLayout mPostMenuBarLayout;
    /**
     * Holds the picture list, video thumbnail and text views; setDisplayBar hides every child and
     * then shows exactly one.
     */
    @BindView(R.id.layout_multimedia_display_bar)
    LinearLayout mPostDisplayBarLayout;
    @BindView(R.id.vv_display_bar_video)
    ImageView mVvDisplayBarVideo;
    @BindView(R.id.edit_opinion_content)
    EditText mOpinionEditText;
    @BindView(R.id.xrv_display_bar_picture)
    RecyclerView mXrvDisplayBarPicture;
    @BindView(R.id.tv_display_bar_text)
    TextView mTvDisplayBarText;
    /**
     * takeVideo opens the in-app recorder only when all three of these are already granted;
     * otherwise it asks for all of them.
     */
    private static final String[] PERMISSIONS
            = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Looked up by name through reflection in setMenuBar, at index requestCode - 1, so the order
     * must match MENU_ICON_IDS and request codes 1 to 4. For example, code 1 gives index 0, which
     * is "takeVideo". A renamed method must be renamed here too.
     */
    private static final String[] MENU_CLICK_METHODS = new String[]{"takeVideo", "takeVoice", "takeLink", "takeDocument"};
    /**
     * Parallel to MENU_CLICK_METHODS: the icon at index requestCode - 1 replaces child 0's image.
     */
    private static final int[] MENU_ICON_IDS = new int[]{R.mipmap.post_menu_video,
            R.mipmap.post_menu_voice,
            R.mipmap.post_menu_link,
            R.mipmap.post_menu_manuscript};
    /**
     * Passed to Matisse as the selection limit in takePictures.
     */
    private static final int MAX_PHOTO_COUNT = 9;
    /**
     * Filled from the "topic_group" intent extra; publishOpinion reads its topic id and takeVoice
     * forwards it.
     */
    private TopicGroupEntity mTopicGroup = null;
    private PostDiscussPhotoAdapter mPhotoAdapter;
    /**
     * The same list instance is given to the adapter, so refilling it and calling
     * notifyDataSetChanged updates the picture strip; item clicks index into it too.
     */
    private ArrayList<String> mSelectedPhotoList = new ArrayList<>();
    private ImageView mFirstMenuIv;

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_opinion_creating;
    }

    @Override
    protected void initData() {
        // The adapter is created here around mSelectedPhotoList, so it exists before setViews
        // attaches it to the RecyclerView.
        super.initData();
        mTopicGroup = (TopicGroupEntity) getIntent().getSerializableExtra("topic_group");
        mPhotoAdapter = new PostDiscussPhotoAdapter(this, mSelectedPhotoList);
    }

    @Override
    protected void setViews() {
        // Asks the input method to show the keyboard for the text field as the screen opens.
        InputMethodManager inputManager = (InputMethodManager) mOpinionEditText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mOpinionEditText, 0);

        setXrvPictureItemClickListener();
        // A horizontal LinearLayoutManager lays the selected pictures out as a single scrolling
        // row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mXrvDisplayBarPicture.setLayoutManager(manager);
        mXrvDisplayBarPicture.setAdapter(mPhotoAdapter);
    }

    private void setXrvPictureItemClickListener() {
        // Taps are detected through a touch listener on the RecyclerView; the reported position is
        // used as an index into mSelectedPhotoList.
        mXrvDisplayBarPicture.addOnItemTouchListener(new PhotoItemClickListener(this, new PhotoItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openPic(mSelectedPhotoList.get(position));
            }

        }));
    }

    /**
     * Wraps the one tapped path in a new list, so the pager shows only that picture and hides the
     * page number.
     */
    private void openPic(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        ImagePagerActivity.startActivity(OpinionCreatingActivity.this, new PictureConfig.Builder()
                .setListData(paths)
                .setIsShowNumber(false)
                .build());
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Default publish action: sends text only. Each attachment handler removes it and installs
        // its own publish action.
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.text_publish)) {
            @Override
            public void performAction(View view) {
                publishTextOpinion();
            }
        });
        titleBar.setTitle(R.string.text_participate_discuss);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returned code, even a cancelled one, so the bars switch to the chosen
        // type before the result code is checked.
        setMenuBarAndDisplayBar(requestCode);
        if (resultCode == RESULT_OK) {
            // Handlers that read the returned intent run only when data is present; the voice and
            // settings branches below need no data.
            if (data != null) {
                if (requestCode == RequestCodeEnum.REQUEST_PICTURE_CAPTURE.getRequestCode()) {
                    onTakePictureResult(data);
                } else if (requestCode == RequestCodeEnum.REQUEST_VIDEO_CAPTURE.getRequestCode()) {
                    onTakeVideoResult(data);
                } else if (requestCode == RequestCodeEnum.REQUEST_LINK_CAPTURE.getRequestCode()) {
                    onTakeLinkResult(data);
                } else if (requestCode == RequestCodeEnum.REQUEST_DOCUMENT_CAPTURE.getRequestCode()) {
                    onTakeDocumentResult(data);
                }
            }
            if (requestCode == RequestCodeEnum.REQUEST_VOICE_CAPTURE.getRequestCode()) {
                onTakeVoiceResult();
            } else if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
                Toast.makeText(this, R.string.return_from_settings, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The recording screen was given the topic group, so this screen calls no publishOpinion here;
     * it only passes RESULT_OK up and closes.
     */
    private void onTakeVoiceResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void onTakeDocumentResult(Intent data) {
        // Resolves the returned content URI, as a string, to a file path through
        // FileUtils.getRealPath.
        String filePath = FileUtils.getRealPath(data.getData().toString(), this);
        File file = new File(filePath);
        // The text after the last dot is the type, so "a.b.pdf" gives "pdf". The startsWith checks
        // let "docx" pass as "doc".
        String fileType = file.getName().substring(file.getName().lastIndexOf('.') + 1);
        String fileName = file.getName();
        mTvDisplayBarText.setText(fileName);
        // A supported type only picks an icon; an unsupported one shows a toast. The publish
        // action is replaced in both cases and checks the type again.
        if (fileType.startsWith(getString(R.string.doc))) {
            mTvDisplayBarText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.file_word, 0, 0, 0);
        } else if (fileType.startsWith(getString(R.string.pdf))) {
            mTvDisplayBarText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.file_pdf, 0, 0, 0);
        } else if (fileType.startsWith(getString(R.string.txt))) {
            mTvDisplayBarText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_insert_drive_file_blue_24dp, 0, 0, 0);
        } else {
            Toast.makeText(this, R.string.only_support_dpt, Toast.LENGTH_SHORT).show();
        }
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.text_publish)) {
            @Override
            public void performAction(View view) {
                if (fileType.startsWith(getString(R.string.doc)) ||
                        fileType.startsWith(getString(R.string.pdf))
                        || fileType.startsWith(getString(R.string.txt))) {
                    List<MultipartBody.Part> muParts = new ArrayList<>();
                    // The body is built from the File itself with a generic media type; the file
                    // name serves as both the form field name and the upload file name.
                    RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
                    muParts.add(MultipartBody.Part.createFormData(file.getName(), file.getName(), fileBody));
                    // The name sent is the part before the last dot, and the subtype is the part
                    // after it.
                    publishOpinion(FileType.FILE_TYPE_DOCUMENT.value, fileName.substring(0, Math.max(0, fileName.lastIndexOf('.'))), "", fileType, muParts);
                } else {
                    Toast.makeText(OpinionCreatingActivity.this, R.string.only_support_dpt, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 发布文字
     */
    private void publishTextOpinion() {
        // Post type "0" with empty name, url and subtype and no file parts.
        publishOpinion("0", "", "", "", null);
    }

    private void publishOpinion(String fileType, String fileName, String fileUrl, String subFileType, List<MultipartBody.Part> fileParts) {
        // The progress dialog shown here is closed in onComplete or onError.
        LoadingUtil.showProgressDialog(this, getString(R.string.text_publishing));
        // The saved token defaults to "" when absent, and that empty value is still sent.
        String token = SharedPfUtil.getParam(this, "token", "");
        String conText = mOpinionEditText.getText().toString();
        String zuid = mTopicGroup.getTopicId();
        // Send time is epoch milliseconds written as a decimal string.
        String sendTime = System.currentTimeMillis() + "";
        RequestBody requestToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody requestTopicZuid = RequestBody.create(MediaType.parse("text/plain"), zuid);
        RequestBody requestConText = RequestBody.create(MediaType.parse("text/plain"), conText);
        RequestBody requestSendTime = RequestBody.create(MediaType.parse("text/plain"), sendTime);
        RequestBody requestFileType = RequestBody.create(MediaType.parse("text/plain"), fileType);
        RequestBody requestFileName = RequestBody.create(MediaType.parse("text/plain"), fileName);
        RequestBody requestFileUrl = RequestBody.create(MediaType.parse("text/plain"), fileUrl);
        RequestBody requestSubFileType = RequestBody.create(MediaType.parse("text/plain"), subFileType);

        // Each field travels as a text/plain part next to the optional file parts; the fourth
        // argument is passed as null. In RxJava the subscribeOn nearest the source decides the
        // subscribing thread, so the computation scheduler is the one in effect, and results
        // arrive on the main thread.
        HttpManager.getInstance().tCloutApiService.addTopicDiscuss(requestToken, requestTopicZuid,
                requestConText, null, requestSendTime,
                requestFileType, requestFileName, requestFileUrl, requestSubFileType, fileParts)
                .subscribeOn(Schedulers.computation())
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity bodyEntityResponse) {
                        super.onNext(bodyEntityResponse);
                        // Comparing from the constant side means a null RspCode counts as failure.
                        // The server's description is shown as a toast whether or not the post
                        // succeeded.
                        if (ResponseCode.SUCCESS.value.equals(bodyEntityResponse.RspCode)) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        Toast.makeText(OpinionCreatingActivity.this, bodyEntityResponse.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        LoadingUtil.closeProgressDialog();
                        Toast.makeText(OpinionCreatingActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        // The screen closes on a network error as well, and the typed draft is
                        // discarded.
                        finish();
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    private void onTakeLinkResult(Intent data) {
        // The chosen article is read under its class's simple name, the key ChooseArticalActivity
        // is expected to use.
        ArticalRecentlyRead chosenArtical = (ArticalRecentlyRead) data.getSerializableExtra(ArticalRecentlyRead.class.getSimpleName());
        Literature literature = convertArtical2Literature(chosenArtical);
        mTvDisplayBarText.setText("文章:" + chosenArtical.getArticalTitle());
        // Tapping the preview opens LiteratureActivity with the converted object as the "document"
        // extra.
        mTvDisplayBarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpinionCreatingActivity.this, LiteratureActivity.class);
                intent.putExtra("document", literature);
                startActivity(intent);
            }
        });
        // Replaces the prefixed label set above with the plain document title, which holds the
        // same article title.
        mTvDisplayBarText.setText(literature.documentTitle);
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.text_publish)) {
            @Override
            public void performAction(View view) {
                // The magazine id is the text between the first '=' and the first '&' of the
                // article url. For example, "...?mid=123&x=1" gives "123". The url must have an
                // '=' and a later '&', or substring throws.
                String mid = literature.documentUrl.substring(literature.documentUrl.indexOf("=") + 1,
                        literature.documentUrl.indexOf("&"));
                Magazine chosenMagazine = null;
                // Keeps the last magazine whose id matches. The logged-in user's list must hold
                // one, because the url below reads from it.
                for (Magazine magazine : LoginUser.getInstance().magazineList) {
                    if (magazine.magazineId.equals(mid)) {
                        chosenMagazine = magazine;
                    }
                }
                //获取用户信息 在传文章大链接后附上参数。
                StringBuffer encodeUrl = new StringBuffer();
                encodeUrl.append("http://sao.example")
                        .append(chosenArtical.getArticalUrl())
                        .append("&mobileAddr=")
                        .append(chosenMagazine.getMagazineUrl())
                        .append("&userID=")
                        .append(chosenMagazine.magazineUserId)
                        .append("&roleID=")
                        .append(chosenMagazine.currentRoleID);
                // Link posts use type "5", the article title as the name, the built url, subtype
                // "link" and no file parts.
                publishOpinion("5", chosenArtical.getArticalTitle(), encodeUrl.toString(), "link", null);
            }
        });
    }

    /**
     * A fresh Parcel from Parcel.obtain() is only used to reach Literature's parcel constructor.
     * The five fields are then copied from the article, and the parcel is recycled before
     * returning.
     */
    private Literature convertArtical2Literature(ArticalRecentlyRead artical) {
        Parcel parcel = Parcel.obtain();
        Literature literature = new Literature(parcel);
        literature.documentTitle = artical.getArticalTitle();
        literature.documentID = artical.getArticalID();
        literature.documentDate = artical.getArticalDate();
        literature.documentUrl = artical.getArticalUrl();
        literature.documentAuthors = artical.getArticalAuther();
        parcel.recycle();
        return literature;
    }

    private void onTakeVideoResult(Intent data) { // 获取视频缩略图
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Reads a still image from the returned video URI to use as the preview thumbnail.
        retriever.setDataSource(this, data.getData());
        Bitmap firstFrame = retriever.getFrameAtTime(); // 获得视频第一帧的Bitmap对象
        mVvDisplayBarVideo.setImageBitmap(firstFrame);
        mVvDisplayBarVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OpinionCreatingActivity.this, VideoPreviewActivity.class);
                // The preview screen gets the same URI that the upload below resolves to a file.
                intent.setData(data.getData());
                startActivity(intent);
            }
        });

        ByteArrayOutputStream baos = new ByteArrayOutputStream(); //内存字节数组输出流
        // Compressed once here at JPEG quality 60; the publish action captures these bytes and
        // uploads them as the cover image.
        firstFrame.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] firstFrameByteArray = baos.toByteArray();  //输出为图片字节数组

        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.text_publish)) {
            @Override
            public void performAction(View view) {
                List<MultipartBody.Part> muParts = new ArrayList<>();
                String filePath = FileUtils.getRealPath(data.getData().toString(), OpinionCreatingActivity.this);
                File videoFile = new File(filePath);
                RequestBody videoBody = RequestBody.create(MediaType.parse("video/*"), videoFile);
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), firstFrameByteArray);
                // Both parts use an empty form field name. They differ by file name and media
                // type: the video keeps its own name, and the cover is named from the current
                // milliseconds plus ".jpg".
                muParts.add(MultipartBody.Part.createFormData("", videoFile.getName(), videoBody));
                muParts.add(MultipartBody.Part.createFormData("", System.currentTimeMillis() + ".jpg", imageBody));
                publishOpinion(FileType.FILE_TYPE_VIDEO.value, "", "", "video", muParts);
            }
        });
    }

    private void onTakePictureResult(Intent data) {
        if (data != null) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // The old list is cleared only when a non-empty selection returned, so an empty result
            // keeps the earlier pictures.
            if (!JudgeEmptyUtil.isNullOrEmpty(mSelected)) {
                mSelectedPhotoList.clear();
                for (Uri uri : mSelected) {
                    String picturePath = FileUtil.getRealFilePath(this, uri);
                    mSelectedPhotoList.add(picturePath);
                }
            }
        }
        if (mSelectedPhotoList.size() > 0) {
            mXrvDisplayBarPicture.setVisibility(View.VISIBLE);
            mPhotoAdapter.notifyDataSetChanged();
        }
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.text_publish)) {
            @Override
            public void performAction(View view) {
                List<MultipartBody.Part> muParts = new ArrayList<>();
                // Only the first selected path is uploaded, read as bytes, and the path itself is
                // used as the part's file name. This needs at least one path in the list.
                String tempPath = mSelectedPhotoList.get(0);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), FileUtils.imageFile2Byte(tempPath));
                muParts.add(MultipartBody.Part.createFormData("", tempPath, requestBody));
                publishOpinion(FileType.FILE_TYPE_PICTURE.value, "", "", "", muParts);
            }
        });
    }


    private void setMenuBarAndDisplayBar(int requestCode) {
        // Runs before any result handler, so the views the handlers fill are already visible.
        setMenuBar(requestCode);
        setDisplayBar(requestCode);
    }

    /**
     * Child 0 stays and every later child is hidden. When requestCode equals child index i, child
     * 0 takes icon i - 1, and a tap re-runs method i - 1 by reflection so the user can choose
     * again. For example, code 4 gives index 3: the manuscript icon and "takeDocument". Code 0
     * (pictures) matches no child, so child 0 keeps its own icon and listener.
     */
    private void setMenuBar(int requestCode) {
        mFirstMenuIv = (ImageView) mPostMenuBarLayout.getChildAt(0);
        for (int i = 1; i < mPostMenuBarLayout.getChildCount(); i++) {
            mPostMenuBarLayout.getChildAt(i).setVisibility(View.INVISIBLE);
            if (requestCode == i) {
                final int menuBarIndex = i - 1;
                mFirstMenuIv.setImageResource(MENU_ICON_IDS[menuBarIndex]);
                mFirstMenuIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method method = null;
                        try {
                            method = OpinionCreatingActivity.class.
                                    getDeclaredMethod(MENU_CLICK_METHODS[menuBarIndex]);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        try {
                            method.invoke(OpinionCreatingActivity.this);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Any code other than pictures or video shows the text view. This covers voice, link, document
     * and the settings return code.
     */
    private void setDisplayBar(int requestCode) {
        for (int i = 0; i < mPostDisplayBarLayout.getChildCount(); i++) {
            mPostDisplayBarLayout.getChildAt(i).setVisibility(View.GONE);
        }
        if (requestCode == RequestCodeEnum.REQUEST_PICTURE_CAPTURE.getRequestCode()) {
            mXrvDisplayBarPicture.setVisibility(View.VISIBLE);
        } else if (requestCode == RequestCodeEnum.REQUEST_VIDEO_CAPTURE.getRequestCode()) {
            mVvDisplayBarVideo.setVisibility(View.VISIBLE);
        } else {
            mTvDisplayBarText.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_menu_picture)
    void takePictures() {
        Matisse.from(OpinionCreatingActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(MAX_PHOTO_COUNT)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(true)
                .forResult(RequestCodeEnum.REQUEST_PICTURE_CAPTURE.getRequestCode());
    }

    @OnClick(R.id.layout_menu_video)
    void takeVideo() {
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            startActivityForResult(new Intent(OpinionCreatingActivity.this, MediaRecorderActivity.class),
                    RequestCodeEnum.REQUEST_VIDEO_CAPTURE.getRequestCode());
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.camera_permission_needed),
                    999,
                    PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick(R.id.layout_menu_voice)
    void takeVoice() {
        Intent intent = new Intent(OpinionCreatingActivity.this, AudioRecordingActivity.class);
        intent.putExtra("topic_group", mTopicGroup);
        startActivityForResult(intent,
                RequestCodeEnum.REQUEST_VOICE_CAPTURE.getRequestCode());
    }

    @OnClick(R.id.layout_menu_manuscript)
    void takeLink() {
        startActivityForResult(new Intent(
                        OpinionCreatingActivity.this,
                        ChooseArticalActivity.class),
                RequestCodeEnum.REQUEST_LINK_CAPTURE.getRequestCode());

    }

    @OnClick(R.id.layout_menu_link)
    void takeDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"),
                RequestCodeEnum.REQUEST_DOCUMENT_CAPTURE.getRequestCode());
    }

    /**
     * Request codes 0 to 4 also serve as menu bar child indexes in setMenuBar, with code i
     * matching child i. In every constant the second value equals the first. toString returns the
     * code as text.
     */
    public enum RequestCodeEnum {
        REQUEST_PICTURE_CAPTURE(0, 0),
        REQUEST_VIDEO_CAPTURE(1, 1),
        REQUEST_VOICE_CAPTURE(2, 2),
        REQUEST_LINK_CAPTURE(3, 3),
        REQUEST_DOCUMENT_CAPTURE(4, 4);

        private int requestCode;
        private int menuBarIndex;

        RequestCodeEnum(int requestCode, int menuBarIndex) {
            this.requestCode = requestCode;
            this.menuBarIndex = menuBarIndex;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getMenuBarIndex() {
            return menuBarIndex;
        }

        @Override
        public String toString() {
            return String.valueOf(requestCode);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Checking resolveActivity first means nothing is launched when no app can capture video.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(openCameraIntent, RequestCodeEnum.REQUEST_VIDEO_CAPTURE.getRequestCode());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // The settings dialog appears only for a permanently denied permission; returning from it
        // reaches the settings branch in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
