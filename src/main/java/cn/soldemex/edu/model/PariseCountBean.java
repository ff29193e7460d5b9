/*
 * Decodes praise and collection counts from JSON with a new Gson per parse call. Both stay Strings
 * that callers must convert before arithmetic, and a missing key leaves the field null.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

public class PariseCountBean extends Entity<PariseCountBean>{

    public String praiseCount;

    public String collectionCount;

    public static PariseCountBean parse(String json){
        return new Gson().fromJson(json,PariseCountBean.class);
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }
}
