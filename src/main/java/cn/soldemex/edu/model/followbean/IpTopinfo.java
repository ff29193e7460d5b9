/*
 * Holds the counts and follow state under IpTopBean.ipInfo: fans, works and praise counts as
 * Strings, the follow boolean and ipId. The accessors pass values through unchanged, so counts
 * need parsing before arithmetic, and follow stays false when nothing sets it.
 */
package cn.soldemex.edu.model.followbean;

public class IpTopinfo {
    public String fansCount;
    public String worksCount;
    public String praiseCount;
    public boolean follow;
    public String ipId;

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(String worksCount) {
        this.worksCount = worksCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getIpId() {
        return ipId;
    }

    public void setIpId(String ipId) {
        this.ipId = ipId;
    }
}
