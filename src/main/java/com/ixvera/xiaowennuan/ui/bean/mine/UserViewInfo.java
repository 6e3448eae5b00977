/*
 * Adapts an image URL to the preview library's IThumbViewInfo contract, carrying the URL, the
 * thumbnail's on-screen Rect and an optional video URL. It is Parcelable through CREATOR and
 * writeToParcel.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import android.graphics.Rect;
import android.os.Parcel;
import androidx.annotation.Nullable;
import com.previewlibrary.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {

    private String url;//图片地址
    /**
     * There is no setter, so this and videoUrl stay null unless the object was rebuilt from a
     * Parcel.
     */
    private Rect mBounds;//图片在屏幕上的位置
    private String videoUrl;//视频地址

    public UserViewInfo(String url) {
        this.url = url;
    }

    /**
     * Reads in the exact order writeToParcel writes (url, bounds, videoUrl); changing one order
     * without the other mixes up the values.
     */
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
    }

    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * Null for objects made with the public constructor, since only the Parcel constructor assigns
     * it.
     */
    @Nullable
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(videoUrl);
    }
}
