/*
 * Declares no fields of its own, so whatever parse fills comes from fields declared in Entity.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class SearchVO extends Entity<List<String>> {

	/**
	 * 搜索页面
	 *
	 * @param resultStr
	 */
	public static SearchVO parse(String resultStr) {
		return new Gson().fromJson(resultStr, SearchVO.class);
	}

}
