/*
 * Groups shared constants as implicitly public static final fields of an interface and its nested
 * interfaces. They cover server status codes, string key names, analytics event ids, load and web
 * modes, follow and join flags, manuscript type codes and SMS error texts. Most values are strings
 * matched by equality, so every use must spell them exactly.
 */
package net.drarorel.tCloud;

import android.util.Pair;

public interface I {

    /**
     * Status codes are strings, so they must be compared with equals rather than against the ints
     * 500 or 200.
     */
    String SERVICE_ERROR = "500";
    String SERVICE_SUCCESS = "200";
    String AUTHORITY = "net.drarorel.tCloud.provider";
    String FORESLASH = "/";
    /**
     * This is the Android resource URI scheme prefix; followed by a package name, a slash and a
     * resource id, it addresses a packaged resource.
     */
    String ANDROID_RESOURCE = "android.resource://";



    interface EventData{
        /**
         * Event ids are opaque tokens matched by exact, case-sensitive equality. Some are upper
         * case and some lower case, so none may be re-cased.
         */
        String TYPE_LOGIN = "ty41558566607248";

        /**
         * 期刊，文献
         */
        String TYPE_ONCLICK_SIGN_IN_BTN = "a30aea73-3e27-4e3c-844e-55af913a52ed";//	点击签到按钮
        String TYPE_ONCLICK_READ_LITERATURE_BTN = "3fae7bc3-216d-4f5c-80a6-d00f9746d3aa";//	点击阅读文献按钮
        String KEY_TIMES_SUCCESS_TAKE = "FCEAB6A8-53D3-4E6C-8C03-8A77F804866E";

        /**
         * 个人主页
         */
        String TYPE_CREATE_TOPIC_OR_DYNAMIC = "f0ab12f8-63fd-4b52-9400-299699b7e314";//	在个人主页中点击创建主题或动态
        String TYPE_SUCCESS_TOPIC_OR_DYNAMIC = "e2e7274b-3997-4f4b-8e89-2db74070ba5a";//	在个人主页创建主题或动态成功
        String TYPE_ADD_FRIEND = "8aede8b0-ca7d-4a01-8545-057c4179679d";//	在个人主页添加好友成功

        String TYPE_CLICK_TO_TAKE_SFJ = "FD0E0061-BFD4-45FF-8041-D350B2513001";
        String TYPE_CLICK_TAKING_SFJ = "4F6C7EBE-19A7-4664-B385-568024FCEF5A";
        String TYPE_SEEN_SFJ_TO_TAKE = "E17A5636-4498-462E-ACEE-EED7E63A1828";
        String TYPE_SEEN_SFJ_HAS_TAKEN = "6322B276-E6B5-4DB9-9CD8-7E951771502A";


        String TYPE_DOCUMENT_HOME = "6062eef4-53e3-42d7-90c2-899d3f1f1850";//	文献专辑主页

        /**
         * 学者主页
         */
        String TYPE_SCHOLOAR_HOME = "b03e8d62-05c0-4e19-a2f4-728305fb85f0";//	学者首页
    }

    /**
     * JPush 所需参数 key
     */
    interface JPushStatics {
        String KEY_CLICK_HOME_SEARCH = "searchBtn";//	点击首页搜索按钮
        String KEY_CLICK_SLIDE = "selectLeftMagazine";//	点击侧滑栏期刊
        String KEY_SWITCH_LITERATURE = "documentMenu";//	切换文献专辑
        String KET_UTILIZE_CAMERA = "barcodeScanner";//	打开摄像头
        String KEY_SCAN_LOGIN_SUCCESS = "scanSuccessResult";
        String KEY_CLICK_SHARE = "shareBtn";//	点击分享按钮
        String KEY_CLICK_COMMENT_BTN = "commentBtn";//	点击评论按钮
        String KEY_OPEN_SCHOLAR = "selectScholars";//	打开学者
        String KEY_DEAL_MANUSCRIPT = "magazineCommit";//	处理稿件
    }

    interface Document{
        String KEY_TITLE = "documentTitle";
        String KEY_URL = "documentUrl";
    }

    /**
     * 游客属性
     */
    interface Visitor{
        /**
         * IS_ATTENDED and STATUE_CODE are both "0", so a value of "0" alone cannot tell those two
         * meanings apart.
         */
        String IS_BINGED = "1";
        String IS_ATTENDED = "0";
        String IS_UNATTENDED = "2";
        String STATUE_CODE = "0";
        String ROLE_NAME = "游客";
        String FLAG_TITLE_ROLE_NAME = "VisitorTitle";
    }

