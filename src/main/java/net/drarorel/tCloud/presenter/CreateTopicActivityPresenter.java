/*
 * Publishes a new topic that must have a cover image. loadPic keeps the first chosen image Uri and
 * shows it, changeTopState records the top flag, and publishTopic checks the title and cover
 * before storing the text and calling requestHttp. requestHttp reads the token from shared
 * preferences, builds plain-text multipart fields, reads the cover bytes through the content
 * resolver and posts everything with addMoment. The request runs on an IO thread and its reply is
 * handled on the main thread. A "200" response code opens the created-topic screen with the new id
 * and closes this one, the response description is always toasted, and completion sends a tracking
 * event tied to the push registration id.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AddTopicEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.assistant.util.IOUtils;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.TopicCreatedActivity;
import net.drarorel.tCloud.view.viewinterface.ICreateTopicActivityView;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateTopicActivityPresenter extends BaseNewPresenter<ICreateTopicActivityView,HttpManager> {

    private static final String TAG = "CreateTopicActivityPres";
    private Uri picUri;
    private String title;
    private String info;
    private int topState;
    private Context mContext;

    private static final String POST_TYPE = "topic";
    /**
     * Push registration id, read once in the constructor and sent with the completion event.
     */
    private String deviceToken;

    public CreateTopicActivityPresenter(Context context, ICreateTopicActivityView view){
        mContext=context;
        //获取DeviceToken
        deviceToken=JPushInterface.getRegistrationID(mContext);
        // The view is bound before the model, so setModel sees both and calls updateView, which is
        // empty here.
        bindView(view);
        setModel(HttpManager.getInstance());
    }
    @Override
    protected void updateView() {
    }
    public void loadPic(List<Uri> selected) {
        // Only the first selection is used; a null or empty list leaves the previous picUri and
        // the view unchanged.
        if (selected!=null&&!selected.isEmpty()) {
            picUri = selected.get(0);
            //显示封面图
            view().showCoverPic(picUri);
            //隐藏加载图标
            view().showLoadPicActionView(false);
        }
    }

    public void changeTopState(int topState) {
        // Sent later as text through String.valueOf, so 1 becomes "1".
        this.topState = topState;
    }

    //检查数据
    public void publishTopic(String title, String info) {
        // The title is checked before the cover, and info may be empty.
        if (TextUtils.isEmpty(title)) {
            //标题为空提示
            view().showToastByResId(R.string.attention_topic_title_is_empty);
            return;
        }
        if (picUri==null){
            //封面图为空提示
            view().showToastByResId(R.string.attention_topic_cover_is_empty);
            return;
        }
        this.title = title;
        this.info = info;
        requestHttp();
    }

    private void requestHttp() {
        //创建参数对象
        String token=SharedPfUtil.getParam(mContext, "token", "");
         RequestBody  Token  = RequestBody.create(MediaType.parse("text/plain"),token);
         RequestBody  Title  = RequestBody.create(MediaType.parse("text/plain"),title);
         RequestBody  Body  = RequestBody.create(MediaType.parse("text/plain"),info);
         RequestBody  Top  = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(topState));
         RequestBody  postType  = RequestBody.create(MediaType.parse("text/plain"), POST_TYPE);
         List<MultipartBody.Part> file =new ArrayList<>();
        //封面图片
        byte[] cover = getImgByte(picUri);
        // If the image could not be opened, the method returns with no loading shown and no
        // request sent.
        if (cover!=null){
            //显示加载布局
            view().showLoading(true);
            RequestBody  Cover  = RequestBody.create(MediaType.parse("image/*"), cover);
            //根据字节数组创建图片文件的参数
            MultipartBody.Part file1 = MultipartBody.Part.createFormData("", FileUtils.fileImgNameByUri(picUri), Cover);
            //将文件和参数添加到file中
            file.add(file1);
        }else {
            //没有封面图，不能发布
            return;
        }
        // Five arguments go as null; only token, title, body, top flag, post type and the cover
        // list carry data.
        HttpManager.getInstance().tCloutApiService.addMoment(Token,Title,Body,null,null,null,null,null,Top,postType,file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AddTopicEntity>>() {
                    @Override
                    public void onNext(GenericResponse<AddTopicEntity> addTopicEntity) {
                        super.onNext(addTopicEntity);
                        //隐藏加载
                        LoadingUtil.closeProgressDialog();
                        String rspCode = addTopicEntity.Head.RspCode;
                        // The code is compared as a string; any other code leaves the screen open
                        // and only shows the description.
                        if ("200".equals(rspCode)){
                            //发布成功 跳转话题创建成功
                            Intent intent=TopicCreatedActivity.getCallIntent(mContext);
                            intent.putExtra("TopicId",addTopicEntity.Body.topicId);
                            view().gotoActivity(intent);
                            //关闭页面
                            view().finishActivity(false);
                        }
                        //展示返回描述
                        String rspDesc=addTopicEntity.Head.RspDesc;
                        view().showToastByStr(rspDesc);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before super.onError, because onComplete does not run
                        // after an error.
                        view().showLoading(false);

                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // The tracking event and the loading hide run after onNext, whether or not
                        // the code was "200".
                        super.onComplete();
                        //发送点击事件
                        SendEventUtil.getInstance().sendEventData("e2e7274b-3997-4f4b-8e89-2db74070ba5a",deviceToken);
                        //关闭加载布局
                        view().showLoading(false);
                    }
                });
    }

    //获取图片的byte[]
    private byte[] getImgByte(Uri uri) {
        InputStream inputStream;
        try {
            // Returns null only when openInputStream throws FileNotFoundException; requestHttp
            // treats that as "no cover".
            inputStream = mContext.getContentResolver().openInputStream(uri);
            byte[] bytes = IOUtils.getBytes(inputStream);
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean picIsEmpty() {
        // True until loadPic has received a non-empty selection.
        return picUri==null;
    }

    @Override
    public void clear() {
    }
}
