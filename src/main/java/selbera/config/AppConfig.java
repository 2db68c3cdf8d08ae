package selbera.config;

/** Settings that SignedUrlBuilder puts into the task page's URL. */
public class AppConfig {
    /** Path of the page under the portal; empty means "task". */
    public static String pageTarget;
    public static String mtId;
    public static String appSecret;
    public static int shareLevel;
    public static String userId;
    public static String oaid;
}
