/*
 * Runs a post composer: it keeps the picture grid of the view and sends the text and pictures as a
 * multipart request. mDatas holds picture items, and while there is room for more it ends with one
 * placeholder item (addBean) that the grid shows as an "add" cell. loadData2show must run first,
 * because loadInitData adds the placeholder and creates mAdapter, and the later inserts and
 * adapter updates rely on both. The adapter reports taps and deletions back through the
 * ItemChangeListener methods, and publishDynamic checks the text and then starts the upload with
 * the pictures currently listed.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.AdapterDataMapper;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.bean.AdapterData;
import net.drarorel.tCloud.view.activity.PicDisplayActivity;
import net.drarorel.tCloud.view.adapter.DynamicPicAdapter;
import net.drarorel.tCloud.view.viewinterface.IPublishDynamicActivityView;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishDynamicActivityPresenter extends BaseNewPresenter<IPublishDynamicActivityView, HttpManager> implements DynamicPicAdapter.ItemChangeListener {
    private static final String TAG = "PublishDynamicActivityPresenter";
    private DynamicPicAdapter mAdapter;
    private List<AdapterData> mDatas = new ArrayList<>();
    /**
     * Placeholder item, kept by reference so it can be found and removed from lists with contains
     * and remove.
     */
    private AdapterData<String> addBean;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_ADD = 0;
    /**
     * MAX_COUNT is the picture limit. MAX_LIST_COUNT is that limit plus the placeholder, which is
     * the list size at which the placeholder is dropped.
     */
    private static final int MAX_COUNT = 9;
    private static final int MAX_LIST_COUNT = 10;
    private List<Uri> mPics;
    private Context mContext;
    /**
     * Written by changeState and passed to the picture picker as the number of pictures still
     * allowed.
     */
    private int remainderCount;
    /**
     * Post text, saved by publishDynamic just before requestHttp reads it.
     */
    private String content;
    private String deviceToken;

    public PublishDynamicActivityPresenter(Context context, IPublishDynamicActivityView iPublishDynamicActivityView) {
        mContext = context;
        deviceToken = JPushInterface.getRegistrationID(mContext);
        bindView(iPublishDynamicActivityView);
        setModel(HttpManager.getInstance());
    }

    /**
     * Null or empty selections are ignored; otherwise the new URIs are inserted in front of the
     * placeholder.
     */
    public void loadPic(List<Uri> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        mPics = imageList;
        transAdapterData(TYPE_CONTENT);
    }

    /**
     * The +1 discounts the placeholder. With 3 pictures plus the placeholder, size is 4 and the
     * remainder is 9 - 4 + 1 = 6. The picker is blocked only when the remainder comes out as 0.
     */
    private boolean changeState() {
        boolean isAllow = true;
        if (mDatas.size() == 0) {
            remainderCount = MAX_COUNT - mDatas.size();
        } else {
            remainderCount = MAX_COUNT - mDatas.size() + 1;
        }
        if (remainderCount == 0) {
            isAllow = false;
        }
        return isAllow;
    }

    private void transAdapterData(int type) {
        List<AdapterData> temp = new ArrayList<>();
        if (type == TYPE_CONTENT) {
            temp = AdapterDataMapper.transformUriDatas(mPics, TYPE_CONTENT, false);
        }
        //添加本地集合到集合中
        mDatas.addAll(mDatas.size() - 1, temp);
        // Ten items means nine pictures plus the placeholder, so the add cell is removed rather
        // than refreshing the list.
        if (mDatas.size() == MAX_LIST_COUNT) {
            deleteAddItem();
        } else {
            mAdapter.setDataList(mDatas, mDatas.size() - 1);
        }
    }

    private void deleteAddItem() {
        // Removed by reference, and the adapter is then told about the last position.
        mDatas.remove(addBean);
        mAdapter.removedByPosition(mDatas, mDatas.size() - 1);
    }


    @Override
    protected void updateView() {

    }

    @Override
    public void clear() {

    }

    /**
     * A new adapter is built over the same mDatas list and handed to the view each time the
     * initial data loads.
     */
    private void initAdapter() {
        mAdapter = new DynamicPicAdapter(mContext, mDatas);
        mAdapter.setListener(this);
        view().showPicList(mAdapter);
    }

    private void requestHttp() {
        String token = SharedPfUtil.getParam(mContext, "token", "");
        view().showLoading(true);
        String titleStr = "";
        // The names of the parts do not match their contents: "title" carries the stored token,
        // and "channelId" carries the empty titleStr. channelId is also passed in two argument
        // positions of addMoment.
        RequestBody title = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody channelId = RequestBody.create(MediaType.parse("text/plain"), titleStr);
        RequestBody desc = RequestBody.create(MediaType.parse("text/plain"), content);
        RequestBody duration = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody sourceType = RequestBody.create(MediaType.parse("text/plain"), "dynamic");
        List<MultipartBody.Part> parts = new ArrayList();
        // If handleData returns null (only the placeholder is present), the picture parts are sent
        // as null rather than as an empty list.
        List<Uri> uris = handleData();
        if (uris != null) {
            for (Uri uri : uris) {
                String path = FileUtils.getImgPathByUri(uri);
                // Each picture file is read fully into memory as bytes. Its path becomes the file
                // name of a form part with an empty field name.
                RequestBody requestFile0 = RequestBody.create(MediaType.parse("image/*"), FileUtils.imageFile2Byte(path));
                MultipartBody.Part body0 = MultipartBody.Part.createFormData("", path, requestFile0);
                parts.add(body0);
            }
        } else {
            parts = null;
        }
        HttpManager.getInstance().tCloutApiService.addMoment(title, channelId, desc, channelId, null, null, null,null, duration, sourceType, parts)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity headEntity) {
                        super.onNext(headEntity);
                        LoadingUtil.closeProgressDialog();
                        // The response code is compared as the string "200". On any other code the
                        // view shows the server's description and the composer stays open.
                        if ("200".equals(headEntity.RspCode)) {
                            view().showToastByStr(headEntity.RspDesc);
                            view().setResult();
                            view().finishActivity(false);
                        } else {
                            view().showToastByStr(headEntity.RspDesc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading state is cleared before the base observer's own
                        // handling.
                        view().showLoading(false);
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // An analytics event is sent with the device registration ID after a
                        // completed request, before the loading state is hidden.
                        SendEventUtil.getInstance().sendEventData("e2e7274b-3997-4f4b-8e89-2db74070ba5a", deviceToken);
                        view().showLoading(false);
                    }
                });
    }

    /**
     * A size of 1 is treated as "only the placeholder". Otherwise a copy without the placeholder
     * is made, and each item's data is cast to Uri.
     */
    private List<Uri> handleData() {
        if (mDatas.size() == 1) {
            return null;
        }
        List<AdapterData> adapterData = new ArrayList<>();
        adapterData.addAll(mDatas);
        if (adapterData.contains(addBean)) {
            adapterData.remove(addBean);
        }
        List<Uri> uris = new ArrayList<>();
        for (AdapterData adapter : adapterData
                ) {
            uris.add((Uri) adapter.getData());
        }
        return uris;
    }

    /**
     * The picker opens only while changeState reports room left.
     */
    public void showPicActivity() {
        if (changeState()) {
            view().showPicActivity(remainderCount);
        }

    }

    /**
     * 加载数据
     */
    public void loadData2show(Intent data) {
        // A result intent with "img_list" replaces the list, but only when its count differs from
        // mDatas.size(), which includes the placeholder when present. A null intent, or one
        // without that extra, is the first load: it adds the placeholder and builds the adapter.
        if (data != null && data.getParcelableArrayListExtra("img_list") != null) {
            List<Uri> newUris = data.getParcelableArrayListExtra("img_list");
            if (newUris != null && !newUris.isEmpty()) {
                if (newUris.size() != mDatas.size()) {
                    mPics = newUris;
                    changeData();
                }
            }
        } else {
            loadInitData(true);
        }
    }

    /**
     * mDatas is rebuilt from mPics, and loadInitData then adds a new placeholder at the end and
     * creates a new adapter.
     */
    private void changeData() {

        List<AdapterData> newDatas = new ArrayList<>();
        List<AdapterData> newData = AdapterDataMapper.transformUriDatas(mPics, TYPE_CONTENT, false);
        mDatas.clear();
        mDatas.addAll(newData);
        loadInitData(true);
    }

    /**
     * 加载初始数据
     */
    private void loadInitData(boolean isNeedAdd) {
        if (isNeedAdd) {
            // Each call creates a fresh placeholder and overwrites addBean. Its item type 0
            // (TYPE_ADD) sets it apart from picture items, which are type 1.
            addBean = new AdapterData<>();
            addBean.setData("Add item");
            addBean.setItemType(TYPE_ADD);
            addBean.setLocal(false);
            addBean.setSpan(false);
            mDatas.add(addBean);
        }
        initAdapter();
    }

    @Override
    public void addItem(int position) {
        // Tapping the add cell only asks the view to check permissions; no item is added here.
        view().checkoutPermission();

    }

    @Override
    public void deleteItem(int position) {
        // After the removal the placeholder is added back if it had been dropped at the
        // nine-picture limit, so a slot frees up again.
        mDatas.remove(position);
        if (!mDatas.contains(addBean)) {
            mDatas.add(addBean);
        }
        mAdapter.removedByPosition(mDatas, position);

    }

    @Override
    public void onClickItemPosition(int position) {
        Intent intent = PicDisplayActivity.getCallIntent(mContext);
        // This removes the placeholder from a copy, so mDatas keeps it. Because the
        // placeholder was last, the positions of the pictures are unchanged.
        List<AdapterData> picDatas = new ArrayList<>(mDatas);
        if (picDatas.contains(addBean)) {
            picDatas.remove(addBean);
        }
        List<Uri> uris = new ArrayList<>();
        for (AdapterData adapter : picDatas
                ) {
            uris.add((Uri) adapter.getData());
        }
        // The cast holds because uris was created as an ArrayList. The tapped position is passed
        // unchanged as the starting picture.
        intent.putParcelableArrayListExtra("img_list", (ArrayList<Uri>) uris);
        intent.putExtra("img_list_position", position);
        view().gotoActivity(intent);
    }

    public void publishDynamic(String content) {
        // Text is required, while pictures are optional.
        if (TextUtils.isEmpty(content)) {
            view().showToastByResId(R.string.attention_dynamic_content_is_empty);
        } else {
            this.content = content;
            requestHttp();
        }
    }

    public boolean picIsEmpty() {
        // A list of size 1 counts as empty because that item is taken to be the placeholder.
        if (mDatas == null || mDatas.isEmpty() || mDatas.size() == 1) {
            return true;
        } else {
            return false;
        }
    }
}
