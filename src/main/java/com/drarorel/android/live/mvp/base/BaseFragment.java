/*
 * Base for fragments: onCreateView inflates the layout from getRootViewId and keeps it in
 * rootView, then onViewCreated calls initUI and then initData, so findView works from initUI on.
 * The context field holds the host activity, set in onCreateView, and the keyboard and intent
 * helpers rely on it. Navigation helpers build intents for ContentActivity in which a key_fragment
 * number picks the screen. Static wrappers post to and register with the default EventBus.
 */
package com.drarorel.android.live.mvp.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drarorel.android.live.bean.LiveInfo;
import com.drarorel.android.live.mvp.activity.ContentActivity;
import com.drarorel.android.live.mvp.activity.RoomReservationActivity;
import com.king.base.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    private View rootView;
    protected Context context;

    /**
     * Works only after onCreateView has set rootView; before that rootView is null and this throws
     * a NullPointerException.
     */
    public <T extends View> T findView(int id){
        return rootView.findViewById(id);
    }

    /**
     * 得到当前界面的视图ID
     */
    public abstract int getRootViewId();

    /**
     * 初始化UI
     */
    public abstract void initUI();


    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here, so context is null until the view is created.
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getRootViewId(), container, false);
        LogUtils.d("onCreateView");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
    }

    public View getRootView(){
        return this.rootView;
    }

    public void replaceFragment(int layoutId, Fragment fragment) {
        // The fragment manager this fragment belongs to, so the target container is in the host's
        // layout, not in this fragment's view.
        getFragmentManager().beginTransaction().replace(layoutId, fragment).commit();
    }

    public void replaceChildFragment(int layoutId, Fragment fragment) {
        // The child manager, so the new fragment lives inside this fragment's view and follows its
        // lifecycle.
        getChildFragmentManager().beginTransaction().replace(layoutId, fragment).commit();
    }

    public Application getApp(){
        return getActivity().getApplication();
    }


    /**
     * 隐藏键盘
     */
    public void hideInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the given field's window; clearing focus afterwards keeps the field
        // from holding the caret.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * 显示键盘
     */
    public void showInputMethod(EditText editText){
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @SuppressWarnings("所有对象要同步进行，请调用该方法")
    public <T> void toSetList(List<T> base, List<T> update, boolean append) {
        if (base != null && update != null) {
            // Locks on BaseFragment.class, shared by all fragments. append false replaces base's
            // contents with update; true adds update to the end.
            synchronized (BaseFragment.class) {
                if (!append) {
                    base.clear();
                }
                base.addAll(update);
            }
        }
    }

    /**
     * Does nothing here; it runs on the main thread for posted events only after this fragment has
     * been passed to registerEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {

    }

    public static void registerEvent(Object object) {
        EventBus.getDefault().register(object);
    }

    public static void unregisterEvent(Object object) {
        EventBus.getDefault().unregister(object);
    }

    /**
     * 发布事件,所有订阅该事件消息的onEventMainThread(T event)方法将会被调用
     */
    public static void sendEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    protected Intent getIntent(){
        return getActivity().getIntent();
    }

    /**
     * Numbers used in this class: 1 room, 3 web page, 4 login, 5 about.
     */
    protected Intent getFragmentIntent(int flag){
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", flag);
        return intent;
    }

    protected Intent getContentActivityIntent(){
        return new Intent(context, ContentActivity.class);
    }

    protected void startActivity(Class<?> cclz){
        Intent intent = new Intent(context, cclz);
        startActivity(intent);
    }

    protected void finish(){
        getActivity().finish();
    }

    protected void startWeb(String title, String url){
        Intent intent = getFragmentIntent(3);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        startActivity(intent);
    }

    protected void startRoom(LiveInfo live){
        // Status "0" opens the reservation screen with uid and thumbnail; any other status opens
        // room screen 1.
        if ("0".equals(live.getStatus())){
            //预约
            RoomReservationActivity.startActivity(context, live.getUid(), live.getThumb());
        }else {
            Intent intent = getFragmentIntent(1);
            intent.putExtra("key_fragment", 1);
            intent.putExtra("key_uid", live.getUid());
            intent.putExtra("key_cover", live.getThumb());
            // The status is parsed as an integer, e.g. "2" gives roomType 2; a non-numeric status
            // throws NumberFormatException.
            intent.putExtra("roomType", Integer.valueOf(live.getStatus()));
            startActivity(intent);
        }
    }

    protected void startLogin(){
        Intent intent = getFragmentIntent(4);
        startActivity(intent);
    }

    protected void startAbout(){
        Intent intent = getFragmentIntent(5);
        startActivity(intent);
    }
}
