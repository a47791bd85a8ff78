/*
 * Overlay fragment for the broadcaster's side of a live stream: it shows the host's name and
 * avatar, a running broadcast timer, a viewer count and a chat list, and its buttons drive the
 * camera, beauty filter and stream shutdown in LivePublisherActivity. initUI must run first,
 * because it loads loginUser and the views. refresh(roomInfo) then stores the room, starts the IM
 * SDK and logs in. The login result arrives in onSuccess, which registers the message listener and
 * joins the room's group. Chat travels as a MessageModel serialized to JSON inside a text element,
 * and its status field marks joins ("1") and leaves ("2"), which change the viewer count.
 * onDestroy stops the timer and unregisters the listener.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.filter.hard.SkinBlurHardVideoFilter;
import com.drarorel.android.live.filter.hard.WhiteningHardVideoFilter;
import com.drarorel.android.live.inter.MessageImpl;
import com.drarorel.android.live.mvp.activity.LivePublisherActivity;
import com.drarorel.android.live.mvp.adapter.LiveChatMsgListAdapter;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.medel.MessageModel;
import com.drarorel.android.live.mvp.medel.UserInfo;
import com.drarorel.android.live.view.dialog.CustomDialog;
import com.drarorel.android.live.view.dialog.InputTextMsgDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.viewfeatures.SplashView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import me.lake.librestreaming.tools.GLESTools;

import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;

/**
 * Implements TIMCallBack so that it can be handed to LoginBusiness.loginIm, and the IM login
 * result comes back through onSuccess and onError.
 */
public class ViewFragment extends BaseFragment implements View.OnClickListener, SplashView, TIMCallBack {

    /*adapter*/
    LiveChatMsgListAdapter liveChatMsgListAdapter;

    /*控件*/
    private ListView im_msg_listview;
    private CircleImageView iv_head_icon;
    private TextView tv_broadcasting_time, tv_member_counts, tv_host_name;
    private Button switch_cam, beauty_btn, live_share, btn_close, btn_message_input;

    /**
     * 0 means no camera filter and 1 means the blur plus whitening group is applied; onClick flips
     * between the two.
     */
    private int beauty_type = 0;

    private String TAG = "TAG";

    /*存放发送或者接收的信息*/
    private ArrayList<MessageModel> mArrayListChatEntity = new ArrayList<MessageModel>();

    /*观看人数*/
    private int views = 0;

    /**
     * Read in initUI and used for the host name, avatar and outgoing messages, so it must not be
     * null by the time those paths run.
     */
    private LoginUser loginUser;

    /*dialog*/
    private InputTextMsgDialog mInputTextMsgDialog;

    /**
     * Set only by refresh. navToHome and the group join read its TXIMInfo, so refresh must store
     * it before calling init.
     */
    private RoomInfo roomInfo;

    private Gson gson;

    /**
     * Creates the fragment with an empty argument Bundle; all room data arrives later through
     * refresh.
     */
    public static ViewFragment newInstance() {
        Bundle args = new Bundle();
        ViewFragment fragment = new ViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_view;
    }

    /**
     * 直播时长
     */
    private int recLen = 0;

    /**
     * Created when the fragment is constructed; the timer runnable is posted and removed only
     * through this handler.
     */
    Handler handler = new Handler();

    /**
     * Counts broadcast seconds into recLen and re-posts itself every second, so it keeps running
     * until it is removed from handler. Each refresh call restarts the single chain.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen++;
            tv_broadcasting_time.setText("" + secToTime(recLen));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Formats seconds as MM:SS below one hour and as HH:MM:SS from there on. For 75, i is 1, which
     * gives "01:15". For 3725, i is 62 and i2 is 1, minute is "02", and the seconds come out as
     * 3725-3600-2*60=5, which gives "01:02:05". Zero or negative input gives "00:00".
     */
    public static String secToTime(int time) {
        String minute;
        String second;
        String timeStr = null;

        if (time <= 0)
            return "00:00";
        else {
            int i = time / 60;
            if (i < 60) {
                second = unitFormat(time % 60);
                timeStr = unitFormat(i) + ":" + second;
            } else {
                //大于60分钟
                int i2 = i / 60;
                // i2 passes 99 once time reaches 360000 seconds (100 hours), and the display is
                // capped at that point.
                if (i2 > 99)
                    return "99:59:59";    //最大显示时间
                minute = unitFormat(i % 60);
                // Parses the minute string back to an int to remove whole hours and minutes,
                // leaving only the seconds.
                second = unitFormat(time - i2 * 3600 - Integer.parseInt(minute) * 60);
                timeStr = unitFormat(i2) + ":" + minute + ":" + second;
            }
        }
        return timeStr;
    }

