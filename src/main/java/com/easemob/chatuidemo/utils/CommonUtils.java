/*
 * Static helpers shared by many screens: a network check, opening the dialer, one consultation
 * dialog held in a static field, starting ChatActivity for logged-in users, an input filter that
 * strips emoji, a mobile-number check, and splitting and joining comma lists. The dialog field is
 * the only shared state, and showZiXuDialog dismisses any previous dialog before showing a new
 * one.
 */
package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.CommentPraiseVo;
import com.talretix.weidianstudent.dialog.ZiXunDialog;
import com.talretix.weidianstudent.utils.ICallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具：网络、电话、咨询弹窗、去聊天、输入过滤、逗号分隔的串。
 */
public class CommonUtils {

	/** 大陆手机号：1 开头的 11 位数字，第二位 3-9 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * Holds at most one consultation dialog. dismissZiXunDialog clears it, so the next show starts
	 * fresh.
	 */
	private static ZiXunDialog ziXunDialog;

	/** 当前是否有可用网络 */
	public static boolean isNetWorkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 打开拨号盘，号码已填好 */
	public static void takePhoneCall(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(context, "暂无联系电话", Toast.LENGTH_SHORT).show();
			return;
		}
		// ACTION_DIAL only fills in the dialer and the user still presses call, so no call
		// permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 咨询弹窗：在线咨询走 iCallBack.cancel()，电话咨询走 iCallBack.confirm() */
	public static void showZiXuDialog(Context context, ICallBack iCallBack, String phone) {
		dismissZiXunDialog();
		ziXunDialog = new ZiXunDialog(context, R.style.Dialog, iCallBack, phone);
		ziXunDialog.show();
	}

	public static void dismissZiXunDialog() {
		if (ziXunDialog != null) {
			if (ziXunDialog.isShowing()) {
				ziXunDialog.dismiss();
			}
			ziXunDialog = null;
		}
	}

	/** 与 userId（环信账号）单聊；游客先提示登录 */
	public static void toChat(Context context, String userId, String name, String touXiang) {
		// Guests (isLan false) get the login dialog instead of a chat page.
		if (!DemoApplication.getInstance().isLan) {
			DialogUtil.showLoginDialog(context);
			return;
		}
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("chatType", 1);
		// ChatActivity reads userId as the peer account and TeacherName as the page title.
		intent.putExtra("userId", userId);
		intent.putExtra("TeacherName", name);
		intent.putExtra("duifangtouxiang", touXiang);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 输入框不接受表情符号（原有的长度等过滤保留） */
	public static void deEmoji(EditText editText) {
		InputFilter[] old = editText.getFilters();
		// The existing filters are copied first and the new one is appended, so length limits and
		// other filters keep working.
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// kept stays null until a rejected char is seen, and returning null tells Android
				// to accept the source unchanged. For example, "a", an emoji stored as a surrogate
				// pair, then "b" gives "ab", because both surrogate halves are dropped.
				StringBuilder kept = null;
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (isEmojiChar(c)) {
						if (kept == null) {
							// On the first rejected char, everything before it is copied, and
							// after that only allowed chars are appended.
							kept = new StringBuilder(source.subSequence(start, i));
						}
					} else if (kept != null) {
						kept.append(c);
					}
				}
				return kept;
			}
		};
		editText.setFilters(filters);
	}

	/** 代理对（表情多在其中）、杂项符号与装饰符号、变体选择符 */
	private static boolean isEmojiChar(char c) {
		// Any surrogate counts, so every character outside the Basic Multilingual Plane is
		// removed, emoji or not. 0x200D is the zero-width joiner that links emoji sequences.
		return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0xFE00 && c <= 0xFE0F)
				|| c == 0x200D;
	}

	public static boolean isMobileNO(String phone) {
		// Null gives false. For example, "13812345678" matches, "12812345678" fails on its second
		// digit, and a 10-digit number fails on length.
		return phone != null && MOBILE.matcher(phone).matches();
	}

	/** 逗号分隔的图片地址，如 "a.jpg,b.jpg" */
	public static ArrayList<String> getImageList(String images) {
		return splitByComma(images);
	}

	/** 逗号分隔的标签，如 "语文,数学" */
	public static List<String> getStringList(String text) {
		return splitByComma(text);
	}

	/** 点赞人名用全角逗号连起来，如 "A，B，C" */
	public static String getPariseName(List<CommentPraiseVo> list) {
		// An empty list gives "", and a single name gets no separator.
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				names.append("，");
			}
			names.append(list.get(i).getPariseUserName());
		}
		return names.toString();
	}

	/** 去掉空白项；null 或空串得到空列表 */
	private static ArrayList<String> splitByComma(String text) {
		ArrayList<String> list = new ArrayList<String>();
		if (TextUtils.isEmpty(text)) {
			return list;
		}
		// For example, " a.jpg, ,b.jpg " gives [a.jpg, b.jpg]. split drops trailing empty items,
		// and the trim check drops blank ones.
		for (String item : text.split(",")) {
			String trimmed = item.trim();
			if (trimmed.length() > 0) {
				list.add(trimmed);
			}
		}
		return list;
	}
}
