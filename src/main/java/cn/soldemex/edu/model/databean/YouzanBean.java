package cn.soldemex.edu.model.databean;

import g.p.b.f_2;

import java.io.Serializable;
import java.util.Map;

public class YouzanBean implements Serializable {

    /**
     * code is a boxed Integer and may be null. Unboxing it without a null check throws
     * NullPointerException.
     */
    public Integer code;
    public Map<String, String> data;
    public String msg;

    public static YouzanBean parse(String json) {
        return new f_2().n(json, YouzanBean.class);
    }


}
