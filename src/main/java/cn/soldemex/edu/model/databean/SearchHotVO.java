/*
 * parse turns one JSON object into three independent lists for the search page: recommended
 * titles, hot titles and carousel banners, each a static nested class that Gson fills by field
 * name.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotVO extends Entity<SearchHotVO> {

	/**
	 * 热门搜索
	 *
	 * @param resultStr
	 */
	public static SearchHotVO parse(String resultStr) {
		return new Gson().fromJson(resultStr, SearchHotVO.class);
	}

	/**
	 * Field names must match the JSON keys exactly, including the spelling recommand, or Gson
	 * leaves the list null.
	 */
	public List<RecommandBean> recommand;
	public List<HotBean> hot;
	public List<Banner> bannerList;

	public static class RecommandBean {
		/**
		 * contentId :
		 * contentSeriesId : 17759
		 * contentTitle : 大师小屋
		 * seasonNumber : 0
		 */

		public String contentId = "";
		public String contentSeriesId;
		public String contentTitle;
		public int seasonNumber;
		public String contentCover;
		public String cornerMarkId;
		public String cornerMarkName;
		public String leftBgColour;
		public String rightBgColour;
		public String nameColor;
	}

	public static class HotBean {
		/**
		 * contentId : 17929
		 * seasonNumber : 0
		 * contentTitle : 阿萨德
		 * contentSubtitle : 阿萨德撒打算
		 * tagType : C
		 */

		public String contentId;
		public int seasonNumber;
		public String contentTitle;
		public String contentSubtitle;
		public String tagType;
	}

	/**
	 * 热门搜索轮播图
	 */
	public static class Banner {
		/**
		 * id : 1
		 * title : 主标题
		 * subTitle : 副标题
		 * jumpType : 0
		 * jumpId : 1
		 */

		public int id;
		public String title;
		public String subTitle;
		public String bgCover;
		/**
		 * jumpType and jumpId are int, unlike the String jumpId in LiveInfoBean; a non-numeric
		 * JSON value here makes Gson throw instead of parsing.
		 */
		public int jumpType;
		public int jumpId;
		public String jumpUrl;
	}
}
