/*
 * Stores eight descriptive String fields, and every getter applies the same rule. If
 * TextUtils.isEmpty finds the field null or empty, the getter returns the string "0"; otherwise it
 * returns the value itself. Setters store whatever they are given, so the field keeps null or
 * empty while reads report "0".
 */
package cn.soldemex.edu.model;

import android.text.TextUtils;

public class PaydetailBean {

    public String general_type;
    public String live_room;
    public String live_room_id;
    public String live_scene;
    public String video_id;
    public String video_name;
    public String title;
    public String vip_card_module_type;

    /**
     * Example: general_type null gives "0", "" gives "0", and "2" gives "2". Callers cannot
     * distinguish a stored "0" from a missing value.
     */
    public String getGeneral_type() {
        return TextUtils.isEmpty(general_type)
                ? "0"
                : general_type;
    }

    public String getLive_room() {
        return TextUtils.isEmpty(live_room)
                ? "0"
                : live_room;
    }

    public String getLive_room_id() {
        return TextUtils.isEmpty(live_room_id)
                ? "0"
                : live_room_id;
    }

    public String getLive_scene() {
        return TextUtils.isEmpty(live_scene)
                ? "0"
                : live_scene;
    }

    public String getVideo_id() {
        return TextUtils.isEmpty(video_id)
                ? "0"
                : video_id;
    }

    public String getVideo_name() {
        return TextUtils.isEmpty(video_name)
                ? "0"
                : video_name;
    }

    public String getVip_card_module_type() {
        return TextUtils.isEmpty(vip_card_module_type)
                ? "0"
                : vip_card_module_type;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)
                ? "0"
                : title;
    }

    /**
     * The setter does no trimming or check. A value set to "" is kept and is only mapped to "0"
     * when read back through the getter.
     */
    public void setGeneral_type(String general_type) {
        this.general_type = general_type;
    }

    public void setLive_room(String live_room) {
        this.live_room = live_room;
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public void setLive_scene(String live_scene) {
        this.live_scene = live_scene;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setVip_card_module_type(String vip_card_module_type) {
        this.vip_card_module_type = vip_card_module_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
