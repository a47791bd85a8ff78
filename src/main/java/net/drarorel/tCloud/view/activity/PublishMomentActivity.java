/*
 * Runs the screen for writing and posting a moment, either as free text with up to nine picked
 * photos or as a forward of a shared item described by intent extras. setViews reads the intent
 * action: an empty action keeps the plain mode, and a non-empty one becomes the moment type and
 * shows the shared title and picture. Photos picked in the gallery come back through
 * onActivityResult and are stored as file paths in mSelectedPhotoList, which both the grid adapter
 * and publishDynamicMoment read. The title bar's publish action checks the text and calls one of
 * the two upload methods, and each one closes the progress dialog when the server replies or
 * fails. setViews relies on initData having already set mIntent and mPhotoAdapter.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.PhotoAdapter;
import net.drarorel.tCloud.view.interfaces.PhotoItemClickListener;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.tCloud.view.widget.picture.ImagePagerActivity;
import net.drarorel.tCloud.view.widget.picture.PictureConfig;
import net.drarorel.utils.FileUtil;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishMomentActivity extends BaseActivity {
    @BindView(R.id.edit_opinion_content)
    EditText mMomentEditText;
    @BindView(R.id.edt_moment_title)
    EditText mMomentTitleEdt;
    @BindView(R.id.iv_moment_picture)
    ImageView mMomentPictureIv;
    @BindView(R.id.tv_moment_top)
    TextView mMomentTopTv;
    @BindView(R.id.image_zone_layout)
    LinearLayout mMomentImageLayout;
    @BindView(R.id.xrv_display_bar_picture)
    XRecyclerView mPictureXrv;
    @BindView(R.id.ll_share_picture_text)
    LinearLayout mSharePictureTextLayout;

    /**
     * Set in initData; setViews reads its action, and publishShareMoment reads the shared extras
     * from it.
     */
    private Intent mIntent = null;
    private PhotoAdapter mPhotoAdapter;
    /**
     * The same list instance is handed to PhotoAdapter and refilled in place, so each refill is
     * followed by notifyDataSetChanged instead of a new adapter.
     */
    private ArrayList<String> mSelectedPhotoList = new ArrayList<>();

    /**
     * Stays empty unless the launching intent has an action; an empty value sends the publish
     * action to the plain dynamic upload.
     */
    private String momemtType = "";

    /**
     * Both share constants hold "forwardPaper", so a literature forward and a note forward send
     * the same type string and both take the publishShareMoment path.
     */
    public static final String MOMENT_TYPE_SHARE_LITERATURE = "forwardPaper";
    public static final String MOMENT_TYPE_SHARE_NOTE = "forwardPaper";
    public static final String MOMENT_TYPE_SHARE_TOPIC = "forwardTopic";
    public static final String MOMENT_TYPE_DYNAMIC = "dynamic";
    public static final String MOMENT_TYPE_TOPIC = "topic";

    /**
     * 0X1A7 is 423 in decimal; it is passed to the picker's forResult and matched again in
     * onActivityResult.
     */
    private static final int RQC_PICK_PIC = 0X1A7;       // 图片路径请求码



    /**
     * The intent carries no action, so the screen opens in plain text-and-photo mode.
     */
    public static Intent getCallIntent(Context context) {
        Intent intent = new Intent(context, PublishMomentActivity.class);
        return intent;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_publish_moment;
    }

    @Override
    protected void initData() {
        super.initData();
        mIntent = getIntent();
        mPhotoAdapter = new PhotoAdapter(this,mSelectedPhotoList);
    }

    @Override
    protected void setViews() {
        super.setViews();
        // The title field is always hidden here, and the photo grid stays hidden until the picker
        // returns at least one image.
        mMomentTitleEdt.setVisibility(View.GONE);
        mPictureXrv.setVisibility(View.GONE);

        String action = mIntent.getAction();

        // Forward mode: for example, an action of "forwardTopic" is stored as momemtType and later
        // selects publishShareMoment.
        if (!TextUtils.isEmpty(action)) {
            momemtType = action;
            mTitleBar.setTitle("转发内容");
            mSharePictureTextLayout.setVisibility(View.VISIBLE);
            mMomentImageLayout.setVisibility(View.GONE);

            TextView shareText = mSharePictureTextLayout.findViewById(R.id.tv_share_text);
            // Shows SHARED_TITLE unchanged, including any "|" suffix that publishShareMoment later
            // splits into a title and a source.
            shareText.setText(mIntent.getStringExtra("SHARED_TITLE"));

            SimpleDraweeView sharePicture = mSharePictureTextLayout.findViewById(R.id.sdv_share_picture);
            sharePicture.setImageURI(mIntent.getStringExtra("SHARED_IMAGE_URL"));
        }

        mMomentPictureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Matisse gallery for JPEG and PNG only, with a numbered selection
                // capped at 9. The result comes back to onActivityResult under RQC_PICK_PIC.
                Matisse.from(PublishMomentActivity.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .theme(R.style.Matisse_Zhihu)
                        .countable(true)
                        .maxSelectable(9)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .showPreview(true)
                        .forResult(RQC_PICK_PIC);
            }
        });

        mPictureXrv.addOnItemTouchListener(new PhotoItemClickListener(this,
                new PhotoItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped position indexes mSelectedPhotoList, the same list the grid
                        // adapter draws from.
                        openPic(mSelectedPhotoList.get(position));
                    }
                }));

        // Three photos per row.
        mPictureXrv.setLayoutManager(new GridLayoutManager(this, 3));
        mPictureXrv.setAdapter(mPhotoAdapter);
    }

    /**
     * Wraps one path in a one-element list and turns off the page counter, so the pager shows only
     * the tapped picture.
     */
    private void openPic(String openUrl) {
        ArrayList<String> openUrlList = new ArrayList<>();
        openUrlList.add(openUrl);
        PictureConfig config = new PictureConfig.Builder().setListData(openUrlList)
                .setIsShowNumber(false)
                .build();
        ImagePagerActivity.startActivity(this, config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick falls through, leaving the list and the view visibility as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RQC_PICK_PIC:
                    if (data != null) {
                        List<Uri> mSelected = Matisse.obtainResult(data);
                        if (!JudgeEmptyUtil.isNullOrEmpty(mSelected)) {
                            // The list is cleared only when the new pick is non-empty, so a new
                            // selection replaces the old one instead of adding to it; a null or
                            // empty result keeps the previous photos.
                            mSelectedPhotoList.clear();
                            for (Uri uri : mSelected) {
                                String realPicPath = FileUtil.getRealFilePath(PublishMomentActivity.this, uri);
                                mSelectedPhotoList.add(realPicPath);
                            }
                        }
                    }
                    // No photos shows the add-picture area again; any photos swaps it for the
                    // grid.
                    if (mSelectedPhotoList.size() <= 0) {
                        mMomentImageLayout.setVisibility(View.VISIBLE);
                        mPictureXrv.setVisibility(View.GONE);
                    }else {
                        mMomentImageLayout.setVisibility(View.GONE);
                        mPictureXrv.setVisibility(View.VISIBLE);
                    }
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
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

        titleBar.setTitle("发布动态");
        titleBar.addAction(new TitleBar.TextAction("发布") {
            @Override
            public void performAction(View view) {
                // Trimmed first, so text made only of spaces counts as empty and gets the toast.
                String opinionContent = mMomentEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(opinionContent)) {
                    // Only the two forward types go to publishShareMoment; an empty type or any
                    // other action string goes to the dynamic upload.
                    if (momemtType.equals(MOMENT_TYPE_SHARE_LITERATURE) || momemtType.equals(MOMENT_TYPE_SHARE_TOPIC)) {
                        publishShareMoment();
                    }else {
                        publishDynamicMoment(opinionContent);
                    }
                } else {
                    Toast.makeText(PublishMomentActivity.this, "内容不允许为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 发表动态
     */
    public void publishDynamicMoment(String opinion) {
        // Falls back to an empty token if none is stored.
        String token = SharedPfUtil.getParam(this, "token", "");
        LoadingUtil.showProgressDialog(this, "正在发布...");

        // Each form value is a separate text/plain part; the one empty body fills two unused slots
        // of addMoment.
        RequestBody mRequestToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody mRequsetEmpty = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody mRequestCard = RequestBody.create(MediaType.parse("text/plain"), opinion);
        // The open flag is "1" for dynamic posts and "0" in publishShareMoment.
        RequestBody mRequsetOpen = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody mRequsetMomentType = RequestBody.create(MediaType.parse("text/plain"), MOMENT_TYPE_DYNAMIC);


        List<MultipartBody.Part> parts = new ArrayList<>();

        // Each path is read fully into memory and sent as an image part with an empty field name
        // and the path as its filename. With no photos, the list stays empty and only text parts
        // are sent.
        for (String picurl : mSelectedPhotoList){
            parts.add(MultipartBody.Part.createFormData(
                    "", picurl, RequestBody.create(MediaType.parse("image/*"), FileUtils.imageFile2Byte(picurl))));
        }

        // Arguments go by position in addMoment's signature, with null for slots this post doesn't
        // use. SimpleHeadFunc maps the reply to a HeadEntity; the request runs on the IO scheduler
        // and the callbacks run on the main thread so they can touch views.
        HttpManager.getInstance().tCloutApiService.addMoment(mRequestToken, mRequsetEmpty,
                mRequestCard, mRequsetEmpty, null, null,
                null, null, mRequsetOpen, mRequsetMomentType, parts)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        LoadingUtil.closeProgressDialog();
                        // Only RspCode "200" counts as success: it returns RESULT_OK to the caller
                        // and closes the screen. Any other code shows the server's message and
                        // keeps the screen open with the text still in place.
                        if ("200".equals(headEntity.RspCode)) {
                            Toast.makeText(PublishMomentActivity.this, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(PublishMomentActivity.this, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the base observer handles the error, so a
                        // failed upload doesn't leave it on screen.
                        LoadingUtil.closeProgressDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    /**
     * 发表转发动态
     */
    public void publishShareMoment() {
        // The dialog is shown before the extras are read, and it is closed in onNext, onError or
        // onComplete.
        LoadingUtil.showProgressDialog(PublishMomentActivity.this, "正在发布...");
        String token = SharedPfUtil.getParam(this, "token", "");
        String opinion = mMomentEditText.getText().toString().trim();
        String title = mIntent.getStringExtra("SHARED_TITLE");
        String content = mIntent.getStringExtra("SHARED_TEXT");
        String imageUrl = mIntent.getStringExtra("SHARED_IMAGE_URL");
        String docUrl = mIntent.getStringExtra("SHARED_DOC_URL");

        //文档地址为空时传空字符串
        if (docUrl == null){
            docUrl = "";
        }

        // split takes a regex, so "|" is escaped. For example, "Paper A|" followed by a
        // 25-character source gives filetitle "Paper A" and a source cut to its first 20
        // characters plus "...", 23 characters in all. With no "|", docsource stays empty.
        String[] titles = title.split("\\|");

        String filetitle = titles[0];
        String docsource = "";
        if (titles.length > 1) {
            docsource = titles[1];
            if (docsource.length() > 20) {
                docsource = docsource.substring(0, 20) + "...";
            }
        }

        RequestBody mRequestToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody mRequestOpinion = RequestBody.create(MediaType.parse("text/plain"), opinion);
        RequestBody mRequestDocTitle = RequestBody.create(MediaType.parse("text/plain"), filetitle);
        RequestBody mRequestDocSource = RequestBody.create(MediaType.parse("text/plain"), docsource);
        RequestBody mRequsetImageUrl = RequestBody.create(MediaType.parse("text/plain"), imageUrl);
        RequestBody mRequsetDocUrl = RequestBody.create(MediaType.parse("text/plain"), docUrl);
        RequestBody mRequsetContent = RequestBody.create(MediaType.parse("text/plain"), content);
        RequestBody mRequsetOpen = RequestBody.create(MediaType.parse("text/plain"), "0");
        // The intent action stored in setViews is sent unchanged as the moment type.
        RequestBody mRequsetMomentType = RequestBody.create(MediaType.parse("text/plain"), momemtType);

        // Forwards send no image parts. The shared title, source, content, document URL and image
        // URL fill the slots that publishDynamicMoment leaves null.
        HttpManager.getInstance().tCloutApiService.addMoment(mRequestToken, null,
                mRequestOpinion, mRequestDocTitle, mRequestDocSource, mRequsetContent, mRequsetDocUrl,
                mRequsetImageUrl, mRequsetOpen, mRequsetMomentType, null)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        LoadingUtil.closeProgressDialog();
                        if ("200".equals(headEntity.RspCode)) {
                            Toast.makeText(PublishMomentActivity.this, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                            // On success this path finishes without calling setResult, unlike
                            // publishDynamicMoment.
                            finish();
                        } else {
                            Toast.makeText(PublishMomentActivity.this, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtil.closeProgressDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    /**
     * Static, so it can post a note forward without this screen being open. The caller builds
     * every body except the type, which is fixed to MOMENT_TYPE_SHARE_NOTE. The reply isn't shown
     * to the user; only the error path closes a LoadingUtil dialog.
     */
    public static void publishNotingMoment(RequestBody mRequestToken,RequestBody mRequsetEmpty,
                                           RequestBody mRequestOpinion,RequestBody mRequsetOpen,
                                           RequestBody mRequestDocTitle, RequestBody mRequsetDocUrl) {
        RequestBody mRequsetMomentType = RequestBody.create(MediaType.parse("text/plain"), MOMENT_TYPE_SHARE_NOTE);

        HttpManager.getInstance().tCloutApiService.addMoment(mRequestToken, null,
                mRequestOpinion, mRequsetOpen, null, mRequsetEmpty, mRequestDocTitle,
                mRequsetDocUrl, null, mRequsetMomentType, null)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtil.closeProgressDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
