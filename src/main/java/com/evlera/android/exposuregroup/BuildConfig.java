package com.evlera.android.exposuregroup;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evlera.android.eurobit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "eurobit";
  public static final int VERSION_CODE = 20040800;
  public static final String VERSION_NAME = "1.0.1eurobit";
  public static final boolean DEBUG_MODE = false;
  public static final String API_URL = "https://app.example/api/v1/";
}
