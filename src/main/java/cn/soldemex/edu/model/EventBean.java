/*
 * Holds a String title id and an int type, with a nested set of int constants for event types.
 */
package cn.soldemex.edu.model;

public class EventBean {


    public String title_id;
    public int type;

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Inner class holding only static constants, read as EventBean.EventType.TYPE_EDU with no
     * instance needed; the values run 1, 3, 2 in declaration order.
     */
    public class EventType {
        public static final int TYPE_EDU = 1;//发现-教学
        public static final int TYPE_EDU_XSJK = 3;//发现-学生基础数据检测
        public static final int TYPE_EDU_SZJY = 2;//发现-苏州教育
    }
}
