package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 首页直播数据模型
 */
public class LiveInfoBean extends Entity<LiveInfoBean> {

	/**
	 * 解析直播数据
	 *
	 * @param resultStr
	 */
	public static LiveInfoBean parse(String resultStr) {
		// Entity is parameterised with this class itself, so the payload is a single object rather
		// than a list.
		return new Gson().fromJson(resultStr, LiveInfoBean.class);
	}

	public boolean canSee; // 是否可以播放，true：可以播放，false：不可以播放
	public LiveInfo liveChannelVo; // 直播频道信息
	public List<CardInfo> cardVoList; // 优惠卡列表
	public String jumpId; // 跳转链接地址

	/**
	 * As a non-static inner class, each CardInfo holds a reference to the LiveInfoBean that
	 * encloses it.
	 */
	public class CardInfo implements Serializable{
		public String id; // 优惠卡id
		public String title; // 卡标题
		public String privilegeDescription; // 权益描述
		public String cardLogo; // 卡logo
		public String expirationTime; // 过期时间
		public String orgPrice; // 原价（市场价）
		public String curPrice; // 当前价格（购买价）
		public String cardTemplate; // 卡模版
		public String playerBubble; // 播放页气泡
		public int payType; // 0免费1 付费
	}


	public static class LiveInfo implements Serializable {
		public String id;
	    public int type;
	    public String channelName; // 频道名称
	    public String channelCode; // 频道code
	    public String channelUrl; //当前直播播放地址
	    public String channelPlaybackUrl; // 当前回放播放地址，暂未使用
	    public String imageUnClickUrl; // 未点击态图片
	    public String imageClickUrl; // 选中态图片
		/**
		 * This is a String flag, so compare it with "1" and not the int 1. The vip fields below
		 * are ints.
		 */
		public String castScreen; // 是否可以投屏 1：可以，0不可以
		/**
		 * Only 1 means live now. Values 4 and 5 are error states, not the end of a stream.
		 */
		public int status; // 直播状态，0：未开始直播，1：直播中，2：直播已结束，3：暂无直播，4：咪咕检查出错，5：请求出错
		public String shareName; // 分享名称
		public String shareIntro; // 分享简介
		public String shareCover; // 分享封面
		public String shareAddress; // 分享地址
		public String share; // 是否可以分享 1：可以，0不可以
		/**
		 * Any value above 0 means an entitlement exists, and 0 means none.
		 */
		public int equityId; // 直播频道是否对应有付费会员权益，大于0一定有权益，0则无权益
		public int vip; // 直播频道是否为付费会员权益，1：是，0：不是
		public int playBackVip; // 直播频道是否为付费回放会员权益，1：是，0：不是
		public List<QualitysBean> qualitys; // 可以播放的码率
		public int displayOrder; // 是否可以播放分组来源标识 0:列表展示 1:猜你喜欢 2:直播横幅

		public class QualitysBean implements Serializable {
		    public String qualityName; // 码率名字
		    public String qualityShortName; // 码率简写名字
		    public String qualityUrl; // 播放地址
		    public String bitrateType; // 清晰度参数
		    public int purchased; // 该码率是否可以直接播放，0:不可以直接播放 1：可以直接播放
		}
	}
}
