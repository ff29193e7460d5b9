package cn.soldemex.edu.model;

/**
 * 商品: one row of the live room's shopping list.
 */
public class ShoppingBean {
    public String title;
    public String picAddress;
    /**
     * 序号 shown on the row.
     */
    public String displayOrder;
    /**
     * 原价 and 现价 as text; the exposure report parses them as numbers.
     */
    public String originPrice;
    public String curPrice;
    /**
     * 1 marks a recommended (pinned) product.
     */
    public int top;
    public String pushUrl;

    public String getTitle() {
        return title;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public int getTop() {
        return top;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
