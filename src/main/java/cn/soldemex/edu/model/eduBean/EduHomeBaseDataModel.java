/*
 * Gson fills one topic block through parse, nesting EduhomeContentVosBean items and
 * UserSelectModeVO entries; the class extends Entity typed as a list of itself.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.UserSelectModeVO;

import com.google.gson.Gson;

import java.util.List;

public class EduHomeBaseDataModel extends Entity<List<EduHomeBaseDataModel>> {

	/**
	 * Name
	 */
	public String topicName;

	/**
	 * 话题Code
	 */
	public String topicType;

	/**
	 * Banner
	 */
	public List<EduhomeContentVosBean> contentVos;

	/**
	 * 读取选择的模式
	 */
	public List<UserSelectModeVO> userSelectModeVOS;

	/**
	 * Null input yields null, and malformed JSON throws JsonSyntaxException.
	 */
	public static EduHomeBaseDataModel parse(String json) {
		return new Gson().fromJson(json, EduHomeBaseDataModel.class);
	}

}
