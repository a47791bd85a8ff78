/*
 * Public-field bean with no accessors, so values are read and written directly. The nested
 * TXIMInfo groups the chat account, signature and group id.
 */
package com.drarorel.android.live.bean;

/**
 * 直播详情（getLiveDetail / getMyLiveList 的一项），字段名即服务端 JSON 的键。
 */
public class RoomInfo {
    public String liveId;
    public String liveTitle;
    public String liveInfo;
    public String livePreviewDate;
    public String liveImageUrl;
    public String watchNum;
    /** 0 预约, 1 直播, 2 回看 */
    public int liveStatus;
    public String playUrl;
    public String videoFileUrl;
    public String pushUrl;
    public String userName;
    public String userImgUrl;
    public TXIMInfo TXIMInfo;

    /**
     * 房间聊天所用的腾讯云通信账号、签名和群组
     */
    public static class TXIMInfo {
        public String IM_UserAccount;
        public String IM_UserSign;
        public String IM_GroupId;
    }
}
