/*
 * A mutable holder, built on BuswxBean, for web dialog state: focus and praise flags, a
 * string-keyed praise map, a user-info key and value pair, an ip id, a class name, socket content
 * text, the isyuyue flag with yuyueId, a status and a title id. Each accessor reads or writes one
 * field directly, with no checks. All fields are also public, so callers can bypass the accessors.
 */
package cn.soldemex.edu.model.bean;

import cn.soldemex.edu.pay.BuswxBean;

import java.util.Map;

public class WebdialogBean extends BuswxBean {


    /**
     * This field backs the overridden getLoginStatus and setLoginStatus below, so the login status
     * is stored on this object.
     */
    public String loginStatus;

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public boolean isFocus;

    public String getIpId() {
        return ipId;
    }

    public void setIpId(String ipId) {
        this.ipId = ipId;
    }

    public String ipId;

    public String getUpdateuserinfokey() {
        return updateuserinfokey;
    }

    public void setUpdateuserinfokey(String updateuserinfokey) {
        this.updateuserinfokey = updateuserinfokey;
    }

    public String getUpdateuserinfovalue() {
        return updateuserinfovalue;
    }

    public void setUpdateuserinfovalue(String updateuserinfovalue) {
        this.updateuserinfovalue = updateuserinfovalue;
    }

    public String updateuserinfokey;
    public String updateuserinfovalue;

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public boolean isPraise;

    public Map<String, Boolean> getPraiseMap() {
        return praiseMap;
    }

    /**
     * Keeps the caller's map itself, not a copy, so any later change the caller makes to it shows
     * through getPraiseMap.
     */
    public void setPraiseMap(Map<String, Boolean> praiseMap) {
        this.praiseMap = praiseMap;
    }

    /**
     * Starts null and nothing here creates it, so a caller must set a map before reading entries.
     */
    public Map<String, Boolean> praiseMap;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String classname;
    public String scoketcontent;

    public String getScoketcontent() {
        return scoketcontent;
    }

    public void setScoketcontent(String scoketcontent) {
        this.scoketcontent = scoketcontent;
    }


    public boolean isIsyuyue() {
        return isyuyue;
    }

    public void setIsyuyue(boolean isyuyue) {
        this.isyuyue = isyuyue;
    }

    public boolean isyuyue;




    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String status;


    public String getYuyueId() {
        return yuyueId;
    }

    public void setYuyueId(String yuyueId) {
        this.yuyueId = yuyueId;
    }

    public String yuyueId;





    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String titleId;


    @Override
    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    @Override
    public String getLoginStatus() {
        return loginStatus;
    }

}
