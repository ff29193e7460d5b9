/*
 * Describes one home-page area: its id, title, title image, display flags and style, plus
 * homeAreaItemVosPage, which holds the area's page of items. Each field is public with a plain
 * getter and setter, and no accessor checks or converts values, so a null title, titlePic, style
 * or page passes straight through.
 */
package cn.soldemex.edu.model.eduTest;

public class HomeAreaItemVosDataBean {

    /**
     * id : 28
     * title :
     * showCount : 0
     * status : 1
     * showTitle : false
     * style : 3
     */

    public int id;
    /**
     * The sample's title is empty, so this can be an empty string; getTitle returns it unchanged.
     */
    public String title;
    public String titlePic;
    public int showCount;
    public int status;
    /**
     * False unless the JSON sets it, since that is Java's default for an unset boolean.
     */
    public boolean showTitle;
    /**
     * Kept as a String even though the sample shows 3, so style checks must compare text such as
     * "3", not an int.
     */
    public String style;
    public HomeAreaItemVosListBean homeAreaItemVosPage;

    public HomeAreaItemVosListBean getHomeAreaItemVosPage() {
        return homeAreaItemVosPage;
    }

    public int getId() {
        return id;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setHomeAreaItemVosPage(HomeAreaItemVosListBean homeAreaItemVosPage) {
        this.homeAreaItemVosPage = homeAreaItemVosPage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }
}
