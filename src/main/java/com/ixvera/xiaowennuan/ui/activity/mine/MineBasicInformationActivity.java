/*
 * Shows and edits the signed-in user's profile. On start it posts the stored user id to an account
 * endpoint, then fills the text views and the cached preferences from the reply. Each row click
 * opens a text dialog, a wheel picker or a date picker, and a confirmed choice writes both a label
 * and a matching String field. The title bar's save text posts those fields in one request and
 * closes the screen on success. The avatar works on its own: a camera or album result comes back
 * through onActivityResult and is uploaded at once, and the returned image id waits in head_img_id
 * for the next save.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBasiBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBean;
import com.ixvera.xiaowennuan.utils.DateUtils;
import com.ixvera.xiaowennuan.utils.DensityUtil;
import com.ixvera.xiaowennuan.utils.GlideEngine;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * mContext and toastFailure are inherited, not declared here. mContext is used both as a Context
 * and, through getWindowManager, as an Activity.
 */
public class MineBasicInformationActivity extends BaseActivity {


    @BindView(R.id.ll_rootview)
    LinearLayout llRootview;

    @BindView(R.id.id_nescollview)
    NestedScrollView idNescollview;
    @BindView(R.id.ll_rootviews)
    RelativeLayout llRootviews;
    private int visibleItems = 5;        // 最多显示的条目数
    private String defaultProvinceName = "河南";    // 省份
    private String defaultCityName = "郑州市";        // 城市
    private String defaultDistrict = "二七区";        // 地区
    private boolean isProvinceCyclic = true;            // 省份循环显示
    private boolean isCityCyclic = true;                // 城市循环显示
    private boolean isDistrictCyclic = true;             // 地区循环显示

    private boolean isShowBg = true;                      // 显示内容背景
    /**
     * Passed to setShowGAT in showHomeTown. The cyclic flags above feed both the region picker and
     * the custom single-wheel pickers.
     */
    private boolean isShowGAT = true;

