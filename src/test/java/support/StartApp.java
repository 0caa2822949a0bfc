package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garlavio.p2p.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: the stand-in server, then the app in Robolectric, its host here,
 * pointed at that server; the window is written to target/screenshot.png. -Dactivity=CLASS opens
 * another of the project's activities instead of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.pointAtServer();
        String name = System.getProperty("activity", MainActivity.class.getName());
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Activity activity = Host.start(Class.forName(name).asSubclass(Activity.class), new Intent());
        // This waits at least 3 seconds in all: settle returns at the first quiet spell, and more
        // requests can start after it.
        for (int i = 0; i < 60; i++) {
            Host.settle();
            Thread.sleep(50);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // A first draw starts the images' fade-in, which ends before the second.
        window.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws when target does
        // not exist.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("app started against " + Host.server().baseUrl() + "; window written to " + out.getAbsolutePath());
        // This also stops the server that pointAtServer started.
        Host.finish();
    }
}
