/*
 * A plain mutable holder with a getter and setter for every field, so a reporter can fill it
 * either through the public fields or through the accessors. No setter checks its input. String
 * fields stay null and numbers stay zero until they are set. Its names are snake case, unlike the
 * other models.
 */
package cn.soldemex.edu.model;

/**
 * 商品曝光/点击埋点: the values reported for a product shown or clicked in a live room. The room
 * and creator fields are filled once per room; rank, name, prices and link per product.
 */
public class ItemexposureBean {
    public String ex_id;
    public String live_room_id;
    public String live_room;
    public String pgc_id;
    public String pgc_name;
    public String play_screen_type;
    public String item_source;
    public String recommend_type;
    /**
     * 1-based position of the product.
     */
    public int rank;
    public String item_name;
    /**
     * The original price as a number. ShoppingBean carries it as the text originPrice, so the text
     * has to be parsed before it is stored here; if it is never set, it stays 0.0.
     */
    public double list_price;
    /**
     * The current price as a number, parsed from the text curPrice in the same way; it is 0.0
     * until set.
     */
    public double price;
    public String link_page_url;

    public String getEx_id() {
        return ex_id;
    }

    public void setEx_id(String ex_id) {
        this.ex_id = ex_id;
    }

    public String getLive_room_id() {
        return live_room_id;
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public String getLive_room() {
        return live_room;
    }

    public void setLive_room(String live_room) {
        this.live_room = live_room;
    }

    public String getPgc_id() {
        return pgc_id;
    }

    public void setPgc_id(String pgc_id) {
        this.pgc_id = pgc_id;
    }

    public String getPgc_name() {
        return pgc_name;
    }

    public void setPgc_name(String pgc_name) {
        this.pgc_name = pgc_name;
    }

    public String getPlay_screen_type() {
        return play_screen_type;
    }

    public void setPlay_screen_type(String play_screen_type) {
        this.play_screen_type = play_screen_type;
    }

    public String getItem_source() {
        return item_source;
    }

    public void setItem_source(String item_source) {
        this.item_source = item_source;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Takes any int. Because rank is 1-based, a product at list index i is stored as i + 1, so
     * index 0 gives rank 1. A rank still at its default of 0 therefore means it was never set.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public double getList_price() {
        return list_price;
    }

    public void setList_price(double list_price) {
        this.list_price = list_price;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLink_page_url() {
        return link_page_url;
    }

    public void setLink_page_url(String link_page_url) {
        this.link_page_url = link_page_url;
    }
}