    /**
     * Zero-pads single digits, so 7 becomes "07". Values of 10 or more, and negative values, are
     * returned unpadded, so 123 stays "123".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    @Override
    public void initUI() {

        loginUser = SerializeUtil.deSerializeObjectInGson(getActivity(), LoginUser.class);

        gson = new Gson();

        mInputTextMsgDialog = new InputTextMsgDialog(context, R.style.InputDialog);

        // The adapter is given the same list object that updateChatList and updateLocal append to,
        // so an add followed by notifyDataSetChanged is enough to show a new row.
        liveChatMsgListAdapter = new LiveChatMsgListAdapter(context, null, mArrayListChatEntity);

        tv_member_counts = (TextView) findView(R.id.tv_member_counts);
        im_msg_listview = (ListView) findView(R.id.im_msg_listview);

        switch_cam = (Button) findView(R.id.switch_cam);
        beauty_btn = (Button) findView(R.id.beauty_btn);
        live_share = (Button) findView(R.id.live_share);
        btn_close = (Button) findView(R.id.btn_close);
        btn_message_input = (Button) findView(R.id.btn_message_input);

        iv_head_icon = (CircleImageView) findView(R.id.iv_head_icon);
        tv_broadcasting_time = (TextView) findView(R.id.tv_broadcasting_time);
        tv_host_name = (TextView) findView(R.id.tv_host_name);
        tv_host_name.setText(loginUser.personName);

        beauty_btn.setOnClickListener(this);
        switch_cam.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        btn_message_input.setOnClickListener(this);
        live_share.setOnClickListener(this);

        /*点击发送按钮后回调此方法*/
        mInputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean tanmuOpen) {

                MessageModel messageModel = new MessageModel();
                messageModel.status = "0";
                messageModel.content = messageModel.new Content();
                messageModel.content.commentContent = msg;
                messageModel.content.personName = loginUser.personName;
                messageModel.content.headImage = loginUser.headImageUrl;
                messageModel.content.uid = loginUser.userID;
                sendMes(messageModel);
            }
        });
        /*Adapter*/
        im_msg_listview.setAdapter(liveChatMsgListAdapter);
        // Shows the starting count of 0 before any join or leave messages arrive.
        tv_member_counts.setText(String.valueOf(views));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {

        // Casts the host activity, so this fragment only works when it is attached to
        // LivePublisherActivity.
        final LivePublisherActivity parentActivity = (LivePublisherActivity) getActivity();
        if (v.getId() == R.id.switch_cam) {
            parentActivity.swapCamera();
        } else if (v.getId() == R.id.beauty_btn) {
            if (beauty_type == 0) {
                beauty_type = 1;
                LinkedList<BaseHardVideoFilter> files = new LinkedList<>();
                // The skin blur shader source is read from a raw resource, and the blur and
                // whitening filters are handed over as one group in that order.
                files.add(new SkinBlurHardVideoFilter(GLESTools.readTextFile(getResources(), R.raw.skinblurgl)));
                files.add(new WhiteningHardVideoFilter());
                parentActivity.setHardFilter(new HardVideoGroupFilter(files));
            } else {
                beauty_type = 0;
                // Passing null removes the filter group from the camera output.
                parentActivity.setHardFilter(null);
            }
        } else if (v.getId() == R.id.btn_close) {
            // The confirmation dialog shows the current duration and viewer count; the stream is
            // closed only if the user confirms.
            final CustomDialog customDialog = new CustomDialog(context, 1);
            customDialog.setTitle("结束直播");
            customDialog.setMessage("直播时长:" + secToTime(recLen));
            customDialog.setMessageStr2("观看人数:" + views);
            customDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    customDialog.dismiss();
                    parentActivity.closeLive();
                }
            });
            customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else if (v.getId() == R.id.btn_message_input) {
            showInputMsgDialog();
        }
    }

    /**
     * 显示输入消息的dialog
     */
    private void showInputMsgDialog() {
        /*WindowManager：窗口管理者，管理着手机窗口的显示顺序、透明度、各种大小等。*/
        WindowManager windowManager = getActivity().getWindowManager();

        // getDefaultDisplay() ,Display:设备中可用的的显示设备
        // 获取当前设备的默认的显示设备
        Display display = windowManager.getDefaultDisplay();

        // getAttributes() 获取dialog窗口的参数
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // Stretches the input dialog to the full display width so that it spans the bottom of the
        // screen.
        lp.width = display.getWidth();                // 设置宽度充满屏幕
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.getWindow().setGravity(Gravity.BOTTOM);        //设置Window显示在底部
        mInputTextMsgDialog.setCancelable(true);
        //弹出时显示软键盘
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    /*往ListView中添加收到的信息*/
    public void updateChatList(MessageModel messageModel) {
        mArrayListChatEntity.add(messageModel);
        liveChatMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a message this client sent, or a local placeholder, to the same list.
     */
    public void updateLocal(MessageModel localModel) {
        mArrayListChatEntity.add(localModel);
        liveChatMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the IM SDK with debug logging and then goes straight to configuration and login in
     * navToHome.
     */
    private void init() {
        InitBusiness.start(getActivity().getApplicationContext(), TIMLogLevel.DEBUG.ordinal());
        navToHome();
    }

    /**
     * Sends the whole MessageModel as JSON in one text element. The sender sees its own message
     * only after the server accepts it, because updateLocal runs in onSuccess.
     */
    public void sendMes(MessageModel messageModel) {

        //gson 转换为json格式
        String msgJson = gson.toJson(messageModel);

        //构造一条消息
        TIMMessage msg = new TIMMessage();

        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msgJson);

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            Log.d("QALBroadcastReceiver", "addElement failed");
            return;
        }

        // conversation is set only after the group join succeeds; until then, messages cannot be
        // sent.
        if (conversation != null) {
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {
                    //发送消息失败
                    Log.d("QALBroadcastReceiver", "send message failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    Log.e("QALBroadcastReceiver", "SendMsg ok");
                    /*发送成功后将messageModel添加进List<T>*/
                    updateLocal(messageModel);
                }
            });
        } else {
            // Before the join completes, the passed model itself is changed to status "4" and its
            // text is replaced with a connecting notice. It is shown only locally.
            messageModel.status = "4";
            messageModel.content.commentContent = "正在连接聊天服务器...";
            updateLocal(messageModel);
        }
    }


    /**
     * Copies the room's IM account and signature into the UserInfo singleton and builds a user
     * config whose listeners only log or show toasts. It then threads that config through the
     * presentation event helpers, installs it and logs in. The login result comes back to this
     * fragment's onSuccess or onError.
     */
    @Override
    public void navToHome() {
        TIMUserConfig userConfig = new TIMUserConfig();
        UserInfo.getInstance().setId(roomInfo.TXIMInfo.IM_UserAccount);
        UserInfo.getInstance().setUserSig(roomInfo.TXIMInfo.IM_UserSign);

        //设置用户状态监听
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                Toast.makeText(context, "已在其他设备登录", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUserSigExpired() {
                //用户签名过期了
                Toast.makeText(context, "重新连接会话！", Toast.LENGTH_SHORT).show();
            }
        }).setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i(TAG, "onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.i(TAG, "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.i(TAG, "onWifiNeedAuth");
            }
        }).setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                Log.i(TAG, "onGroupTipsEvent, type: " + elem.getTipsType());
            }
        });
        // Enables local group storage and attaches a group assistant listener whose callbacks only
        // log.
        TIMUserConfigGroupExt groupExt = new TIMUserConfigGroupExt(userConfig).enableGroupStorage(true).setGroupAssistantListener(new TIMGroupAssistantListener() {
            @Override
            public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfos) {
                Log.i(TAG, "onMemberJoin");
            }

            @Override
            public void onMemberQuit(String groupId, List<String> members) {
                Log.i(TAG, "onMemberQuit");
            }

            @Override
            public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> memberInfos) {
                Log.i(TAG, "onMemberUpdate");
            }

            @Override
            public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {
                Log.i(TAG, "onGroupAdd");
            }

            @Override
            public void onGroupDelete(String groupId) {
                Log.i(TAG, "onGroupDelete");
            }

            @Override
            public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {
                Log.i(TAG, "onGroupUpdate");
            }
        });
        // Initialized with the group extension; the return value is not used.
        RefreshEvent.getInstance().init(groupExt);

        // Each helper's init returns the config that is passed to the next one, and the final
        // result is what gets installed.
        TIMUserConfig userConfig0 = FriendshipEvent.getInstance().init(groupExt);
        TIMUserConfig shareUserConfig = GroupEvent.getInstance().init(userConfig0);

        // The config is installed before loginIm so that the listeners above are in place for the
        // session.
        TIMManager.getInstance().setUserConfig(shareUserConfig);

        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), this);
    }

    /**
     * Required by SplashView; it only prints a line.
     */
    @Override
    public void navToLogin() {
        System.out.println("exception...");
    }

    /**
     * Required by SplashView; it always reports that no user is logged in.
     */
    @Override
    public boolean isUserLogin() {
        System.out.println("exception...");
        return false;
    }

    /**
     * Login failure callback from TIMCallBack. The user is told; the room is not joined and
     * conversation stays null.
     */
    @Override
    public void onError(int i, String s) {
        System.out.println("exception...");
        Toast.makeText(context, "聊天服务器连接失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after IM login succeeds. It replaces any earlier message listener, so repeated refresh
     * calls do not stack listeners that would add each message twice and double-count viewers. It
     * then joins the room's group.
     */
    @Override
    public void onSuccess() {

        new MessageImpl();

        if (messageListener != null)
            TIMManager.getInstance().removeMessageListener(messageListener);
        messageListener = new TIMMessageListener() {

            @Override
            public boolean onNewMessages(List<TIMMessage> list) {

                // Every message in each delivered batch is read. Each text element of it
                // is parsed as JSON into a MessageModel.
                for (TIMMessage message : list) {
                for (int i = 0; i < message.getElementCount(); i++) {
                    TIMElem elem = message.getElement(i);
                    //获取当前元素的类型
                    TIMElemType elemType = elem.getType();
                    Log.d(TAG, "elem type: " + elemType.name());
                    if (elemType == TIMElemType.Text) {
                        TIMTextElem e = (TIMTextElem) elem;

                        String messageJson = e.getText().toString();

                        MessageModel messageModel;
                        try {
                            messageModel = gson.fromJson(messageJson, MessageModel.class);
                        } catch (JsonParseException ex) {
                            continue;
                        }
                        // JSON without a status is skipped, so a model missing that field never
                        // reaches the viewer counter or the list.
                        if (messageModel == null || messageModel.status == null)
                            continue;
                        /*获取消息类型*/
                        if (messageModel.status.equals("1")) {
                            // Status "1" marks a viewer joining and "2" a viewer leaving. Every
                            // parsed message, including these two, is still added to the chat list
                            // below.
                            views++;
                            updateViews();
                        } else if (messageModel.status.equals("2")) {
                            views--;
                            updateViews();
                        }
                        updateChatList(messageModel);
                    }
                }
                }
                // Returning false lets the SDK pass the same batch on to any other registered
                // message listeners.
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(messageListener);
        /*加入聊天房间*/
        TIMGroupManager.getInstance().applyJoinGroup(roomInfo.TXIMInfo.IM_GroupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("QALBroadcastReceiver", "disconnected");
                // 10013: this account joined the group before (an earlier entry), so the room is open to it.
                if (code == 10013) onSuccess();
            }

            @Override
            public void onSuccess() {
                Log.i("QALBroadcastReceiver", "join group");

                // Announces the host's entry with status "1", the same status that increments the
                // viewer count on receiving clients.
                MessageModel messageModel = new MessageModel();
                messageModel.status = "1";
                messageModel.content = messageModel.new Content();
                messageModel.content.commentContent = "进入房间";
                messageModel.content.personName = loginUser.personName;
                messageModel.content.headImage = loginUser.headImageUrl;

                /*当前会话*/
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.Group,
                        roomInfo.TXIMInfo.IM_GroupId);
                /*发送消息*/
                sendMes(messageModel);
            }
        });
    }

    /**
     * The counter is changed on the listener's thread, and the label is updated on the UI thread.
     * If a leave takes the count below zero, for example a "2" arriving at 0, the count is reset
     * to 0 and the label keeps its previous text.
     */
    public void updateViews() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (views >= 0)
                    tv_member_counts.setText(String.valueOf(views));
                else
                    views = 0;
            }
        });
    }

    /**
     * Null until the group join succeeds; sendMes checks it to choose between sending and the
     * local placeholder.
     */
    TIMConversation conversation;

    /**
     * Kept so that onSuccess and onDestroy can unregister the exact listener instance that was
     * added.
     */
    private TIMMessageListener messageListener;

    /**
     * Entry point once the room is known. It loads the host avatar with a fallback image and
     * caches the downloaded original data, stores roomInfo before init reads it, then restarts the
     * one-second timer. Removing the runnable before posting it keeps a single timer chain, but
     * recLen is not reset, so counting resumes from its previous value.
     */
    public void refresh(RoomInfo roomInfo) {
        Glide.with(getContext())
                .load(loginUser.headImageUrl)
                .placeholder(R.mipmap.live_default)
                .error(R.mipmap.live_default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(iv_head_icon);
        this.roomInfo = roomInfo;
        init();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Stops the timer chain and detaches the message listener before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        if (messageListener != null)
            TIMManager.getInstance().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
