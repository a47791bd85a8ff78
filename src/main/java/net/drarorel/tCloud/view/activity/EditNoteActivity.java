/*
 * Runs a screen for writing a note with an optional picture. setViews creates an EditNoteModel and
 * wires the text field, the image preview and a bottom dialog for camera or gallery, then asks the
 * presenter for the note of the intent's "paperId" extra. The text watcher, the delete handler,
 * onActivityResult and initNoteData all write into the shared editNoteModel, and commit hands that
 * model to the presenter. initNoteData, showProgress, hideProgress and finished are public and not
 * called in this class, so outside code drives them. finished ends the screen with RESULT_OK and
 * the note text and image path.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.api.response.entities.NoteEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.CameraLauncher;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.EditNoteActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.model.EditNoteModel;
import net.drarorel.tCloud.view.widget.TitleBar;

public class EditNoteActivity extends BaseActivity {

    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;

    @BindView(R.id.note_edittext)
    EditText note_edittext;

    @BindView(R.id.upload_image)
    SimpleDraweeView upload_image;

    @BindView(R.id.delete_image)
    TextView delete_image;
    /**
     * Created in setViews with this activity as its view; commit passes editNoteModel to it.
     */
    private EditNoteActivityPresenter editNoteActivityPresenter;
    private BottomDialog dialog;
    /**
     * Created in setViews and may be recreated in initNoteData; noteStr, imagePath and noteId are
     * filled from the text field, the image handlers and loaded data, and read back only when
     * commit hands the model over.
     */
    private EditNoteModel editNoteModel; //保存数据的model
    private TextWatcher textWatcher;
    /**
     * Created in setViews; it starts the camera or gallery and turns the returned result into an
     * image path in onActivityResult.
     */
    CameraLauncher cameraLaunche;

    @OnClick(R.id.hd_back_layout)
    public void gotoBack(){
        finish();
    }

    @OnClick(R.id.hd_right_btn)
    public void commit(){
        // An UnsupportedEncodingException is only printed, so the screen stays open and no result
        // is returned to the caller.
        try {
            editNoteActivityPresenter.addNoteAndShare(editNoteModel);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the edited text and image path under the extras modified_note_content and
     * modified_note_picture with RESULT_OK, then closes the screen.
     */
    public void finished(String note,String imagePath){
        Intent intent = new Intent();
        intent.putExtra("modified_note_content",note);
        intent.putExtra("modified_note_picture",imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showProgress(String content){
        LoadingUtil.showProgressDialog(this, content);
    }

    public void hideProgress(){
        LoadingUtil.closeProgressDialog();
    }


    /***
     * 设置页面的组件
     */
    @Override
    protected void setViews() {
        // Must run before the watcher and handlers below, since every one of them writes into this
        // model.
        editNoteModel = new EditNoteModel();
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed slice s, so noteStr always matches
                // the EditText, including text set in initNoteData.
                editNoteModel.noteStr = note_edittext.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editNoteActivityPresenter = new EditNoteActivityPresenter(this);
        cameraLaunche = new CameraLauncher(this);

        head_title.setText("记录笔记");
        hd_right_btn.setText(getResources().getString(R.string.text_finished));

        upload_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned further down in setViews; this listener only fires on a later
                // click, when it is already set.
                dialog.show();
            }
        });

        note_edittext.addTextChangedListener(textWatcher);

        delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the preview to the camera placeholder and clears editNoteModel.imagePath.
                upload_image.setImageDrawable(getResources().getDrawable(R.mipmap.upload_camera));
                editNoteModel.imagePath = "";
            }
        });

        // The listeners are attached inside bindView because the buttons live in dialog_layout,
        // not in the activity layout.
        dialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        Button btnTakePhoto = v.findViewById(R.id.btn_take_photo);
                        Button btn_1 = v.findViewById(R.id.btn_1);
                        Button btn_2 = v.findViewById(R.id.btn_2);
                        Button btnCancel = v.findViewById(R.id.btn_cancel);

                        // btnTakePhoto only gets the select_picture label and no listener; the
                        // camera action is on btn_1 and the gallery action on btn_2.
                        btnTakePhoto.setText(getResources().getString(R.string.select_picture));
                        btn_1.setText(getResources().getString(R.string.take_photo));
                        btn_2.setText(getResources().getString(R.string.picture_source));

                        btn_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The camera starts only when both storage write and camera
                                // permissions are already granted; otherwise both are requested
                                // under code 200 and the dialog stays open until
                                // onRequestPermissionsResult handles the answer.
                                if ((ContextCompat.checkSelfPermission(EditNoteActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                                        && (ContextCompat.checkSelfPermission(EditNoteActivity.this,
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                                    cameraLaunche.takePicture(1,1);
                                    dialog.dismiss();

                                }else{
                                    ActivityCompat.requestPermissions(EditNoteActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 200);
                                }
                            }
                        });

                        btn_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // No permission check precedes the gallery pick; its result is
                                // handled in onActivityResult like the camera's.
                                cameraLaunche.getImage(0,1);
                                dialog.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                })
                .setLayoutRes(R.layout.dialog_layout)
                .setDimAmount(0.1f)
                .setTag("BottomDialog");
        // A missing extra gives null, which is passed to the presenter unchanged.
        String pager_id = getIntent().getStringExtra("paperId");
        //设置数据
        editNoteActivityPresenter.getNote(pager_id,"1","10");
    }

    @Override
    protected void initTitleBar(TitleBar title) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_edit_note;
    }

    /***
     * 数据初始化
     */
    public void initNoteData(NoteEntity data){
        //如果没有数据
        if(data==null){
            // With no data the fields are reset to empty strings, so the text field is cleared and
            // the image branch below is skipped.
            editNoteModel.imagePath="";
            editNoteModel.noteId = "";
            editNoteModel.noteStr ="";
        }
        if(editNoteModel==null)
            editNoteModel = new EditNoteModel();
        if(data!=null){
            // An empty file_url keeps any image path the model already holds rather than clearing
            // it; an empty note_id becomes an empty string.
            if(!TextUtils.isEmpty(data.file_url))
                editNoteModel.imagePath = data.file_url;
            editNoteModel.noteStr = data.note_content;
            if(TextUtils.isEmpty(data.note_id))
                editNoteModel.noteId = "";
            else
                editNoteModel.noteId = data.note_id;
        }
        // setText fires the text watcher, which copies the same text back into noteStr.
        note_edittext.setText(editNoteModel.noteStr);

        //对图片进行赋值
        if(editNoteModel!=null&&!TextUtils.isEmpty(editNoteModel.imagePath)){
            // Rounded corners of radius 20 are set only when an image is shown; the placeholder
            // set by the delete handler does not go through this path.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(20))
                    .build();

            upload_image.setHierarchy(hierarchy);

            upload_image.setImageURI(editNoteModel.imagePath);
        }
    }

    /***
     * 完成拍照,当从摄像图回调的时候
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CameraLauncher converts the returned result into a path; the preview is updated on the
        // UI thread and the path stored so that commit sends it.
        final String path = cameraLaunche.onActivityResult(requestCode, resultCode, data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                upload_image.setImageURI(Uri.parse(path));
            }
        });
        editNoteModel.imagePath = path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Both permissions from request 200 must be granted before the camera starts and
                // the dialog closes; any denial leaves the dialog open.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    cameraLaunche.takePicture(1,0);
                    dialog.dismiss();
                }
                break;
            case 10000:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
        }
    }
}
