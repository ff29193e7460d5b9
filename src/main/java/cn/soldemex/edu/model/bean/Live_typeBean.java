/*
 * Pairs a live type code with its text, read and written through plain accessors with no checks.
 */
package cn.soldemex.edu.model.bean;

public class Live_typeBean {
    public int live_type;//类型
    public String text;//文本

    public int getLive_type() {
        return live_type;
    }

    public String getText() {
        return text;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
