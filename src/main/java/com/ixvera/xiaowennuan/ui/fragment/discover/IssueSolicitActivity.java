/*
 * Composes and publishes a solicitation event from a title, a date with an optional clock time, a
 * cost option, an expectation text, the current location and up to six photos. Publishing takes
 * two requests. The title bar's right button calls uploudImg, which posts the selected photo
 * files; when that succeeds, the returned image records go into basiBeans and setUploud checks the
 * form and posts the event. If the intent carries a "dataBean" extra, the form is prefilled from
 * it. mSelected holds the chosen photos and is shared by the album picker, the picture grid and
 * the upload, while charm keeps the chosen cost option between popup openings.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.xiaowennuan.adapter.IssueInfoPictureAdapter;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.home.PopuBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBasiBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MyEventBean;
import com.ixvera.xiaowennuan.utils.DateUtils;
import com.ixvera.xiaowennuan.utils.GetAddressUtil;
import com.ixvera.xiaowennuan.utils.GlideEngine;
import com.ixvera.xiaowennuan.utils.LocationUtils;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.ixvera.xiaowennuan.widget.pop.PopConcreteTime;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 发布征求
 */
public class IssueSolicitActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitlebarView titleBar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_price)
    RecyclerView rlPrice;
    @BindView(R.id.tv_time_solicit)
    TextView tvTimeSolicit;
    @BindView(R.id.tv_cost_solicit)
    TextView tvCostSolicit;
    @BindView(R.id.tv_concrete_time)
    TextView tvConcreteTime;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rllt_time)
    RelativeLayout rlltTime;
    @BindView(R.id.rllt_cost)
    RelativeLayout rlltCost;
    @BindView(R.id.rllt_concrete_time)
    LinearLayout rlltConcreteTime;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.edit_expectation)
    EditText editExpectation;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    /**
     * Created empty in initData, replaced by each album result, trimmed by grid deletions, and
     * given back to the album as its preselection so earlier picks stay ticked.
     */
    private ArrayList<Photo> mSelected;//选择的图片
    private IssueInfoPictureAdapter pictureAdapter;//多图片上传适配器
    /**
     * Stays null until the image upload succeeds; setUploud builds the comma-joined images
     * parameter from the ids of these records.
     */
    private List<MineBasiBean> basiBeans;//多图片集合地址
    /**
     * Both stay 0 when no location is available and are posted as they are.
     */
    private double longitude;
    private double latitude;
    /**
     * Assigned only when a location is found; otherwise these stay null.
     */
    private String province;
    private String city;
    /**
     * Kept only so its type can be checked before the cast to MyEventBean.DataBean.
     */
    private Serializable serializable;
    private MyEventBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_solicit;
    }

    /**
     * Configures the screen in order: the optional event to edit, the three-column picture grid,
     * the title bar actions, the location and the prefilled fields.
     */
    @Override
    protected void initData() {
        mSelected = new ArrayList<>();
        // The extra must be a MyEventBean.DataBean, because it is cast to that type whenever it is
        // present.
        serializable = getIntent().getSerializableExtra("dataBean");
        if (serializable != null) {
            dataBean = (MyEventBean.DataBean) serializable;
        }
        rlPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        titleBar.setTitle("发布征求");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setRightValue("发布");
        titleBar.setRightTextColor(R.color.login_yellow_btn);
        titleBar.setRightTextSize(16);
        // Publishing starts with the image upload rather than setUploud, because the event request
        // needs the image ids the upload returns.
        titleBar.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                uploudImg();
            }
        });

        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // showLocation can return null, which is why the block below is guarded.
        Location location = LocationUtils.getInstance(mContext).showLocation();
        // Without a known location the address stays empty, and publishing asks to complete it.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            String address = new GetAddressUtil(mContext).getAddress(longitude, latitude);
            // Province and city are read by their suffixes from the "中国…省…市…" address; a
            // municipality such as 北京市 is both. An address without them leaves both empty.
            Matcher matcher = Pattern.compile("中国(.+?)(?:省|自治区|市)(?:(.+?)市)?").matcher(address);
            province = matcher.find() ? matcher.group(1) : "";
            // For an address like "中国广东省深圳市南山区", group 1 stops lazily at the first 省 and gives 广东,
            // and group 2 gives 深圳, so both are posted without their suffixes.
            city = province.isEmpty() || matcher.group(2) == null ? province : matcher.group(2);
            tvLocation.setText(address);
        }
        if (dataBean != null) {
            etTitle.setText(dataBean.getTitle());
            // getTimes is in seconds, and both helpers multiply it by 1000 to get milliseconds.
            tvTimeSolicit.setText(formatDate(dataBean.getTimes()));
            tvConcreteTime.setText(formatClockTime(dataBean.getTimes()));
            // times gets the same HH:mm text the label shows, so setUploud can rebuild a
            // "yyyy-MM-dd HH:mm" string without the popup being opened.
            times = formatClockTime(dataBean.getTimes());
            editExpectation.setText(dataBean.getExpect());
            // Only the label is filled in; charm stays 0, so the cost popup still highlights the
            // first option.
            tvCostSolicit.setText(dataBean.getCost());
        }
    }

    /**
     * Formats a seconds timestamp as hours and minutes in the device's default time zone; for
     * example, 3600 gives "01:00" when that zone is UTC.
     */
    public String formatClockTime(long time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        return sdr.format(new Date(time * 1000L));
    }

    /**
     * Formats a seconds timestamp as year-month-day in the default time zone; its output is what
     * setUploud parses back with the "yyyy-MM-dd" pattern.
     */
    public String formatDate(long time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        return sdr.format(new Date(time * 1000L));

    }

    /**
     * Raw time string from the concrete-time popup callback (or the re-edited event's time). It
     * is read only in setUploud, and only when tvConcreteTime is non-empty.
     */
    private String times;

    /**
     * Runs only from the upload success callback, once basiBeans holds the server's image records.
     */
    private void setUploud() {
        String str = "";
        // Joins the uploaded image ids with a comma after each one, trailing comma included. For
        // example, ids 3 and 7 give "3,7,". With no ids only the toast is shown, and nothing is
        // posted.
        if (basiBeans != null && basiBeans.size() > 0) {
            for (int i = 0; i < basiBeans.size(); i++) {
                str += basiBeans.get(i).getId();
                str += ",";
            }
        } else {
            ToastUtils.showToastSuccess(mContext, "请上传图片");
            return;
        }
        // Every form value is read from the views at publish time, so the labels are the only
        // record of the chosen date and cost.
        String address = tvLocation.getText().toString();
        String expectation = editExpectation.getText().toString().trim();
        String temTime = tvTimeSolicit.getText().toString();
        String reward = tvCostSolicit.getText().toString();
        String title = etTitle.getText().toString();
        String time = "";
        // With no concrete time shown, only the date is parsed. Otherwise, when a date is set, the
        // stored times value is appended after a space and parsed with the longer pattern. Both patterns have to
        // match what tvTimeSolicit and the time popup produce.
        if (StringUtils.isNullOrEmpty(tvConcreteTime.getText().toString())) {
            time = DateUtils.date2TimeStamp(temTime, "yyyy-MM-dd");
        } else if (!temTime.isEmpty()) {
            temTime = temTime + " " + times;
            time = DateUtils.date2TimeStamp(temTime, "yyyy-MM-dd HH:mm");
        }
        // temTime is tested after the clock time may have been added to it, so this check passes
        // only if a date was chosen and every other field, including province and city, is
        // non-empty.
        if (!expectation.isEmpty() && !address.isEmpty() && !province.isEmpty() && !city.isEmpty() && !reward.isEmpty() && !title.isEmpty() && !temTime.isEmpty()) {
            // Coordinates go as doubles, time as the timestamp string from DateUtils, and images
            // as the comma-joined id list built above.
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.SEND_EVENT)
                    .addParam("title", title)
                    .addParam("address", address)
                    .addParam("longitude", longitude)
                    .addParam("latitude", latitude)
                    .addParam("images", str)
                    .addParam("time", time)
                    .addParam("cost", reward)
                    .addParam("expect", "" + expectation)
                    .addParam("province", province)
                    .addParam("city", city)
                    .post().build().enqueue(this, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String content, String message) {
                    // On success the server's message is shown and the screen closes, so the user
                    // cannot publish the same form twice.
                    ToastUtils.showToastSuccess(mContext, message);
                    finish();
                }

                @Override
                public void onError(int code, String message) {
                    toastFailure("" + message);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    toastFailure("连接服务器失败");
                }
            });
        } else {
            ToastUtils.showToastSuccess(mContext, "请补全信息");
        }
    }


    /**
     * Sends the date, cost and concrete-time rows and the add-picture button to their pickers.
     */
    @OnClick({R.id.rllt_time, R.id.rllt_cost, R.id.rllt_concrete_time, R.id.iv_add_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rllt_time:
                selectTime();
                break;
            case R.id.rllt_cost:
                showCharmCost();
                break;
            case R.id.rllt_concrete_time:
                // The popup gets tvConcreteTime, and its callback stores the raw time string in
                // times, which setUploud adds after the date.
                PopConcreteTime timeValue = new PopConcreteTime(mContext, tvConcreteTime);
                timeValue.showPopupWindow(rlltConcreteTime);
                timeValue.setOnClikckListener(new PopConcreteTime.OnClikckListener() {
                    @Override
                    public void setOnClick(String time) {
                        times = time;
                    }
                });
                break;
            case R.id.iv_add_pic:
                showDilogUpload();
                break;
        }
    }

    //选中的费用选项下标
    private int charm;

    /**
     * Builds a new cost popup on every call, shows the ivBg overlay while it is open, and writes
     * the chosen option's name into tvCostSolicit.
     */
    private void showCharmCost() {
        List<PopuBean> popuBeans = new ArrayList<>();
        ivBg.setVisibility(View.VISIBLE);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_cost_value, null);
        view1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // The inflated view has not been laid out yet, so its width and height are 0 here; the
        // real size is set further down, before the popup is shown.
        final PopupWindow mPopupWindow = new PopupWindow(view1, view1.getWidth(), view1.getHeight());
        RecyclerView rvCharmValue = view1.findViewById(R.id.rv_charm_value);
        TextView tvCancel = view1.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view1.findViewById(R.id.tv_confirm);

        // Hides the overlay on every kind of dismissal, whether by cancel, confirm, a row tap or
        // the framework.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivBg.setVisibility(View.GONE);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm applies the option at charm. A row tap already applies its option and
                // closes the popup, so confirm re-applies the saved choice, which is the first
                // option if none has been picked.
                tvCostSolicit.setText(popuBeans.get(charm).getName());
                mPopupWindow.dismiss();
            }
        });
        // The order of this list fixes the indices 0 to 4 that charm refers to.
        popuBeans.add(new PopuBean("我承担全部", true));
        popuBeans.add(new PopuBean("AA", false));
        popuBeans.add(new PopuBean("希望男方买单", false));
        popuBeans.add(new PopuBean("我美你承担", false));
        popuBeans.add(new PopuBean("剪刀石头布", false));
        // Full display width and a fixed height of 213 dp, anchored at the bottom of the screen.
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 213));
        mPopupWindow.setFocusable(true);
        // The popup is shown only on API 19 and above; on older versions the method returns with
        // nothing displayed.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAtLocation(rlltCost, Gravity.BOTTOM, 0, 0);
        }
        mPopupWindow.update();

        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        PopuAdapter popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans);
        rvCharmValue.setAdapter(popuAdapter);
        // Marks only the row at charm as checked; the adapter is refreshed because the list was
        // changed after it was attached.
        switch (charm) {
            case 0:
                popuBeans.get(0).setChecked(true);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(2).setChecked(false);
                popuBeans.get(3).setChecked(false);
                popuBeans.get(4).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case 1:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(true);
                popuBeans.get(2).setChecked(false);
                popuBeans.get(3).setChecked(false);
                popuBeans.get(4).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case 2:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(2).setChecked(true);
                popuBeans.get(3).setChecked(false);
                popuBeans.get(4).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case 3:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(2).setChecked(false);
                popuBeans.get(3).setChecked(true);
                popuBeans.get(4).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case 4:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(2).setChecked(false);
                popuBeans.get(3).setChecked(false);
                popuBeans.get(4).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
        }

        popuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                switch (view.getId()) {
                    case R.id.rl_charm_value:
                        // Every row is cleared first, so the isChecked test below is always false
                        // and the else branch always runs. It checks the tapped row, saves its
                        // index, updates the label and closes the popup.
                        for (int i = 0; i < popuBeans.size(); i++) {
                            popuBeans.get(i).setChecked(false);
                        }
                        if (popuBeans.get(position).isChecked()) {
                            popuBeans.get(position).setChecked(false);
                        } else {
                            popuBeans.get(position).setChecked(true);
                            charm = position;
                            tvCostSolicit.setText(popuBeans.get(charm).getName());
                            mPopupWindow.dismiss();
                        }
                        popuAdapter.notifyDataSetChanged();
                        break;
                }


            }
        });

    }

    /**
     * 选择日期
     */
    private void selectTime() {
        // Opens a picker with only the year, month and day columns enabled.
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String getTime = DateUtils.dateToStrLong(date);
                // Keeps the first three '-'-separated parts of the formatted date, so the label
                // matches the "yyyy-MM-dd" pattern that setUploud parses; the text must split into
                // at least three parts.
                String[] time = getTime.split("-");
                tvTimeSolicit.setText(time[0] + "-" + time[1] + "-" + time[2]);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    /**
     * The album result comes back with this code to onActivityResult; the other branch there
     * handles code 257.
     */
    private static final int RC_SELECT_IMAGE = 256;//本地选择图片请求码

    /* *上传图片*/
    private void showDilogUpload() {
        // Allows at most six photos and passes mSelected so earlier picks arrive preselected.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(6)
                .setSelectedPhotos(mSelected)
                .start(RC_SELECT_IMAGE);
    }

    /**
     * 图片多选
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自定义拍照选择
        if (requestCode == RC_SELECT_IMAGE && resultCode == RESULT_OK) {
            // EasyPhotos returns the picked photos under this extra key.
            ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // The new result replaces the earlier selection instead of adding to it, so re-picking
            // cannot create duplicates.
            if (mSelected != null && mSelected.size() > 0) {
                mSelected.clear();
            }
            mSelected.addAll(selectedPhotos);
            if (mSelected != null && mSelected.size() > 0) {
                rlPrice.setVisibility(View.VISIBLE);
                 pictureAdapter = new IssueInfoPictureAdapter(mContext);
                // An empty placeholder Photo is added to the adapter's list but not to mSelected.
                // The grid therefore has one extra trailing item, and the delete loops stop at
                // size minus one to leave it out.
                selectedPhotos.add(new Photo("", Uri.fromFile(new File("")), "", 0, 0, 0, 0, 0, ""));
                pictureAdapter.appendToList(selectedPhotos);
                rlPrice.setAdapter(pictureAdapter);
                // Once the grid is showing, the separate add button is hidden, and tapping a grid
                // image reopens the album.
                ivAddPic.setVisibility(View.GONE);
                pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<Photo>() {
                    @Override
                    public void onItemClick(View view, int position, Photo data) {
                        switch (view.getId()) {
                            case R.id.riv_picture:
                                showDilogUpload();
                                break;
                            case R.id.iv_delete_location:
                                // mSelected is rebuilt from the adapter list without the
                                // placeholder. For example, three photos plus the placeholder make
                                // four items; deleting index 1 leaves three, and the loop copies
                                // indices 0 and 1, so two photos remain.
                                pictureAdapter.getList().remove(position);
                                pictureAdapter.notifyDataSetChanged();
                                mSelected.clear();
                                ArrayList<Photo> photo = new ArrayList<>();
                                for (int i = 0; i < pictureAdapter.getList().size() - 1; i++) {
                                    photo.add(pictureAdapter.getList().get(i));
                                }
                                mSelected.addAll(photo);
                                photo.clear();
                                break;

                        }

                    }

                    @Override
                    public void onItemLongClick(View view, int position, Photo data) {

                    }
                });

            }


        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            //自定义拍照选择
            ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Same grid setup as the branch above, except that a delete in this branch removes the
            // entry from basiBeans, not from the adapter's list.
            mSelected.clear();
            mSelected.addAll(selectedPhotos);
            pictureAdapter = new IssueInfoPictureAdapter(mContext);
            selectedPhotos.add(new Photo("", Uri.fromFile(new File("")), "", 0, 0, 0, 0, 0, ""));
            pictureAdapter.appendToList(selectedPhotos);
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
                            ArrayList<Photo> photo = new ArrayList<>();
                            for (int i = 0; i < pictureAdapter.getList().size() - 1; i++) {
                                photo.add(pictureAdapter.getList().get(i));
                            }
                            mSelected.addAll(photo);
                            photo.clear();
                            break;

                    }

                }

                @Override
                public void onItemLongClick(View view, int position, Photo data) {

                }
            });


        }
    }


    /**
     * Renders each cost option. A checked row shows the tick icon and the #F9B23E text color, and
     * other rows hide the icon and use #333333.
     */
    private class PopuAdapter extends BaseQuickAdapter<PopuBean, BaseViewHolder> {

        public PopuAdapter(int layoutResId, List<PopuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PopuBean item) {
            TextView tvValue = holder.getView(R.id.tv_value);
            ImageView ivCharmValue = holder.getView(R.id.iv_charm_value);
            // The child click on the row container must be registered here, or the
            // onItemChildClick listener in showCharmCost never fires.
            holder.addOnClickListener(R.id.rl_charm_value);
            holder.setText(R.id.tv_value, item.getName());
            if (item.isChecked()) {
                ivCharmValue.setVisibility(View.VISIBLE);
                tvValue.setTextColor(Color.parseColor("#F9B23E"));
            } else {
                ivCharmValue.setVisibility(View.GONE);
                tvValue.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * First step of publishing. It needs at least one selected photo and sends all of them in one
     * multipart request, with a loading dialog that every callback dismisses.
     */
    private void uploudImg() {
        if (mSelected != null && mSelected.size() > 0) {
            IosLoadDialog iosLoadDialog = new IosLoadDialog(IssueSolicitActivity.this);
            iosLoadDialog.show();
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.UPLOUDIMAGE);
            Log.e("测试的数据:", mSelected.get(0).path);
            Log.e("测试的数据:", new File(mSelected.get(0).path).getName());
            for (int i = 0; i < mSelected.size(); i++) {
                // Each file goes under the same "file[]" part name with its own file name, so the
                // request carries them as one repeated field.
                builder.addFile("file[]", new File(mSelected.get(i).path).getName() + "", new File(mSelected.get(i).path));
            }
            builder.post().build().enqueue(this, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String content, String message) {
                    iosLoadDialog.dismiss();
                    rlPrice.setVisibility(View.VISIBLE);
                    // The response is parsed into the image records whose ids setUploud joins, so
                    // setUploud must run after this assignment.
                    basiBeans = JSONUtils.jsonString2Beans(content, MineBasiBean.class);
                    setUploud();
                }

                @Override
                public void onError(int code, String message) {
                    toastFailure("" + message);
                    iosLoadDialog.dismiss();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    toastFailure("连接服务器失败");
                    iosLoadDialog.dismiss();
                }
            });
        } else {
            ToastUtils.showToastSuccess(mContext, "请上传图片");
        }
    }
}
