/*
 * Groups the title page, the content entries and the tag list carried in the response's dt.
 */
package cn.soldemex.edu.model.eduBean;

import java.util.List;

public class EduSzjyson {
    public EduSzjyTitleListBean titleList;
    public List<Contentdata> contentList;
    public List<EduSzjyTagList> tagList;

}
