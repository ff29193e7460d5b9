/*
 * Holds one display entry of title, cover, corner mark, colour and flow id fields. parse fills it
 * from JSON through Gson's field-name matching, and callers then read it through plain getters.
 * Nothing is validated or defaulted, so keys missing from the JSON leave the matching field null.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

public class PaymentListBean extends Entity<List<PaymentListBean>> {

    public String title;

    public String cover;

    public String titleId;

    public String cornerMarkName;

    public String cornerMarkId;

    public String nameColor;

    /**
     * The colour fields store whatever text the JSON holds. No format check or conversion is done
     * here, so a bad value only shows up where it is used.
     */
    public String leftBgColour;

    public String rightBgColour;

    public String flowId;

    /**
     * Creates a new Gson on each call, and the result type is fixed to PaymentListBean.class.
     */
    public static PaymentListBean parse(String json) {
        // Null or empty input returns null. A top-level JSON array or malformed text makes Gson
        // throw JsonSyntaxException.
        return new Gson().fromJson(json, PaymentListBean.class);
    }

    public String getCornerMarkId() {
        return cornerMarkId;
    }

    public String getCornerMarkName() {
        return cornerMarkName;
    }

    public String getCover() {
        return cover;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getLeftBgColour() {
        return leftBgColour;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getRightBgColour() {
        return rightBgColour;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setCornerMarkId(String cornerMarkId) {
        this.cornerMarkId = cornerMarkId;
    }

    public void setCornerMarkName(String cornerMarkName) {
        this.cornerMarkName = cornerMarkName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setLeftBgColour(String leftBgColour) {
        this.leftBgColour = leftBgColour;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public void setRightBgColour(String rightBgColour) {
        this.rightBgColour = rightBgColour;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }
}
