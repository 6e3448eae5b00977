/*
 * Holds a user's profile details: id and age as ints, and height, weight, salary, city, address,
 * constellation, job, hobbies, hobby tags, and signature as Strings. It only stores and returns
 * values; nothing is parsed, checked or defaulted.
 */
package com.ixvera.xiaowennuan.ui.bean.home;

public class UserInfomationBean {

    private int id;//用户id
    private int age;//年龄
    /**
     * Height, weight and salary are kept as text, so any units or number handling belong to the
     * code that sets or shows them.
     */
    private String height;//身高
    private String weight;//体重
    private String salary;//收入
    private String city;//城市
    private String address;//地址
    private String constellation;//星座
    private String position;//职业
    private String hobby;//爱好
    /**
     * hobby_type is a single String, not a list; if it holds several tags, splitting them is up to
     * the caller.
     */
    private String hobby_type;//兴趣标签
    private String content;//个性签名

    /**
     * id defaults to 0 when it is never set, so 0 cannot be told apart from a missing id using
     * this field alone.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getHobby_type() {
        return hobby_type;
    }

    public void setHobby_type(String hobby_type) {
        this.hobby_type = hobby_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
