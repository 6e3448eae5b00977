/*
 * Lets the user bind a payment account by entering a real name and uploading a receiving QR code
 * image, or view one that is already bound. initData derives the account_type sent to the server
 * from the "type" extra and then queries the existing binding. If the server returns one, the form
 * is filled and locked. Otherwise, tapping the image opens a bottom sheet for camera or album,
 * onActivityResult uploads the chosen photo and stores the returned id in img, and submit checks
 * the name and img before posting the binding. Each network call shows its own loading dialog and
 * dismisses it in every callback.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.mine.BindingTyoeBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBasiBean;
import com.ixvera.xiaowennuan.utils.DensityUtil;
import com.ixvera.xiaowennuan.utils.GlideEngine;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BindingTypeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Read from the "type" extra; only 1 and 2 set a title and an account_type.
     */
    private int type; // 1支付宝2微信
    /**
     * Value sent to the server as account_type, the reverse of type: type 1 gives 2, type 2 gives
     * 1, and any other type leaves it at 0.
     */
    private int account_type;
    /**
     * Photos returned by the picker; cleared and refilled on each result so only the latest pick
     * is uploaded.
     */
    List<Photo> mSelected = new ArrayList<>();
    /**
     * Id returned by the upload call, not a local path; submit refuses while it is null or empty,
     * and it is sent as the qrcode parameter.
     */
    private String img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_type;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, which leaves the title unset and account_type at
        // 0.
        type = getIntent().getIntExtra("type",0);
        if (type==1){
            mTitleBar.setTitle("支付宝");
            account_type=2;
        }else if (type==2){
            mTitleBar.setTitle("微信");
            account_type=1;

        }
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // Runs after account_type is set because the query sends it.
        getCorverData();
    }

    /**
     * Asks the server for the account already bound for the current account_type.
     */
    private void getCorverData() {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GETBINGDACCOUNT)
                .addParam("account_type", account_type)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        iosLoadDialog.dismiss();
                        // A null bean leaves the form editable so the user can create a new
                        // binding.
                        BindingTyoeBean beans = JSONUtils.jsonString2Bean(data, BindingTyoeBean.class);
                        if (beans != null) {
                            mEtName.setText(beans.getTrue_name());
                            ImageUtils.getPic(beans.getQrcode(), mIvAddPic, mContext);
                            // Disabling both inputs and hiding submit makes an existing binding
                            // read-only on this screen.
                            mEtName.setEnabled(false);
                            mIvAddPic.setEnabled(false);
                            tvSubmit.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
    }

    @OnClick(R.id.iv_add_pic)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic:
                showDilogUpload();
                break;

        }
    }

    /**
     * Shows a full-width bottom sheet, 195dp tall, offering camera, album or cancel; each choice
     * dismisses the sheet.
     */
    private void showDilogUpload() {
        //设置自定义dialog布局
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_uploud, null);
        //拍照上传
        TextView tv_mobile_take = dialogView.findViewById(R.id.tv_mobile_take);
        //相册上传
        TextView tv_mobile_photo = dialogView.findViewById(R.id.tv_mobile_photo);
        //取消
        TextView tv_mobile_cansel = dialogView.findViewById(R.id.tv_mobile_cansel);
        final Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        alertDialog.setContentView(dialogView);
        Window window = alertDialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.take_photo_anim);
        // 把dialog弹出放到最下面
        window.setGravity(Gravity.BOTTOM);
        /**
         * 获得window窗口的属性
         */
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();

        /**
         * 设置窗口宽度为充满全屏
         */
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        /**
         * 设置窗口高度为195dp
         */
        lp.height = DensityUtil.dip2px(mContext, 195);
        /**
         * 将属性设置给窗口
         */
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.setCancelable(true);
        alertDialog.show();
        //拍照上传
        tv_mobile_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera capture returns to onActivityResult with request code 257; the authority
                // names the FileProvider through which the capture file is shared.
                EasyPhotos.createCamera(mContext)
                        .setFileProviderAuthority("com.ixvera.xiaowennuan.fileprovider")
                        .start(257);
                alertDialog.dismiss();
            }
        });
        //相册上传
        tv_mobile_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album without a camera entry (false), loading thumbnails through
                // GlideEngine; its result comes back with request code 256.
                EasyPhotos.createAlbum(mContext, false, GlideEngine.getInstance())
                        .start(256);//自定义requestCode
                alertDialog.dismiss();
            }
        });
        //取消
        tv_mobile_cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes read the same result key and are handled the same way; any other code
        // or a cancelled result is ignored.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Clearing first means a repeat pick replaces, rather than adds to, the upload set.
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            //此步骤为调用接口将图片上传至服务端
            uploudImg();
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            //此步骤为调用接口将图片上传至服务端
            uploudImg();
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String yourName = mEtName.getText().toString();
                // Checks run in order: an empty name is reported before a missing upload, and the
                // binding is posted only when both pass.
                if (StringUtils.isNullOrEmpty(yourName)) {
                    toastFailure("请输入真实姓名");
                } else {
                    if (StringUtils.isNullOrEmpty(img)) {
                        toastFailure("请上传收款码");
                    } else {
                        bingdingAccount(yourName);
                    }
                }
                break;
        }
    }

    /**
     * Posts the name, the uploaded image id and is_default 0 for account_type; on success the
     * server's data string is shown as the success toast and the screen closes.
     */
    private void bingdingAccount(String yourName) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BINGDINGACCOUNT)
                .addParam("account_type", account_type)
                .addParam("true_name", yourName)
                .addParam("qrcode", img)
                .addParam("is_default", 0)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        iosLoadDialog.dismiss();
                        toastSuccess(data);
                        finish();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploudImg() {
        // Uploads every photo in mSelected as a multipart "file[]" part named after its file name.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(BindingTypeActivity.this);
        iosLoadDialog.show();
        BaseOkHttpClient.Builder addParam = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOUDIMAGE);
        // Reads mSelected.get(0), so this path expects at least one selected photo.
        Log.e("测试的数据:", mSelected.get(0).path);
        Log.e("测试的数据:", new File(mSelected.get(0).path).getName());
        //添加所选的图片文件
        for (int i = 0; i < mSelected.size(); i++) {
            addParam.addFile("file[]", "" + new File(mSelected.get(i).path).getName(), new File(mSelected.get(i).path));
        }
        addParam.post()
                .build()
                .enqueue(BindingTypeActivity.this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Only the first returned entry is used: its id becomes img for submit and
                        // its path is shown in the image view.
                        List<MineBasiBean> beans = JSONUtils.jsonString2Beans(data, MineBasiBean.class);
                        iosLoadDialog.dismiss();
                        img = beans.get(0).getId();
                        ImageUtils.getPic(beans.get(0).getPath(), mIvAddPic, mContext);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed upload leaves img at its previous value, so submit still sees
                        // any earlier successful upload.
                        toastFailure(msg);
                        iosLoadDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toastFailure("!连接服务器失败~");
                        iosLoadDialog.dismiss();
                    }
                });
    }

}
