/*
 * Lets the user publish a post with text, the current address and up to six photos. initData sets
 * up the title bar, reads a location fix and wires a character counter. Photos picked through
 * EasyPhotos land in mSelected and the picture grid via onActivityResult. Publishing chains two
 * requests: uploudImg sends every selected file and turns the returned records into a comma-joined
 * id string in imgs, then setUploud posts content, address, coordinates and imgs. The isUpload
 * flag is set when publishing starts and cleared on each end path, which blocks a second publish
 * while one is in flight.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.xiaowennuan.adapter.IssueInfoPictureAdapter;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBasiBean;
import com.ixvera.xiaowennuan.utils.ClickUtils;
import com.ixvera.xiaowennuan.utils.GetAddressUtil;
import com.ixvera.xiaowennuan.utils.GlideEngine;
import com.ixvera.xiaowennuan.utils.LocationUtils;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IssueDynamicActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitlebarView titleBar;
    @BindView(R.id.rl_price)
    RecyclerView rlPrice;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_delete_location)
    ImageView ivDeleteLocation;
    @BindView(R.id.edit_issue_dynamic)
    EditText editIssueDynamic;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    /**
     * Records returned by the image upload; their ids become imgs.
     */
    private List<MineBasiBean> basiBeans;
    private IssueInfoPictureAdapter pictureAdapter;
    /**
     * Comma-joined ids of the uploaded images, rebuilt from empty on every publish attempt.
     */
    private String imgs = "";
    /**
     * Stay 0.0 unless initData obtained a location fix.
     */
    private double latitude;
    private double longitude;
    private String head_img;
    /**
     * True from the publish tap until the upload or post finishes or fails; each of those paths
     * resets it.
     */
    private boolean isUpload = false;
    /**
     * Photos currently chosen; passed back to the picker so reopening it preselects them, and read
     * by uploudImg for the files to send.
     */
    private ArrayList<Photo> mSelected;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_dynamic;
    }

    @Override
    protected void initData() {
        mSelected = new ArrayList<>();
        titleBar.setTitle("发布动态");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setRightValue("发布");
        titleBar.setRightTextColor(R.color.login_yellow_btn);
        titleBar.setRightTextSize(16);
        titleBar.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                if (ClickUtils.isFastDoubleClickWithin1s()) {
                    return;
                }
                // A tap while a request is running only shows a toast, because isUpload is cleared
                // solely by the callbacks and validation failures further down the chain.
                if (isUpload){
                    toastFailure("请勿重复提交！");
                }else {
                    isUpload=true;
                    uploudImg();
                }


            }
        });

        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });

        // When no fix is available the coordinates keep their 0.0 defaults and the location label
        // is not set here.
        Location location = LocationUtils.getInstance(mContext).showLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();


            // GetAddressUtil takes longitude first, then latitude.
            String address = new GetAddressUtil(mContext).getAddress(longitude, latitude);
            tvLocation.setText(address);
        }

        rlPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        // 输入字数统计
        editIssueDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The counter shows the full current length against 400, e.g. 12 characters
                // display as "12/400".
                tvNumber.setText(str.length() + "/400");
            }
        });
    }


    private void setUploud() {
        // The address posted is the location label's text; an empty label stops the post below
        // with the incomplete-information toast.
        String location = tvLocation.getText().toString();
        String content = editIssueDynamic.getText().toString().trim();
        // Validation failures must clear isUpload themselves, since no request callback will run
        // to do it.
        if (content.isEmpty()) {
            isUpload = false;
            ToastUtils.showToastFailure(mContext, "请输入内容");
            return;
        }
        if (content.isEmpty() || location.isEmpty()) {
            isUpload = false;
            ToastUtils.showToastFailure(mContext, "请补全信息");
        } else {
            // images is the string built in uploudImg, e.g. returned ids 12 and 15 give "12,15,"
            // with a trailing comma.
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.ADD_EVENT)
                    .addParam("content", content)
                    .addParam("address", location)
                    .addParam("longitude", longitude)
                    .addParam("latitude", latitude)
                    .addParam("images", imgs)
                    .post()
                    .build().enqueue(this, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    // Clearing isUpload in every callback re-enables publishing; only success
                    // closes the screen.
                    isUpload = false;
                    ToastUtils.showToastSuccess(mContext, msg);
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    isUpload = false;
                    toastFailure(msg + "");
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    isUpload = false;
                    toastFailure("连接服务器失败");
                }
            });
        }
    }


    @OnClick({R.id.iv_add_pic, R.id.iv_delete_location, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic:
                // Opens the album picker; its result arrives in onActivityResult under request
                // code 256.
                showDilogUpload();
                break;
        }
    }

    /**
     * 打开相册选择图片
     */
    private void showDilogUpload() {
        // Caps the selection at six photos and uses request code 256 so onActivityResult can
        // recognise the reply.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(6)//最大可选数
                .setSelectedPhotos(mSelected)//再次选择时默认选中已选过的图片
                .start(256);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {//相册选择的结果
            //获取选择后的图片结果并处理
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // mSelected is cleared before adding, so it mirrors the picker's latest result rather
            // than growing across picks.
            if (mSelected != null && mSelected.size() > 0) {
                mSelected.clear();
            }
            mSelected.addAll(resultPhotos);
            if (mSelected != null && mSelected.size() > 0) {
                rlPrice.setVisibility(View.VISIBLE);
                // A new adapter is built on each pick, replacing the previous grid contents; with
                // the add button hidden, tapping a picture reopens the picker.
                pictureAdapter = new IssueInfoPictureAdapter(mContext);
                // The adapter list gets one extra trailing item, a copy of the first photo; e.g.
                // picking A and B gives the adapter A, B, A while mSelected holds A and B.
                resultPhotos.add(resultPhotos.get(0));
                rlPrice.setAdapter(pictureAdapter);
                pictureAdapter.appendToList(resultPhotos);
                ivAddPic.setVisibility(View.GONE);
                Log.i("tag_img", resultPhotos.get(0).path);
                pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<Photo>() {
                    @Override
                    public void onItemClick(View view, int position, Photo data) {
                        switch (view.getId()) {
                            case R.id.riv_picture:
                                showDilogUpload();
                                break;
                            case R.id.iv_delete_location:
                                // After removing the tapped item, mSelected is rebuilt from every
                                // adapter item except the last, so the trailing extra is never
                                // counted; e.g. A, B, A with B deleted leaves A, A and mSelected
                                // becomes just A.
                                pictureAdapter.getList().remove(position);
                                pictureAdapter.notifyDataSetChanged();
                                mSelected.clear();
                                List<Photo> photos = new ArrayList<>();
                                for (int j = 0; j < pictureAdapter.getList().size() - 1; j++) {
                                    Photo photo = pictureAdapter.getList().get(j);
                                    photos.add(photo);
                                }
                                mSelected.addAll(photos);
                                photos.clear();
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position, Photo data) {

                    }
                });
            }
        } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            //获取选择后的图片结果并处理
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // This branch also replaces mSelected outright, but its trailing adapter item is a
            // blank Photo rather than a copy of the first.
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            pictureAdapter = new IssueInfoPictureAdapter(mContext);
            resultPhotos.add(new Photo("",
                    Uri.fromFile(new File("")),
                    "", 0L, 0, 0,
                    0L, 0L, ""));
            pictureAdapter.appendToList(resultPhotos);
            rlPrice.setAdapter(pictureAdapter);
            ivAddPic.setVisibility(View.GONE);
            pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<Photo>() {
                @Override
                public void onItemClick(View view, int position, Photo data) {
                    switch (view.getId()) {
                        case R.id.riv_picture:
                            showDilogUpload();
                            break;
                        case R.id.iv_delete_location:
                            basiBeans.remove(position);
                            pictureAdapter.notifyDataSetChanged();
                            mSelected.clear();
                            List<Photo> photos = new ArrayList<>();
                            for (int j = 0; j < pictureAdapter.getList().size() - 1; j++) {
                                Photo photo = pictureAdapter.getList().get(j);
                                photos.add(photo);
                            }
                            mSelected.addAll(photos);
                            photos.clear();
                            break;
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, Photo data) {

                }
            });
        }
    }


    private void uploudImg() {
        // Resetting imgs means each publish attempt uploads the photos again instead of reusing
        // ids from an earlier attempt.
        imgs = "";
        // At least one photo is required; with none, isUpload is released and nothing is sent.
        if (mSelected == null || mSelected.size() <= 0) {
            isUpload = false;
            ToastUtils.showToastFailure(mContext, "请上传图片");
            return;
        }

        if (imgs.isEmpty()) {
            // The loading dialog is dismissed in each of the three upload callbacks.
            IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
            iosLoadDialog.show();
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.UPLOUDIMAGE);
            Log.e("测试的数据:", mSelected.get(0).path);
            Log.e("测试的数据:", new File(mSelected.get(0).path).getName());

            for (int i = 0; i < mSelected.size(); i++) {
                // Every file goes in the same multipart field, file[], named after the last part
                // of its path.
                builder.addFile("file[]", "" + new File(mSelected.get(i).path).getName(), new File(mSelected.get(i).path));
            }
            builder.post().build().enqueue(this, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    iosLoadDialog.dismiss();
                    rlPrice.setVisibility(View.VISIBLE);
                    // A null or empty parsed list is treated as if no image was uploaded, and the
                    // post is not sent.
                    basiBeans = JSONUtils.jsonString2Beans(data, MineBasiBean.class);
                    if (basiBeans != null && basiBeans.size() > 0) {
                        // 拼接上传后的图片 id，以逗号分隔
                        for (int i = 0; i < basiBeans.size(); i++) {
                            // Each id is followed by a comma, so three ids 4, 7, 9 give "4,7,9,".
                            imgs = imgs + basiBeans.get(i).getId();
                            imgs = imgs + ",";
                        }
                        // The post request starts only after the ids are collected, so imgs is
                        // complete when setUploud reads it.
                        setUploud();
                    } else {
                        isUpload = false;
                        ToastUtils.showToastFailure(mContext, "请上传图片");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    iosLoadDialog.dismiss();
                    isUpload = false;
                    toastFailure(msg + "");
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    iosLoadDialog.dismiss();
                    isUpload = false;
                    toastFailure("连接服务器失败");
                }
            });
        } else {
            setUploud();
        }


    }


}
