package cn.soldemex.edu.model.eduBean;

public class SuspendcontentVosBean {
    public String jumpId;//根据type-id 跳转
    /**
     * jumpType is a String, so compare it with "0", not the number 0.
     */
    public String jumpType;//0为App内部专题为视频 jumpId 为视频id
    public String jumpUrl;//非0各跳absType jumpUrl 跳转
    public String topicContentCover;//封面
    public String topicContentName;//名称
    public String typeSubjectId;
}
