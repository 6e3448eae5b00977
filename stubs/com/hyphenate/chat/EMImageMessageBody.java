// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: body of an image message. There is no file
// server here, so the body keeps the local path of the picture.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;
    private final boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        this(imageFile, false);
    }

    EMImageMessageBody(File imageFile, boolean sendOriginalImage) {
        this.localUrl = imageFile.getAbsolutePath();
        this.sendOriginalImage = sendOriginalImage;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return new File(localUrl).getName();
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }

    @Override
    public String toString() {
        return "image:" + localUrl;
    }
}
