package com.synonix.cashreward;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.synonix.cashreward.Utill.Preferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part: the stubs' ad-config server, the clock, and opening the screens the app asks for.
 * Frames are drawn only as the clock moves, so that an endless animation does not run the clock on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    @Before
    public void drawFramesOnlyAsTheClockMoves() {
        // Runs before every test, so each test starts with frames drawn only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    /** Serves stubs/ on 127.0.0.1 and points the networking replacement at it. */
    public static HttpServer startConfigServer() throws IOException {
        // Port 0 lets the system choose a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Path root = Paths.get("stubs").toAbsolutePath().normalize();
        server.createContext("/", exchange -> {
            // The leading "/" is dropped. After normalizing, the startsWith check below answers
            // 404 to any path outside stubs/.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            // A length of -1 tells HttpServer that no body follows, which the 404 needs.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Cleared by stopConfigServer, so later tests do not reach a stopped server.
        System.setProperty("androidnetworking.origin", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    public static void stopConfigServer(HttpServer server) {
        System.clearProperty("androidnetworking.origin");
        server.stop(0);
    }

    /** Stores an id for every ad, as the splash does from the served config. */
    public static void storeAdIds(Preferences p) {
        p.setPRE_KFbBanner("banner");
        p.setPRE_KFbNative("native");
        p.setPRE_Fb_Spin_Native("native_spin");
        p.setPRE_Fb_Scratch_Native("native_scratch");
        p.setPRE_Fb_Trippler_Native("native_tripler");
        p.setPRE_KFbVideo1("video_1");
        p.setPRE_KFbVideo2("video_2");
        p.setPRE_KFbFullScreen_scratch("interstitial_scratch");
        p.setPRE_KFbFullScreen_spin("interstitial_spin");
        p.setPRE_KFbFullScreen_trippler("interstitial_tripler");
        p.setPRE_KFbFullScreen_Withdraw("interstitial_withdraw");
    }

    /** The reward popup a card's OK opens: straight away, or once the interstitial is closed. */
    public static Intent rewardAfterOk(Activity game, boolean interstitialFirst) {
        // The latest dialog is the game's card, and its OK pays the win out.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_ok).performClick();
        Intent popup = shadowOf(game).getNextStartedActivity();
        if (interstitialFirst) {
            // With an interstitial, no popup has started yet and the interstitial dialog is
            // showing. 100 ms of clock closes it, and then the popup starts.
            assertNull(popup);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            idle(100);
            popup = shadowOf(game).getNextStartedActivity();
        }
        assertEquals(PopupRwd.class.getName(), popup.getComponent().getClassName());
        return popup;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lets the clock run for ms milliseconds, in steps shorter than a frame. */
    public static void idle(long ms) {
        // Steps are 10 ms. Beyond 10 ms, time is rounded up to a whole step: idle(25) runs 30 ms,
        // while idle(5) runs 5 ms.
        for (long step = Math.min(ms, 10); ms > 0; ms -= step) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /** Runs the clock in short steps, with real time for other threads, until done holds (5 s of the clock at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give at most 5 s of clock. Each round also sleeps 20 ms of real time
        // so other threads can finish.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(20);
        }
    }

    /** Opens a screen as Android would, up to its first frame. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible. The 20 ms after it
        // draws the first frame.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(20);
        return activity;
    }

    /** Opens the screen that the activity "from" started last. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Passing the started intent lets the screen receive its extras.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
