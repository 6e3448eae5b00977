/*
 * Holds one user record as a plain data object: every value lives in a private field that is read
 * and written through its own get/set pair, with no checks, conversion or logic in between. Flags
 * and counters are ints, which read 0 until something sets them. Money-like, score, text and
 * location values are Strings, which read null until set. Two static nested classes describe the
 * entries of the photo and video lists. No accessor depends on another, so they can be called in
 * any order.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

import com.ixvera.xiaowennuan.base.BasicBean;

import java.util.List;

/**
 * Extends BasicBean but adds only fields and accessors; nothing here overrides or calls into the
 * parent class.
 */
public class MineBean extends BasicBean {

    private String al_qrcode;

    private String bio;

    /**
     * Holds an int rather than a boolean, like the other is_ flags. Since an unset int also reads
     * 0, a 0 here cannot show whether the value was ever set.
     */
    private int is_data;       //是否填写完资料
    private int is_activite;   //是否参与活动 0未参与 1参与
    private int age;
    private String salary;
    /**
     * disabletime, vip_last_time, createtime and updatetime are ints, so each reads 0 until set,
     * and this class never turns them into dates.
     */
    private int disabletime;
    private int is_cert;
    private int is_online;
    /**
     * score, tot_score, count_score and frozen_score are four independent String fields; setting
     * one leaves the others unchanged.
     */
    private String score;
    private String assessment;
    private int user_type;
    /**
     * The money-like totals and balances here and below, such as user_money, user_virtual_money
     * and total_revenue_money, are Strings. Sums or comparisons therefore need parsing by the
     * caller, and an unset value is null rather than zero.
     */
    private String total_consumption_virtual_money;
    private int is_disable;
    private String province;
    private String city;
    private String constellation;
    private String total_consumption_money; // 总消费
    private int is_reminder;
    /**
     * id and user_id are distinct int fields with separate accessors, and nothing keeps them
     * equal.
     */
    private int id;
    private int state;
    /**
     * rose_value and charm_value are Strings, not numbers, so they default to null and do not sort
     * numerically.
     */
    private String rose_value;
    private int vip_last_time;
    private int is_new;  //新手
    private String avatar;
    private String hobby;
    private int is_invisible;
    private String openid;
    private String disable_reason;
    private int user_auth;
    private String we_qrcode;
    private String charm_value;
    private int is_face; //人脸
    private String hobby_type;
    /**
     * latitude and longitude are kept as Strings, so any distance or map use must parse them and
     * allow for null.
     */
    private String latitude;
    private String frozen_score;
    private int is_message;
    private String user_nickname;
    private int user_id;
    /**
     * Independent of the similarly spelled backgroud field further down; each has its own
     * accessors, and neither reads or writes the other.
     */
    private String background;
    private int is_lock;
    private String user_money;
    private int is_action;
    private String total_revenue_virtual_money;
    private String tot_score;
    private String invite_code;
    private String position;
    private int is_old;
    private int status;
    private int createtime;
    private String content;
    private String platform;
    private String longitude;
    private int user_level;
    private String mobile;
    private String user_virtual_money;
    /**
     * MineSettingBean declares a field with the same name, but the two classes share no state, so
     * setting one never changes the other.
     */
    private int is_screen;
    private String register_id;
    private String height;
    private String wechat;
    private String head_img;
    private String hometown;
    private String alipay;
    private String total_revenue_money;
    private int address_id;
    private String weight;
    private String address;
    /**
     * Unlike the int is_ flags, is_sign is a String, so callers compare it as text and must allow
     * for null rather than 0.
     */
    private String is_sign;
    private int updatetime;
    private int sex;
    private String count_score;
    /**
     * Held as an int, so a fractional value cannot be stored here and an unset value reads 0.
     */
    private int juli;
    /**
     * Null until setPhotos is called, so callers iterating it must check for null first.
     */
    private List<PhotosBean> photos;
    /**
     * Null until setVideos is called, the same as photos.
     */
    private List<VideosBean> videos;

    /**
     * image, avatar and head_img are three separate String fields; setting one leaves the other
     * two unchanged.
     */
    private String image;

    /**
     * Its accessors are getBackgroud and setBackgroud, spelled like the field, so a call to
     * getBackground reads the other field instead.
     */
    private String backgroud;
    /**
     * Plain int that reads 0 until set; no accessor derives it from the lists.
     */
    private int lastid;

    private String tags;
    private int is_position;
    /**
     * create_time is a String while createtime is an int; they are separate fields, and setting
     * either does not update the other.
     */
    private String create_time;
    private int like_number;

    /**
     * A String like the other money fields, and independent of frozen_score.
     */
    private String freeze_money;

    public String getAl_qrcode() {
        return al_qrcode;
    }

