package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class EditorDepartmentActivity extends BaseActivity {

  private static final String[] TITLES = {"投稿须知", "版权协议", "论文模板", "联系方式"};
  /**
   * Read once, when the activity is created; the URL fields below are built from it, so it must
   * stay declared above them or they would contain "null".
   */
  private String currentMagazineID = LoginUser.getInstance().currentMagazineID;
  /**
   * The four URLs differ only in the c parameter, 1 to 4, which follows the order of TITLES.
   */
  private final String URL_ONE =
      "http://" + currentMagazineID + ".submit.journal.example/EditorA3N/PromptPageInfo.aspx?t=v&c=1";
  private final String URL_TWO =
      "http://" + currentMagazineID + ".submit.journal.example/EditorA3N/PromptPageInfo.aspx?t=v&c=2";
  private final String URL_THREE =
      "http://" + currentMagazineID + ".submit.journal.example/EditorA3N/PromptPageInfo.aspx?t=v&c=3";
  private final String URL_FOUR =
      "http://" + currentMagazineID + ".submit.journal.example/EditorA3N/PromptPageInfo.aspx?t=v&c=4";

  @Override
  protected int setLayoutResouceId() {
    return R.layout.activity_editor_department;
  }

  @Override
  protected void setViews() {
    super.setViews();
  }

  /**
   * The public void methods with a View argument have the signature Android's XML onClick
   * attribute requires. Each method sends its own URL and title, with a fixed type of 1 and a
   * scale of "100".
   */
  public void func1(View view) {
    Intent intent = WebCommonActivity.getCallIntent(this);
    intent.putExtra("web_url", URL_ONE);
    intent.putExtra("web_title", TITLES[0]);
    intent.putExtra("web_type", 1);
    intent.putExtra("web_scale", "100");
    startActivity(intent);
  }

  public void func2(View view) {
    Intent intent = WebCommonActivity.getCallIntent(this);
    intent.putExtra("web_url", URL_TWO);
    intent.putExtra("web_title", TITLES[1]);
    intent.putExtra("web_type", 1);
    intent.putExtra("web_scale", "100");
    startActivity(intent);
  }

  public void func3(View view) {
    Intent intent = WebCommonActivity.getCallIntent(this);
    intent.putExtra("web_url", URL_THREE);
    intent.putExtra("web_title", TITLES[2]);
    intent.putExtra("web_type", 1);
    intent.putExtra("web_scale", "100");
    startActivity(intent);
  }

  public void func4(View view) {
    Intent intent = WebCommonActivity.getCallIntent(this);
    intent.putExtra("web_url", URL_FOUR);
    intent.putExtra("web_title", TITLES[3]);
    intent.putExtra("web_type", 1);
    intent.putExtra("web_scale", "100");
    startActivity(intent);
  }

  @Override
  protected void initTitleBar(TitleBar titleBar) {
    titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
    // The back button only closes this screen.
    titleBar.setLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EditorDepartmentActivity.this.finish();
      }
    });
    titleBar.setTitle(R.string.editorial_info);
  }
}
