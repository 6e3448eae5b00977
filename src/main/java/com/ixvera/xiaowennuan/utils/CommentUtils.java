package com.ixvera.xiaowennuan.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 常用工具
 */
public class CommentUtils {

    /**
     * The mode of an app-op for this app, e.g. AppOpsManager.MODE_ALLOWED (0) or MODE_IGNORED (1,
     * denied); -1 when it cannot be read. opName is the op's name ("android:fine_location"); op is
     * its numeric code, which the public API does not take, so only the name is checked.
     */
    public static int checkOp(Context context, int op, String opName) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                return -1;
            }
            return appOps.checkOpNoThrow(opName, Process.myUid(), context.getPackageName());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 定位服务是否开启 (GPS or network provider).
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 质量压缩: re-encodes as JPEG, lowering the quality until it is at most 100 KB (or quality
     * 10), and returns the decoded result.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * 展开/收起: expanded shows the whole text; otherwise the text is cut to fit minLines lines
     * with "…" plus expandHint (in colorRes) at the end. Text that fits is shown as is. Measured
     * after layout, when the view has its width.
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int minLines,
                                       final String text, final String expandHint, final int colorRes,
                                       final boolean expanded) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (expanded) {
                    textView.setText(text);
                    return;
                }
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                TextPaint paint = textView.getPaint();
                float available = width * minLines - paint.measureText(expandHint);
                if (width <= 0 || paint.measureText(text) <= width * minLines) {
                    textView.setText(text);
                    return;
                }
                CharSequence cut = TextUtils.ellipsize(text, paint, Math.max(available, 0), TextUtils.TruncateAt.END);
                SpannableStringBuilder ssb = new SpannableStringBuilder(cut).append(expandHint);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                        ssb.length() - expandHint.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ssb);
            }
        });
    }
}
