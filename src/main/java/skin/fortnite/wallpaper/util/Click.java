/*
 * Starts activities in three ways: a plain launch with an optional parcelable extra, a launch with
 * a shared-element transition, and opening the app's store listing. A web link is the fallback
 * when no store app can handle the market link.
 */
package skin.fortnite.wallpaper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Click {

    public static final String EXTRA_KEY = "EXTRA_KEY";
    public static final String EXTRA_BOOL = "EXTRA_BOOL";

    private Click() {}

    public static void to(Context context, Class<? extends Activity> activity) {
        to(context, activity, null, null);
    }

    public static void to(Context ctx, Class<? extends Activity> activity, String key, Parcelable extra) {
        Intent i = new Intent(ctx, activity);
        // The extra is attached only when both key and value are non-null. Otherwise the activity
        // starts with no extras.
        if (key != null && extra != null) i.putExtra(key, extra);
        ctx.startActivity(i);
    }

    public static void to(Context context, Intent i, View view) {
        // The default transition name is "image", so the target layout must give its shared view
        // that same name.
        to(context, i, view, "image");
    }

    public static void to(Context context, Intent i, View view, String transitionName) {
        // The context must be an AppCompatActivity. Any other context throws ClassCastException
        // here.
        AppCompatActivity activity = (AppCompatActivity) context;
        ActivityOptionsCompat compat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view, transitionName);
        context.startActivity(i, compat.toBundle());
    }

    public static void rate(Context context) {
        Uri uri = Uri.parse("market://details?id=skin.fortnite.wallpaper");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Both branches open the store in a separate task that does not stay in history.
        // NEW_DOCUMENT is used from API 21, and CLEAR_WHEN_TASK_RESET is used below that.
        if (Build.VERSION.SDK_INT >= 21) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // This runs when no app handles the market scheme. A failure on this second start is
            // not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=skin.fortnite.wallpaper")));
        }
    }

}
