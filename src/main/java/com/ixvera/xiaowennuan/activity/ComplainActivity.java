/*
 * Shows a feedback form: it loads feedback categories into a three-column grid, and the user picks
 * one category, types text and picks up to six photos. All of it is then posted in one request.
 * initData wires the views and starts the category request. The photo picker is started with
 * request code 256, and its result arrives in onActivityResult, which refills photos and mSelected
 * and swaps in a new thumbnail adapter. submitFeedBack reads the state these callbacks leave: type
 * from the category tap, photos from the picker and id from the launching intent.
 */
package com.ixvera.xiaowennuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.xiaowennuan.adapter.FeedBackAdapter;
import com.ixvera.xiaowennuan.adapter.IssueInfoPictureAdapter;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.bean.FeedBackBean;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.utils.GlideEngine;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 意见反馈界面
 * */
public class ComplainActivity extends BaseActivity {
    @BindView(R.id.rlv_feedback)
    RecyclerView mRlvFeedback;
    @BindView(R.id.title_bar)
    TitlebarView titleBar;
    @BindView(R.id.et_complain)
    EditText etComplain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain;
    }

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Value passed in the launching intent under "id", or 0 when absent; it is sent to the server
     * as from_id.
     */
    private int id;
    private int friendId;
    private FeedBackAdapter feedBackAdapter;
    /**
     * Id of the tapped category, as a string; it stays null until the user taps a category.
     */
    private String type;
    @BindView(R.id.rl_price)
    RecyclerView rlPrice;

    /**
     * Buffer reused for the comma-joined photo paths; submitFeedBack empties it before each join.
     */
    private StringBuffer photosString = new StringBuffer();
    /**
     * The field is never reassigned, only cleared and refilled, so the delete listener below
     * reaches this same list through ComplainActivity.this.
     */
    private ArrayList<Photo> photos = new ArrayList<>();
    private IssueInfoPictureAdapter pictureAdapter;
    /**
     * Current picker selection, handed back to the picker so that reopening it starts with these
     * photos already ticked.
     */
    private ArrayList<Photo> mSelected;

    @Override
    protected void initData() {
        mSelected = new ArrayList<>();
        // Thumbnail grid for the picked photos, three per row.
        rlPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        id = getIntent().getIntExtra("id", 0);
        titleBar.setTitle("意见反馈");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        initRlv();
        // Categories load asynchronously; until the response arrives the category grid is empty
        // and no type can be chosen.
        getFeedBackTypeDatas();
        // 上传
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedBack();
            }
        });
        //图片选择
        ivAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDilogUpload();
            }
        });
    }

    /*显示选择图片框*/
    private void showDilogUpload() {
        // Allows at most six photos and preselects mSelected; the result comes back to
        // onActivityResult under request code 256.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(6)
                .setSelectedPhotos(mSelected)
                .start(256);
    }

    private void initRlv() {
        mRlvFeedback.setLayoutManager(new GridLayoutManager(this, 3));
        feedBackAdapter = new FeedBackAdapter(mContext, new LinearLayoutHelper());
        mRlvFeedback.setAdapter(feedBackAdapter);
        feedBackAdapter.setOnClick(new FeedBackAdapter.OnClick() {
            @Override
            public void onItemClick(int position, List<FeedBackBean> mData) {
                feedBackAdapter.singleChoose(position);
                String title = mData.get(position).getTitle();
                // type is overwritten on every tap, so the last tapped category is the one
                // submitted.
                type = "" + mData.get(position).getId();
            }
        });
    }

    private void submitFeedBack() {
        // The text is trimmed before the check, so whitespace-only input counts as empty and no
        // request is sent.
        if (etComplain.getText().toString().trim().isEmpty()) {
            ToastUtils.showToastSuccess(mContext, "请说明反馈内容");
            return;
        }
        // photos is replaced by a 256 picker result. Deleting a thumbnail from that result's grid
        // updates the adapter, mSelected and this list.
        if (photos == null || photos.isEmpty()) {
            ToastUtils.showToastFailure(mContext, "请添加图片");
            return;
        }
        // 每次提交重新拼接图片路径，以逗号分隔
        photosString.setLength(0);
        // Example: with paths a.jpg and b.jpg, the buffer is empty at i=0 so no comma is added; at
        // i=1 a comma goes first, giving "a.jpg,b.jpg".
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i).path;
            StringBuffer stringBuffer = photosString;
            if (stringBuffer.length() > 0) {
                stringBuffer.append(",");
            }
            photosString.append(path);
        }
        // The image parameter carries the joined path string, sent by POST with type, the
        // untrimmed text and from_id. On success a toast shows and the activity closes. On an
        // error or a connection failure a message is shown and the form stays open.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SUBMEET_FEEDBACK_TYPE)
                .addParam("type", type)
                .addParam("content", etComplain.getText().toString())
                .addParam("image", photosString)
                .addParam("from_id", id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String message) {
                ToastUtils.showToastSuccess(mContext, "~反馈成功~");
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showToastSuccess(mContext, errorMsg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastSuccess(mContext, "连接服务器失败~");
            }
        });
    }

    private void getFeedBackTypeDatas() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FEEDBACK_TYPE)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String message) {
                // The body is parsed as a list of FeedBackBean; if parsing yields null the grid is
                // left as it was.
                List<FeedBackBean> mData = JSONUtils.jsonString2Beans((responseBody), FeedBackBean.class);
                if (mData != null) {
                    feedBackAdapter.setDatas(mData);
                    feedBackAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors and failures are only logged, so the category grid simply stays empty.
                Log.i("FeedBackActivity", errorCode + errorMsg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("FeedBackActivity", e.getLocalizedMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 is the code passed to start() in showDilogUpload; a cancelled picker or any other
        // result code leaves all state unchanged.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            //图片选择器回调
            rlPrice.setVisibility(View.VISIBLE);
            // Cleared and refilled rather than reassigned, so submitFeedBack keeps reading the
            // same list.
            photos.clear();
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            photos.addAll(resultPhotos);
            //            在这里处理我们选择完成后返回的图片结果集。
            if (mSelected != null && mSelected.size() > 0)
                mSelected.clear();

            // mSelected is filled before the extra entry is appended to resultPhotos, so it holds
            // only real photos.
            mSelected.addAll(resultPhotos);
            if (mSelected != null && mSelected.size() > 0) {
                pictureAdapter = new IssueInfoPictureAdapter(mContext);
                // Appends one extra Photo after the picked ones, so the adapter always has one
                // more item than there are photos; the copy loops below stop at size()-1 to leave
                // that last entry out.
                resultPhotos.add(new Photo("", Uri.fromFile(new File("")), "", 0, 0, 0, 0, 0, ""));
                pictureAdapter.appendToList(resultPhotos);
                rlPrice.setAdapter(pictureAdapter);
                // The separate add button is hidden once the grid shows; from then on, tapping a
                // thumbnail (riv_picture) reopens the picker.
                ivAddPic.setVisibility(View.GONE);
                pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<Photo>() {
                    @Override
                    public void onItemClick(View view, int position, Photo model) {
                        switch (view.getId()) {
                            case R.id.iv_delete_location:
                                // Example: three photos plus the extra entry make four items.
                                // Deleting position 1 leaves three, the loop copies indices 0 and
                                // 1, and mSelected and photos end with the two remaining photos.
                                pictureAdapter.getList().remove(position);
                                pictureAdapter.notifyDataSetChanged();
                                mSelected.clear();
                                // This local list shadows the field photos, which is why the field
                                // is reached through ComplainActivity.this.
                                ArrayList<Photo> photos = new ArrayList<>();
                                for (int i = 0; i < pictureAdapter.getList().size() - 1; i++) {
                                    photos.add(pictureAdapter.getList().get(i));
                                }
                                mSelected.addAll(photos);
                                ComplainActivity.this.photos.clear();
                                ComplainActivity.this.photos.addAll(photos);
                                // Clearing the local list after copying leaves mSelected and the
                                // field intact, since addAll copied its elements into them.
                                photos.clear();
                                break;
                            case R.id.riv_picture:
                                showDilogUpload();
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position, Photo model) {
                    }
                });
            }
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            //图片选择器回调
            rlPrice.setVisibility(View.VISIBLE);
            // A result under code 257 rebuilds mSelected and the thumbnail grid the same way, but
            // leaves the photos list used by submitFeedBack unchanged.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            //            在这里处理我们选择完成后返回的图片结果集。
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            pictureAdapter = new IssueInfoPictureAdapter(mContext);
            resultPhotos.add(new Photo("", Uri.fromFile(new File("")), "", 0, 0, 0, 0, 0, ""));
            pictureAdapter.appendToList(resultPhotos);
            rlPrice.setAdapter(pictureAdapter);
            ivAddPic.setVisibility(View.GONE);
            pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<Photo>() {
                @Override
                public void onItemClick(View view, int position, Photo model) {
                    switch (view.getId()) {
                        case R.id.iv_delete_location:
                            pictureAdapter.notifyDataSetChanged();
                            mSelected.clear();
                            ArrayList<Photo> photos = new ArrayList<>();
                            for (int i = 0; i < pictureAdapter.getList().size() - 1; i++) {
                                photos.add(pictureAdapter.getList().get(i));
                            }
                            mSelected.addAll(photos);
                            photos.clear();
                            break;
                        case R.id.riv_picture:
                            showDilogUpload();
                            break;
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, Photo model) {
                }
            });
        }
    }
}
