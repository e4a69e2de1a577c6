/*
 * Stand-in for ShareSDK's OnekeyShare panel (cn.sharesdk.onekeyshare, shipped with ShareSDK, not
 * served by any registry): a plain panel. show() lists the platforms (less the hidden ones) in a
 * simple dialog, or, with a platform set, goes straight to it; the chosen Platform gets the
 * collected content and the callback (by default a toast of the result). There is no edit page,
 * so the silent, dialog-mode and theme settings change nothing.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Lists a fixed set of six platforms in a plain AlertDialog, whereas ShareSDK's panel shows the
 * platforms configured for the app as an icon grid; the collected content is copied into
 * ShareParams at share time.
 */
public class OnekeyShare {

	/** The panel's platforms, name -> label, in order. */
	private static final Map<String, String> PLATFORMS = new LinkedHashMap<String, String>();
	static {
		PLATFORMS.put(Wechat.NAME, "微信好友");
		PLATFORMS.put(WechatFavorite.NAME, "微信收藏");
		PLATFORMS.put(QQ.NAME, "QQ");
		PLATFORMS.put(QZone.NAME, "QQ空间");
		PLATFORMS.put(SinaWeibo.NAME, "新浪微博");
		PLATFORMS.put(ShortMessage.NAME, "短信");
	}

	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private final List<String> hidden = new ArrayList<String>();
	private String platform;
	private boolean disableSSO;
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void addHiddenPlatform(String platform) {
		hidden.add(platform);
	}

	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	/**
	 * Ignored here; in ShareSDK's panel, silent true skips the edit page and shares at once.
	 */
	public void setSilent(boolean silent) {
	}

	public void setDialogMode() {
	}

	/**
	 * Ignored here; ShareSDK's panel uses the theme to pick the look of its panel and edit page.
	 */
	public void setTheme(OnekeyShareTheme theme) {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void show(final Context context) {
		if (platform != null) {
			share(context, platform);
			return;
		}
		final List<String> names = new ArrayList<String>();
		List<String> labels = new ArrayList<String>();
		for (Map.Entry<String, String> entry : PLATFORMS.entrySet()) {
			if (!hidden.contains(entry.getKey())) {
				names.add(entry.getKey());
				labels.add(entry.getValue());
			}
		}
		new AlertDialog.Builder(context)
				.setTitle("分享到")
				.setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						share(context, names.get(which));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	private void share(final Context context, String name) {
		Platform target = ShareSDK.getPlatform(context, name);
		target.SSOSetting(disableSSO);
		if (callback != null) {
			target.setPlatformActionListener(callback);
		} else {
			target.setPlatformActionListener(new PlatformActionListener() {
				public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
					Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
				}

				public void onError(Platform platform, int action, Throwable t) {
					Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
				}

				public void onCancel(Platform platform, int action) {
					Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
				}
			});
		}
		Platform.ShareParams shareParams = new Platform.ShareParams(new HashMap<String, Object>(params));
		if (customizeCallback != null) {
			customizeCallback.onShare(target, shareParams);
		}
		target.share(shareParams);
	}
}
