/*
 * Holds a flat set of configuration and profile values, mixing withdrawal and fee settings,
 * scores, range options and user lists. Every field is a String, including those that name money,
 * scores, times and ranges. Callers therefore parse each value and must handle null for any value
 * that was never set. The accessors do no validation or conversion.
 */
package com.ixvera.xiaowennuan.ui.bean.message;

public class EvaluateBean {
    private String hobby;

    /**
     * Kept as text; turning it into a time or a duration is left to the caller.
     */
    private String meet_over_time;

    private String evaluate;

    private String position;

    /**
     * Nothing here splits the value; a caller splitting "1:3" on ":" gets "1" and "3", and an
     * entry with no separator gives a single element.
     */
    private String push_award;// 推送语音 1:3 这样的格式 使用：分割多个

    /**
     * A fee held as text, stored apart from withdraw_handling_type; the bean never relates the
     * two.
     */
    private String withdraw_handling_fee;

    private String auto_withdraw;

    private String ping_score;

    /**
     * Compare it as a number after parsing; comparing as strings would put "100" before "20".
     */
    private String min_withdraw_money;

    /**
     * Score values such as this one, ping_score, send_score and frozen_score are all text and
     * share no common type or range check.
     */
    private String stop_score;

    private String virtual_money;

    /**
     * Named like an image but typed as a plain string; the bean does not check its form.
     */
    private String user_image;

    private String violations_time;

    /**
     * Each range field holds the whole range as one string; nothing here separates the lower and
     * upper bounds.
     */
    private String weight_range;

    private String activite_release;

    private String withdraw_handling_type;

    private String meeting_month;

    private String send_score;

    /**
     * Stored as text like the rest; no set of allowed values is enforced.
     */
    private String constellation;

    private String age_range;

    private String salary_range;

    /**
     * Another amount held as text; null here means it was never set, not zero.
     */
    private String action_release_money;

    private String height_range;

    private String content;

    private String frozen_score;

    private String hobby_type;

    private String old_condition;

    private String user_award;

    /**
     * The accessors are not in field order; each getter and setter pair simply mirrors one field.
     */
    public String getOld_condition() {
        return old_condition;
    }

    public void setOld_condition(String old_condition) {
        this.old_condition = old_condition;
    }

    public String getHobby_type() {
        return hobby_type;
    }

    public void setHobby_type(String hobby_type) {
        this.hobby_type = hobby_type;
    }

    public String getFrozen_score() {
        return frozen_score;
    }

    public void setFrozen_score(String frozen_score) {
        this.frozen_score = frozen_score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeight_range() {
        return height_range;
    }

    public void setHeight_range(String height_range) {
        this.height_range = height_range;
    }

    public String getAction_release_money() {
        return action_release_money;
    }

    public void setAction_release_money(String action_release_money) {
        this.action_release_money = action_release_money;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
    }

    public String getAge_range() {
        return age_range;
    }

    public void setAge_range(String age_range) {
        this.age_range = age_range;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getSend_score() {
        return send_score;
    }

    public void setSend_score(String send_score) {
        this.send_score = send_score;
    }

    public String getMeeting_month() {
        return meeting_month;
    }

    public void setMeeting_month(String meeting_month) {
        this.meeting_month = meeting_month;
    }

    public String getWithdraw_handling_type() {
        return withdraw_handling_type;
    }

    public void setWithdraw_handling_type(String withdraw_handling_type) {
        this.withdraw_handling_type = withdraw_handling_type;
    }

    public String getActivite_release() {
        return activite_release;
    }

    public void setActivite_release(String activite_release) {
        this.activite_release = activite_release;
    }

    public String getWeight_range() {
        return weight_range;
    }

    public void setWeight_range(String weight_range) {
        this.weight_range = weight_range;
    }

    public String getViolations_time() {
        return violations_time;
    }

    public void setViolations_time(String violations_time) {
        this.violations_time = violations_time;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getVirtual_money() {
        return virtual_money;
    }

    public void setVirtual_money(String virtual_money) {
        this.virtual_money = virtual_money;
    }

    public String getStop_score() {
        return stop_score;
    }

    public void setStop_score(String stop_score) {
        this.stop_score = stop_score;
    }

    /**
     * Returns the raw text, so parse it before comparing it with a requested amount.
     */
    public String getMin_withdraw_money() {
        return min_withdraw_money;
    }

    public void setMin_withdraw_money(String min_withdraw_money) {
        this.min_withdraw_money = min_withdraw_money;
    }

    public String getPing_score() {
        return ping_score;
    }

    public void setPing_score(String ping_score) {
        this.ping_score = ping_score;
    }

    public String getAuto_withdraw() {
        return auto_withdraw;
    }

    public void setAuto_withdraw(String auto_withdraw) {
        this.auto_withdraw = auto_withdraw;
    }

    public String getWithdraw_handling_fee() {
        return withdraw_handling_fee;
    }

    public void setWithdraw_handling_fee(String withdraw_handling_fee) {
        this.withdraw_handling_fee = withdraw_handling_fee;
    }

    /**
     * Returns the combined string unsplit, exactly as stored.
     */
    public String getPush_award() {
        return push_award;
    }

    public void setPush_award(String push_award) {
        this.push_award = push_award;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getMeet_over_time() {
        return meet_over_time;
    }

    public void setMeet_over_time(String meet_over_time) {
        this.meet_over_time = meet_over_time;
    }

    public String getUser_award() {
        return user_award;
    }

    public void setUser_award(String user_award) {
        this.user_award = user_award;
    }

    public String getHobby() {
        return hobby;
    }

    /**
     * Stores the reference as given; passing null replaces any earlier value.
     */
    public void setHobby(String hobby) {
        this.hobby = hobby;
    }
}
