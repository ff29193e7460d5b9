/*
 * Describes one home tab section, with its id, title, show count and style, plus the
 * HomeTabListItemBean held in homeAreaItemVosPage.
 */
package cn.soldemex.edu.model;

public class HomeTabListBean {
    public int id;
    public String title;
    public int showCount;
    public String style;
    /**
     * A single HomeTabListItemBean, a type that extends BaseEntity with a list of itself; null
     * until set or filled from JSON.
     */
    public HomeTabListItemBean homeAreaItemVosPage;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowCount() {
        return showCount;
    }
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public String getStyle() {
        return style;
    }
    public void setStyle(String style) {
        this.style = style;
    }

   public HomeTabListItemBean getHomeAreaItemVosPage() {
      return homeAreaItemVosPage;
   }

   public void setHomeAreaItemVosPage(HomeTabListItemBean homeAreaItemVosPage) {
      this.homeAreaItemVosPage = homeAreaItemVosPage;
   }
}