    /**
     * Sets how many wheels the region picker shows. It starts as PRO_CITY_DIS, but onClick sets it
     * to PRO_CITY before every showHomeTown call, so the hometown picker opens with that value.
     */
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    /**
     * Created with the activity but only usable after init(this) in mInitItle. showHomeTown
     * replaces its config and listener each time it opens.
     */
    CityPickerView mCityPickerView = new CityPickerView();
    @BindView(R.id.titleBars)
    TitlebarView mTitleBar;
    @BindView(R.id.riv_header)
    RoundedImageView riv_header;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_annual_income)
    TextView tv_annual_income;
    @BindView(R.id.tv_home_twon)
    TextView tv_home_twon;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tv_hobby)
    TextView tv_hobby;
    @BindView(R.id.tv_like_the_type)
    TextView tv_like_the_type;
    /**
     * Holds the twelve constellation entries with ids "1" to "12", filled by initCustomeCityData.
     * It is the only data list given to showconstellation.
     */
    private List<CustomCityData> mProvinceListData = new ArrayList<>();
    /**
     * Wheel type for customCityPicker. It stays null until onClick sets it to PRO for the height,
     * income or constellation row, and showChangeHight and showconstellation read it when they
     * build their config.
     */
    CustomConfig.WheelType mWheelType01;

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.iv_arrow01)
    ImageView mIvArrow01;
    @BindView(R.id.iv_arrow02)
    ImageView mIvArrow02;
    @BindView(R.id.iv_arrow03)
    ImageView mIvArrow03;
    @BindView(R.id.iv_arrow04)
    ImageView mIvArrow04;

    @BindView(R.id.iv_arrow05)
    ImageView mIvArrow05;
    @BindView(R.id.ll_like_the_type)
    LinearLayout mLlLikeTheType;
    @BindView(R.id.ll_hobby)
    LinearLayout mLlHobby;
    @BindView(R.id.ll_occupation)
    LinearLayout mLlOccupation;
    @BindView(R.id.ll_constellation)
    LinearLayout mLlConstellation;
    @BindView(R.id.ll_hometown)
    LinearLayout mLlHometown;
    @BindView(R.id.ll_permanent_city)
    LinearLayout mLlPermanentCity;
    @BindView(R.id.rl_annual_income)
    RelativeLayout mRlAnnualIncome;
    @BindView(R.id.rl_change_nick)
    RelativeLayout mRlChangeNick;
    @BindView(R.id.rl_change_header)
    RelativeLayout mRlChangeHeader;
    @BindView(R.id.rl_change_age)
    RelativeLayout mRlChangeAge;
    @BindView(R.id.rl_change_hight)
    RelativeLayout mRlChangeHight;
    @BindView(R.id.rl_change_weight)
    RelativeLayout mRlChangeWeight;
    /**
     * Holds the birth date picked in showChangeAge, turned into a timestamp by
     * DateUtils.date2TimeStamp and sent as the age parameter. The label shows the date itself, not
     * a count of years.
     */
    private String timeStamp;
    private String age;
    /**
     * These fields hold only values entered in this session. getData writes the server's profile
     * to the text views, not here, so each field stays null until its own dialog or picker
     * confirms a value.
     */
    private String height;
    private String weight;
    private String salary;
    private String resident;
    private String constellation;
    private String position;
    private String hobby;
    private String hobby_type;
    private String head_img;
    private String head_img_id;
    private String user_nickname;
    private String hometown;
    /**
     * Created in initData. getData uses it to store the chat avatar URL next to the app-wide
     * preferences.
     */
    private EasePreferencesUtils preferencesUtils;
    /**
     * The last profile reply parsed by getData. It is read only inside that callback to fill views
     * and preferences.
     */
    private MineBean mineBean;
    /**
     * Raw string arrays read from resources, one per list below. Each string becomes a picker
     * entry whose id is its 1-based position.
     */
    private String[] stringArray;
    private String[] stringArrayHeight;
    private String[] stringArrayWeight;
    private String[] stringArrayMoney;
    private List<CustomCityData> mProvinceListDataAge = new ArrayList<>();
    private List<CustomCityData> mProvinceListDataHeight = new ArrayList<>();
    private List<CustomCityData> mProvinceListDataWeight = new ArrayList<>();
    private List<CustomCityData> mProvinceListDataMoney = new ArrayList<>();
    /**
     * Shared by the height and constellation pickers. Each open replaces its config and selection
     * listener, so only the listener of the picker opened last is active. It is created at the end
     * of initData, before any row can be tapped.
     */
    private CustomCityPicker customCityPicker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds the annotated views in the activity's current content. The fields
        // would be null if no layout were set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout that every @BindView id above is looked up in.
        return R.layout.activity_mine_basic_information;
    }

    @Override
    protected void initData() {
        preferencesUtils = new EasePreferencesUtils(mContext);
        mInitItle();
        initCustomeCityData();
        initCistmAge();
        initHeight();
        initWeight();
        initMoney();
        customCityPicker = new CustomCityPicker(this);
    }

    /**
     * Turns each string of the money array into a picker entry whose id is its 1-based index: the
     * first string gets id "1", the third gets "3". Entries keep the array order and are appended,
     * never cleared.
     */
    private void initMoney() {
        stringArrayMoney = getResources().getStringArray(R.array.money);
        for (int i = 0; i < stringArrayMoney.length; i++) {
            CustomCityData customCityDataAge = new CustomCityData(i + 1 + "", stringArrayMoney[i]);
            mProvinceListDataMoney.add(customCityDataAge);
        }
    }

    /**
     * Same mapping as initMoney, applied to the weight array.
     */
    private void initWeight() {
        stringArrayWeight = getResources().getStringArray(R.array.weight);
        for (int i = 0; i < stringArrayWeight.length; i++) {
            CustomCityData customCityDataAge = new CustomCityData(i + 1 + "", stringArrayWeight[i]);
            mProvinceListDataWeight.add(customCityDataAge);
        }
    }

    /**
     * Same mapping for the height array. The resulting list is the data behind showChangeHight's
     * wheel.
     */
    private void initHeight() {
        stringArrayHeight = getResources().getStringArray(R.array.height);
        for (int i = 0; i < stringArrayHeight.length; i++) {
            CustomCityData customCityDataAge = new CustomCityData(i + 1 + "", stringArrayHeight[i]);
            mProvinceListDataHeight.add(customCityDataAge);
        }
    }

    /**
     * Same mapping for the Age array, into mProvinceListDataAge.
     */
    private void initCistmAge() {
        stringArray = getResources().getStringArray(R.array.Age);
        for (int i = 0; i < stringArray.length; i++) {
            CustomCityData customCityDataAge = new CustomCityData(i + 1 + "", stringArray[i]);
            mProvinceListDataAge.add(customCityDataAge);
        }
    }

    /**
     * The left icon finishes the activity without saving, and the right text 保存 calls saveData.
     * The method also initialises the region picker and starts getData, so the profile request
     * begins during initData.
     */
    private void mInitItle() {
        mTitleBar.setTitle("基本资料");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        mTitleBar.setRightValue("保存");
        // Passes a colour resource id, which setRightTextColor receives as is.
        mTitleBar.setRightTextColor(R.color.corlor_darck_yellow);
        mTitleBar.setRightTextSize(15);
        mTitleBar.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                saveData();
            }
        });
        mCityPickerView.init(this);
        getData();
    }

    /**
     * Salary is checked only when it was entered this session. For "12000" isNumeric passes. For
     * "1.2万" it fails, a toast shows, and no request is sent or dialog opened. After that check,
     * all edited fields go out in one form post.
     */
    private void saveData() {
        if (!StringUtils.isNullOrEmpty(salary)) {
            boolean numeric = isNumeric(salary);
            if (!numeric) {
                toastFailure("年收入必须是数字");
                return;
            }
        }
        // A new loading dialog is created per call, and each of the three callbacks dismisses it
        // before reporting.
        IosLoadDialog mLoadDialog = new IosLoadDialog(this);
        mLoadDialog.show();
        // Fields are sent under the server's names: resident goes as city, timeStamp as age, and
        // head_img_id (not the head_img URL) as head_img.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHANGEBACIINFO)
                .addParam("head_img", head_img_id)
                .addParam("user_nickname", user_nickname)
                .addParam("age", timeStamp)
                .addParam("hometown", hometown)
                .addParam("height", height)
                .addParam("weight", weight)
                .addParam("salary", salary)
                .addParam("city", resident)
                .addParam("constellation", constellation)
                .addParam("position", position)
                .addParam("hobby", hobby)
                .addParam("hobby_type", hobby_type)
                .post().
                build().enqueue(mContext, new BaseCallBack<String>() {

            // Only success closes the screen. On error or network failure the activity stays open
            // with the edited fields intact, so tapping save again resends the same values.
            @Override
            public void onSuccess(String bean, String message) {
                mLoadDialog.dismiss();
                ToastUtils.showToastSuccess(mContext, message);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                mLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * Loads the current profile for the stored user id. The reply is only shown and cached; it is
     * not copied into the fields saveData sends.
     */
    private void getData() {
        IosLoadDialog mLoadDialog = new IosLoadDialog(this);
        mLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ACCOUNTINFOMATION)
                .addParam("user_id", App.mPreferenceProvider.getUId())
                .post().
                build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String bean, String message) {
                mLoadDialog.dismiss();
                // If the payload cannot be parsed into MineBean, the method returns here with the
                // loading dialog already dismissed and every view unchanged.
                mineBean = JSONUtils.jsonString2Bean(bean, MineBean.class);
                if (mineBean == null) {
                    return;
                }
                ImageUtils.getPic(mineBean.getAvatar(), riv_header, mContext, R.mipmap.ic_default_header);
                tv_nickname.setText(mineBean.getUser_nickname());
                // Units are added only for display: a height of 170 shows as "170cm" and a salary
                // of 5000 as "5000元". Age is shown as returned.
                tv_age.setText(mineBean.getAge() + "");
                tv_height.setText(mineBean.getHeight() + "cm");
                tv_weight.setText(mineBean.getWeight() + "kg");
                tv_annual_income.setText(mineBean.getSalary() + "元");
                tv_home_twon.setText(mineBean.getHometown());
                tv_city.setText(mineBean.getCity() + "");
                tv_constellation.setText(mineBean.getConstellation());
                // A position of "0" is shown as 未设置 instead of the raw value.
                if (mineBean.getPosition().equals("0")) {
                    tv_occupation.setText("未设置");
                } else {
                    tv_occupation.setText(mineBean.getPosition());
                }
                tv_hobby.setText(mineBean.getHobby());
                tv_like_the_type.setText(mineBean.getHobby_type());
                // Caches name, avatar, certification flag, rose value and user id in the app-wide
                // preferences. The avatar URL also goes to the chat preferences, and the sex goes
                // to the shared EasePreferencesUtils.
                App.mPreferenceProvider.setUserName(mineBean.getUser_nickname());
                App.mPreferenceProvider.setHeader(mineBean.getAvatar());
                App.mPreferenceProvider.setRealName(mineBean.getIs_cert() + "");
                App.mPreferenceProvider.setUserMoney(mineBean.getRose_value() + "");
                App.mPreferenceProvider.setUId(mineBean.getUser_id() + "");
                preferencesUtils.setChatHeadUrl(mineBean.getAvatar());
                App.mEasePreferencesUtils.setUserSex(mineBean.getSex());

            }

            @Override
            public void onError(int code, String msg) {
                mLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
            }
        });
    }

    /**
     * One handler covers all twelve editable rows. Before the wheel-based rows it sets the wheel
     * type the next picker reads: PRO for height, income and constellation, and PRO_CITY for
     * hometown. The other rows open text dialogs, the date picker or the photo sheet.
     */
    @OnClick({R.id.rl_change_age, R.id.rl_change_hight, R.id.rl_change_weight, R.id.rl_annual_income, R.id.ll_hometown,
            R.id.ll_permanent_city, R.id.ll_constellation, R.id.ll_occupation, R.id.ll_hobby, R.id.ll_like_the_type, R.id.rl_change_nick, R.id.rl_change_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_age:
                showChangeAge();
                break;
            case R.id.rl_change_hight:
                mWheelType01 = CustomConfig.WheelType.PRO;
                showChangeHight();
                break;
            case R.id.rl_change_weight:
                showChangeWight();
                break;
            case R.id.rl_annual_income:
                mWheelType01 = CustomConfig.WheelType.PRO;
                showChangenianInpute();
                break;
            case R.id.ll_hometown:
                mWheelType = CityConfig.WheelType.PRO_CITY;
                showHomeTown();
                break;
            case R.id.ll_permanent_city:
                showNormalCity();
                break;
            case R.id.ll_constellation:
                mWheelType01 = CustomConfig.WheelType.PRO;
                showconstellation();
                break;
            case R.id.ll_occupation:
                showoccupation();
                break;
            case R.id.ll_hobby:
                showHobby();
                break;
            case R.id.ll_like_the_type:
                showLikeType();
                break;
            case R.id.rl_change_nick:
                showChangenick();
                break;
            case R.id.rl_change_header:
                showDilogUpload();
                break;
            default:
                break;

        }
    }

    /**
     * Matches the whole string against digits only: "12000" passes, while "12.5", "-3" and "1 000"
     * fail. The pattern also accepts an empty string, but saveData checks for empty first.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Each tap builds a new dialog that starts empty. Confirm stores the raw text in hobby_type
     * and shows it, even if it is empty. Cancel leaves both the field and the label unchanged.
     */
    private void showLikeType() {
        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                .setTitle("请输入您的喜欢类型")
                .setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hobby_type = myAlertInputDialog.getResult();
                tv_like_the_type.setText(myAlertInputDialog.getResult());
                myAlertInputDialog.dismiss();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * Same dialog flow for hobbies: confirm writes the label and then hobby, and cancel changes
     * nothing.
     */
    private void showHobby() {
        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                .setTitle("请输入爱好")
                .setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_hobby.setText(myAlertInputDialog.getResult());
                hobby = myAlertInputDialog.getResult();
                myAlertInputDialog.dismiss();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * Occupation text goes to position and the label. An empty confirm shows a blank label, not
     * the 未设置 text getData uses for "0".
     */
    private void showoccupation() {
        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                .setTitle("请输入职业")
                .setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_occupation.setText(myAlertInputDialog.getResult());
                position = myAlertInputDialog.getResult();
                myAlertInputDialog.dismiss();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * Single-wheel picker over the twelve constellation entries. It needs onClick to have set
     * mWheelType01 first, and it replaces the listener a previous height pick installed on the
     * shared picker.
     */
    private void showconstellation() {
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("选择星座")
                .visibleItemsCount(visibleItems)        // 显示的Item个数
                .setCityData(mProvinceListData)           // 自定义省市区数据
                .provinceCyclic(isProvinceCyclic)       // 省份滚轮是否循环滚动
                .cityCyclic(isCityCyclic)               // 市滚轮是否循环滚动
                .districtCyclic(isDistrictCyclic)       // 区滚轮是否循环滚动
                .drawShadows(isShowBg)                  // 滚轮是否显示模糊效果
                .setCityWheelType(mWheelType01)          // 显示类别
                .build();

        customCityPicker.setCustomConfig(customConfig);
        customCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {

            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                // A choice is taken only when the picker reports all three items non-null. The
                // first wheel's item name is used, for example "天秤座" with id "7".
                if (province != null && city != null && district != null) {
                    constellation = province.getName();
                    tv_constellation.setText(constellation);
                }
            }
        });
        customCityPicker.showCityPicker();
    }

    /**
     * Resident city is free text, not the region picker. Confirm stores it in resident, which is
     * sent as the city parameter.
     */
    private void showNormalCity() {
        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                .setTitle("请输入常驻城市")
                .setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resident = myAlertInputDialog.getResult();
                myAlertInputDialog.dismiss();
                tv_city.setText(myAlertInputDialog.getResult());
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * Region picker that opens scrolled to the default province, city and district fields. The
     * wheel count comes from mWheelType, which onClick sets to PRO_CITY, and the item layout and
     * text view id customise each row.
     */
    private void showHomeTown() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(5)
                .province(defaultProvinceName)//默认滚动到哪一个省份
                .city(defaultCityName)//默认滚动到哪一个城市
                .district(defaultDistrict)//默认滚动到哪一个区
                .provinceCyclic(isProvinceCyclic) //省份滚轮是否循环滚动
                .cityCyclic(isCityCyclic)//城市滚轮是否循环滚动
                .districtCyclic(isDistrictCyclic)//县（区）滚轮是否循环滚动
                .setCityWheelType(mWheelType)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(isShowGAT)
                .build();

        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {


            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Builds the label from the parts that are non-null, each followed by a space, so
                // a province and city give "河南 郑州市 ". The same string, trailing space included, is
                // stored in hometown and sent on save.
                StringBuilder tip = new StringBuilder();
                if (province != null) {
                    tip.append(province.getName() + " ");

                }
                if (city != null) {
                    tip.append(city.getName() + " ");

                }
                if (district != null) {
                    tip.append(district.getName() + " ");

                }
                hometown=tip.toString();
                tv_home_twon.setText(tip.toString());
            }

            // Cancelling leaves hometown and its label as they were.
            @Override
            public void onCancel() {
            }
        });
        mCityPickerView.showCityPicker();
    }


    /**
     * Stores the typed income exactly as entered. It is checked for digits only later, in
     * saveData, so a non-numeric value is shown here with 元 appended but then blocks saving.
     */
    private void showChangenianInpute() {
        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                .setTitle("请输入年收入")
                .setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salary = myAlertInputDialog.getResult();
                myAlertInputDialog.dismiss();
                tv_annual_income.setText(myAlertInputDialog.getResult() + "元");
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * Weight is free text, not a picker. It is stored bare and shown with kg appended, so "60"
     * shows as "60kg" and is sent as "60".
     */
    private void showChangeWight() {
        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                .setTitle("选输入您的体重")
                .setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
                weight = myAlertInputDialog.getResult();
                tv_weight.setText(weight + "kg");
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * Single-wheel picker over the list built from the height array. It shares customCityPicker
     * with the constellation picker and overwrites its config and listener on each open.
     */
    private void showChangeHight() {
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("选择身高")
                .visibleItemsCount(visibleItems)        // 显示的Item个数
                .setCityData(mProvinceListDataHeight)           // 自定义省市区数据
                .provinceCyclic(isProvinceCyclic)       // 省份滚轮是否循环滚动
                .cityCyclic(isCityCyclic)               // 市滚轮是否循环滚动
                .districtCyclic(isDistrictCyclic)       // 区滚轮是否循环滚动
                .drawShadows(isShowBg)                  // 滚轮是否显示模糊效果
                .setCityWheelType(mWheelType01)          // 显示类别
                .build();

        customCityPicker.setCustomConfig(customConfig);
        customCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {

            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                // height keeps the bare entry name, and "cm" is added only to the label. The
                // update needs all three picker items to be non-null.
                if (province != null && city != null && district != null) {
                    height = province.getName();
                    tv_height.setText(province.getName() + "cm");
                }
            }
        });
        customCityPicker.showCityPicker();
    }

    private void showChangeAge() {
        // The first three setType flags leave only year, month and day columns. Tapping outside
        // does not dismiss the picker, and setDecorView attaches it to llRootviews instead of the
        // window's default content.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("tags", date + "");
                // Formats the same Date twice: with yyyy-MM-dd for DateUtils.date2TimeStamp, and
                // with yyyy年MM月dd日 for the label. The label and the saved timestamp therefore
                // always describe the same day.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String realDateStr = simpleDateFormat.format(date);
                SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyy年MM月dd日");
                String s = simpleDateFormats.format(date);
                tv_age.setText(s);
                timeStamp = DateUtils.date2TimeStamp(realDateStr, "yyyy-MM-dd");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#FCD321"))
                .setSubCalSize(14)
                .setTitleSize(16)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .isCenterLabel(false)
                .setDividerColor(Color.YELLOW)
                .setLineSpacingMultiplier(2.5f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setDecorView(llRootviews)
                .isDialog(false) //是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * A nickname typed here is sent as user_nickname on the next save. The cached user name in
     * preferences changes only when getData runs.
     */
    private void showChangenick() {
        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                .setTitle("请输入昵称")
                .setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_nickname = myAlertInputDialog.getResult();
                myAlertInputDialog.dismiss();
                tv_nickname.setText(myAlertInputDialog.getResult());
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    /**
     * Bottom sheet with camera, album and cancel choices. The two photo actions start EasyPhotos
     * with request codes that onActivityResult checks: 257 for the camera and 256 for the album.
     * Each choice dismisses the sheet after starting its activity.
     */
    private void showDilogUpload() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_uploud, null);
        TextView tv_mobile_take = inflate.findViewById(R.id.tv_mobile_take);
        TextView tv_mobile_photo = inflate.findViewById(R.id.tv_mobile_photo);
        TextView tv_mobile_cansel = inflate.findViewById(R.id.tv_mobile_cansel);
        final Dialog dlg = new Dialog(mContext, R.style.dialog01);
        dlg.setContentView(inflate);
        Window window = dlg.getWindow();
        window.setWindowAnimations(R.style.take_photo_anim); //修改动画
        window.setGravity(Gravity.BOTTOM);
        // The window takes the full width of the default display and a height of 195dp, converted
        // to pixels by DensityUtil.
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        WindowManager m = mContext.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        lp.height = DensityUtil.dip2px(mContext, 195);
        dlg.getWindow().setAttributes(lp);
        dlg.setCancelable(true);
        dlg.show();
        tv_mobile_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match a FileProvider declared in the manifest, or the camera
                // cannot hand over its output file. The request code is matched in
                // onActivityResult.
                EasyPhotos.createCamera(mContext)
                        .setFileProviderAuthority("com.ixvera.xiaowennuan.fileprovider")
                        .start(257);
                dlg.dismiss();
            }
        });
        tv_mobile_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyPhotos.createAlbum(mContext, false, GlideEngine.getInstance())
                        .start(256);
                dlg.dismiss();
            }
        });
        tv_mobile_cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Fills the constellation list in order with ids "1" to "12". It runs once from initData; the
     * list is only appended to and never cleared.
     */
    private void initCustomeCityData() {
        CustomCityData customCityData1 = new CustomCityData("1", "白羊座");
        CustomCityData customCityData2 = new CustomCityData("2", "金牛座");
        CustomCityData customCityData3 = new CustomCityData("3", "双子座");
        CustomCityData customCityData4 = new CustomCityData("4", "巨蟹座");
        CustomCityData customCityData5 = new CustomCityData("5", "狮子座");
        CustomCityData customCityData6 = new CustomCityData("6", "处女座");
        CustomCityData customCityData7 = new CustomCityData("7", "天秤座");
        CustomCityData customCityData8 = new CustomCityData("8", "天蝎座");
        CustomCityData customCityData9 = new CustomCityData("9", "射手座");
        CustomCityData customCityData10 = new CustomCityData("10", "摩羯座");
        CustomCityData customCityData11 = new CustomCityData("11", "水瓶座");
        CustomCityData customCityData12 = new CustomCityData("12", "双鱼座");
        mProvinceListData.add(customCityData1);
        mProvinceListData.add(customCityData2);
        mProvinceListData.add(customCityData3);
        mProvinceListData.add(customCityData4);
        mProvinceListData.add(customCityData5);
        mProvinceListData.add(customCityData6);
        mProvinceListData.add(customCityData7);
        mProvinceListData.add(customCityData8);
        mProvinceListData.add(customCityData9);
        mProvinceListData.add(customCityData10);
        mProvinceListData.add(customCityData11);
        mProvinceListData.add(customCityData12);
    }

    @Override
    protected int getStatusBarColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.white;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    /**
     * Photos from the most recent camera or album result. The list is cleared and refilled on each
     * result, so an upload sends only the latest selection.
     */
    List<Photo> mSelected = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        }
    }

    /**
     * Adds every selected photo as a multipart part named file[], under the file's own name, and
     * logs the first photo's name before the loop. The posted request reports back through the
     * callbacks below.
     */
    private void uploudImg() {
        IosLoadDialog mLoadDialog = new IosLoadDialog(this);
        mLoadDialog.show();
        BaseOkHttpClient.Builder mUrl = BaseOkHttpClient
                .newBuilder()
                .url(NetUrlUtils.UPLOUDIMAGE);
        File file1 = new File(mSelected.get(0).path);
        String name1 = file1.getName();
        Log.e("测试的数据:", name1);
        for (int i = 0; i < mSelected.size(); i++) {
            File file = new File(mSelected.get(i).path);
            String name = file.getName();
            mUrl.addFile("file[]", name + "", file);
        }
        mUrl.post().build().enqueue(this, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String bean, String message) {
                // The reply is parsed as a list, and only its first item is used. Its path is
                // loaded into the avatar view and its id is kept in head_img_id, which saveData
                // sends as head_img. The stored profile changes only when the user saves.
                List<MineBasiBean> mineBasiBeans = JSONUtils.jsonString2Beans(bean, MineBasiBean.class);
                mLoadDialog.dismiss();
                head_img = mineBasiBeans.get(0).getPath();
                head_img_id = mineBasiBeans.get(0).getId();
                ImageUtils.getPic(head_img, riv_header, mContext, R.mipmap.ic_default_header);
            }

            @Override
            public void onError(int code, String msg) {
                // On error or failure, head_img and head_img_id keep their earlier values, so a
                // later save still sends the last uploaded image id, or null if none succeeded.
                toastFailure(msg + "");
                mLoadDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toastFailure("连接服务器失败");
                mLoadDialog.dismiss();
            }
        });
    }
}
