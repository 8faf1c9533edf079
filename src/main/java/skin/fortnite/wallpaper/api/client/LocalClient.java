/*
 * Builds one SQLiteClient on the App instance the first time it is needed, then hands that same
 * client to every caller. get is synchronized, so two threads making the first call still create
 * only one client.
 */
package skin.fortnite.wallpaper.api.client;

import skin.fortnite.wallpaper.App;

public class LocalClient {

    private static SQLiteClient client;

    private LocalClient() {}

    /**
     * The one SQLiteClient, made on first use.
     */
    public static synchronized SQLiteClient get() {
        if (client == null) {
            // Needs App.onCreate to have run, because App.getInstance is null before it.
            client = new SQLiteClient(App.getInstance());
        }
        return client;
    }

}
