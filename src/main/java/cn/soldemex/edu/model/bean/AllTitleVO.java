/*
 * Groups a type, a type id, a key and a tag with a list of AllTitleSonVO children; key and tag
 * start as empty strings.
 */
package cn.soldemex.edu.model.bean;

import java.util.List;

public class AllTitleVO {
    public int type;
    public String typeId;
    public String keyId = "";
    public String tag = "";
    public List<AllTitleSonVO> allTitleSonVOList;
}
