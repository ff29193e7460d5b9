/*
 * Background entry with an id, title, cover, colour, display order and status, parsed by Gson and
 * extending Entity typed with its own class.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

public class MxmsTopbgBean extends Entity<MxmsTopbgBean> {
    public int id;

    public String title;

    public String bgCover;

    public String bgColour;

    public int displayOrder;

    public int status;

    public static MxmsTopbgBean parse(String json) {
        return new Gson().fromJson(json, MxmsTopbgBean.class);
    }
}
