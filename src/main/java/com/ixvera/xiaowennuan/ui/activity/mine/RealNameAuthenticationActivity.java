/*
 * Lets the user submit a real-name identity check: a name, an ID card number and photos of both
 * sides of the card. On start it fetches any earlier submission and locks the form while that
 * submission is under review or after it is approved. Tapping a card image opens a camera or album
 * sheet. The picked photo is uploaded, and the id the server returns is stored as the front or
 * back image according to type. Submit checks the text fields and both image ids, then posts them
 * together.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.ixvera.xiaowennuan.ui.bean.mine.MineBasiBean;
import com.ixvera.xiaowennuan.ui.bean.mine.RealNameGetBean;
import com.ixvera.xiaowennuan.utils.DensityUtil;
import com.ixvera.xiaowennuan.utils.GlideEngine;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RealNameAuthenticationActivity extends BaseActivity {

  @BindView(R.id.titleBar)
  TitlebarView mTitleBar;
  @BindView(R.id.riv_identity_front)
  RoundedImageView mRivIdentityFront;
  @BindView(R.id.riv_identify_reverse)
  RoundedImageView mRivIdentifyReverse;
  @BindView(R.id.et_real_name)
  EditText etRealName;
  @BindView(R.id.et_identity_card)
  EditText etIdentityCard;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  /**
   * Photos from the latest camera or album result; it is cleared and refilled on each result and
   * read by uploudImg.
   */
  List<Photo> mSelected = new ArrayList<>();
  private String username;
  /**
   * Certificate type sent with the submission; onClick sets it to "0" just before each submit.
   */
  private String certype;
  private String certnumber;
  /**
   * Server ids of the uploaded front and back images; they stay null until an upload succeeds, and
   * submit will not post while either is null or empty.
   */
  private String certzimage;
  private String certfimage;

  private int Is_cert;
  /**
   * Card side the next upload belongs to: 1 for front, 2 for back. It is set when an image is
   * tapped and read when the upload answers.
   */
  private int type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_real_name_authentication;
  }

  @Override
  protected int getStatusBarColor() {
    return R.color.white;
  }

  @Override
  protected void initData() {
    initTitleBar();
  }

  private void initTitleBar() {
    Is_cert = getIntent().getIntExtra("Is_cert", 0);

    mTitleBar.setTitle("实名认证");
    mTitleBar.setLeftIcon(R.mipmap.left_back_black);
    mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
      @Override
      public void leftClick() {
        finish();
      }
    });
    onGetData();
    // Limits the ID field to ASCII letters and digits by overriding the accepted characters, so
    // typed Chinese or punctuation is dropped; getInputType reports a password variation to the
    // input method.
    etIdentityCard.setKeyListener(new DigitsKeyListener() {

      @Override
      protected char[] getAcceptedChars() {
        char[] digits = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + "1234567890")
          .toCharArray();
        return digits;
      }

      @Override
      public int getInputType() {
        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
      }


    });
  }

  /**
   * 显示实名认证
   */
  private void onGetData() {
    IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
    iosLoadDialog.show();
    // On success the stored record fills the fields and both images, and status picks the form
    // state. Status 0 (under review) and 1 (approved) disable editing and hide submit. Status 2
    // (failed) only shows the text, so the user can resubmit. Any other value leaves the form
    // editable.
    BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOWREALNAME).post().build().enqueue(mContext, new BaseCallBack<String>() {
      @Override
      public void onSuccess(String data, String msg) {
        iosLoadDialog.dismiss();
        RealNameGetBean bean = JSONUtils.jsonString2Bean(data, RealNameGetBean.class);
        // If the data can't be parsed, bean is null and the form stays empty and editable.
        if (bean != null) {
          etRealName.setText(bean.getName());
          etIdentityCard.setText(bean.getIdcard_no());
          ImageUtils.getPic(bean.getIdcard_front(), mRivIdentityFront, mContext, R.mipmap.ic_default_wide);
          ImageUtils.getPic(bean.getIdcard_reverse(), mRivIdentifyReverse, mContext, R.mipmap.ic_default_wide);
          if (bean.getStatus() == 0) {
            etRealName.setEnabled(false);
            etIdentityCard.setEnabled(false);
            tvSubmit.setVisibility(View.GONE);
            mRivIdentityFront.setEnabled(false);
            mRivIdentifyReverse.setEnabled(false);
            tvStatus.setText("审核中");
          } else if (bean.getStatus() == 2) {
            tvStatus.setText("审核失败");
          } else if (bean.getStatus() == 1) {
            etRealName.setEnabled(false);
            etIdentityCard.setEnabled(false);
            tvSubmit.setVisibility(View.GONE);
            mRivIdentityFront.setEnabled(false);
            mRivIdentifyReverse.setEnabled(false);
            tvStatus.setText("审核已通过");
          }
        }
        Log.e("测试的数据", data);
      }

      // A server error only closes the dialog, with no message; a connection failure shows a
      // toast.
      @Override
      public void onError(int code, String msg) {
        iosLoadDialog.dismiss();
      }

      @Override
      public void onFailure(Call call, IOException e) {
        iosLoadDialog.dismiss();
        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
      }
    });
  }


  @OnClick({R.id.riv_identity_front, R.id.tv_submit, R.id.riv_identify_reverse})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.riv_identity_front://身份证正面
        // The dialog only opens here. type is set right after it, before the user can pick a
        // photo, so the later upload result knows which side to fill.
        showDilogUpload();
        type = 1;
        break;
      case R.id.riv_identify_reverse://身份证反面
        showDilogUpload();
        type = 2;
        break;
      case R.id.tv_submit:
        // Input is copied into fields on each tap, so submit checks exactly what was read at that
        // moment.
        username = etRealName.getText().toString();
        certype = "0";
        certnumber = etIdentityCard.getText().toString();
        submit();
        break;
    }
  }

  /**
   * 提交认证
   */
  private void submit() {
    // Checks run in order: name, then number, then images. The first failure shows a toast and
    // stops, so only one message appears per tap.
    if (StringUtils.isNullOrEmpty(username)) {
      toastFailure("请输入真实姓名");
      return;
    }
    if (StringUtils.isNullOrEmpty(certnumber)) {
      toastFailure("请输入身份证号码");
      return;
    }
    if (StringUtils.isNullOrEmpty(certzimage) || StringUtils.isNullOrEmpty(certfimage)) {
      toastFailure("请上传身份证正反面");
      return;
    }

    IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
    iosLoadDialog.show();
    // All five values go in one post. On success the server message is shown and the screen
    // closes. On error the form stays open for another try.
    BaseOkHttpClient.newBuilder().url(NetUrlUtils.REALNAMECONFIRM)
      .addParam("username", username)
      .addParam("certype", certype)
      .addParam("certnumber", certnumber)
      .addParam("certzimage", certzimage)
      .addParam("certfimage", certfimage).post().build()
      .enqueue(mContext, new BaseCallBack<String>() {
        @Override
        public void onSuccess(String data, String msg) {
          iosLoadDialog.dismiss();
          ToastUtils.showToastSuccess(mContext, msg);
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
   * 显示拍照/相册   弹框
   */
  private void showDilogUpload() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_uploud, null);
    TextView tv_cancel = view.findViewById(R.id.tv_mobile_take);
    TextView tv_sex = view.findViewById(R.id.tv_mobile_photo);
    TextView tv_age = view.findViewById(R.id.tv_mobile_cansel);
    Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
    alertDialog.setContentView(view);
    Window dialogWindow = alertDialog.getWindow();
    dialogWindow.setWindowAnimations(R.style.take_photo_anim);
    dialogWindow.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
    // Full screen width and a fixed 195dp height, anchored to the bottom, so the dialog slides up
    // as a bottom sheet.
    lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
    lp.height = DensityUtil.dip2px(mContext,195f); // 高度
    alertDialog.getWindow().setAttributes(lp);
    alertDialog.setCancelable(true);
    alertDialog.show();
    //返回
    tv_age.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
      }
    });
    //拍照
    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The camera result returns to onActivityResult with request code 257; the album below
        // uses 256.
        EasyPhotos.createCamera(mContext)
          .setFileProviderAuthority("com.ixvera.xiaowennuan.fileprovider")
          .start(257);
        alertDialog.dismiss();
      }
    });
    //相册
    tv_sex.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EasyPhotos.createAlbum(mContext, false, GlideEngine.getInstance())
          .start(256);
        alertDialog.dismiss();
      }
    });
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both request codes are handled the same way. Only RESULT_OK reaches the upload, so a
    // cancelled pick changes nothing.
    if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
      ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
      mSelected.clear();
      mSelected.addAll(resultPhotos);
      uploudImg();
    } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
      ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
      mSelected.clear();
      mSelected.addAll(resultPhotos);
      uploudImg();
    }
  }

  /**
   * 上传图片
   */
  private void uploudImg() {
    IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
    iosLoadDialog.show();
    BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDIMAGE);
    for (int i = 0; i < mSelected.size(); i++) {
      // Each selected photo is sent as a multipart part named file[] and carries its own file
      // name.
      builder.addFile("file[]", "" + new File(mSelected.get(i).path).getName(), new File(mSelected.get(i).path));
    }
    builder.post().build().enqueue(this, new BaseCallBack<String>() {
      @Override
      public void onSuccess(String data, String msg) {
        // Only the first returned record is used: its id becomes the image reference for submit,
        // and its path is shown in the tapped view. For example, after tapping the back image
        // (type 2), the id goes to certfimage and the picture to mRivIdentifyReverse.
        List<MineBasiBean> mineBasiBeanList = JSONUtils.jsonString2Beans(data, MineBasiBean.class);
        iosLoadDialog.dismiss();
        if (type == 1) {
          certzimage = mineBasiBeanList.get(0).getId();
          ImageUtils.getPic(mineBasiBeanList.get(0).getPath(), mRivIdentityFront, mContext, R.mipmap.ic_default_wide);
        } else if (type == 2) {
          certfimage = mineBasiBeanList.get(0).getId();
          ImageUtils.getPic(mineBasiBeanList.get(0).getPath(), mRivIdentifyReverse, mContext, R.mipmap.ic_default_wide);

        }
      }

      // A failed upload keeps any id stored earlier for that side, so an older successful image
      // still counts for submit.
      @Override
      public void onError(int code, String msg) {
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
