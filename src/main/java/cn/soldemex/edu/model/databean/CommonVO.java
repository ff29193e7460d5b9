/*
 * One content item parsed from JSON by a fresh Gson per call, with ids, names, intro, covers and a
 * media list.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class CommonVO extends Entity<List<CommonVO>> {
    public static CommonVO parse(String json) {
        return new Gson().fromJson(json, CommonVO.class);
    }
    /**
     * id, titleId and contentId start non-null, so they stay non-null when the JSON lacks those
     * keys. An explicit JSON null still sets them to null.
     */
    public String id = "";
    public String titleId = "";
    public String contentId = "";
    public String contentType;
    public String focusName;
    public String contentIntro;
    public String contentName;
    public String contentTitle;
    public String focusCover;
    public String contentCover;
    public List<MedisListBean> medisList;
}
