/*
 * Shows the employment list passed in as an Intent extra. When the response succeeded, the list
 * holds a header row with the total count followed by one row per list entry; otherwise it is
 * empty. Tapping a row's PDF area joins the current magazine's URL with the row's file path and
 * opens the result in a document viewer. setViews relies on initData having already created the
 * adapter.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarivel.lib.doc.DocViewerActivity;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.EmploymentEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class EmploymentActivity extends BaseActivity {

  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  private EmploymentAdapter adapter;
  public static final String ENTITY = "entity";

  public static void start(Context context, EmploymentEntity entity) {
    Intent intent = new Intent(context, EmploymentActivity.class);
    // The entity travels in the Intent and is read back in initData with getSerializableExtra
    // under the same key.
    intent.putExtra(ENTITY,entity);
    context.startActivity(intent);
  }

  @Override
  protected void initTitleBar(TitleBar titleBar) {
    titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
    titleBar.setLeftClickListener(v -> finish());
    titleBar.setTitle("查看录用证明");
  }

  @Override
  protected void initData() {
    EmploymentEntity entity = (EmploymentEntity) getIntent().getSerializableExtra(ENTITY);
    List<EmploymentViewModel> list = new ArrayList<>();
    // Once the entity is non-null, Head and its RspCode must be present; only the code "200"
    // together with a non-null body list fills the rows.
    if (entity != null && entity.Head.RspCode.equals("200") && entity.Body != null && entity.Body.list != null) {
      List<EmploymentEntity.BodyBean.ListBean> listBeans = entity.Body.list;
      // The header sits at position 0 with type HEAD. Rows built from list beans keep type 0, so
      // the adapter renders them as items.
      list.add(new EmploymentViewModel(entity.Body.count,EmploymentAdapter.HEAD));
      for (int i = 0; i < listBeans.size(); i++) {
        list.add(new EmploymentViewModel(listBeans.get(i)));
      }
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter is created even when the list is empty, so setViews always has an adapter to
    // attach its listener to.
    adapter = new EmploymentAdapter(list);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void setViews() {
    adapter.setOnItemClickListener((fileUrl, paperId) -> {
      String baseUrl = "https://mob.example/"+LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
      // The file path is appended directly to the base URL, so any separator between them must
      // come from the two strings.
      String fullUrl = baseUrl + fileUrl;
      DocViewerActivity.Companion.launchDocViewer(this,1,fullUrl,null,null);
    });
  }

  @Override
  protected int setLayoutResouceId() {
    return R.layout.activity_employment;
  }
}
