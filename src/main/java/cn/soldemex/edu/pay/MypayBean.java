/*
 * Gson-mapped record of one payment or purchased card: pay date, title, validity times, card logo
 * and template, order ids and channel. Its getters turn missing text into "", except the card logo
 * getter.
 */
package cn.soldemex.edu.pay;

import android.text.TextUtils;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * Entity's type argument is a list of this same class, so one class serves both as the response
 * wrapper and as the list element.
 */
public class MypayBean extends Entity<List<MypayBean>> {

    /**
     * Creates a new Gson for each call and maps the whole JSON onto MypayBean, so the inherited
     * Entity fields and this class's own fields are filled from the same top-level object. A null
     * input yields null, and malformed JSON throws JsonSyntaxException.
     */
    public static MypayBean parse(String stringJson) {
        return new Gson().fromJson(stringJson, MypayBean.class);
    }

    public String payDate;
    public String title;
    public String expirationTime;
    public String cardLogo;
    public String cardTemplate;
    public String orderNo;
    public String payChannel;
    public String effectiveTime;
    public String orderId;
    public String id;

    /**
     * Null or "" becomes "", so fields that Gson left unset read as empty text.
     */
    public String getPayDate() {
        return !TextUtils.isEmpty(payDate) ? payDate : "";
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getTitle() {
        return !TextUtils.isEmpty(title) ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExpirationTime() {
        return !TextUtils.isEmpty(expirationTime) ? expirationTime : "";
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getCardLogo() {
        // Unlike the other getters, this one returns the field as stored, so it can be null.
        return cardLogo;
    }

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    public String getCardTemplate() {
        return !TextUtils.isEmpty(cardTemplate) ? cardTemplate : "";
    }

    public void setCardTemplate(String cardTemplate) {
        this.cardTemplate = cardTemplate;
    }

    public String getOrderNo() {
        return !TextUtils.isEmpty(orderNo) ? orderNo : "";
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayChannel() {
        return !TextUtils.isEmpty(payChannel) ? payChannel : "";
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getEffectiveTime() {
        return !TextUtils.isEmpty(effectiveTime) ? effectiveTime : "";
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getOrderId() {
        return !TextUtils.isEmpty(orderId) ? orderId : "";
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getId() {
        return !TextUtils.isEmpty(id) ? id : "";
    }

    public void setId(String id) {
        this.id = id;
    }

}
