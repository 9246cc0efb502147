package sym.util;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.pinpad";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.example.pinpad";
  public static final String BUILD_TYPE = "releaseGooglePlay";
  public static final String FLAVOR = "examplecustomer";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
