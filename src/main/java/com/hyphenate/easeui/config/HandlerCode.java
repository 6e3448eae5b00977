/*
 * Shared constants for chat screens: three string keys for passing a conversation's type, target
 * id and title, then integer codes that label events or handler messages. Every integer here is
 * distinct, so any one can select a single branch in a switch. The values are not in numeric
 * order; for example DEL_CONVERSATION (272) sits after codes in the 280s and 290s.
 */
package com.hyphenate.easeui.config;

/**
 * 接收值
 */
public class HandlerCode {

    /**
     * String keys rather than codes, so they do not share a number space with the integers below.
     */
    public static final String CONVERSATION_TYPE = "conversationType";
    public static final String TARGET_ID = "targetId";
    public static final String TITLE = "title";

    public static final int REGISTERSUNCCESS = 257;//注册成功

    public static final int REFRESHDATA = 258;//刷新群成员

    public static final int ADDEDFRIENDS = 259;//添加好友

    public static final int GIVEREDENVELOPES = 260;//发红包

    public static final int REDWARS = 262;//点击领红包

    public static final int REFRESHMEMBER = 263;//刷新群

    public static final int EXSITST_GROUP = 264;//退出群聊

    public static final int REFRESHMIENINFO = 265;//刷新我会点头像

    public static final int CHANGEGROUPNAME = 274;//群聊名称改变
    public static final int SEND_MSG = 275;
    public static final int STATRTACTIVITY = 276;//跳转

    public static final int FORWORDMESSAGE = 277;//转发消息

    public static final int REFRESHJHOMODATA = 278;

    public static final int APPPOINTREFREESH = 279;//按时刷新

    public static final int REFRESHSETTING = 280;//刷新我是设置
    public static final int NOTIFYCHANGESCREEN = 281;//重点关注


    public static final int SENDROLEMESSAGE = 289;//发送玫瑰消息

    public static final int LOCATIONINFOMATION = 288;

    public static final int ACCEPTROLESMESSAGE = 290;//收到消息

    public static final int DEL_CONVERSATION=272;

    public static final int JSSHOUDAOMEIGUI = 291;

    public static final int SENDLOCATION = 292;//获取到了位置

    public static final int LOCATIONSEARCG = 293;//获取到了位置
    public static final int CLEARCSEARCG = 294;//清空数据
    public static final int REFRESHMESSAGELIST= 295;
    public static final int REFRESHMESSAGERECLVIEW=296;
    /**
     * EaseChatRolesMenu posts this code through EventBusUtils, with the chosen rose count as a
     * string payload.
     */
    public static final int CHATSENDROLEMESSAGE=297;

    public static final int SENDROLRS= 304;

    public static final int CHARMPOPCITY=305;

    public static final int SENDROLESSUNCESS=306;

    public static final int SETTINGSIGN=307;

    public static final int ACCEPTLIKEMESSAGE=308;

    public static final int FACESENMESSAGE=309;
}
