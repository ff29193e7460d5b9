/*
 * Recommendation entry parsed by Gson, with keys that match the field names: corner-mark styling
 * values plus id, cover and name.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class VideoRecommandVO extends Entity<List<VideoRecommandVO>> {
    public String cornerMarkId;
    public String cornerMarkName;
    public String nameColor;
    public String leftBgColour;
    public String rightBgColour;

    public String id;
    public String cover;
    public String name;

    public static VideoRecommandVO parse(String json) {
        // Builds a new Gson on each call and returns null for a null input.
        return new Gson().fromJson(json, VideoRecommandVO.class);
    }

}