    public void setAl_qrcode(String al_qrcode) {
        this.al_qrcode = al_qrcode;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public int getIs_data() {
        return is_data;
    }

    public void setIs_data(int is_data) {
        this.is_data = is_data;
    }

    public int getIs_activite() {
        return is_activite;
    }

    /**
     * Stores any int, not only the 0 or 1 that the field comment lists; no check is made.
     */
    public void setIs_activite(int is_activite) {
        this.is_activite = is_activite;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getDisabletime() {
        return disabletime;
    }

    public void setDisabletime(int disabletime) {
        this.disabletime = disabletime;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(int is_cert) {
        this.is_cert = is_cert;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getTotal_revenue_virtual_money() {
        return total_revenue_virtual_money;
    }

    public void setTotal_revenue_virtual_money(String total_revenue_virtual_money) {
        this.total_revenue_virtual_money = total_revenue_virtual_money;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getTotal_consumption_virtual_money() {
        return total_consumption_virtual_money;
    }

    public void setTotal_consumption_virtual_money(String total_consumption_virtual_money) {
        this.total_consumption_virtual_money = total_consumption_virtual_money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTotal_consumption_money() {
        return total_consumption_money;
    }

    public void setTotal_consumption_money(String total_consumption_money) {
        this.total_consumption_money = total_consumption_money;
    }

    public int getIs_reminder() {
        return is_reminder;
    }

    public void setIs_reminder(int is_reminder) {
        this.is_reminder = is_reminder;
    }

    public String getCount_score() {
        return count_score;
    }

    public void setCount_score(String count_score) {
        this.count_score = count_score;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRose_value() {
        return rose_value;
    }

    public void setRose_value(String rose_value) {
        this.rose_value = rose_value;
    }

    public int getVip_last_time() {
        return vip_last_time;
    }

    public void setVip_last_time(int vip_last_time) {
        this.vip_last_time = vip_last_time;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getLike_number() {
        return like_number;
    }

    public void setLike_number(int like_number) {
        this.like_number = like_number;
    }

    public int getIs_message() {
        return is_message;
    }

    public void setIs_message(int is_message) {
        this.is_message = is_message;
    }

    public int getIs_invisible() {
        return is_invisible;
    }

    public void setIs_invisible(int is_invisible) {
        this.is_invisible = is_invisible;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getDisable_reason() {
        return disable_reason;
    }

    public void setDisable_reason(String disable_reason) {
        this.disable_reason = disable_reason;
    }

    public int getUser_auth() {
        return user_auth;
    }

    public void setUser_auth(int user_auth) {
        this.user_auth = user_auth;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }


    public int getIs_screen() {
        return is_screen;
    }


    public void setIs_screen(int is_screen) {
        this.is_screen = is_screen;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getIs_action() {
        return is_action;
    }

    public void setIs_action(int is_action) {
        this.is_action = is_action;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getJuli() {
        return juli;
    }

    public void setJuli(int juli) {
        this.juli = juli;
    }

    public String getTot_score() {
        return tot_score;
    }

    public void setTot_score(String tot_score) {
        this.tot_score = tot_score;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    public int getIs_old() {
        return is_old;
    }

    public void setIs_old(int is_old) {
        this.is_old = is_old;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getWe_qrcode() {
        return we_qrcode;
    }

    public void setWe_qrcode(String we_qrcode) {
        this.we_qrcode = we_qrcode;
    }

    public String getCharm_value() {
        return charm_value;
    }

    public void setCharm_value(String charm_value) {
        this.charm_value = charm_value;
    }

    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }

    public String getHobby_type() {
        return hobby_type;
    }

    public void setHobby_type(String hobby_type) {
        this.hobby_type = hobby_type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getFrozen_score() {
        return frozen_score;
    }

    public void setFrozen_score(String frozen_score) {
        this.frozen_score = frozen_score;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }


    public int getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(int is_disable) {
        this.is_disable = is_disable;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getIs_position() {
        return is_position;
    }

    public void setIs_position(int is_position) {
        this.is_position = is_position;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Stores the int as given; this class enforces no set of allowed codes.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(String backgroud) {
        this.backgroud = backgroud;
    }

    public int getLastid() {
        return lastid;
    }

    public void setLastid(int lastid) {
        this.lastid = lastid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_virtual_money() {
        return user_virtual_money;
    }

    public void setUser_virtual_money(String user_virtual_money) {
        this.user_virtual_money = user_virtual_money;
    }

    public String getRegister_id() {
        return register_id;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getTotal_revenue_money() {
        return total_revenue_money;
    }

    public void setTotal_revenue_money(String total_revenue_money) {
        this.total_revenue_money = total_revenue_money;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public int getAge() {
        return age;
    }

    /**
     * Stores any int unchanged, including negative values; no range check is made.
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when setVideos was never
     * called.
     */
    public List<VideosBean> getVideos() {
        return videos;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * through getVideos.
     */
    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * Returns the same list object the bean holds, so a caller that adds or removes entries
     * changes the bean's photos.
     */
    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    /**
     * Static, so entries can be created without a MineBean instance. Unlike PhotosBean, it does
     * not extend BasicBean.
     */
    public static class VideosBean {

        /**
         * This id belongs to the video entry and is separate from the outer bean's id and user_id.
         */
        private int id;
        /**
         * thumb and video_url are Strings that stay null until their setters run.
         */
        private String thumb;
        private String video_url;


        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Extends BasicBean, as the outer class does, while VideosBean does not. It is static, so it
     * needs no outer instance.
     */
    public static class PhotosBean extends BasicBean {

        /**
         * The entry's own id, which reads 0 until set and is unrelated to the outer bean's id.
         */
        private int id;
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
