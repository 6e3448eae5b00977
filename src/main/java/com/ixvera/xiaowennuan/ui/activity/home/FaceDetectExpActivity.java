// Stand-in for the Baidu face-liveness SDK's capture activity (com.baidu.idl.face.platform; a vendor AAR with
// native code, a licence file and the camera, none of which exist here): it shows a plain prompt and, when the
// user confirms, "captures" a placeholder image drawn in code, handing it on as the SDK's result would be.
package com.ixvera.xiaowennuan.ui.activity.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;

import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.widget.TitlebarView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 人脸识别采集：确认后把采集到的图片（base64 JPEG）以 EventMessage(309, {"bestImage0": base64}) 发出并关闭，
 * 由 OtherPartyActivity 保存、上传并提交认证。
 */
public class FaceDetectExpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_detect;
    }

    @Override
    protected void initData() {
        TitlebarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("人脸识别");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        findViewById(R.id.tv_face_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("bestImage0", capture());
                EventBusUtils.post(new EventMessage<>(HandlerCode.FACESENMESSAGE, map));
                finish();
            }
        });
    }

    /**
     * 占位图：浅色底上画一个椭圆脸形，编码为 base64 JPEG
     */
    private String capture() {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#EEEEEE"));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#F5CBA7"));
        canvas.drawOval(20, 20, 100, 140, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
