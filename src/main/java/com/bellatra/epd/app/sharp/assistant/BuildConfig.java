package com.bellatra.epd.app.sharp.assistant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bellatra.epd.app.sharp.assistant";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "V1.4";
  public static final int VERSION_CODE = 240522;
}
