package skin.fortnite.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import skin.fortnite.wallpaper.ui.activity.LauncherActivity;
import skin.fortnite.wallpaper.ui.activity.MainActivityLM;
import wallserver.WallServer;

/** Starts the app as a user does, on a wall server of images made for the test. */
final class Screens {

    private Screens() {}

    /** A wall server on a free port, serving count images, with the app pointed at it. */
    static WallServer serve(int count) throws IOException {
        final File folder = Files.createTempDirectory("walls").toFile();
        for (int i = 0; i < count; i++) {
            final BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            image.setRGB(i % 64, 0, 0xFF0000);
            ImageIO.write(image, "png", new File(folder, String.format("wall%02d.png", i)));
        }
        final WallServer server = new WallServer(folder, 0);
        AppConfig.WALL_URL = "http://127.0.0.1:" + server.getPort() + "/walls";
        return server;
    }

    /** LauncherActivity as Android starts it, then its next button, to the main screen. */
    static ActivityController<MainActivityLM> startMain() {
        final LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        idleUntil(() -> launcher.findViewById(R.id.next).isShown());
        launcher.findViewById(R.id.next).performClick();
        final Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivityLM.class, intent).setup();
    }

    /** Taps the toolbar's navigation icon. */
    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** Runs the main looper, clock moving, for about that long. */
    static void idleFor(long millis) {
        final long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper, clock moving, until the condition holds (10 s at most). */
    static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
