/*
 * parse maps a JSON string onto a channel id, a server time and a play list whose entries keep
 * start and end both as text and as long numbers.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class RecommendVO extends Entity<RecommendVO> {

	/**
	 * 首页推荐
	 *
	 * @param resultStr
	 */
	public static RecommendVO parse(String resultStr) {
		return new Gson().fromJson(resultStr, RecommendVO.class);
	}

	/**
	 * channelId : live002
	 * serverTimestamp : 1654484712368
	 */

	public String channelId;
	/**
	 * These times are long because a 13-digit value exceeds int's 2147483647 limit and would not
	 * fit.
	 */
	public long serverTimestamp;
	public List<PlayListBean> playList;

	public static class PlayListBean {
		/**
		 * startTimestamp : 1654486440000
		 * title : 1453你好
		 * endTime : 2022-06-06 10:27:20
		 * startTime : 2022-06-06 10:07:20
		 * endTimestamp : 1654487640000
		 * mediaId : 00001
		 */

		public String thumbImage;
		/**
		 * startTimestamp and startTime, like endTimestamp and endTime, come from separate keys;
		 * nothing here keeps them in agreement.
		 */
		public long startTimestamp;
		public String title;
		public String endTime;
		public String startTime;
		public long endTimestamp;
		public String mediaId;
	}
}
