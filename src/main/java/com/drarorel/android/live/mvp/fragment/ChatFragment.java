/*
 * Live-room chat panel built on the IM SDK. refresh stores the room, starts the SDK and logs in
 * with the room's IM account, and the login callback then registers a message listener and applies
 * to join the room's group. Once the join succeeds, the group conversation is created and an entry
 * message is sent. Outgoing chat is a MessageModel serialized to JSON inside a text element, and
 * incoming text elements are parsed back into MessageModel and appended to the list the
 * RecyclerView shows. initData has to run before the join completes, because the join callback
 * reads loginUser.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.inter.MessageImpl;
import com.drarorel.android.live.mvp.adapter.ChatMsgListAdapter;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.medel.MessageModel;
import com.drarorel.android.live.mvp.medel.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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

import java.util.ArrayList;
import java.util.List;

import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;

public class ChatFragment extends BaseFragment implements View.OnClickListener, SplashView, TIMCallBack {

    EditText etChat;
    ImageView ivDanmu;
    TextView sendMes;
    Gson gson = new Gson();
    /**
     * Null until the group join succeeds. sendMes checks it to choose between a real send and a
     * local-only notice.
     */
    TIMConversation        conversation;
    ChatMsgListAdapter     mChatMsgListAdapter;
    RecyclerView           mListViewMsg;
    private Message message;

    private LoginUser loginUser;
    private String    TAG              = "TAG";
    /**
     * Passed to the ChatMsgListAdapter constructor in initUI. updateLocal and updateChatList
     * append here and then call notifyDataSetChanged.
     */
    private ArrayList<MessageModel> mArrayListChatEntity = new ArrayList<>();
    /**
     * Kept so the same listener can be unregistered on a repeat login and in onDestroy. Without
     * it, each login would add another listener and every incoming message would be appended once
     * per listener.
     */
    private TIMMessageListener messageListener;

    public static ChatFragment newInstance() {
        Bundle       args     = new Bundle();
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only by refresh. navToHome and the join callback dereference its TXIMInfo, so refresh
     * must come before anything in the login chain.
     */
    RoomInfo roomInfo;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_chat;
    }

    public void onClickView(View view) {

    }

    @Override
    public void initUI() {
        etChat = (EditText) findView(R.id.etChat);
        ivDanmu = (ImageView) findView(R.id.ivDanmu);
        sendMes = (TextView) findView(R.id.sendMes);
        mListViewMsg = (RecyclerView) findView(R.id.im_msg_listview);
        sendMes.setOnClickListener(this);
        ivDanmu.setOnClickListener(this);
        mListViewMsg.setVerticalScrollBarEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mListViewMsg.setLayoutManager(linearLayoutManager);
        mChatMsgListAdapter = new ChatMsgListAdapter(getContext(), mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);
    }

    @Override
    public void initData() {
        // onClick reads personName and headImageUrl from this profile, and the join callback reads
        // its personName.
        loginUser = SerializeUtil.deSerializeObjectInGson(getActivity(), LoginUser.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendMes:
                // Blank input returns before a model is built, so the send button is never
                // disabled without a send in flight.
                if(TextUtils.isEmpty(etChat.getText().toString())) return;
                MessageModel  messageModel = new MessageModel();
                messageModel.status = "0";
                messageModel.content = messageModel.new Content();
                messageModel.content.commentContent = etChat.getText().toString();
                messageModel.content.personName = loginUser.personName;
                messageModel.content.headImage = loginUser.headImageUrl;
                // Disabled until updateLocal runs, which happens after a server-acknowledged send
                // or a local-only notice, or until a failed send re-enables it.
                sendMes.setEnabled(false);
                sendMes(messageModel);
                break;
        }
    }

    /**
     * Handles the sender's own messages. It appends the message, hides and clears the input, and
     * re-enables the send button that onClick disabled.
     */
    public void updateLocal(MessageModel messageModel) {
        // scroll to the position the new message is about to take
        mListViewMsg.scrollToPosition(mArrayListChatEntity.size());
        mArrayListChatEntity.add(messageModel);
        mChatMsgListAdapter.notifyDataSetChanged();
        hideInputMethod(etChat);
        etChat.setText("");
        sendMes.setEnabled(true);
    }

    /**
     * Appends a message received from the group and scrolls to it. With 3 items, the add makes the
     * size 4 and the scroll goes to index 3. The input field and send button are left untouched.
     */
    public void updateChatList(MessageModel messageModel) {
        mArrayListChatEntity.add(messageModel);
        mChatMsgListAdapter.notifyDataSetChanged();
        mListViewMsg.scrollToPosition(mArrayListChatEntity.size() - 1);
    }

    /**
     * SDK start has to come first, because navToHome configures and logs in through TIMManager.
     */
    private void init() {
        //初始化IM SDK
        InitBusiness.start(getActivity().getApplicationContext(), TIMLogLevel.DEBUG.ordinal());
        //身份登陆
        navToHome();
    }


    /**
     * The JSON written here is what the listener installed in onSuccess parses back with the same
     * Gson instance, so MessageModel's field names are the wire format in both directions.
     */
    public void sendMes(MessageModel messageModel) {
        String json = gson.toJson(messageModel);
        TIMMessage msg   = new TIMMessage();
        TIMTextElem elem       = new TIMTextElem();//这里可以为文本、图片、语音、文件等类型
        elem.setText(json);
        if (msg.addElement(elem) != 0) {
            Log.d("QALBroadcastReceiver", "addElement failed");
            return;
        }
        // Before the join finishes there is no conversation to send to. The model itself is
        // rewritten into a status "4" connecting notice that appears only in the local list, and
        // updateLocal re-enables the button.
        if(conversation == null){
            messageModel.status = "4";
            messageModel.content.commentContent = "正在连接聊天服务器...";
            updateLocal(messageModel);
            return;
        }
        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.d("QALBroadcastReceiver", "send message failed. code: " + code + " errmsg: " + desc);
                sendMes.setEnabled(true);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log.e("QALBroadcastReceiver", "SendMsg ok");
                updateLocal(messageModel);
            }
        });
    }


    @Override
    public void navToHome() {
        TIMUserConfig userConfig = new TIMUserConfig();
        UserInfo.getInstance().setId(roomInfo.TXIMInfo.IM_UserAccount);
        UserInfo.getInstance().setUserSig(roomInfo.TXIMInfo.IM_UserSign);
        //设置用户状态变更事件监听
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                Toast.makeText(context.getApplicationContext(),"已在其他设备登录",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUserSigExpired() {
                //票据过期，需要重新登录
                Toast.makeText(context.getApplicationContext(),"重新连接会话！",Toast.LENGTH_SHORT).show();
            }
        })
                //设置连接状态事件监听器
                .setConnectionListener(new TIMConnListener() {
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
                })
                //设置群组事件监听器
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        Log.i(TAG, "onGroupTipsEvent, type: " + elem.getTipsType());
                    }
                });

        //开启群组关系链缓存
        TIMUserConfigGroupExt groupConfig = new TIMUserConfigGroupExt(userConfig)
                .enableGroupStorage(true)
                .setGroupAssistantListener(new TIMGroupAssistantListener() {  //设置群关系链监听器
                    @Override
                    public void onMemberJoin(String groupID, List<TIMGroupMemberInfo> memberInfos) {
                        Log.i(TAG, "onMemberJoin");
                    }

                    @Override
                    public void onMemberQuit(String groupID, List<String> members) {
                        Log.i(TAG, "onMemberQuit");
                    }

                    @Override
                    public void onMemberUpdate(String groupID, List<TIMGroupMemberInfo> memberInfos) {
                        Log.i(TAG, "onMemberUpdate");
                    }

                    @Override
                    public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {
                        Log.i(TAG, "onGroupAdd");
                    }

                    @Override
                    public void onGroupDelete(String groupID) {
                        Log.i(TAG, "onGroupDelete");
                    }

                    @Override
                    public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {
                        Log.i(TAG, "onGroupUpdate");
                    }
                });

        // RefreshEvent's return value is not used. The config bound below is the one GroupEvent
        // returns after wrapping FriendshipEvent's result, so a new wrapper takes effect only if
        // it joins this chain.
        RefreshEvent.getInstance().init(groupConfig);
        userConfig = FriendshipEvent.getInstance().init(groupConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);

        //将用户配置与通讯管理器进行绑定
        TIMManager.getInstance().setUserConfig(userConfig);

        //登录IM
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), this);
    }


    @Override
    public void navToLogin() {
        System.out.println("exception...");
    }

    @Override
    public boolean isUserLogin() {
        System.out.println("exception...");
        return false;
    }

    @Override
    public void onError(int code, String errMsg) {
        System.out.println("exception...");
        Toast.makeText(context.getApplicationContext(), "聊天服务器连接失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Login result. Each successful login replaces the message listener and applies to join
     * the room's group.
     */
    @Override
    public void onSuccess() {
        new MessageImpl();
        if (messageListener != null) {
            TIMManager.getInstance().removeMessageListener(messageListener);
        }
        // One incoming message may hold several elements, and each text element is decoded on its
        // own, so a single message can add several list entries.
        messageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                for (int i = 0; i < msg.getElementCount(); ++i) {
                    TIMElem elem = msg.getElement(i);
                    //获取当前元素的类型
                    TIMElemType elemType = elem.getType();
                    Log.d(TAG, "elem type: " + elemType.name());
                    if (elemType == TIMElemType.Text) {
                        //处理文本消息

                        String chatContext = ((TIMTextElem) elem).getText().toString();
                        // Text that is not JSON written by sendMes is skipped.
                        MessageModel messageModel;
                        try {
                            messageModel = gson.fromJson(chatContext, MessageModel.class);
                        } catch (JsonSyntaxException e) {
                            continue;
                        }
                        // Gson returns null for empty text, and JSON without a content object
                        // leaves content null. Both are skipped, so only entries with content
                        // reach the list.
                        if (messageModel == null || messageModel.content == null) continue;
                        updateChatList(messageModel);


                    } else if (elemType == TIMElemType.Image) {
                        //图片消息不做处理
                    }
                }
                }
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(messageListener);

        //申请加入群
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
                etChat.setEnabled(true);
                MessageModel messageModel = new MessageModel();
                messageModel.status = "1";
                messageModel.content = messageModel.new Content();
                messageModel.content.commentContent = "进入房间";
                messageModel.content.personName = loginUser.personName;
                messageModel.content.headImage = "";
                // Assigned before the sendMes call below, so the entry message takes the sending
                // branch instead of the local notice.
                conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomInfo.TXIMInfo.IM_GroupId);
                sendMes(messageModel);
            }
        });

    }

    /**
     * Entry point from the host. Each call replaces roomInfo and reruns SDK start and login, and
     * the resulting onSuccess swaps out the previous message listener.
     */
    public void refresh(RoomInfo obj) {
        roomInfo = obj;
        init();
    }

    @Override
    public void onDestroy() {
        if (messageListener != null) {
            TIMManager.getInstance().removeMessageListener(messageListener);
        }
        super.onDestroy();
    }


}
