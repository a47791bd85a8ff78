/*
 * Displays a PDF named by a paper id and file URL from Intent extras. initData passes both to a
 * ReadPdfHelp instance that renders into the frame layout. The share action sends the document
 * only after setShareUri has stored a Uri. Pressing back stops the helper manager's downloads, and
 * onDestroy destroys the helper.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class ReadPdfActivity extends BaseActivity {

  @BindView(R.id.reader_view_container)
  FrameLayout frameLayout;
  private ReadPdfHelp help;
  private Uri shareUri;
  public static final String PAPER_ID = "paperId";
  public static final String FILE_URL = "fileUrl";

  public static void start(Context context, String paperId, String fileUrl) {
    Intent intent = new Intent(context, ReadPdfActivity.class);
    intent.putExtra(PAPER_ID, paperId);
    intent.putExtra(FILE_URL, fileUrl);
    context.startActivity(intent);
  }

  @Override
  protected void initTitleBar(TitleBar titleBar) {
    titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
    titleBar.setLeftClickListener(view -> finish());
    titleBar.setTitle("录用证明");
    titleBar.addAction(new TitleBar.ImageAction(R.mipmap.literature_share) {
      @Override
      public void performAction(View view) {
        // Does nothing until setShareUri has provided a Uri.
        if (shareUri != null) sharePaperDocument(shareUri);
      }
    });
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    String paperId = intent.getStringExtra(PAPER_ID);
    String fileUrl = intent.getStringExtra(FILE_URL);
    help = ReadPdfHelp.getInstance(this, paperId, frameLayout);
    // Starts from the file URL; the helper is already tied to this activity, the paper id and the
    // container.
    help.getFileInfo(fileUrl);
  }

  @Override
  protected int setLayoutResouceId() {
    return R.layout.activity_read_pdf;
  }


  public void setShareUri(Uri uri) {
    shareUri = uri;
  }

  public void sharePaperDocument(Uri uri) {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    // Sends the Uri as a stream with the PDF MIME type, so the chooser offers only apps that
    // accept that type.
    sendIntent.setType("application/pdf");
    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
    startActivity(Intent.createChooser(sendIntent, "选择分享到："));
  }


  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The manager may be null, so downloads are stopped only when one exists; this runs after
    // super.onBackPressed has already started finishing the activity.
    if (help.getManager() != null) {
      help.getManager().stopAllDown();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the helper created in initData.
    help.destroy();
  }
}
