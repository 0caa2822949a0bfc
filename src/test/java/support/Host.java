package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.debug.Environment;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/**
 * What the tests share: the stand-in shop server, the session, and starting screens as the host
 * does, then letting their requests finish.
 */
public final class Host {
    /**
     * The server is made on first use and dropped by finish, so each test after a finish gets a
     * server holding the data file's values again.
     */
    private static ShopServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Points the app at the stand-in server, the call ChangeEnvironmentActivity makes. */
    public static void pointAtServer() {
        Environment environment = new Environment();
        environment.setName("stand-in");
        environment.setBaseUrl(server().baseUrl());
        environment.setH5Url(server().baseUrl() + "/h5");
        environment.setCompanyId("2523");
        OdyApplication.getInstance().setCurrentEnvironment(environment);
    }

    /** Signs in the way the app reads a session. */
    public static void signIn(String token, String phone) {
        OdyApplication.putString("token", token);
        OdyApplication.putString("loginPhone", phone);
        OdyApplication.getInstance().getSharedPreferences("ody", 0).edit().putBoolean("loginState", true).commit();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume; settling then lets the
        // requests it makes on start complete.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** Runs the main looper until no request is in flight. */
    public static void settle() {
        OkHttpClient client = client();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // The loop stops after three quiet checks in a row, or after 15 seconds without failing.
        // One idle check can fall between a reply and the request its callback sends.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Queued calls count too: they wait for a dispatcher slot and have not started running
            // yet.
            boolean busy = client.getDispatcher().getRunningCallCount() + client.getDispatcher().getQueuedCallCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 10 : 30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends the screens started, so no old page stays subscribed to the event bus, and the server,
     * so the next test meets fresh data.
     */
    public static synchronized void finish() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static OkHttpClient client() {
        try {
            // This reads the private static field "client" of OkHttpManager; renaming that field
            // makes every settle throw IllegalStateException.
            Field field = OkHttpManager.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
