// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: body of a video message (local video path,
// local thumbnail path, length in seconds).
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMMessageBody {

    private final String localUrl;
    private final String localThumb;
    private final int duration;
    private final long videoFileLength;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration, long videoFileLength) {
        this.localUrl = videoFilePath;
        this.localThumb = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    /** 时长(秒) */
    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public String getFileName() {
        return localUrl == null ? null : new File(localUrl).getName();
    }

    @Override
    public String toString() {
        return "video:" + localUrl;
    }
}
