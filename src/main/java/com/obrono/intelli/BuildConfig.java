package com.obrono.intelli;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.co.aosdata.aosboxhome";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "AOSBoxHome";
  public static final int VERSION_CODE = 81;
  public static final String VERSION_NAME = "1.5.2";
}
