/*
 * Holds a user's profile fields, all as strings, filled from JSON by parse through Gson and read
 * or changed through plain accessors. Code-like values such as gender and the several status
 * fields keep the text the JSON gives, so callers compare strings, not ints.
 */
package cn.soldemex.edu.model.bean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

/**
 * The key addr in the note above has no field here, so Gson drops it.
 */
public class UserInfoBean extends Entity<UserInfoBean> {

    /**
     * 	addr : null
     * 	gender : 0/字符串(0未设置，1是男，2是女)
     * 	custSignStatus : 0/字符串
     * 	nickName : 错乱  正常
     * 	grade : 小学  正常
     * 	area : null  正常
     * 	profilePictureStatus : 0/字符串
     * 	nickNameStatus : 0/字符串
     * 	status : 0/字符串
     * 	custSign : 必须
     * 	profilePicture : “null”==https://vod.example/custom
     * 	birthday : null  正常
     * 	hasChildrenLockPassWord: “null”==false 没值false
     * 	gradeCode : 任意数字
     */

    public String gender;
    public String custSignStatus;
    public String nickName;
    public String grade;
    public String area;
    public String profilePictureStatus;
    public String nickNameStatus;
    public String status;
    public String custSign;
    /**
     * A JSON string "null" is stored as that four-letter text, while a JSON null leaves the field
     * null, so callers must handle both.
     */
    public String profilePicture;
    public String birthday;
    /**
     * Kept as a String, not a boolean, so null and any text reach callers unchanged; nothing here
     * maps them to true or false.
     */
    public String hasChildrenLockPassWord;
    public String gradeCode;
    /**
     * Builds a new Gson each call and returns its fromJson result for UserInfoBean.
     */
    public static UserInfoBean parse(String data) {
        // Null or empty input gives null instead of an instance, and malformed JSON throws
        // JsonSyntaxException. A JSON number for any of these fields is read as its text, because
        // every field is a String.
        return new Gson().fromJson(data, UserInfoBean.class);
    }
    /**
     * Getters return fields as stored, with no fallback for null or empty values.
     */
    public String getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCustSign() {
        return custSign;
    }

    public String getCustSignStatus() {
        return custSignStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getGrade() {
        return grade;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getHasChildrenLockPassWord() {
        return hasChildrenLockPassWord;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickNameStatus() {
        return nickNameStatus;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getProfilePictureStatus() {
        return profilePictureStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCustSign(String custSign) {
        this.custSign = custSign;
    }

    public void setCustSignStatus(String custSignStatus) {
        this.custSignStatus = custSignStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setHasChildrenLockPassWord(String hasChildrenLockPassWord) {
        this.hasChildrenLockPassWord = hasChildrenLockPassWord;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickNameStatus(String nickNameStatus) {
        this.nickNameStatus = nickNameStatus;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setProfilePictureStatus(String profilePictureStatus) {
        this.profilePictureStatus = profilePictureStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
