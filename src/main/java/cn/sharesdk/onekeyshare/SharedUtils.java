/*
 * Configures and opens the one-key share panel for two kinds of content, and logs the QQ platform
 * out. showShare picks its links and image by a flag. With the flag set, it passes the given link
 * and remote image straight through and hides Weibo, QZone and SMS. Otherwise it builds a company
 * page URL from the base URL and the given id, and uses a locally generated image. showShare_2
 * shares fixed app links with that same local image, optionally to a single platform and without
 * the edit page. Both methods read the image at Constant.IMGURL and create it first when it is
 * absent.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.easemob.chatuidemo.Constant;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.ruanko.R;

import java.io.File;

public class SharedUtils {
    /** 分享 */
    public static void showShare(Context context, String biaoti, String neirong, String tupianUrl, String lianjie,
                                 boolean is_fenxiangVoucher) {
        OnekeyShare oks = new OnekeyShare();
        // Favorites is hidden in both cases; the flag only adds more hidden platforms.
        oks.addHiddenPlatform(WechatFavorite.NAME);// 移除微信收藏的分享
        if (is_fenxiangVoucher) {
            //移除微博分享
            oks.addHiddenPlatform(SinaWeibo.NAME);
            //移除QQ空间分享
            oks.addHiddenPlatform(QZone.NAME);
            //移除短信分享
            oks.addHiddenPlatform(ShortMessage.NAME);
        }
        // 授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();

        // title是分享标题
        if (biaoti != null) {
            oks.setTitle(biaoti);
        } else {
            oks.setTitle("xxxx");
        }

        if (is_fenxiangVoucher) {
            oks.setTitleUrl(lianjie);
        } else {
            // With the flag clear, lianjie is an id appended as the keTangId query value. For
            // example, id 12 gives BASE_URL followed by "H5Company/toCompanyIndex?keTangId=12".
            // The same URL is also passed as url and siteUrl below.
            oks.setTitleUrl(CommLinUtils.BASE_URL + "H5Company/toCompanyIndex?keTangId=" + lianjie);
        }

        // text是分享文本，所有平台都需要这个字段
        if (neirong != null) {
            oks.setText(neirong);
        } else {
            oks.setText("xxx");
        }

        // 直接拿用于分享的生成好的本地图片路径
        if (is_fenxiangVoucher) {
            oks.setImageUrl(tupianUrl);
        } else {
            // The generated image lives at one fixed path and is reused on later shares, so it is
            // created only when the file is missing; setImagePath is called in both cases.
            File file = new File(Constant.IMGURL);
            if (file.exists()) {
                oks.setImagePath(Constant.IMGURL);
            } else {
                ImageTools.createShareImage(context, Constant.IMGURL);
                // 设置分享图片的路径
                oks.setImagePath(Constant.IMGURL);
            }
        }


        // url仅在微信（包括好友和朋友圈）中使用
        if (is_fenxiangVoucher) {
            oks.setUrl(lianjie);
        } else {
            oks.setUrl(CommLinUtils.BASE_URL + "H5Company/toCompanyIndex?keTangId=" + lianjie);
        }
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(neirong);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(biaoti);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        if (is_fenxiangVoucher) {
            oks.setSiteUrl(lianjie);
        } else {
            oks.setSiteUrl(CommLinUtils.BASE_URL + "H5Company/toCompanyIndex?keTangId=" + lianjie);
        }

        // 启动分享GUI
        oks.show(context);
    }

    /** 分享 */
    public static void showShare_2(Context context, String platformToShare, String title, String neiRong,
                                   boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        // Silent mode is the inverse of showContentEdit, so the edit page appears only when the
        // caller asks for it.
        oks.setSilent(!showContentEdit);
        // A null platformToShare leaves the target platform unset.
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        // 使用经典主题
        oks.setTheme(OnekeyShareTheme.CLASSIC);

        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        // 在自动授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl("http://app.example/home/index.html");
        // text是分享文本，所有平台都需要这个字段
        oks.setText(neiRong);

        // Same create-if-missing handling of the shared image file as in showShare.
        File file = new File(Constant.IMGURL);
        if (file.exists()) {
            oks.setImagePath(Constant.IMGURL);
        } else {
            ImageTools.createShareImage(context, Constant.IMGURL);
            // 设置分享图片的路径
            oks.setImagePath(Constant.IMGURL);
        }
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://app.example/home/index.html");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(context.getResources().getString(R.string.app_student_name) + ",灰常好用的app");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(context.getResources().getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://app.example/home/index.html");

        // 启动分享GUI
        oks.show(context);
    }

    /** 退出 */
    public static void outPlatform(Context context) {
        // 退出QQ平台的登录
        Platform weibo = ShareSDK.getPlatform(context, QQ.NAME);
        // 移除下次自动登录的授权信息
        weibo.removeAccount(true);
        // 授权时清除cookie
        ShareSDK.removeCookieOnAuthorize(true);
    }
}
