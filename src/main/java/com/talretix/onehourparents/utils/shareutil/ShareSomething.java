/*
 * Builds a new OnekeyShare on each call. It always hides WechatFavorite, and three more platforms
 * when asked, then fills in the texts, the links and one image before showing the panel on the
 * stored context.
 */
package com.talretix.onehourparents.utils.shareutil;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.chatuidemo.Constant;
import com.talretix.onehourparents.utils.ImageTools;

import java.io.File;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

/**
 * 一键分享（ShareSDK 的 OnekeyShare）：标题、摘要、分享正文、配图地址、链接。
 */
public class ShareSomething {

	private final Context context;

	public ShareSomething(Context context) {
		this.context = context;
	}

	/**
	 * 打开分享面板。shareText 是各平台的正文，content 作评论；没有配图地址时用本地的应用图标；
	 * onlyWeChatAndQQ 为 true 时不显示微博、QQ空间和短信（如代金券、课程链接只发给微信和 QQ 好友）。
	 */
	public void forShare(String title, String content, String shareText, String imageUrl, String url,
			boolean onlyWeChatAndQQ) {
		OnekeyShare oks = new OnekeyShare();
		oks.addHiddenPlatform(WechatFavorite.NAME);
		if (onlyWeChatAndQQ) {
			oks.addHiddenPlatform(SinaWeibo.NAME);
			oks.addHiddenPlatform(QZone.NAME);
			oks.addHiddenPlatform(ShortMessage.NAME);
		}
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setText(shareText);
		oks.setComment(content);
		oks.setSite(title);
		// One url serves as the title link, the share link and the site link; an empty url leaves
		// all three unset.
		if (!TextUtils.isEmpty(url)) {
			oks.setTitleUrl(url);
			oks.setUrl(url);
			oks.setSiteUrl(url);
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			oks.setImageUrl(imageUrl);
		} else {
			// The fallback image is generated only when no file exists at Constant.IMGURL, so
			// later shares reuse it.
			if (!new File(Constant.IMGURL).exists()) {
				ImageTools.createShareImage(context, Constant.IMGURL);
			}
			oks.setImagePath(Constant.IMGURL);
		}
		oks.show(context);
	}
}
