/*
 * A two-level mutable holder: status sits at the top level and loginStateStatus inside data. Both
 * codes are strings, so compare them with "200".equals(...) rather than as numbers. data is null
 * when the response has no data object.
 */
package cn.soldemex.edu.model;

/**
 * Response of server/loginState/detail (TV casting): {"status":"200","data":{"loginStateStatus":"1"}}.
 * Not the ss/dt envelope.
 */
public class LoginStatedetailBean {

    public String status;
    public DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing LoginStatedetailBean instance.
     */
    public static class DataBean {
        public String loginStateStatus;//"1" = 已登录

        public String getLoginStateStatus() {
            return loginStateStatus;
        }

        public void setLoginStateStatus(String loginStateStatus) {
            this.loginStateStatus = loginStateStatus;
        }
    }
}
