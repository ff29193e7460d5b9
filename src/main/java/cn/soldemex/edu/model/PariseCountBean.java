package cn.soldemex.edu.model;

import g.p.b.f_2;

public class PariseCountBean extends Entity<PariseCountBean>{

    /**
     * Both counts are held as strings, so callers must convert them and handle null before doing
     * arithmetic.
     */
    public String praiseCount;

    public String collectionCount;

    public static PariseCountBean parse(String json){
        return new f_2().n(json,PariseCountBean.class);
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
