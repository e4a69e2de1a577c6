/* Stand-in for MPermission of NetEase's demo app: marks the method called when request code value ends denied for good ("never ask again"). */
package com.netease.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
	int value();
}
