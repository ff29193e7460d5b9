/*
 * Plain holder of a selections label, unit id, page number and selection flag.
 */
package cn.soldemex.edu.model.databean;

public class VideoSelectionsVO {

    public String selections;
    public String unitId;
    public boolean isSelect;
    public int page;

}
