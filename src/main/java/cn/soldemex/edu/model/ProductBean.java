/*
 * Parses JSON into a product entry with current price, original price, amount and a tariff id, all
 * kept as strings, plus a boolean selection flag. The prices are not numbers here, so comparing or
 * summing them needs parsing first.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

public class ProductBean extends Entity<List<ProductBean>> {
    public String curPrice;
    public String orgPrice;
    public String amount;
    public String tariffId;
    /**
     * Gson fills this from a JSON key named isSelect, and a missing key leaves it false; setSelect
     * and isSelect only write and read it, so it can also be toggled in memory after parsing.
     */
    public boolean isSelect;

    public static ProductBean parse(String result) {
        return new Gson().fromJson(result, ProductBean.class);
    }

    public String getCurPrice() {
        return curPrice;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public String getTariffId() {
        return tariffId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }
}
