package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 人士详情
 */
public class PersonDetailsVO extends Entity<PersonDetailsVO> {

	/**
	 * 人士详情
	 *
	 * @param resultStr
	 */
	public static PersonDetailsVO parse(String resultStr) {
		// Entity's type argument is this class, so the payload is a single person.
		return new Gson().fromJson(resultStr, PersonDetailsVO.class);
	}

	/**
	 * characterName : mm
	 * characterIntro : asdsadas
	 * characterId : 实际人士id
	 * characterAvatar : 头像地址
	 */

	public String characterName;
	public String characterIntro;
	public String characterId;
	public String characterAvatar;
	public String characterNameEn; // 人士英文名
	public String characterProfession; // 人士职业
	/**
	 * This is not initialised here, so it is null until set. Check it before iterating.
	 */
	public List<VideoVO> recommendContent;

}
