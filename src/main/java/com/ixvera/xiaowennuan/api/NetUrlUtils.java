/*
 * Builds every backend endpoint URL and turns stored media paths into absolute links. The host
 * comes from the JVM system property xiaowennuan.http, with a built-in default used when the
 * property is absent. Each endpoint is that host, then the /api/v1/ prefix, then a fixed path
 * segment. All of this concatenation runs once, in textual order, when the class is first
 * initialized. Callers just read a field and pass it to the HTTP client, as BaseActivity does with
 * ZENGSONGLIWU. createPhotoUrl does not use the host at all and resolves against its own fixed
 * media base.
 */
package com.ixvera.xiaowennuan.api;

import com.ixvera.commoncore.utils.StringUtils;

/**
 * Holds only static state and is used purely through its static members. The fields are public and
 * non-final, and some pairs resolve to the same path: BLACKLIST and INVISIBLEBLACKLIST,
 * MESSAGELIKEANOTHER and LIKE_IT, JONINBALCKLIST and BLACK_LIST, DUIQIYINSHEN and CLOAKING.
 * Reassigning one field of a pair does not move the other.
 */
public class NetUrlUtils {
    /**
     * Read once at class initialization, so a different host must be set (with System.setProperty
     * or a -D launch flag) before anything touches this class. Assigning a new value to HTTP later
     * changes neither BASEURL nor any endpoint, because those strings were already built from the
     * old value.
     */
    public static String HTTP = System.getProperty("xiaowennuan.http", "https://www.backend-host.example");
    /**
     * Must stay declared after HTTP: static initializers run top to bottom, so moving this line
     * above HTTP would build it from null and produce the text null/api/v1/. The endpoints below
     * append their segments directly, which works because this value already ends in a slash.
     */
    public static String BASEURL = HTTP + "/api/v1/";


    /***
     *
     * 根据tokon 获得个人信息
     */
    public static String ACCOUNTINFOMATION = BASEURL + "5ecb2d143e9ed";
    /**
     * 上传图片视频
     */
    public static String UPLOUDIMAGE = BASEURL + "5d5fa8984f0c2";
    /**
     * 赠送礼物
     */
    public static String ZENGSONGLIWU = BASEURL + "5ee20d5c4bd33";
    /**
     * 国内定位
     */
    public static String GUONEIDINGWEI = BASEURL + "5ef95046f2719";
    /**
     * 获得用户公共配置
     */
    public static String YONGHUGONGGONGPEIZHI = BASEURL + "5ed9ee051515a";
    /**
     * 更新位置
     */
    public static String UPDATELOCATION = BASEURL + "5efab12f4e271";
    /**
     * 获取sts凭证
     */
    public static String GETSTSVOUCHER = BASEURL + "5efc0214e79be";
    /**
     * 保存视频记录
     */
    public static String SAVEVIDEOPATH = BASEURL + "5ed0f49fba43d";
    /**
     * 重置密码
     */
    public static String RESETPASS = BASEURL + "5f213ce441769";
    /***
     * 人脸校验
     */
    public static String FACERECOGNITION = BASEURL + "5f215bb398d7a";
    /**
     * 协议地址
     */
    public static String XIEYIDIZHI = BASEURL + "5f003649a6922";

    /***
     *
     * 轮播大图
     */
    public static String HOMELUNBO = BASEURL + "5c94aa1a043e7";
    /**
     * 遇见详情
     */
    public static String BANNER_PARTICULARS = BASEURL + "5ed893c702a50";
    /***
     *
     * 首页用户信息填充个人信息
     */
    public static String HOMEUSERINFO = BASEURL + "5ed4a94bf2051";
    /***
     * 首页筛选
     */
    public static String HOMESEARCH = BASEURL + "5ed5f2018c62d";
    /***
     * 获得对方个人信息
     */
    public static String OTHERPARTYINFO = BASEURL + "5ee87a3086a9d";


    /***
     * 获得对方层级和头像
     */
    public static String OTHERPARTYTOPINFO = BASEURL + "5ee89ca57d06f";
    /****
     *
     * 个人中心对方的动态
     */
    public static String OTHERPARTYACTIVE = BASEURL + "5ee89d3b9caa2";

    /****
     *
     * 获得个人相册，视频
     */
    public static String SHOWPICVIDEO = BASEURL + "5ee89d8d12e2c";


    /**
     * 获得个人黑名单列表
     */
    public static String JONINBALCKLIST = BASEURL + "5edb61bdd2b7d";

    /**
     * 上线提醒
     */
    public static String SHANGXIANTIXING = BASEURL + "5edd9c7faee3f";
    /**
     * 对其隐身
     */
    public static String DUIQIYINSHEN = BASEURL + "5edb60c336dfd";
    /***
     * 添加上线
     */
    public static String ADDSHANGXIANTIPS = BASEURL + "5edd9b3d0de40";
    /***
     * 停留得金币
     */
    public static String TINGLIUDEJINBI = BASEURL + "5ee359ba03a80";
    /***
     * 朋友列表
     */
    public static String MYFRIENDSLIST = BASEURL + "5ee18fd931fee";
    /***
     * 好友喜欢列表
     */
    public static String MESSAGELIKELIST = BASEURL + "5ee2d8ebeadb0";

