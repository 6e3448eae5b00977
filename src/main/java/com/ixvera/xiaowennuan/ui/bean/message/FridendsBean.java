/*
 * Declares no fields or methods; all it has comes from BasicBean.
 */
package com.ixvera.xiaowennuan.ui.bean.message;

import com.ixvera.xiaowennuan.base.BasicBean;

public class FridendsBean extends BasicBean {
}
