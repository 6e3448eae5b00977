package com.ixvera.xiaowennuan.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * base64 图片写入文件
 */
public class ImgErToFileUtil {

    /**
     * Decodes the base64 image (a "data:...;base64," prefix is allowed) into dirPath/fileName,
     * creating dirPath if needed, and returns the file's path; null when it could not be written.
     */
    public static String imageDecode(Context context, String base64Image, String dirPath, String fileName) {
        if (base64Image == null) {
            return null;
        }
        String data = base64Image;
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file.getPath();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
