/*
 * Saves a note on a document for EditNoteActivity, calling the activity directly rather than
 * through a view interface. addNoteAndShare rejects empty text, then collects the token and the
 * paper id, title and document URL from the activity's intent. It optionally shrinks a local image
 * to PNG bytes and appends magazine address, user id and role id to the URL. It then publishes a
 * moment through PublishMomentActivity.publishNotingMoment and posts the note with addNote.
 * getNote loads one page of notes and passes only the first note, or null when there are none, to
 * initNoteData. Both network calls run on an IO thread and return to the main thread, where
 * progress is hidden and errors are shown as a toast.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import net.drarorel.network.api.response.entities.NoteEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.ImageFactory;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.view.activity.EditNoteActivity;
import net.drarorel.tCloud.view.activity.PublishMomentActivity;
import net.drarorel.tCloud.view.model.EditNoteModel;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditNoteActivityPresenter {
    private EditNoteActivity editNoteActivity;

    public EditNoteActivityPresenter(EditNoteActivity editNoteActivity) {
        this.editNoteActivity = editNoteActivity;
    }

    /**
     * Queries the DATA column for a content Uri and returns the path from the first row; the
     * cursor is closed in finally even if the lookup throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Holds the bytes of the last compressed image; a call with no local image leaves it
     * unchanged, but file stays null, so nothing is uploaded.
     */
    private byte[] bitmapBytes;
    public void addNoteAndShare(EditNoteModel editNoteModel) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(editNoteModel.noteStr)){
            Toast.makeText(TCloudApplication.getContext(), "内容不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        editNoteActivity.showProgress("正在记录...");
        RequestBody Token;
        RequestBody paperId;
        RequestBody notedContent;
        RequestBody title;
        RequestBody noteID;
        RequestBody Url;
        RequestBody magazineUrl;
        MultipartBody.Part file = null;

        String token = SharedPfUtil.getParam(editNoteActivity,"token", "");
        String paperIdStr = editNoteActivity.getIntent().getStringExtra("paperId");
        String documentTitle = editNoteActivity.getIntent().getStringExtra("documentTitle");
        String url = editNoteActivity.getIntent().getStringExtra("documentUrl");
        // Relative document paths are prefixed with the portal host; a URL that already contains
        // the host is kept as is.
        if (!url.contains("http://portal.example")){
            url = "http://portal.example" + url;
        }

        // Empty paths and remote paths containing "http" skip the upload entirely; only local
        // images become a file part.
        if (TextUtils.isEmpty(editNoteModel.imagePath)||editNoteModel.imagePath.contains("http")){
        }else {
            Uri uri = Uri.parse(editNoteModel.imagePath);
            String realPathFromUri;
            if (editNoteModel.imagePath.contains("file://")){
                String[] split = editNoteModel.imagePath.split("/");
                realPathFromUri = "/sdcard";
                for (int i = 6; i < split.length; i++) {
                    realPathFromUri += "/" + split[i];
                }
            }else {
                realPathFromUri = getRealPathFromUri(editNoteActivity, uri);
            }
            if (!TextUtils.isEmpty(realPathFromUri)) {
                ImageFactory imageFactory = ImageFactory.getInstance();
                // ImageFactory.ratio is called with 180 and 180; the PNG compression that follows
                // is lossless on Android, so its quality value of 60 is ignored.
                Bitmap bitmap = imageFactory.ratio(realPathFromUri, 180, 180);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
                bitmapBytes = bos.toByteArray();
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), bitmapBytes);
                // The upload field is "file_name", and the full local path is used as the file
                // name.
                file = MultipartBody.Part.createFormData("file_name", realPathFromUri, body);
            }
        }
        Token  = RequestBody.create(MediaType.parse("text/plain"),token);
        paperId  = RequestBody.create(MediaType.parse("text/plain"),paperIdStr);
        notedContent  = RequestBody.create(MediaType.parse("text/plain"), editNoteModel.noteStr);
        noteID  = RequestBody.create(MediaType.parse("text/plain"), editNoteModel.noteId);
        title  = RequestBody.create(MediaType.parse("text/plain"), documentTitle);
        //文章路径 追加期刊地址 用户id 角色id
        StringBuilder appendUrl = new StringBuilder(url);
        // Missing values fall back to mobileAddr "1", userID "0" and roleID "0", so ".../doc?id=5"
        // becomes ".../doc?id=5&mobileAddr=1&userID=0&roleID=0"; the leading "&" assumes the URL
        // already has a query string.
        String mMagazineUrl = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
        if (TextUtils.isEmpty(mMagazineUrl))
            mMagazineUrl ="1";
        String magazineUserId = LoginUser.getInstance().getMagazineUserId();
        if (TextUtils.isEmpty(magazineUserId))
            magazineUserId = "0";
        String roleID = LoginUser.getInstance().getCurrentRoleID();
        if (TextUtils.isEmpty(roleID)) {
            roleID = "0";
        }
        appendUrl.append("&mobileAddr=" + mMagazineUrl).append("&userID=" + magazineUserId).append("&roleID=" + roleID);

        Url  = RequestBody.create(MediaType.parse("text/plain"),appendUrl.toString());

        magazineUrl  = RequestBody.create(MediaType.parse("text/plain"), LoginUserHelp.getInstance().getCurrentMagazine().magazineImageUrl);
        // The moment is published before addNote starts, whatever the result of the note request.
        PublishMomentActivity.publishNotingMoment(Token,paperId,notedContent,title,Url,magazineUrl);
        HttpManager.getInstance().tCloutApiService.addNote(Token,paperId,notedContent,noteID,title,Url,file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s->{
                    // On success the activity gets back the note text and the original image path,
                    // not the compressed bytes.
                    editNoteActivity.hideProgress();
                    editNoteActivity.finished(editNoteModel.noteStr,editNoteModel.imagePath);
                },throwable -> {
                    Toast.makeText(editNoteActivity.getApplicationContext(),throwable.getMessage(),Toast.LENGTH_SHORT).show();
                    editNoteActivity.hideProgress();
                });

    }
    public void getNote(String paperId,String pageIndex,String pageSize){
        editNoteActivity.showProgress("");
        String token = SharedPfUtil.getParam(editNoteActivity,"token", "");
        // Page index and page size are passed through as strings, just as received.
        HttpManager.getInstance().tCloutApiService.getNoteList(token,paperId,pageIndex,pageSize)
               .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s->{
                    editNoteActivity.hideProgress();
                    // The loop breaks after its first pass, so only the first note of the page is
                    // shown.
                    if (s.Body!=null&&!JudgeEmptyUtil.isNullOrEmpty(s.Body.noteList)){
                        for (NoteEntity note: s.Body.noteList) {
                            editNoteActivity.initNoteData(note);
                            break;
                        }
                    }else {
                        // A missing body or empty list passes null, so the activity starts with an
                        // empty note.
                        editNoteActivity.initNoteData(null);
                    }
                },throwable -> {
                    Toast.makeText(editNoteActivity.getApplicationContext(),throwable.getMessage(),Toast.LENGTH_SHORT).show();
                    editNoteActivity.hideProgress();
                });
    }
}
