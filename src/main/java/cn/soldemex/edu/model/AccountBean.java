/*
 * Holds an account's amount, kept as a string, and an activity flag. parse fills both public
 * fields from JSON with Gson, which sets the fields directly and does not call the setters.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

public class AccountBean extends Entity<AccountBean> {

    public String amount;
    public boolean hasActivity;

    public static AccountBean parse(String json) {
        return new Gson().fromJson(json, AccountBean.class);
    }

    public String getAmount() {
        return amount;
    }

    public boolean isHasActivity() {
        return hasActivity;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
    }
}
