/*
 * Stores the signed-in user's fields as key/value pairs in one private SharedPreferences file.
 * Each field has a setter and often a getter. String fields go through the shared put/get helpers,
 * while VIP type and face verification are stored as ints and the first-install flag as a boolean.
 * Every write commits synchronously before its setter returns.
 */
package com.ixvera.xiaowennuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's data, kept in SharedPreferences (App.mPreferenceProvider). Unset keys read
 * back as "" (strings) or 0 (ints), except UserMoney, which reads "0" so balance checks stay
 * numeric.
 * IsPassword: "2" = a pay password is set, "1" = none. UserType: 0 = not VIP.
 */
public class PreferenceProvider {

    /**
     * Changing this name points every accessor at a new, empty file, so the stored token and all
     * other values would read as unset.
     */
    private static final String SP_NAME = "xiaowennuan_config";

    private final SharedPreferences spf;

    public PreferenceProvider(Context context) {
        spf = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // commit() writes to disk on the calling thread, so the value is persisted by the time the
        // setter returns.
        spf.edit().putString(key, value).commit();
    }

    private String get(String key) {
        // Passing null to putString removes the key in SharedPreferences, so a value stored as
        // null also reads back as "" here.
        return spf.getString(key, "");
    }

    public void setToken(String value) {
        put("token", value);
    }

    public String getToken() {
        return get("token");
    }

    public void setUId(String value) {
        put("uid", value);
    }

    public String getUId() {
        return get("uid");
    }

    public void setUserName(String value) {
        put("user_name", value);
    }

    public String getUserName() {
        return get("user_name");
    }

    //0 = 非会员
    public void setUserType(int value) {
        // Stored as an int; reading the same key through get() would throw ClassCastException, so
        // the int accessors must stay paired.
        spf.edit().putInt("user_type", value).commit();
    }

    public int getUserType() {
        return spf.getInt("user_type", 0);
    }

    public void setMobile(String value) {
        put("mobile", value);
    }

    public String getMobile() {
        return get("mobile");
    }

    public void setPhoto(String value) {
        put("photo", value);
    }

    public void setShopId(String value) {
        put("shop_id", value);
    }

    public void setIdNumber(String value) {
        put("id_number", value);
    }

    public void setRealName(String value) {
        put("real_name", value);
    }

    public void setIMUserName(String value) {
        put("im_user_name", value);
    }

    public void setHxImIdentifier(String value) {
        put("hx_im_identifier", value);
    }

    public void setHeader(String value) {
        put("header", value);
    }

    public String getHeader() {
        return get("header");
    }

    public void setAge(String value) {
        put("age", value);
    }

    public String getSex() {
        return get("sex");
    }

    public void setSign(String value) {
        put("sign", value);
    }

    //玫瑰余额
    public void setUserMoney(String value) {
        put("user_money", value);
    }

    public String getUserMoney() {
        String money = get("user_money");
        // LoginCheckUtils.clearUserInfo stores "" here, which this method turns into "0".
        return money.isEmpty() ? "0" : money;
    }

    //1 = 已人脸认证
    public void setIsFace(int value) {
        spf.edit().putInt("is_face", value).commit();
    }

    public int getIsFace() {
        // 0 when the key was never set, which is also the value clearUserInfo writes.
        return spf.getInt("is_face", 0);
    }

    //"2" 已设置支付密码, "1" 未设置
    public void setIsPassword(String value) {
        put("is_password", value);
    }

    public String getIsPassword() {
        return get("is_password");
    }

    //锁屏密码
    public void setLockPass(String value) {
        put("lock_pass", value);
    }

    public String getLockPass() {
        return get("lock_pass");
    }

    public void setLockPassStatus(String value) {
        put("lock_pass_status", value);
    }

    public String getLockPassStatus() {
        return get("lock_pass_status");
    }

    /**
     * False until setIsFirstInstall() is called (the notice popup's submit).
     */
    public boolean getIsFirstInstall() {
        // A fresh install or cleared app data has no such key, so this returns false; nothing in
        // this class sets it back to false.
        return spf.getBoolean("is_first_install", false);
    }

    public void setIsFirstInstall() {
        spf.edit().putBoolean("is_first_install", true).commit();
    }

    //距离筛选
    public void setSaveStarSeekbar(String value) {
        // Distance filter bounds are saved as text exactly as given and are not parsed or checked
        // here.
        put("save_star_seekbar", value);
    }

    public String getSaveStarSeekbar() {
        return get("save_star_seekbar");
    }

    public void setSaveEndSeekbar(String value) {
        put("save_end_seekbar", value);
    }

    public String getSaveEndSeekbar() {
        return get("save_end_seekbar");
    }

    //年龄筛选
    public void setSaveStartAgeSeekbar(String value) {
        // Age bounds are likewise text, and an unset bound reads "", so callers must handle the
        // empty case before parsing a number.
        put("save_start_age_seekbar", value);
    }

    public String getSaveStartAgeSeekbar() {
        return get("save_start_age_seekbar");
    }

    public void setSaveEndAgeSeekbar(String value) {
        put("save_end_age_seekbar", value);
    }

    public String getSaveEndAgeSeekbar() {
        return get("save_end_age_seekbar");
    }
}
