/*
 * Mutable holder for one selectable chapter: its id, the content and series ids it belongs to, and
 * a title, readable through public fields or matching getters and setters.
 */
package cn.soldemex.edu.model;

public class ChapterSelectBean {
    public int id;
    public int contentId;//'内容ID',
    public int seriesId;//'剧集ID',
    public String title;//'名称',
    /**
     * Leaves every int at 0 and title null until a setter or field write fills it.
     */
    public ChapterSelectBean() {
    }
    public int getId()
    {
        return this.id;
    }
    public int getContentId()
    {
        return this.contentId;
    }
    public int getSeriesId()
    {
        return this.seriesId;
    }
    public String getTitle()
    {
        return this.title;
    }
    public void setId(int id)
    {
        this.id = id;
    }
    public void setContentId(int contentId)
    {
        this.contentId = contentId;
    }
    public void setSeriesId(int seriesId)
    {
        this.seriesId = seriesId;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }
}
