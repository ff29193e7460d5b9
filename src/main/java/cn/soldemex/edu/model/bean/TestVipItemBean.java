/*
 * Holds a card type code and two int amounts, and extends Entity with this type.
 */
package cn.soldemex.edu.model.bean;

import cn.soldemex.edu.model.Entity;

public class TestVipItemBean extends Entity<TestVipItemBean> {
    public int type;//1 周卡，2季卡,3年卡,4永久卡
    public int money;//剩余金额
    public int oldMoney;//原价 0/传数据代表没有这个比喻
}
