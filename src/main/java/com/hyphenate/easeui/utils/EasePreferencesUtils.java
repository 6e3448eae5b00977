/*
 * Wrapper around one private SharedPreferences file that stores chat settings: per-contact avatars
 * and nicknames, per-conversation pin and mute flags, and the current user's id, name, sex, group
 * ids and rose balance. Per-item values use a key made from the caller's id plus a fixed suffix,
 * while single values use fixed keys. Each setter opens its own editor and calls commit, so the
 * value is on disk when the call returns. Getters fall back to "", 0 or false when a key was never
 * written.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class EasePreferencesUtils {

    /**
     * Every instance opens this same file, so separate instances read and write the same data.
     */
    public final String SP_NAME = "zhixun_chat_config";
    public final int SP_MODE = Context.MODE_PRIVATE;

    private Context context;
    private SharedPreferences spf;
    private static SharedPreferences.Editor editor;

    //创建构造函数，需要传进来一个上下文
    public EasePreferencesUtils(Context context) {
        this.context = context;
        spf = context.getSharedPreferences(SP_NAME, SP_MODE);
    }

    //保存数据
    public void setSaveOtherHeader(String name, String nick) {
        // Uses a local editor, not the static field below.
        SharedPreferences.Editor editor = spf.edit();
        // The key is the id plus "portrait", so id "42" is stored under "42portrait".
        // getOtherHeadUrl must use the same suffix.
        editor.putString(name + "portrait", nick);
        // commit writes synchronously and blocks the caller until the write is finished.
        editor.commit();
    }

    //读取数据
    public String getOtherHeadUrl(String value) {
        // Returns "" for a contact that has never been saved.
        return spf.getString(value + "portrait", "");
    }

    //保存数据
    public void setSaveOtherNickName(String name, String nick) {
        SharedPreferences.Editor editor = spf.edit();
        // The "nickname" suffix keeps this key apart from the avatar key for the same id.
        editor.putString(name + "nickname", nick);
        editor.commit();
    }

    //读取数据
    public String getOtherNickName(String value) {
        return spf.getString(value + "nickname", "");
    }

    public void setChatMessageTop(String conversationid, boolean isTop) {
        SharedPreferences.Editor editor = spf.edit();
        // A conversation "abc" is stored as "abc_top" and reads back false until it is set.
        editor.putBoolean(conversationid + "_top", isTop);
        editor.commit();
    }

    public boolean getChatMessageTop(String conversationid) {
        return spf.getBoolean(conversationid + "_top", false);
    }

    /**
     * The parameter is named isTop, but it stores the mute flag under the "_disturbing" suffix.
     */
    public void setChatMessageDisturbing(String conversationid, boolean isTop) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(conversationid + "_disturbing", isTop);
        editor.commit();
    }

    public boolean getChatMessageDisturbing(String conversationid) {
        return spf.getBoolean(conversationid + "_disturbing", false);
    }

    //设置当前整合用户头像
    public void setChatHeadUrl(String value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("head_url", value);
        editor.commit();
    }

    //读当前整合用户头像
    public String getChatHeadUrl() {
        return spf.getString("head_url", "");
    }

    //设置对方用户头像
    public void setChatOppositeHeadUrl(String value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("opposite_head_url", value);
        editor.commit();
    }

    //获取对方用户头像
    public String getChatOppositeHeadUrl() {
        return spf.getString("opposite_head_url", "");
    }


    //设置对方用户名称
    public void setChatOppositeName(String value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("opposite_name", value);
        editor.commit();
    }

    //获取对方用户名称
    public String getChatOppositeName() {
        return spf.getString("opposite_name", "");
    }


    //设置用户id
    public void setUserId(String value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("user_id", value);
        editor.commit();
    }

    //读用户id
    public String getUserId() {
        return spf.getString("user_id", "");
    }

    //设置当前组id
    public void setGroupId(int value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt("group_id", value);
        editor.commit();
    }

    //读当前组id
    public int getGroupId() {
        // A group id that was never saved reads as 0, so callers cannot tell it apart from a real
        // id of 0.
        return spf.getInt("group_id",0);
    }


    //设置当前组id
    public void setGroupImId(String value) {
        SharedPreferences.Editor editor = spf.edit();
        // The IM group id is a String stored under its own key, separate from the int group_id.
        editor.putString("group_im_id", value);
        editor.commit();
    }

    //读当前组id
    public String getGroupImId() {
        return spf.getString("group_im_id", "");
    }

    //设置当前用户名称
    public void setUserName(String value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("user_name", value);
        editor.commit();
    }
    //读当前用户名称
    public String getUserName() {
        return spf.getString("user_name", "");
    }


    //设置性别
    public void setUserSex(int value) {
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt("user_sex", value);
        editor.commit();
    }

    //读性别
    public int getUserSex() {
        // Sex is an int that defaults to 0, so an unset value reads the same as a stored 0.
        return spf.getInt("user_sex", 0);
    }

    //设置玫瑰
    public void setRolseValue(String value) {
        SharedPreferences.Editor editor = spf.edit();
        // The balance is stored as text under the key "rolse_value". getRoleValue reads that same
        // key, and EaseChatRolesMenu parses it as a number.
        editor.putString("rolse_value", value);
        editor.commit();
    }

    //读玫瑰
    public String getRoleValue() {
        return spf.getString("rolse_value", "");
    }
}
