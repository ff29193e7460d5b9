package cn.soldemex.edu.model;

import g.p.b.f_2;

public class AccountBean extends Entity<AccountBean> {

    /**
     * amount is kept as text exactly as set; nothing here parses or checks it as a number.
     */
    public String amount;
    public boolean hasActivity;

    public static AccountBean parse(String json) {
        return new f_2().n(json, AccountBean.class);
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
