/*
 * Shows one saved note, received from the launching intent as a serialized NoteEntity, with its
 * text, picture and source document title. From this screen the user can open the picture full
 * screen, open the source document, or edit the note. setViews needs initData to have run first,
 * because it reads mNoteEntity. An edit comes back through onActivityResult, which updates the
 * shown text and picture and records the change. finish then reports that flag to the caller under
 * "Refresh".
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import net.drarorel.network.api.response.entities.NoteEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class LookupMyNoteActivity extends BaseActivity {

    /**
     * Request code for the edit screen; onActivityResult reacts to any RESULT_OK without comparing
     * request codes.
     */
    private static final int MODIFY_MY_NOTE = 260;

    @BindView(R.id.mixtv_text_picture)
    TextView mMixtvTextPicture;
    @BindView(R.id.sdv_note_picture)
    SimpleDraweeView mSdvNotePicture;
    @BindView(R.id.tv_literature_title)
    TextView mTvLiteratureTitle;
    @BindView(R.id.tv_literature_authors)
    TextView mTvLiteratureAuthors;
    @BindView(R.id.ll_magazine)
    LinearLayout mLlMagazine;

    private NoteEntity mNoteEntity;
    /**
     * Set once an edit returns RESULT_OK and never reset; finish returns it as the Refresh extra.
     */
    private boolean isEdited;   //是否被编辑过

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_lookup_my_note;
    }

    @Override
    protected void initData() {
        super.initData();
        // This is null if the launching intent lacks "NOTE_ENTITY". Later methods dereference
        // mNoteEntity without a check, so the caller must supply it.
        mNoteEntity = ((NoteEntity) getIntent().getSerializableExtra("NOTE_ENTITY"));
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.lookup_note);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The edit screen receives the paper id, document title and document URL, but not the
        // current note text or picture.
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.text_edit)) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(LookupMyNoteActivity.this, EditNoteActivity.class);
                intent.putExtra("paperId", mNoteEntity.paper_id);
               intent.putExtra("documentTitle", mNoteEntity.documentTitle);
                intent.putExtra("documentUrl", mNoteEntity.documentUrl);
                startActivityForResult(intent, MODIFY_MY_NOTE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the returned intent must be non-null; a missing content extra sets the text
        // to null.
        if (resultCode == RESULT_OK) {
            isEdited = true;
            String note_content = data.getStringExtra("modified_note_content");
            mMixtvTextPicture.setText(note_content);
            String note_img_uri = data.getStringExtra("modified_note_picture");
            // A returned picture replaces file_url, so a later tap opens the edited image in the
            // zoom screen; without this extra the old picture stays.
            if(note_img_uri !=null){
                Uri uri = Uri.parse(note_img_uri);
                mNoteEntity.file_url= uri.toString();
                // getDimension returns pixels as a float and the cast truncates, so 120.75 becomes
                // 120.
                int width = (int) getResources().getDimension(R.dimen.my_note_pic_width);
                int height = (int) getResources().getDimension(R.dimen.my_note_pic_height);
                ImageUtil.frescoShowImageByUri(this,mNoteEntity.file_url, mSdvNotePicture,width,height);
            }
        }
    }

    @Override
    protected void setViews() {
        super.setViews();
        mMixtvTextPicture.setText(mNoteEntity.note_content);
        int width = (int) getResources().getDimension(R.dimen.my_note_pic_width);
        int height = (int) getResources().getDimension(R.dimen.my_note_pic_height);
        // Uses the same dimension resources as the post-edit reload, so both loads request the
        // same size.
        ImageUtil.frescoShowImageByUri(this,mNoteEntity.file_url, mSdvNotePicture,width,height);



        mTvLiteratureTitle.setText(mNoteEntity.documentTitle);
        mLlMagazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              gotoLiteratureActivity();
            }
        });
    }

    private void gotoLiteratureActivity() {
        Intent intent = new Intent(this, SharedLiteratureActivity.class);
        intent.putExtra("sharedTitle", mNoteEntity.documentTitle);
        intent.putExtra("sharedUrl", mNoteEntity.documentUrl);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up views under the window's decor view, so it must run after the layout has
        // been set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sdv_note_picture)
    public void onViewClicked() {
        gotoPicDisplayActivity();
    }

    private void gotoPicDisplayActivity() {
        ArrayList<String> urlList = new ArrayList<>();
        // The zoom screen gets a one-item list, and index 0 selects that single picture.
        urlList.add(mNoteEntity.file_url);
        ZoomableActivity.goToPage(this, urlList, 0);
        // The zoom-in animation plays for the entering screen; 0 means this activity gets no exit
        // animation.
        overridePendingTransition(R.anim.activity_zoom_in, 0);
    }

    @Override
    public void finish() {
        // Reusing the launching intent returns all its original extras, including NOTE_ENTITY,
        // with Refresh added. RESULT_OK is sent even when nothing changed, so callers must read
        // Refresh to decide whether to reload.
        Intent intent = getIntent().putExtra("Refresh", isEdited);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
