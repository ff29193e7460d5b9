package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 付费评论档位 (payCommentList/getPayCommentByGroup): a paid top-comment tier with its price in
 * coins and its word limit. Like GiftBean it extends Entity of a list of itself, so dt holds the
 * tiers.
 */
public class ChartTimeBean extends Entity<ArrayList<ChartTimeBean>> {
    public String id;
    public String name;
    public String price;
    public int wordLimit;
    /**
     * Client-side flag for the chosen tier.
     */
    public boolean selected;

    public static ChartTimeBean parse(String json) {
        return new Gson().fromJson(json, ChartTimeBean.class);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getWordLimit() {
        return wordLimit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
