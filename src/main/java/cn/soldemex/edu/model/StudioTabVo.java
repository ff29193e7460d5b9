package cn.soldemex.edu.model;

import java.io.Serializable;

/**
 * One tab of a live studio (the "studioTabVoList" list of LiveBean). Serializable because
 * LiveBean, an Entity, holds the list.
 */
public class StudioTabVo implements Serializable {
    public String name;
    /**
     * The tab kind that decides which page is shown, e.g. 0 to 7; 0 until set.
     */
    public int value;
    /**
     * Page url, used by the web tabs.
     */
    public String address;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public String getAddress() {
        return address;
    }
}
