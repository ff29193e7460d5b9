package cn.soldemex.edu.model;

import java.io.Serializable;

/**
 * The IP (author/channel) block of a home entry, read from the "ipVo" key. Serializable because it
 * is held by Entity subclasses such as AdultData and SceneBean.
 */
public class AdultHomeipVo implements Serializable {
    public String title;
    public String profileUrl;

    public String getTitle() {
        return title;
    }

    public String getProfileUrl() {
        return profileUrl;
    }
}
