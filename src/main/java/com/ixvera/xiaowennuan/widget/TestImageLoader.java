package com.ixvera.xiaowennuan.widget;

/**
 * 图片预览加载器（LocalFragment 使用的名字），与 ImageLoader 相同。
 */
public class TestImageLoader extends ImageLoader {
}
