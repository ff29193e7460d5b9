/*
 * A plain pair of an int img and a name, with no JSON parsing of its own.
 */
package cn.soldemex.edu.model.databean;

public class GuideKidVO {
    public int img;
    public String name;
}
