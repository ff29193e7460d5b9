/*
 * Holds an index array, a media count and a media list, with accessors over them; unlike its
 * neighbours it has no parse method.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import java.util.ArrayList;

public class SpotRecommendBean extends Entity<SpotRecommendBean> {


    /**
     * indexList : [0,3,6,9,12]
     * mediaCount : 17
     * mediaList : []
     * msg : 成功
     * resultCode : 200
     */
    public int[] indexList;
    public int mediaCount;
    public ArrayList<SpotBean> mediaList;

    /**
     * Returns the stored array itself, not a copy, so a caller's changes show up in this bean.
     */
    public int[] getIndexList() {
        return indexList;
    }

    public void setIndexList(int[] indexList) {
        this.indexList = indexList;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public ArrayList<SpotBean> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<SpotBean> mediaList) {
        this.mediaList = mediaList;
    }


}
