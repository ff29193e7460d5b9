package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 看了又看
 */
public class McuVO extends Entity<List<McuVO>> {

	/**
	 * 解析数据
	 *
	 * @param resultStr
	 */
	public static McuVO parse(String resultStr) {
		return new Gson().fromJson(resultStr, McuVO.class);
	}

	/**
	 * cornerMarkId : 等级标id
	 * cover : 封面
	 * id : caec4ad0e1394b6bb1da8ed645ade30b
	 * leftBgColour : 等级标左侧色
	 * rightBgColour : 右侧色
	 * name : 人士名称
	 * nameColor : 名称颜色
	 * roleId : 人士角色id
	 * cornerMarkName : 等级标名
	 */


	public String cornerMarkId;
	public String cornerMarkName;
	public String leftBgColour;
	public String rightBgColour;
	public String cover;
	public String name;
	public String nameColor;
	public String roleId;
	/**
	 * This starts as an empty string, so reading it never gives null unless null is assigned
	 * later.
	 */
	public String contentId = "";
	// 人士或角色id
	public String id;
	/**
	 * This is a plain boolean and stays false until it is set.
	 */
	public boolean isSelect;

}
