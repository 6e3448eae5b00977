/*
 * Shows the signed-in user's profile (avatar, nickname, like count) and two four-column grids of
 * life photos and videos, and handles uploading and deleting them. getData fetches the account
 * info, rebuilds both grids and wires their click handlers. It runs from initData, onResume,
 * onPause and after each successful save. The upload buttons open a bottom sheet that starts a
 * camera, album, recorder or video picker with request codes 256 to 259, and onActivityResult
 * routes each result to one of two chains. Photos go multipart to the server and are then saved by
 * id. Videos fetch temporary storage credentials, are put into an OSS bucket under a date-based
 * key, and are then saved by public URL. Deletes ask for confirmation, call the server, and on
 * success remove the row locally.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.adapter.mine.MineInfoPictureAdapter;
import com.ixvera.xiaowennuan.ui.adapter.mine.MineInfoVideoAdapter;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBasiBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBean;
import com.ixvera.xiaowennuan.ui.bean.mine.OSSBean;
import com.ixvera.xiaowennuan.ui.bean.mine.UserViewInfo;
import com.ixvera.xiaowennuan.utils.CommentUtils;
import com.ixvera.xiaowennuan.utils.DateUtils;
import com.ixvera.xiaowennuan.utils.DensityUtil;
import com.ixvera.xiaowennuan.utils.GetVideoImageUtils;
import com.ixvera.xiaowennuan.utils.GlideEngine;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineInfoActivity extends BaseActivity {
    @BindView(R.id.iv_mine_info)
    ImageView mIvMineInfo;
    @BindView(R.id.tv_mine_nickname)
    TextView tv_mine_nickname;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.rv_life_pictrue)
    RecyclerView mRvLifePictrue;
    @BindView(R.id.rv_life_video)
    RecyclerView mRvLifeVideo;
    @BindView(R.id.tv_upload_pic)
    TextView mTvUploadPic;
    @BindView(R.id.tv_upload_video)
    TextView mTvUploadVideo;
    @BindView(R.id.view_hight)
    View viewHight;
    private RequestOptions options;
    /**
     * Scratch holder reused while filling mThumbViewInfoList; only the list is read afterwards.
     */
    private UserViewInfo userViewInfo;
    /**
     * Shared by the photo-grid preview and the avatar preview; each path clears it before filling,
     * so a preview never shows items left over from the other.
     */
    ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Last successfully parsed profile; stays null until the first getData success, and a later
     * empty parse leaves the old value in place.
     */
    private MineBean mineBean;
    private MineInfoPictureAdapter pictureAdapter;
    private MineInfoVideoAdapter infoVideoAdapter;
    /**
     * Spinner shared by the photo upload and the OSS put, and dismissed by getData's error
     * handlers; uploudVideo and saveVideo use their own local dialogs instead.
     */
    private IosLoadDialog iosLoadDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initData() {
        // The preview library needs an image loader registered before any GPreviewBuilder preview
        // is started from this screen.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        getData();
    }

    private void getData() {
        // The spacer is sized to the status bar height so content starts below the transparent
        // status bar requested by getStatusBarColor.
        viewHight.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // Posts the stored user id; the whole screen is populated only from the success branch of
        // this call.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ACCOUNTINFOMATION)
                .addParam("user_id", App.mPreferenceProvider.getUId())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBean, String msg) {
                mineBean = JSONUtils.jsonString2Bean(responseBean, MineBean.class);
                // An unparsable response leaves the current views and adapters untouched.
                if (mineBean == null) {
                    return;
                }
                ImageUtils.getPic(mineBean.getHead_img(), mIvMineInfo, mContext, R.mipmap.ic_default_shape);
                // A fresh layout manager and adapter are created on every reload, so each call
                // replaces the grid contents instead of diffing them.
                mRvLifePictrue.setLayoutManager(new GridLayoutManager(mContext, 4));
                pictureAdapter = new MineInfoPictureAdapter(R.layout.item_mineifo_picture, mineBean.getPhotos());
                mRvLifePictrue.setAdapter(pictureAdapter);
                pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The adapter's live list, so positions stay aligned with rows already
                        // removed by a delete.
                        List<MineBean.PhotosBean> photosBeans = adapter.getData();
                        switch (view.getId()) {
                            case R.id.riv_picture:
                                // The preview is built from every photo so it can page through
                                // them and open on the tapped one; tapping the third of five
                                // photos opens index 2.
                                mThumbViewInfoList.clear();
                                for (int i = 0; i < photosBeans.size(); i++) {
                                    userViewInfo = new UserViewInfo(photosBeans.get(i).getPath());
                                    mThumbViewInfoList.add(userViewInfo);
                                }
                                GPreviewBuilder.from(mContext)
                                        .setData(mThumbViewInfoList)
                                        .setCurrentIndex(position)
                                        .setSingleFling(true)
                                        .setDrag(false)
                                        .setType(GPreviewBuilder.IndicatorType.Number)
                                        .start();
                                break;
                            case R.id.iv_delete:
                                new AlertDialog(mContext).builder().setGone().setTitle("温馨提示").setMsg("确定要删除该张图片吗？").setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The id is looked up from the live list when the user
                                        // confirms, while position is the one captured at tap
                                        // time.
                                        int id = photosBeans.get(position).getId();
                                        detetePic(id, position);
                                    }
                                }).show();
                                break;
                        }
                    }
                });
                mRvLifeVideo.setLayoutManager(new GridLayoutManager(mContext, 4));
                infoVideoAdapter = new MineInfoVideoAdapter(R.layout.item_mineifo_video, mineBean.getVideos());
                mRvLifeVideo.setAdapter(infoVideoAdapter);
                infoVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The adapter is used raw here, so each row is cast back to a video bean.
                        MineBean.VideosBean videosBeans = (MineBean.VideosBean) adapter.getData().get(position);
                        switch (view.getId()) {
                            case R.id.rlyt_video:
                                Bundle bundle = new Bundle();
                                // The path is handed to VideoActivity under the key spelled
                                // vieopath.
                                bundle.putString("vieopath", videosBeans.getVideo_url());
                                App.openActivity(mContext, VideoActivity.class, bundle);
                                break;
                            case R.id.iv_delete:
                                new AlertDialog(mContext).builder().setGone().setTitle("温馨提示").setMsg("确定要删除该条视频吗？").setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int id = videosBeans.getId();
                                        deteteVideo(id, position);
                                    }
                                }).show();
                                break;
                        }
                    }
                });
                tv_mine_nickname.setText(mineBean.getUser_nickname());
                // The like count is joined with a suffix meaning "people like".
                tv_like_num.setText(mineBean.getLike_number() + "人喜欢");
            }

            @Override
            public void onError(int code, String msg) {
                // getData never shows this dialog itself; it only closes one left open by an
                // upload flow, if any.
                if (iosLoadDialog != null) {
                    iosLoadDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (iosLoadDialog != null) {
                    iosLoadDialog.dismiss();
                }
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * Sends the id as a GET parameter; on success it shows the server's message and drops the row
     * at the tapped position without reloading the profile.
     */
    private void deteteVideo(int id, int position) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETEUSERVIDEO)
                .addParam("id", id)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBean, String msg) {
                toastSuccess(msg);
                infoVideoAdapter.remove(position);
            }

            @Override
            public void onError(int code, String msg) {
                toastFailure(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });


    }

    /**
     * Same flow as deteteVideo but for the photo grid: the server deletes by id, and the local row
     * at the tapped position is removed only on success.
     */
    private void detetePic(int id, int position) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETEUSERPIC)
                .addParam("id", id)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBean, String msg) {
                toastSuccess(msg);
                pictureAdapter.remove(position);
            }

            @Override
            public void onError(int code, String msg) {
                toastFailure(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * ButterKnife routes every listed view id to this single handler.
     */
    @OnClick({R.id.iv_back, R.id.iv_mine_info, R.id.rl_baci_info, R.id.rl_mine_wechat, R.id.rl_self_layout, R.id.tv_upload_pic, R.id.tv_upload_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_baci_info:
                App.openActivity(mContext, MineBasicInformationActivity.class);
                break;
            case R.id.rl_mine_wechat:
                App.openActivity(mContext, MineWechatActivity.class);
                break;
            case R.id.rl_self_layout:
                App.openActivity(mContext, SelfAssessmentActivity.class);
                break;
            case R.id.tv_upload_pic:
                // Type 1 makes the sheet's buttons act on pictures and type 2 on videos;
                // showDilogUpload checks only these two values.
                int type = 1;
                showDilogUpload(type);
                break;
            case R.id.tv_upload_video:
                int typ = 2;
                showDilogUpload(typ);
                break;
            // Previews the avatar alone as a one-item list opened at index 0.
            case R.id.iv_mine_info:
                // mineBean is set only after the first getData succeeds; until then there is no
                // avatar to preview.
                if (mineBean == null) {
                    break;
                }
                mThumbViewInfoList.clear();
                userViewInfo = new UserViewInfo(mineBean.getHead_img());
                mThumbViewInfoList.add(userViewInfo);
                GPreviewBuilder.from(mContext)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
                break;
        }
    }

    /**
     * Builds a bottom sheet with camera, gallery and cancel buttons; each button checks the
     * captured type to decide what to launch, and then dismisses the sheet.
     */
    private void showDilogUpload(int type) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_uploud, null);
        TextView take_camera = inflate.findViewById(R.id.tv_mobile_take);
        TextView choose_photo = inflate.findViewById(R.id.tv_mobile_photo);
        TextView tv_mobile_cansel = inflate.findViewById(R.id.tv_mobile_cansel);
        Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        alertDialog.setContentView(inflate);
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.take_photo_anim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // The sheet spans the full display width and is 195dp tall, converted to pixels for the
        // current density.
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        float v = 195f;
        lp.height = DensityUtil.dip2px(mContext, v);
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.setCancelable(true);
        alertDialog.show();
        tv_mobile_cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        take_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // The camera result comes back through onActivityResult with request code 257.
                    EasyPhotos.createCamera(mContext)
                            .setFileProviderAuthority("com.ixvera.xiaowennuan.fileprovider")
                            //开启拍照功能
                            .start(257);
                    alertDialog.dismiss();

                } else if (type == 2) {
                    // System recorder at quality 1 (the high-quality setting), limited to 15
                    // seconds; its result arrives with request code 258.
                    Intent intent1 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    int qulity = 1;
                    intent1.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, qulity);//定义视频质量
                    int time = 15;
                    intent1.putExtra(MediaStore.EXTRA_DURATION_LIMIT, time);//限制录制视频时间 单位:秒
                    startActivityForResult(intent1, 258);
                    alertDialog.dismiss();
                }
            }
        });
        choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // Album without a camera button; the selection comes back with request code
                    // 256.
                    EasyPhotos.createAlbum(mContext, false, GlideEngine.getInstance())
                            //参数说明：上下文，是否显示相机按钮，图片加载引擎
                            .start(256);
                    alertDialog.dismiss();
                } else if (type == 2) {
                    // System picker over external video storage; the chosen item arrives with
                    // request code 259.
                    Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(it, 259);
                    alertDialog.dismiss();
                }

            }
        });

    }

    /**
     * Holds the latest photo selection; it is replaced on each result and read by uploudImg.
     */
    List<Photo> mSelected = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album (256) and camera (257) results both carry a Photo list under RESULT_PHOTOS and
        // feed the same upload.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            mSelected.clear();
            mSelected.addAll(photos);
            uploudImg();
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            mSelected.clear();
            mSelected.addAll(photos);
            uploudImg();
        } else if (requestCode == 258 && resultCode == RESULT_OK) {
            // For a recorded video the returned content URI is queried for its DATA column to
            // obtain a file path the OSS put can read.
            Uri uri = data.getData();
            ContentResolver cr = MineInfoActivity.this.getContentResolver();
            /** 数据库查询操作
             * 第一个参数 uri：为要查询的数据库+表的名称
             * 第二个参数 projection：要查询的列
             * 第三个参数 selection：查询的条件
             * 第四个参数 selectionArgs：查询条件的参数
             * 第五个参数 sortOrder： 结果排序
             */
            Cursor cursor = cr.query(uri, null, null, null, null);
            /** 对cursor进行非空判断 当移动到第一个数据不为空时，读取内容*/
            if (cursor != null && cursor.moveToNext()) {
                /** 读取其中的每一个字段
                 * getColumnIndex(String columnName)：返回指定列的索引，如果不存在返回-1
                 */
                int miniThumbId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                /**视频缩略图生成的方式进行压缩
                 * 第一个参数  filePath  视频的路径
                 * 第二个参数  kind  缩略图的模式  MINI_KIND:512 x 384，MICRO_KIN:96 x 96
                 */
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);
                CommentUtils.compressImage(bitmap);
                /**
                 * 数据库的关闭动作
                 */
                cursor.close();
                // The upload works from the file path; the cursor is closed before the network
                // chain starts.
                uploudVideo(filePath);

            }
        } else if (requestCode == 66 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Video.Media.DATA};
            //查询我们需要的数据
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            uploudVideo(picturePath);
        } else if (requestCode == 259 && resultCode == RESULT_OK && data != null) {
            // For a picked video only the DATA column is queried, and the first row's path starts
            // the upload chain.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Video.Media.DATA};
            //查询我们需要的数据
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            uploudVideo(picturePath);
        }
    }


    /**
     * First step of the video chain: fetch a temporary credential set, then hand it to
     * initOssClient. This method's own spinner covers only this request.
     */
    private void uploudVideo(String videopath) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GETSTSVOUCHER)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBean, String msg) {
                iosLoadDialog.dismiss();
                // The parsed bean supplies the endpoint domain, key id, secret, security token and
                // bucket used by the next two methods.
                OSSBean ossBean = JSONUtils.jsonString2Bean(responseBean, OSSBean.class);
                initOssClient(ossBean, videopath);
            }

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

    private void initOssClient(OSSBean ossBean, String videopath) {
        iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        final String endpoint = ossBean.getDomain();//配置OSS文件夹的域名
        // A credential provider built from the three temporary fields returned by the server.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        // The OSS client is built per upload; its spinner stays up until the put finishes or
        // fails.
        uploadVideo(oss, ossBean, videopath);
    }

    private void uploadVideo(OSS oss, OSSBean ossBean, String videopath) {
        File file = new File(videopath);
        // The request is created with the bare file name as its key, and that key is replaced
        // below before the put starts.
        PutObjectRequest put = new PutObjectRequest(ossBean.getBucket(), file.getName(), videopath);
        // The extension is taken from the last dot, including the dot, so "/sdcard/DCIM/a.mp4"
        // gives ".mp4".
        int pos = file.getPath().lastIndexOf(".");
        String sub = file.getPath().substring(pos);
        //前缀
        String putPath = "video/" + DateUtils.dateToStrLong2(DateUtils.getNowDate()) + "/" + DateUtils.systemData() + sub;
        put.setObjectKey(putPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; the screen shows a spinner, not a progress bar.
                Log.i("VideoUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                iosLoadDialog.dismiss();
                // After the put succeeds, a thumbnail file is produced for the local video, and
                // its callback continues the chain to saveVideo.
                GetVideoImageUtils.getImageForVideo(videopath, new GetVideoImageUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadImage(File file) {
                        iosLoadDialog.dismiss();
                        // The public URL is the upload host (setting xiaowennuan.uploads) plus the
                        // exact object key used for the put.
                        String vieopath = System.getProperty("xiaowennuan.uploads", "https://uploads.example/") + putPath;
                        saveVideo(vieopath, file);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                iosLoadDialog.dismiss();
            }
        });
    }

    /**
     * Last step of the video chain: posts the public URL under "video". On success it shows the
     * server message and calls getData so the new video appears in the grid.
     */
    private void saveVideo(String vieopath, File file) {
        IosLoadDialog dialog = new IosLoadDialog(this);
        dialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SAVEVIDEOPATH)
                .addParam("video", vieopath)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBean, String msg) {
                dialog.dismiss();
                ToastUtils.showToastSuccess(mContext, msg);
                getData();
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                ToastUtils.showToastFailure(mContext, "~连接服务器失败~");
            }
        });
    }


    /**
     * Sends every selected photo in one multipart POST, each under the repeated field "file[]"
     * with its file name.
     */
    private void uploudImg() {
        iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.Builder params = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDIMAGE);
        for (int i = 0; i < mSelected.size(); i++) {
            params.addFile("file[]", "" + new File(mSelected.get(i).path).getName(), new File(mSelected.get(i).path));
        }
        params.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBean, String msg) {
                List<MineBasiBean> basiBeans = JSONUtils.jsonString2Beans(responseBean, MineBasiBean.class);
                iosLoadDialog.dismiss();
                // Only the id of the first returned entry is passed on to savePhoto.
                savePhoto(basiBeans.get(0).getId());
            }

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

    /**
     * Links an uploaded image id to the profile and reloads on success; errors show the server's
     * message or a connection-failure toast.
     */
    private void savePhoto(String id) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SAVEPAHOTO)
                .addParam("image_id", id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBean, String msg) {
                getData();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        // A transparent status bar together with the spacer set in getData lets the header extend
        // under it.
        return R.color.transparent;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        // Returning false asks the base class for light status bar text over this screen's header.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when a player consumed the press, such as leaving
        // fullscreen; only otherwise is the activity closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both onPause and onResume reload the profile and stop any playing video.
        getData();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick handler to this activity's
        // views.
        ButterKnife.bind(this);
    }
}
