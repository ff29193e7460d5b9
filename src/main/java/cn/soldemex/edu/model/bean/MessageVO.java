/*
 * Holds a date, an extra text and a VIP name, all as plain strings.
 */
package cn.soldemex.edu.model.bean;

public class MessageVO {
    public String date;
    public String other;//学习其它课
    public String vipName;
}
