/*
 * A shortcut that cannot be instantiated, leading to the preview library's ZoomMediaLoader
 * singleton, so calls made through it or through the library reach the same instance.
 */
package com.ixvera.xiaowennuan.widget;

/**
 * 与 com.previewlibrary.ZoomMediaLoader 是同一个东西：getInstance() 返回库里的实例，预览页用的就是这里 init 的加载器。
 */
public final class ZoomMediaLoader {

    private ZoomMediaLoader() {
    }

    public static com.previewlibrary.ZoomMediaLoader getInstance() {
        return com.previewlibrary.ZoomMediaLoader.getInstance();
    }
}
