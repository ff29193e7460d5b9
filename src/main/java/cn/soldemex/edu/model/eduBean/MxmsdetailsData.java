package cn.soldemex.edu.model.eduBean;

/**
 * mediaId and titleId are both commented as the video id but are separate fields, so set and read
 * each on its own.
 */
public class MxmsdetailsData {
    public int duration;//时长
    public String lesson;//课时
    public String mediaId;//视频 id
    public String mediaName;//标题
    public String titleCover;//视频封面
    public int titleEduId;//作品id
    public String grade;//年级
    public String unit;//单元
    public String titleId;//视频id
}
