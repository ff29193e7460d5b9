/*
 * Holds the ipList block: count as a String and data as the list of FollowData entries; the
 * accessors just read and replace them.
 */
package cn.soldemex.edu.model.followbean;

import java.util.List;

public class FollowIplist {
    public String count;
    public List<FollowData> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<FollowData> getData() {
        return data;
    }

    public void setData(List<FollowData> data) {
        this.data = data;
    }
}
