package cn.soldemex.edu.model;

import cn.soldemex.edu.model.databean.UserSelectModeVO;

import com.google.gson.Gson;

import java.util.List;

/**
 * Server user record. Fields are public and written directly; parse is the only factory shown.
 */
public class User extends Entity<User> {
    /**
     * {
     * "hasWelcomeCoupon": true,
     * "profilePicture": "www.baidu.com",
     * "phoneCode": "86"
     * }
     */

    public String id;
    public String nickname;
    public String profilePicture;//头像
    /**
     * Starts as "86" when built by the constructor, so a record made in code without a code is not
     * empty here.
     */
    public String phoneCode = "86";
    public String token;
    public String phone;
    public String grade;
    public String gradeCode;
    public boolean hasUserPreference;//true 已经完成选择， false 未完成选择
    public List<UserSelectModeVO> roles;
    public boolean hasWelcomeCoupon;
    public int isNewUser; //0: 旧用户 1: 0-2岁用户 2: 2岁-16岁用户
    public int vipDaysRemaining;//vip剩余天数
    public boolean hasChildrenLockPsw = false;//末设置过防沉迷密码

    /**
     * Makes a new Gson on every call and returns whatever its fromJson gives for this class.
     */
    public static User parse(String data){
        return new Gson().fromJson(data, User.class);
    }
}
