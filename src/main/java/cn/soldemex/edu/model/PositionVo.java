/*
 * Holds a named, identified position as two float offsets, leftDis and topDis, plus String id and
 * name; it has no parse method, and its accessors only read and write the public fields.
 */
package cn.soldemex.edu.model;

public class PositionVo {
    public float leftDis;
    public float topDis;
    public String name;
    public String id;

    public String getId() {
        return id;
    }

    public float getLeftDis() {
        return leftDis;
    }

    public String getName() {
        return name;
    }

    public float getTopDis() {
        return topDis;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftDis(float leftDis) {
        this.leftDis = leftDis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopDis(float topDis) {
        this.topDis = topDis;
    }
}
