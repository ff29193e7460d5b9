/*
 * Describes one gift, with its name, type, picture, price, gift URL and static URL and status,
 * plus selection, scale, stock and free-count values, and builds it from JSON through parse.
 * Extending Entity with List<GiftBean> lets one parsed response hold its list of gifts in the
 * inherited field typed T, while each listed gift carries those same inherited fields as well.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

public class GiftBean extends Entity<List<GiftBean>> {
    public String id;
    public String giftName;
    public String giftType;
    public String pic;
    /**
     * A String, so "10" and "9" compare as text with "10" first; parse it before any numeric use.
     */
    public String price;
    public String giftUrl;
    public String giftStaticUrl;
    public String status;
    public boolean isClick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGiftStaticUrl() {
        return giftStaticUrl;
    }

    public void setGiftStaticUrl(String giftStaticUrl) {
        this.giftStaticUrl = giftStaticUrl;
    }

    /**
     * These fields are declared among the methods, but Gson fills them like any other field when
     * matching keys appear.
     */
    public float scale;
    public boolean isSelected;
    public int inventory;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getInventory() {
        return inventory;
    }

    /**
     * A new Gson is built on every call.
     */
    public static GiftBean parse(String serializedString) {
        // Per Gson, null input gives null and malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(serializedString, GiftBean.class);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Stays 0 when the JSON lacks a freeCount key.
     */
    public int freeCount;

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }
}
