/*
 * Shows the likes the logged-in user has received as a recycler list. setViews sets the list's
 * spacing and layout manager. initData then requests the likes with the user's token on an IO
 * thread and fills a new adapter on the main thread. A success code in the response header sets
 * hasRead, which onBackPressed turns into RESULT_OK for the calling screen.
 */
package net.drarorel.tCloud.view.activity;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ReceivedLikeAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.NpaLinearLayoutManager;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class LikesReceivedActivity extends BaseActivity {

  @BindView(R.id.xrv_likes_received)
  XRecyclerView mXrvLikesReceived;
  /**
   * Stays false unless a response carries the success code, and it decides whether leaving reports
   * RESULT_OK.
   */
  private boolean hasRead = false;

  @Override
  protected void initTitleBar(TitleBar titleBar) {
    titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
    titleBar.setLeftClickListener(v -> onBackPressed());
    titleBar.setTitle(R.string.likes_received);
  }

  @Override
  public void onBackPressed() {
    if (hasRead){
      setResult(RESULT_OK);
      finish();
    }
    super.onBackPressed();
  }

  @Override
  protected void setViews() {
    super.setViews();
    mXrvLikesReceived.addItemDecoration(new CommonItemDecoration(this, 3));
    mXrvLikesReceived.setLayoutManager(new NpaLinearLayoutManager(this));
  }

  @Override
  protected void initData() {
    super.initData();
    LoadingUtil.showProgressDialog(LikesReceivedActivity.this, "");
    // The progress dialog is closed on both the success and the error path, so a failed request
    // does not leave it showing.
    HttpManager.getInstance().tCloutApiService.getReceivedLikes(LoginUser.getInstance().token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(receivedLikeResponse -> {
          // Only the read flag depends on the code; the adapter below is filled with the body
          // either way.
          if (ResponseCode.SUCCESS.value.equals(receivedLikeResponse.Head.RspCode)){
            hasRead = true;
          }
          ReceivedLikeAdapter adapter = new ReceivedLikeAdapter();
          mXrvLikesReceived.setAdapter(adapter);
          adapter.setDatas((List) receivedLikeResponse.Body);
          LoadingUtil.closeProgressDialog();

        }, throwable -> LoadingUtil.closeProgressDialog());
  }

  @Override
  protected int setLayoutResouceId() {
    return R.layout.activity_likes_received;
  }
}
