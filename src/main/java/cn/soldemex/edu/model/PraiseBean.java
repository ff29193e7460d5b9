/*
 * Parses JSON into one object holding id and picAddress, building a fresh Gson on each parse call;
 * it extends Entity parameterized by List<PraiseBean>.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

public class PraiseBean extends Entity<List<PraiseBean>> {
    public String id;
    public String picAddress;

    public static PraiseBean parse(String result) {
        return new Gson().fromJson(result, PraiseBean.class);
    }

    public String getId() {
        return id;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }
}
