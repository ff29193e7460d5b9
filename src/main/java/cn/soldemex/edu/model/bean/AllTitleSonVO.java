/*
 * Holds one child entry's id and name, with a selection flag that starts false.
 */
package cn.soldemex.edu.model.bean;

public class AllTitleSonVO {
    public String id;
    public String name;
    public boolean isSelect = false;

    public AllTitleSonVO() {
    }
}
