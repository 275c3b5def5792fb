/*
 * Runs a local HTTP server for tests on the port named in R.string.fetch_URL_meh, so the app's
 * real fetch reaches it. The deal JSON, the status code and the gate are public and volatile, so a
 * test can change them between requests while the server threads read them. The launch method
 * starts the manifest's launcher activity and waits until the pager has an adapter, which is the
 * sign that the deal has loaded.
 */
package com.ixmero.meh1;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixmero.meh1.controllers.Controller_Activity_Main;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The deal API for tests: serves the deal JSON a test gives on the address R.string.fetch_URL_meh
 * names, and a PNG photo at /photo.png. Also launches the main screen as the launcher does.
 */
public class Deal_Server implements HttpHandler {

    public final HttpServer server;
    public volatile String json;
    /**
     * The status applies to every response, photo requests included.
     */
    public volatile int status = 200;
    /**
     * Counts every request, photos as well as the deal, so a count of 0 shows that nothing was
     * fetched.
     */
    public final AtomicInteger requests = new AtomicInteger();
    /** Deal requests wait until this is counted down. */
    public volatile CountDownLatch gate = new CountDownLatch(0);

    public Deal_Server(String json) throws IOException {
        this.json = json;
        Uri uri = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.fetch_URL_meh));
        // Binds only to localhost on the port from the fetch URL, and a second server on that port
        // fails until the first one is stopped.
        server = HttpServer.create(new InetSocketAddress("localhost", uri.getPort()), 0);
        // Context "/" sends every path to handle, which tells photo requests from deal requests by
        // the path suffix.
        server.createContext("/", this);
        server.start();
    }

    public String photoURL() {
        // Uses the port actually bound, read from the server's address.
        return "http://localhost:" + server.getAddress().getPort() + "/photo.png";
    }

    /** A deal with the given photos, items and theme, a poll of three answers and a video. */
    public static String deal(String photos, String items, String accent, String background) {
        return "{\"deal\":{\"title\":\"Lamp\",\"features\":\"Bright\",\"specifications\":\"5W\","
                + "\"photos\":[" + photos + "],\"items\":[" + items + "],"
                + "\"story\":{\"title\":\"Once\",\"body\":\"upon\"},"
                + "\"theme\":{\"accentColor\":\"" + accent + "\",\"backgroundColor\":\"" + background + "\"}},"
                + "\"poll\":{\"title\":\"Why?\",\"topic\":{\"replyCount\":7},\"answers\":["
                + "{\"text\":\"A\",\"voteCount\":1},{\"text\":\"B\",\"voteCount\":2},{\"text\":\"C\",\"voteCount\":3}]},"
                + "\"video\":{\"title\":\"Clip\",\"url\":\"https://video.example/clip\","
                + "\"topic\":{\"commentCount\":4,\"replyCount\":5,\"voteCount\":6}}}";
    }

    /**
     * One item with condition "New" and price 19, which the deal tab shows as "New : $19.00".
     */
    public static final String ITEM = "{\"condition\":\"New\",\"price\":19}";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        byte[] body;
        // Any path ending in .png gets a freshly encoded 8x8 RGB PNG.
        if (exchange.getRequestURI().getPath().endsWith(".png")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            body = png.toByteArray();
        } else {
            try {
                // Only deal requests wait on the gate, so photos are served even while a deal is
                // held back.
                gate.await();
            } catch (InterruptedException e) {
                // An interrupt is rethrown as IOException, the only checked exception handle may
                // throw.
                throw new IOException(e);
            }
            body = json.getBytes("UTF-8");
        }
        // Sends the exact body length as the content length before writing the body.
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Starts the launcher activity of the manifest and lets the deal load finish. */
    public static ActivityController<? extends Controller_Activity_Main> launch() throws Exception {
        // Resolves the launcher activity through the package manager so the test uses the same
        // entry point as the manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Controller_Activity_Main> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Controller_Activity_Main.class), launch).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
        // Waits at most 500 rounds of 10 ms, about 5 s. Sleeping gives the request time to run off
        // the main thread, and idling lets results posted to the main looper run.
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more second of looper time after the adapter appears lets pending page and image
        // work finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return controller;
    }
}
