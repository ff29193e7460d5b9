package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class SubjectVo extends Entity<SubjectVo> {
    public String subjectName;
    public String playPercentage;
    public List<SemesterVo> semesterVos;//学期
    public List<UnitVos> unitVos;//学期单元
    public TitleEduVos titleVo;//视频内容

   /**
    * A new Gson is made per call. Note that titleVo holds one TitleEduVos, not a list.
    */
   public static SubjectVo parse(String json) {
        return new Gson().fromJson(json, SubjectVo.class);
    }
}
