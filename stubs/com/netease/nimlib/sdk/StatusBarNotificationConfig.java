/* Stand-in for the NetEase NIM SDK: status-bar notification settings (the stand-in posts no notifications). */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
