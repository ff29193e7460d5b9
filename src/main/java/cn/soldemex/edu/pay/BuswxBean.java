/*
 * Plain holder for a WeChat pay status, a login status and an int pay type. Its getters return the
 * fields unchanged, so unset strings stay null and paytype stays 0.
 */
package cn.soldemex.edu.pay;

public class BuswxBean {
    public String wxpaystaus;//微信支付状态  成功   失败  放弃
    public String loginStatus;//微信登陆状态
    public int paytype;//支付方式 预约 购买vip 领取体验券

    public String getWxpaystaus() {
        return wxpaystaus;
    }

    public void setWxpaystaus(String wxpaystaus) {
        this.wxpaystaus = wxpaystaus;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }
}
