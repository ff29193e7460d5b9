/*
 * Carries share data: event id and name, title, description, link, log and command. Each is a
 * public String with a plain getter and setter, so code can read or write a field directly or
 * through its accessor, and both routes touch the same field.
 */
package cn.soldemex.edu.model.eduBean;

/**
 * @描述：分享
 */
public class ShareBean {
    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Declared after the accessors; Java allows fields anywhere in the class body, so this order
     * changes nothing.
     */
    public String event_id;
    public String event_name;
    public String title;
    public String des;
    public String shareUrl;
    public String log;
    public String cmd;
}
