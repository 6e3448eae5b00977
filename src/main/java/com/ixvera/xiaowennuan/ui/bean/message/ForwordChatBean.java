/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvera.xiaowennuan.ui.bean.message;

public class ForwordChatBean {
}
