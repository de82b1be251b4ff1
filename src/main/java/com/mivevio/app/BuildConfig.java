package com.mivevio.app;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
