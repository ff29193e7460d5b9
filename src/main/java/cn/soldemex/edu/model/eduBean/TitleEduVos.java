package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class TitleEduVos extends Entity<List<TitleEduVos>> {
    public String className;//章节标题
    public String coverUrl;//视频封面
    public int playerStatus;//1 成功 2 失败 3 无网络
    public String titleId;//作品id
    public int typeGrade;//年级
    public int typeSchool;//学校类型
    public int typeSemester;//学期
    public int typeSubject;//科目类型
    public int typeUnit;//单元
    /**
     * Starts at 1 (free), so an object whose status is never assigned counts as free, never as
     * paid.
     */
    public int status = 1;//1 免费 2  收费
    public List<Qualitys> qualitys;//点播可选清晰度

    /**
     * Builds a new Gson on every call.
     */
    public static TitleEduVos parse(String json) {
        return new Gson().fromJson(json, TitleEduVos.class);
    }

}
