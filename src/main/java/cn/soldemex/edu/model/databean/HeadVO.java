/*
 * One item parsed from JSON by a fresh Gson per call, holding an id, a name and an address URL as
 * text.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class HeadVO extends Entity<List<HeadVO>> {
    public static HeadVO parse(String json) {
        return new Gson().fromJson(json, HeadVO.class);
    }
    /**
     * id : 1
     * name : 衣服1
     * urlAddress : http://
     */
    public String id;
    public String name;
    public String urlAddress;
}
