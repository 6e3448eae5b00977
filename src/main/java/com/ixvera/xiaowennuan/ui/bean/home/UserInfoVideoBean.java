/*
 * Holds one video entry as a cover image string and a video string.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

public class UserInfoVideoBean {

    private String thumb;//封面
    private String video;//视频地址

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
