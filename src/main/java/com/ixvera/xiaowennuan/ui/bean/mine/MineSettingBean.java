/*
 * Holds one set of account settings and flags as a plain data object: each private field is read
 * and written only through its own get/set pair, with no checks between them. Ints default to 0
 * and the two String fields, paypass and screen, default to null, so an unset flag looks the same
 * as a flag set to 0. It shares no state with MineBean, even though many field names match.
 */
package com.ixvera.xiaowennuan.ui.bean.mine;

/**
 * Does not extend BasicBean, unlike MineBean, and has no nested types; all nineteen fields are
 * reached only through their own accessors.
 */
public class MineSettingBean {

    private int state;
    private int is_reminder;
    private int is_face;
    /**
     * Held as a String and returned unchanged by getPaypass; null until set.
     */
    private String paypass;
    private int is_new;
    private int is_message;
    private int is_invisible;
    /**
     * screen is a String and is independent of the int is_screen; setting one does not change the
     * other.
     */
    private String screen;
    /**
     * block_number and invisible_number are plain ints that default to 0 and accept any value,
     * including negatives; nothing ties them to is_invisible.
     */
    private int block_number;
    private int is_data;
    private int is_cert;
    private int is_screen;
    private int invisible_number;
    private int is_disable;
    private int is_lock;
    private int id;
    private int is_online;
    private int is_position;
    /**
     * status and state are separate int fields, and neither setter touches the other.
     */
    private int status;


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIs_reminder() {
        return is_reminder;
    }

    public void setIs_reminder(int is_reminder) {
        this.is_reminder = is_reminder;
    }

    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }

    public String getPaypass() {
        return paypass;
    }

    public void setPaypass(String paypass) {
        this.paypass = paypass;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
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

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public int getBlock_number() {
        return block_number;
    }

    public void setBlock_number(int block_number) {
        this.block_number = block_number;
    }

    public int getIs_data() {
        return is_data;
    }

    public void setIs_data(int is_data) {
        this.is_data = is_data;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(int is_cert) {
        this.is_cert = is_cert;
    }

    public int getIs_screen() {
        return is_screen;
    }

    public void setIs_screen(int is_screen) {
        this.is_screen = is_screen;
    }

    public int getInvisible_number() {
        return invisible_number;
    }

    public void setInvisible_number(int invisible_number) {
        this.invisible_number = invisible_number;
    }

    public int getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(int is_disable) {
        this.is_disable = is_disable;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