    /***
     * 修改喜欢的状态
     */
    public static String MESSAGELIKESTATUS = BASEURL + "5ee08c81824fc";

    /***
     *  点赞
     */
    public static String MESSAGELIKEANOTHER = BASEURL + "5eda12e22654e";
    /***
     * 发起约会
     */
    public static String INITIATEANAPPOINTMENT = BASEURL + "5ee1ec91291d5";
    /***
     * 评价对方
     */
    public static String EVALUATEOTHER = BASEURL + "5efb0b515cbe1";
    /***
     *
     * 点击聊天获得角色指纹
     */
    public static String GETFIRNGEROLE = BASEURL + "5f07dda22a45c";


    /***
     * 获得消息列表
     */
    public static String MESSAGELIST = BASEURL + "5f082f13d7b8a";
    /***
     * 获得最新的消息
     */
    public static String RECENTMESSAGE = BASEURL + "5f082f02f3ff1";

    /***
     *
     * 修改个人基本信息
     */
    public static String CHANGEBACIINFO = BASEURL + "5ecb7f51b1a83";
    /***
     *  微信绑定接口
     */
    public static String BINDINGWECHAT = BASEURL + "5ecb885437cff";
    /***
     * 分享海报
     */
    public static String SHARETHEPOSTERS = BASEURL + "5ece65237d95d";
    /***
     * 分享好友
     */
    public static String FRIENDSSHARE = BASEURL + "5ecf7de2d849e";
    /**
     * 实名认证
     */
    public static String REALNAMECONFIRM = BASEURL + "5ecf88aa2ac09";
    /**
     * 获得app设置界面参数
     */
    public static String SETTING_PARAM = BASEURL + "5ed0cdaadbb8e";
    /***
     * 保存设置相片
     */
    public static String SAVEPAHOTO = BASEURL + "5ed0ef20814b0";
    /***
     * 退出登录
     */
    public static String LOGOUT = BASEURL + "5ecb8fa720ebe";
    /***
     * 获得约会列表
     */
    public static String YUEHUILIST = BASEURL + "5ee1ea357007a";
    /***
     * 取消约会
     */
    public static String CANSELAPPOINT = BASEURL + "5ee201eb6f962";
    /***
     * 拒绝约会
     */
    public static String REFUSEAPPPOINT = BASEURL + "5ee2cf7ce3414";
    /***
     * 同意约会
     */
    public static String AGREEAPPOINT = BASEURL + "5ee204f022bad";
    /***
     * 完成约会
     */
    public static String COMPLETPPOINT = BASEURL + "5ee206c97dd01";
    /***
     * 玫瑰记录
     */
    public static String ROLSEJILU = BASEURL + "5ee32b19ddbee";
    /***
     * 绑定其他账号
     */
    public static String BINGDINGACCOUNT = BASEURL + "5ed8968fdfe89";

    /**
     * 撤回礼物
     */
    public static String CHEHUIROLES = BASEURL + "5ee47d97bcab6";
    /***
     * 解除绑定
     */
    public static String GETBINGDACCOUNT = BASEURL + "5edde1af0cc9d";
    /***
     * 取消喜欢
     */
    public static String CANSELELIKE = BASEURL + "5ee08f3eddf0f";
    /**
     * 获得签到数据
     */
    public static String GETSIGNDATA = BASEURL + "5ed8cc79dd335";
    /***
     * 签到去
     */
    public static String SIGHNGO = BASEURL + "5ed8c97c09d28";
    /***
     * 展示实证
     */
    public static String SHOWREALNAME = BASEURL + "5ef1c0684efe2";
    /***
     * 我的动态我发送的
     */
    public static String MYACTIVEMYSEND = BASEURL + "5ed621358f1cb";
    /**
     * 点赞列表
     */
    public static String MYACTIVEMYLIKE = BASEURL + "5edb44032e563";
    /***
     * 我的动态取消
     */
    public static String MYACTIVECANSEL = BASEURL + "5ed71b558791c";
    /**
     * 我的动态展示
     */
    public static String MYDYNAMICSHOW = BASEURL + "5ed767c8cacf0";
    /***
     * 用户上下线切换
     */
    public static String ONLINESWITCH = BASEURL + "5ed1d1df6f471";
    /**
     * 查看是否在线
     */
    public static String ISVIVISBLE = BASEURL + "5ee043eb5d3dd";
    /***
     * 关闭页面获得的数据
     */
    public static String CLOSEINFODATA = BASEURL + "5ee03fa82b948";

    /***
     *  程序广播提醒设置
     */
    public static String SETTINGONLINEREMIND = BASEURL + "5ef1c34665736";

    /***
     * 信息接受通知
     */
    public static String MEESSAGENOTIFY = BASEURL + "5ee045d90141f";
    /***
     * 设置位置信息显示与否
     */
    public static String SETTINGLOCATION = BASEURL + "5ed89b5b19f50";

