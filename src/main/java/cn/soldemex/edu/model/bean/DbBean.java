/*
 * Holds one stored row: an id, a select name and a JSON text, with a full constructor, an empty
 * one, and getters and setters.
 */
package cn.soldemex.edu.model.bean;

public class DbBean {
    /**
     * A boxed Long, so a bean built with the empty constructor has a null id.
     */
    public Long id;

    public String selectname;
    public String json;

    public DbBean(Long id, String selectname, String json) {
        this.id = id;
        this.selectname = selectname;
        this.json = json;
    }

    public DbBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSelectname() {
        return selectname;
    }

    public void setSelectname(String selectname) {
        this.selectname = selectname;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
