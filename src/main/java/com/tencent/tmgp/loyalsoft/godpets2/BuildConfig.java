package com.tencent.tmgp.loyalsoft.godpets2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.tencent.tmgp.loyalsoft.godpets2";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.7.25";
  public static final int VERSION_CODE = 1007025;
}
