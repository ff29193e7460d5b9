/*
 * Stores a flat set of payment, package, live-room and video fields and does no parsing of its
 * own. Most String getters pass the field through TextUtils.isEmpty and return the string "0" when
 * it is null or empty, so their callers never see null. getVip_id returns its field as stored.
 * Setters assign values unchanged, so the substitution happens only on read and the field itself
 * keeps a null or empty value.
 */
package cn.soldemex.edu.model;

import android.text.TextUtils;

public class PayVipCardBean {

    /**
     * Defaults to false when never set, so an untouched instance reads as unsuccessful.
     */
    public boolean is_success;
    public String order_id;
    public String pay_method;
    public String reason;
    public String vip_id;
    public String vip_package_id;
    /**
     * Primitive double that defaults to 0.0. The getter returns it without rounding or any "0"
     * fallback.
     */
    public double vip_package_price;
    public String vip_package_type;
    public String live_room;
    public String live_room_id;
    public String live_scene;
    public String video_id;
    public String video_name;
    public String title;
    public String vip_card_module_type;


    /**
     * Example: null or "" yields "0" and "abc" yields "abc". A string of only spaces is not empty
     * to TextUtils.isEmpty, so it comes back unchanged.
     */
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

    public String getOrder_id() {
        return TextUtils.isEmpty(order_id)
                ? "0"
                : order_id;
    }

    public String getPay_method() {
        return TextUtils.isEmpty(pay_method)
                ? "0"
                : pay_method;
    }

    /**
     * A missing reason also reads as "0", so callers of this getter cannot tell a stored "0" from
     * an absent value.
     */
    public String getReason() {
        return TextUtils.isEmpty(reason)
                ? "0"
                : reason;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)
                ? "0"
                : title;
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

    /**
     * Unlike most getters here, this one applies no fallback, so null or "" reaches the caller.
     */
    public String getVip_id() {
        return vip_id;
    }

    public String getVip_package_id() {
        return TextUtils.isEmpty(vip_package_id)
                ? "0"
                : vip_package_id;
    }

    public double getVip_package_price() {
        return vip_package_price;
    }

    public String getVip_package_type() {
        return TextUtils.isEmpty(vip_package_type)
                ? "0"
                : vip_package_type;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    /**
     * The setter accepts null or "". The matching getter will then report "0" rather than what was
     * set.
     */
    public void setLive_room(String live_room) {
        this.live_room = live_room;
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public void setLive_scene(String live_scene) {
        this.live_scene = live_scene;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public void setVip_package_id(String vip_package_id) {
        this.vip_package_id = vip_package_id;
    }

    public void setVip_package_price(double vip_package_price) {
        this.vip_package_price = vip_package_price;
    }

    public void setVip_package_type(String vip_package_type) {
        this.vip_package_type = vip_package_type;
    }
}
