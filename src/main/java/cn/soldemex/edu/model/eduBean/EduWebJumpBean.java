/*
 * Jump target holding type, id, URL, title and tracking fields. Most getters turn a null or empty
 * value into an empty string through TextUtils.isEmpty, while getAppType and getTitleId return the
 * field as stored. The fields are public, so reading them directly skips that fallback.
 */
package cn.soldemex.edu.model.eduBean;

import android.text.TextUtils;

public class EduWebJumpBean {

    public String jumpType;
    public String urlAddress;
    public String jumpId;
    public String title;

    /**
     * Returns titleId unchanged, so it can be null, unlike most getters here.
     */
    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String titleId;
    public String code;
    public String appType;

    /**
     * Each of these four tracking fields has a getter that falls back to an empty string.
     */
    public String refer_event_name;
    public String refer_module;
    public String celebrity_id;
    public String celebrity_name;

    public String getCelebrity_id() {
        // Example: null or "" gives "", while "x" is returned as is.
        return (!TextUtils.isEmpty(celebrity_id)) ? celebrity_id : "";
    }

    public void setCelebrity_id(String celebrity_id) {
        this.celebrity_id = celebrity_id;
    }

    public String getCelebrity_name() {
        return (!TextUtils.isEmpty(celebrity_name)) ? celebrity_name : "";
    }

    public void setCelebrity_name(String celebrity_name) {
        this.celebrity_name = celebrity_name;
    }

    public String getRefer_module() {
        return (!TextUtils.isEmpty(refer_module)) ? refer_module : "";
    }

    public void setRefer_module(String refer_module) {
        this.refer_module = refer_module;
    }

    public String getRefer_event_name() {
        return (!TextUtils.isEmpty(refer_event_name)) ? refer_event_name : "";
    }

    public void setRefer_event_name(String refer_event_name) {
        this.refer_event_name = refer_event_name;
    }

    public String getTitle() {
        return (!TextUtils.isEmpty(title)) ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlAddress() {
        return (!TextUtils.isEmpty(urlAddress)) ? urlAddress : "";
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public String getCode() {
        return (!TextUtils.isEmpty(code)) ? code : "";
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * No empty-string fallback here, so callers can receive null.
     */
    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getJumpId() {
        return (!TextUtils.isEmpty(jumpId)) ? jumpId : "";
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    /**
     * Same fallback: an absent jumpType reads as "", so callers can compare it without a null
     * check.
     */
    public String getJumpType() {
        return (!TextUtils.isEmpty(jumpType)) ? jumpType : "";
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }


}
