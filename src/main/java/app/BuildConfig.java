package app;

/**
 * 自动生成的配置类，描述此应用的配置信息。
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.soldemex";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "Tencent";
    public static final int VERSION_CODE = 104;
    public static final String VERSION_NAME = "1.0.4";
}