    /***
     * 黑名单列表
     */
    public static String BLACKLIST = BASEURL + "5eda0d5449aee";

    /***
     * 隐身黑名单列表
     */
    public static String INVISIBLEBLACKLIST = BASEURL + "5eda0d5449aee";
    /***
     * 删除黑名单列表
     */
    public static String DELETEBLACKLIST = BASEURL + "5ef1e0a81fadf";

    /***
     * 三档模式切换
     */
    public static String CHANGESCREEN = BASEURL + "5ed1da419a3ba";

    /***
     * 三档模式关闭
     */
    public static String SCREEENOFF = BASEURL + "5ed1c9c1ad834";

    /***
     * 验证支付密码
     */
    public static String YANZHENGPAYPASS = BASEURL + "5eda094f33031";

    /**
     * 修改支付密码
     */
    public static String XIUGAIGPAYPASS = BASEURL + "5eda0a684518e";

    /***
     * 提现操作
     */
    public static String TIXIANCAOZUO = BASEURL + "5eddde42aa3a8";

    /**
     * 动态详情
     */
    public static String DONGTAIXIANGQING = BASEURL + "5efc6be9d7964";

    /***
     * 充值操作
     */

    public static String CHONGZHICAOZO = BASEURL + "5d784b976769e";

    /***
     * 充值记录
     */
    public static String CHONGZHIJLU = BASEURL + "5edf5391456fc";


    /***
     * 删除消费记录
     */
    public static String DELETEJILU = BASEURL + "5f06d1a626555";

    /***
     *  删除同城
     */

    public static String DELETETONGCHENG = BASEURL + "5ed763db7a5d3";


    /***
     * 添加足转
     */
    public static String ADDHISTORY = BASEURL + "5edda68d9ddab";


    /**
     * 支付宝支付
     */
    public static String ALAPAY = BASEURL + "5d7a088403825";

    /**
     * 微信支付
     */
    public static String WECHATPAY = BASEURL + "5d7868c138418";
    /**
     * 删除照片
     */
    public static String DELETEUSERPIC = BASEURL + "5ed0f47403933";

    /***
     * 删除视频
     */
    public static String DELETEUSERVIDEO = BASEURL + "5ed0f4c2ae4ea";

    /**
     *  获得充值规则列表
     */
   public  static String MINERECHARGERULES=BASEURL+"5edde7b4d4c90";
    /***
     *  双向喜欢状态查看
     */

    public static String LIKEEACHOTHERSTATUS = BASEURL + "5f1e9965810aa";


    //登录模块

    /**
     * 微信登录
     */
    public static String WECHATLOGIN = BASEURL + "5ecb1a1c6d979";

    /**
     * 完善个人资料
     */
    public static String IMPROVEMENTOFPERSONALDATA = BASEURL + "5ecb277b7f549";


    //我的

    /**
     * 魅力榜
     */
    public static String CHARM_RANKING_LIST = BASEURL + "5ed7588385d0a";


    /**
     * 点赞
     */
    public static String LIKE_IT = BASEURL + "5eda12e22654e";


    //本地活动

    public static String LOCAL_EVENT = BASEURL + "5ed76aa280869";


    //活动征集

    public static String EVENT_SOLICIT = BASEURL + "5ed7113801c0a";


    /**
     * 黑名单
     */
    public static String BLACK_LIST = BASEURL + "5edb61bdd2b7d";


    /***
     * 任务反馈类型列表
     */
    public static String FEEDBACK_TYPE = BASEURL + "5efb13691bec2";


    /**
     * 活动上传反馈类型列表
     */
    public static String SUBMEET_FEEDBACK_TYPE = BASEURL + "5edb4c73992a5";


    /**
     * 隐身设置
     */
    public static String CLOAKING = BASEURL + "5edb60c336dfd";


    /***
     *    发布活动
     */
    public static String ADD_EVENT = BASEURL + "5ed760b16410c";


    /**
     * 同意接受实证
     */
    public static String SEND_EVENT = BASEURL + "5ed611368838d";


    /***
     *  获取漂流瓶封印数量
     */
    public static String SEAL_NUM = BASEURL + "5ed5fefd3ec65";

    /**
     * 图片地址获得
     *
     * @param url 相对路径
     * @return 返回完整的链接
     */
    public static String createPhotoUrl(String url) {
        // Resolves a media reference by checking three cases in order: empty, already absolute, or
        // relative. Whatever StringUtils.isEmpty treats as empty maps to the bare media base
        // instead of an error, so the method always returns a non-empty string.
        if (StringUtils.isEmpty(url)) {
            // An empty reference yields the base itself, with nothing after its trailing slash.
            return "https://media-bucket.example/";
        } else if (url.startsWith("http")) {
            return url;
        } else {
            // Relative paths are joined straight onto the base, and the base's trailing slash
            // supplies the separator: avatar/12.jpg becomes the media base followed by
            // avatar/12.jpg. No trimming or encoding is applied to the path.
            return "https://media-bucket.example/" + url;
        }

    }

}
