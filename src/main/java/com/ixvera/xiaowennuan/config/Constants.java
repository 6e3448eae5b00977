package com.ixvera.xiaowennuan.config;

/**
 * App-wide constants.
 */
public class Constants {

    //分页起始页
    public static final int PAGE_INIT = 1;

    //从榜单/同城/活动进入对方主页时带的 "GIVE_ROSE" 值 (默认 0 表示普通进入)
    public static final int GIVE_ROSE = 1;

    //查看大图: 当前下标 (int) 和图片地址列表 (ArrayList<String>) 的 Intent key
    public static final String EXTRA_ENLARGE_INDEX = "extra_enlarge_index";
    public static final String EXTRA_ENLARGE_PHOTO = "extra_enlarge_photo";

    //人脸识别 SDK 的 licence 名称 (licence 文件放在 assets 下)
    public static final String licenseID = "xiaowennuan-face-android";
    public static final String licenseFileName = "idl-license.face-android";
}
