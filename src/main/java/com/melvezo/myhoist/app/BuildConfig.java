package com.melvezo.myhoist.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hoistfitness.mihoist";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_API_URL = "https://cms.example";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.3.0";
}
