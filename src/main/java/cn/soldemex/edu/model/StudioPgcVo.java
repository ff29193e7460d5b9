package cn.soldemex.edu.model;

import java.io.Serializable;

/**
 * The PGC (IP) account that owns a live studio, read from the "studioPgcVo" key of LiveBean.
 * Serializable because LiveBean, an Entity, holds it.
 */
public class StudioPgcVo implements Serializable {
    public String ipId;
    public String nickName;
    public String avatar;
    public String verifyUrl;

    public String getIpId() {
        return ipId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }
}
