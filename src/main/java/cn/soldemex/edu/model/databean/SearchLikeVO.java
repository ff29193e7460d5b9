/*
 * parse maps a JSON string onto one suggested word and the content list shown for it, reusing
 * VideoVO for each entry.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class SearchLikeVO extends Entity<SearchLikeVO> {

	/**
	 * 搜索词联想
	 *
	 * @param resultStr
	 */
	public static SearchLikeVO parse(String resultStr) {
		return new Gson().fromJson(resultStr, SearchLikeVO.class);
	}

	/**
	 * word : logo
	 */

	public String word;
	public List<VideoVO> contentList;
}
