/*
 * Reads and writes the signed-in user's profile through two shared stores, App.mPreferenceProvider
 * and App.mEasePreferencesUtils. saveData copies fields from a login UserBean into both stores,
 * and clearStoredUserInfo blanks them again. The getters read single values back from the first
 * store. The chat identifier is the user id with startHx in front, and getUserIdFromHx strips a
 * one- or two-character prefix from an identifier.
 */
package com.ixvera.xiaowennuan.utils;

import android.app.Activity;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.ui.bean.login.UserBean;

import java.lang.reflect.Field;

public class UserUtil {

    //用于登录环信唯一的中间值
    public static String startHx = "xiaowennuan";

    /**
     * 获取自己的头像
     */
    public static String getUserHeader() {
        return App.mPreferenceProvider.getHeader();
    }

    /**
     * 获取昵称
     */
    public static String getNickName() {
        return App.mPreferenceProvider.getUserName();
    }

    /**
     * 获取性别
     */
    public static String getSex() {
        return App.mPreferenceProvider.getSex();
    }

    public static String getJMOrHXNameFromUserId(String userId) {
        return startHx + userId;
    }

    /**
     * Drops the first two characters when "tc" occurs anywhere in the string, and otherwise drops
     * the first one. So "tc15" gives "15", "g15" gives "15", and "atc5" gives "c5". Null returns
     * "", while an empty string throws StringIndexOutOfBoundsException from substring.
     */
    public static String getUserIdFromHx(String chatImGroupId) {
        if (chatImGroupId == null) {
            return "";
        }
        if (chatImGroupId.contains("tc")) {
            chatImGroupId = chatImGroupId.substring(2, chatImGroupId.length());
        } else {
            chatImGroupId = chatImGroupId.substring(1, chatImGroupId.length());
        }
        return chatImGroupId;
    }


    /**
     * Blanks the token, profile and chat keys in both stores, while the lock password is reset to
     * "0" rather than "".
     */
    public static void clearStoredUserInfo(Activity mActivity) {
        App.mPreferenceProvider.setToken("");
        App.mPreferenceProvider.setUId("");
        App.mPreferenceProvider.setUserName("");
        App.mPreferenceProvider.setUserType(0);
        App.mPreferenceProvider.setMobile("");
        App.mPreferenceProvider.setPhoto("");
        App.mPreferenceProvider.setShopId("");
        App.mPreferenceProvider.setIdNumber("");
        App.mPreferenceProvider.setRealName("");
        App.mPreferenceProvider.setIMUserName("");
        App.mPreferenceProvider.setLockPass("0");
        App.mPreferenceProvider.setLockPassStatus("");
        App.mPreferenceProvider.setIsPassword("");
        App.mPreferenceProvider.setHeader("");
        App.mPreferenceProvider.setHxImIdentifier("");

        App.mEasePreferencesUtils.setUserId("");
        App.mEasePreferencesUtils.setChatHeadUrl("");
        App.mEasePreferencesUtils.setUserName("");
        App.mEasePreferencesUtils.setUserSex(0);
    }

    /**
     * Each field is written only when its isNullOrEmpty check passes, so a field that fails the
     * check leaves the previously stored value in place. Gender is written to the chat store
     * without a check, and the user id also sets the prefixed chat identifier.
     */
    public static void saveData(UserBean response) {

        if (!StringUtils.isNullOrEmpty("" + response.getUser_token())) {
            App.mPreferenceProvider.setToken(response.getUser_token());
        }
        if (!StringUtils.isNullOrEmpty("" + response.getUser_id())) {
            App.mPreferenceProvider.setUId("" + response.getUser_id());
            App.mEasePreferencesUtils.setUserId("" + response.getUser_id());
        }
        if (!StringUtils.isNullOrEmpty("" + response.getUser_id())) {
            App.mPreferenceProvider.setHxImIdentifier(startHx + response.getUser_id());
        }
        if (!StringUtils.isNullOrEmpty(response.getAvatar())) {
            App.mPreferenceProvider.setHeader(response.getAvatar());
            App.mEasePreferencesUtils.setChatHeadUrl(response.getAvatar());
        }
        if (!StringUtils.isNullOrEmpty(response.getNickname())) {
            App.mPreferenceProvider.setUserName(response.getNickname());
            App.mEasePreferencesUtils.setUserName("" + response.getNickname());
        }
        App.mEasePreferencesUtils.setUserSex(response.getGender());

        if (!StringUtils.isNullOrEmpty(response.getAge() + "")) {
            App.mPreferenceProvider.setAge(response.getAge() + "");
        }

    }

    public static String getJMOrHXName(UserBean user) {
        if (user.getUser_id() + "" == null) {
            return "xiaowennuan";
        }
        return "xiaowennuan" + user.getUser_id() + "";
    }

    /**
     * Looks up the field on the runtime class only, through getDeclaredField, so inherited fields
     * are not found; setAccessible lets private fields be read. Each caught exception is printed
     * and null is returned, which looks the same as a field whose value is null. A null obj throws
     * NullPointerException.
     */
    public static Object getSpecifiedFieldObject(Object obj, String fieldName) {

        Class c = obj.getClass();
        try {
            Field f = c.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f.get(obj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }


}
