/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

public class MyAppointmentBean {
}
