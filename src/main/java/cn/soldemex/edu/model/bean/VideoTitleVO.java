/*
 * Holds a type code, an id, a name and a selection flag that starts false.
 */
package cn.soldemex.edu.model.bean;

public class VideoTitleVO {
    public int type;
    public String id;
    public String name;
    public boolean isSelect;
}
