package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import g.p.b.f_2;

import java.util.List;

/**
 * The type argument is a list of this class, while parse returns one instance.
 */
public class VideoRecommandVO extends Entity<List<VideoRecommandVO>> {
    public String cornerMarkId;
    public String cornerMarkName;
    public String nameColor;
    public String leftBgColour;
    public String rightBgColour;

    /**
     * The generic id, cover and name fields carry no annotation, unlike similar classes here.
     */
    public String id;
    public String cover;
    public String name;

    public static VideoRecommandVO parse(String json) {
        return new f_2().n(json, VideoRecommandVO.class);
    }

}
