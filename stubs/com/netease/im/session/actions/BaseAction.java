/* Stand-in for BaseAction of NetEase's demo app: an input-panel action (this app offers none). */
package com.netease.im.session.actions;

public abstract class BaseAction {
}
