package cn.soldemex.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录后的回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
