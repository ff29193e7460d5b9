/*
 * Holds one payment option as public fields with plain getters and setters that neither check nor
 * default anything. Strings left unset stay null and ints stay 0, so every getter can return null
 * or 0 and callers must handle both. Unlike PayVipCardBean and PaydetailBean, this class does no
 * "0" substitution on read.
 */
package cn.soldemex.edu.model;

public class PaymentBean {

    public String id;

    public String privilegeDescription;

    public int resource;

    public String bubbleInfo;

    public String title;

    /**
     * The price is kept as text, not a number. Callers must parse it themselves and handle null or
     * non-numeric content.
     */
    public String curPrice;

    /**
     * Int codes such as this one carry no range check, and an unset field reads as 0.
     */
    public int paymentType;

    public String titleId;

    public String cardId;

    public String cardName;

    public int mediaType;

    public int userCardRel;

    public int payExtra;

    /**
     * Stored and returned as an opaque String; nothing in this class interprets its content.
     */
    public String pageInfo;

    /**
     * Each getter returns the field directly. Because the fields are public, a value can change
     * without passing through a setter.
     */
    public String getBubbleInfo() {
        return bubbleInfo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public String getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public int getPayExtra() {
        return payExtra;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getPrivilegeDescription() {
        return privilegeDescription;
    }

    public int getResource() {
        return resource;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public int getUserCardRel() {
        return userCardRel;
    }

    public void setBubbleInfo(String bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPayExtra(int payExtra) {
        this.payExtra = payExtra;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPrivilegeDescription(String privilegeDescription) {
        this.privilegeDescription = privilegeDescription;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setUserCardRel(int userCardRel) {
        this.userCardRel = userCardRel;
    }
}
