package skin.fortnite.wallpaper;

public class AppConfig {

    public static final boolean SHOW_AD_ON_LAUNCH = true;
    public static final boolean SHOW_EXIT_DIALOG = true;
    public static final int AD_REQUEST_INTERVAL = 3;

    /**
     * The wall server's page address; pages are asked for as WALL_URL?page=N.
     */
    public static String WALL_URL = "http://127.0.0.1:8080/walls";

    private AppConfig() {}

}
