package cn.soldemex.edu.model;

/**
 * 选集分段: one range of the episode list ("1-50"), with the page it loads and its first and
 * last episode ids.
 */
public class ThirdListTitleBean {
    public int id;
    public int page;
    public int startId;
    public int endId;
    public String content;
    public boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStartId(int startId) {
        this.startId = startId;
    }

    public void setEndId(int endId) {
        this.endId = endId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
