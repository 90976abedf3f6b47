package tech.cytetro.fashion;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tech.cytetro.fashion";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "0.9.0";
  public static final String AIQ_FASHION_API_REST_LOG_LEVEL = "";
  public static final String AIQ_FASHION_API_SERVER_URL_DEV = "http://203.0.113.10:8000";
  public static final String AIQ_FASHION_API_SERVER_URL_PROD = "http://203.0.113.10:8000";
  public static final String AIQ_FASHION_API_SERVER_URL_STAGING = "http://203.0.113.10:8000";
  public static final String AIQ_FASHION_API_VERSION_DEV = "0.1";
  public static final String AIQ_FASHION_API_VERSION_PROD = "0.1";
  public static final String AIQ_FASHION_API_VERSION_STAGING = "0.1";
  public static final int APP_VERSION_CODE = 49;
}
