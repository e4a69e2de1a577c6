package com.talretix.onehourparents;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talretix.ruanko";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ruanko";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.8";
  public static final boolean LOG_DEBUG = false;
  public static final int CUR_VERSION = 2;
}
