/*
 * Shows the user's sharing poster and a list of entries, each loaded by its own POST request when
 * the screen starts. One request fills the QR code and invite code, and the nickname and avatar
 * come from stored preferences. The other request fills a RecyclerView through mDatas, which the
 * adapter shares. The save and share buttons both render rlyLayout into a bitmap through
 * loadBitmapFromView. Save writes that bitmap to a file with a .png name under
 * SystemDir.DIR_IMAGE. Share sends it with a 150-pixel JPEG thumbnail as a WeChat request through
 * the IWXAPI created in initData.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.BitmapUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.config.SystemDir;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.mine.MineSahreBean01;
import com.ixvera.xiaowennuan.ui.bean.mine.MineShareBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineShareActivity extends BaseActivity {

    /**
     * Edge length in pixels of the square share thumbnail; the captured bitmap is scaled to
     * 150x150 whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rly_layout)
    RelativeLayout rlyLayout;
    @BindView(R.id.llyt_code)
    LinearLayout llytCode;
    /**
     * Backing list handed to the adapter; it is changed in place and never replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<MineSahreBean01> mDatas = new ArrayList<>();
    private MineShareAdapter shareAdapter;
    /**
     * Poster data from the last successful getData response; stays null until one arrives.
     */
    private MineShareBean minesharebean;
    /**
     * Created in initData; the share path calls sendReq on it, so sharing must happen after
     * initData has run.
     */
    private IWXAPI api;
    /**
     * Path of the most recent save attempt, rebuilt on every save.
     */
    private String mFilePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; the content view must already
        // be set for the lookups to succeed.
        ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initTile();
        getData();
        // The adapter is attached before getlistData starts, so the list callback always finds
        // shareAdapter set when it refreshes.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shareAdapter = new MineShareAdapter(R.layout.item_mine_erweima_recv, mDatas);
        mRecyclerView.setAdapter(shareAdapter);
        getlistData();
    }

    private void getlistData(){
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FRIENDSSHARE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Each success replaces the whole list by clearing and then adding,
                        // followed by one full refresh, so repeated loads never duplicate rows.
                        List<MineSahreBean01> mineSharebean01=JSONUtils.jsonString2Beans(result,MineSahreBean01.class );
                        mDatas.clear();
                        mDatas.addAll(mineSharebean01);
                        shareAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext,msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures show a fixed message, while onError shows whatever
                        // msg the server returned.
                        ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                    }
                });
    }

    private  void getData() {
        // The loading dialog is shown before the request and dismissed first in each of the three
        // callbacks, so it closes on success, server error or connection failure alike.
        final IosLoadDialog iosLoadDialog=new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHARETHEPOSTERS)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        iosLoadDialog.dismiss();
                        minesharebean = JSONUtils.jsonString2Bean(result, MineShareBean.class);
                        // A body that doesn't parse leaves the poster blank; the dialog was
                        // already dismissed above, so the early return leaves nothing open.
                        if (minesharebean==null){
                            return;
                        }
                        ImageUtils.getPic(minesharebean.getQrcode(), ivQrcode, mContext);
                        // Nickname and avatar come from locally stored preferences, not from this
                        // response.
                        tvNickname.setText(App.mPreferenceProvider.getUserName());
                        ImageUtils.getPic(App.mPreferenceProvider.getHeader(), rivHeader, mContext);

                        // The invite-code row's visibility follows whether the QR code string is
                        // empty: non-empty shows the row with the invite code, empty hides it and
                        // clears the text.
                        if (!minesharebean.getQrcode().isEmpty()) {
                            tvCode.setText(minesharebean.getInvite_code());
                            llytCode.setVisibility(View.VISIBLE);
                        } else {
                            tvCode.setText("");
                            llytCode.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext,msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                    }
                });
    }

    private void initTile(){
        mTitleBar.setTitle("分享");
        mTitleBar.setTitleBg(R.color.login_yellow_btn);
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setBackgroundColor(Color.parseColor("#FCD321"));
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
    }

    /**
     * Both buttons route here and the id switch picks save or share; any other id reaches default
     * and does nothing.
     */
    @OnClick({R.id.tv_save, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveErweima();
                break;
            case R.id.tv_share:
                shareErweima();
                break;
            default:
                break;
        }
    }

    private void shareErweima() {
        sharePictureToWechatFriend();
    }

    public void sharePictureToWechatFriend() {
        // Captures rlyLayout as currently drawn, so it needs the layout to have been measured and
        // given a size.
        Bitmap bitmap = loadBitmapFromView(rlyLayout);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The thumbnail is scaled from the full capture before that capture is recycled on the
        // next line.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        // Passing true frees the 150x150 thumbnail once it has been compressed to JPEG bytes.
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;

        api.sendReq(req);
    }

    private void saveErweima() {
        // The file name is the current millisecond count plus .png, e.g.
        // DIR_IMAGE/1234567890123.png, so saves made in different milliseconds get separate files.
        mFilePath = SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png";
        Bitmap bitmap = loadBitmapFromView(rlyLayout);
        // The toast shown depends only on the boolean that saveBitmap2 returns.
        if (BitmapUtils.saveBitmap2(bitmap, mFilePath)) {
            toastSuccess("保存成功！");
        } else {
            toastFailure("保存失败！");
        }
    }

    /**
     * Draws the view's current rendering into a new bitmap of the view's width and height; a null
     * view yields null.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel, so a 1080x1920 view takes about 4 MB instead of 8 MB
        // with ARGB_8888, at reduced colour depth. Bitmap.createBitmap rejects a zero width or
        // height, so a view not yet laid out throws here.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offset puts the visible scrolled region at the bitmap's
        // origin; with scrollY 200, content at y 200 lands on row 0.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Compresses bmp to JPEG at quality 100 and returns the bytes. When needRecycle is true, bmp
     * is recycled afterwards and the caller must not use it again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before closing; closing a ByteArrayOutputStream has no effect,
        // so the try only satisfies the declared exception.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Row adapter over mDatas; each row shows an avatar, a nickname and a score change.
     */
    private class MineShareAdapter extends BaseQuickAdapter<MineSahreBean01, BaseViewHolder> {

        public MineShareAdapter(int layoutResId, List<MineSahreBean01> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineSahreBean01 item) {
            RoundedImageView rivHeader = helper.getView(R.id.riv_header);
            ImageUtils.getPic(item.getHead_img(), rivHeader, mContext);
            TextView tvNick = helper.getView(R.id.tv_nick);
            TextView tvRolesNum = helper.getView(R.id.tv_roles_num);
            tvNick.setText(item.getUser_nickname());
            // The score gets a leading plus sign and the rose unit label, e.g. change_score 5
            // shows "+5 朵玫瑰".
            tvRolesNum.setText("+" + item.getChange_score() + " 朵玫瑰");
        }
    }
}