    interface Personal {
        String TYPE_DYNAMIC = "1";
        String TYPE_HOME = "2";
        String TYPE_FRIEND = "3";
        String PAGE_ROWS = "10";

    }

    interface LoadData {
        int INIT_DATA = 0;
        int REFRESH_DATA = 1;
        int MORE_DATA = 2;
    }

    interface WebType {
        int LOCAL_HTML = 0;
        int INTERNET_HTML = 1;

    }


    interface FollowState {
        /**
         * The string flags and the int actions line up, "1" with ADD_CONTACTS 1 and "0" with
         * DEL_CONTACTS 0. Their types differ, though, so one cannot be compared with the other
         * directly.
         */
        String IS_FOLLOW = "1";
        String NOT_FOLLOW = "0";

        int DEL_CONTACTS = 0;
        int ADD_CONTACTS = 1;
    }

    //主题的id
    interface Topic {
        String ID = "topicId";
    }

    //联系人的id
    interface Contact{
        String ContactID = "contactId";
    }

    //分享的标题和链接
    interface Share{
        String SharedTitle = "sharedTitle";
        String SharedUrl = "sharedUrl";


    }


    interface JoinState {
        String isJoined = "1";
        String notJoined = "0";
    }

    //图片列表
    interface Img {
        String IMG_LIST = "img_list";
        String IMG_LIST_POSITION = "img_list_position";
    }

    interface FirstIssue{
        String TYPE = "first_issue_type";
        /**
         * Type codes are the strings "94" to "97" and are matched as strings, not numbers. TYPE,
         * ID and SOURCE in the same group are key names, not codes.
         */
        String TYPESETTING_MANUSCRIPT = "95";
        String TYPESETTING_ENHANCEMENT_MANUSCRIPT = "94";
        String RECORDED_MANUSCRIPT = "97";
        String RECORDED_ENHANCEMENT_MANUSCRIPT = "96";
        String ID = "paperId";
        String SOURCE = "fileSource";
    }

    //杂志的信息
    interface Magazine{
        String KEY = "magazine_key";
        String ID = "magazineId";
        String NAME = "magazineName";
        String URL = "mobileAddr";
        String IMAGE_URL = "magazineImageUrl";
        String DATE = "magazineDate";
        String RECENT_DATE = "recentDate";
    }

    //WebView跳转信息
    String WEB_TITLE = "web_title";
    String WEB_URL = "web_url";
    String WEB_TYPE = "web_type";

    String WEB_SCALE = "web_scale";

    String WEB_URL_VALUE = "http://mp.weixin.qq.com/s?__biz=MzA4NDY0MzgwMg==&mid=2661573189&idx=1&sn=bc91312bd49bbe7b423a5ca9f1a961b0&chksm=84b4d8f0b3c351e60176bb009025943c2011b17deb4fafac3378ce79715fc8dc89a94ec6a3df&mpshare=1&scene=23&srcid=0412C82x0vWyfB4cW6BPD4Ss#rd";


    interface Start {
        /**
         * APP_MANNER (0) stands apart from the two INTERNET_ values (1 and 2). START_MANNER is the
         * key that stores one of these ints.
         */
        int APP_MANNER = 0;

        int INTERNET_MANNER_PERIODICAL = 1;
        int INTERNET_MANNER_ARTICAL = 2;

        String START_MANNER = "start_manner";
    }

    String USER_ID = "userId";

    /**
     * This shares its name with FollowState.IS_FOLLOW but holds a key name, not the flag "1", so
     * always qualify which one is meant.
     */
    String IS_FOLLOW = "is_follow";

    String FROM = "from";

    /**
     * 短信验证码返回的值
     */
    interface JPushSmsCode {
        /**
         * Raw Pair array mapping each SMS error code to its message; for example, first "50006"
         * pairs with second "手机号码无效", meaning an invalid phone number. A lookup scans for a
         * matching first, and callers must cast first and second to String because the array is
         * untyped.
         */
        Pair[] SMS_PAIRS =
                new Pair[] {
                        new Pair<>("50004", "手机号码为空"),
                        new Pair<>("50006", "手机号码无效"),
                        new Pair<>("50019", "服务端异常"),
                        new Pair<>("50034", "重复发送")};
    }


    /**
     * This is "201", not SERVICE_SUCCESS's "200", so a topic-join result must be checked against
     * this value specifically.
     */
    String JOINED_TOPIC_SUCCESS = "201";
}
