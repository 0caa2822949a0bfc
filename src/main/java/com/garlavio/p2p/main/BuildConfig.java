package com.garlavio.p2p.main;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrovia.baby";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product_b2c_2_7_online";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BASEURL = "http://mb2c.shop.example";
  public static final String COMPANYID = "2523";
  public static final String H5URL = "http://mb2c.shop.example";
  public static final Integer OVERSEA = 0;
  public static final String SCHEME = "prodcf";
  public static final boolean IS_ONLINE = true;
}
