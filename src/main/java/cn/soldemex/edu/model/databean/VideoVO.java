/*
 * Content record parsed by Gson; the contentActors and medias arrays become VideoPersonVO and
 * VideoMediasVO elements, so the @SerializedName keys of those classes apply inside those arrays.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class VideoVO extends Entity<List<VideoVO>> {

    public String contentCover;
    public String contentId;
    public String contentIntro;
    public String contentSubtitle;
    public String contentTitle;
    public String contentType;
    public int seasonNumber;
    public List<VideoPersonVO> contentActors;
    public List<VideoMediasVO> medias;

    public static VideoVO parse(String json) {
        return new Gson().fromJson(json, VideoVO.class);
    }

}
