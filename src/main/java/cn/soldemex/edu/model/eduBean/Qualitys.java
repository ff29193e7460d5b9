/*
 * Plain holder for one quality choice; qualityName and qualityShortName start as empty strings,
 * not null.
 */
package cn.soldemex.edu.model.eduBean;

/**
 * 视频点播清晰度
 */
public class Qualitys {
	public String  qualityName = ""   ;
	public String id;
	public String titleId;
	public String qualityUrl;
	public String bitrateType;
	public int purchased;

	/**码率简写*/
	public String qualityShortName = "";
}
