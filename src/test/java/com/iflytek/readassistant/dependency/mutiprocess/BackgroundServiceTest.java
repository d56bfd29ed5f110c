/*
 * Follows one request through the background process path. Creating BackgroundService starts its
 * inner service and opens a listener on local port 23232. An HTTP request to that port is
 * forwarded as a service start carrying the protocol action. Handing that intent to
 * MainProcessService opens Home. A second test checks the inner service's foreground notification
 * id and that it stops itself between 100 and 150 ms after creation.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Application;
import android.content.Intent;

import com.iflytek.readassistant.biz.home.main.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    /**
     * The background service starts its inner service and serves port 23232: a request path
     * there reaches MainProcessService as a protocol action, which the action handler runs.
     */
    @Test
    public void requestOnLocalPortRunsTheProtocolAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        // nextStarted skips the starts of BackgroundService itself, so the first other start
        // recorded must be the inner service.
        assertEquals(BackgroundInnerService.class.getName(), nextStarted(service).getComponent().getClassName());

        String reply = null;
        // One 60-second deadline covers both the wait for the listener and the wait for the
        // forwarded intent.
        long deadline = System.currentTimeMillis() + 60000;
        while (reply == null && System.currentTimeMillis() < deadline) {
            // Each attempt opens a new socket and closes it through try-with-resources. A refused
            // connection only means the port is not open yet, so the loop tries again.
            try (Socket socket = new Socket("localhost", 23232)) {
                OutputStream out = socket.getOutputStream();
                out.write("GET /jump?location=home HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                // Only the first line of the response, the HTTP status line, is read.
                reply = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            } catch (java.net.ConnectException notYetListening) {
                Thread.yield();
            }
        }
        assertTrue(reply, reply.contains("200"));

        Intent forward = null;
        // The forwarded intent is polled for until it appears in the service's record of started
        // services or the deadline runs out.
        while (forward == null && System.currentTimeMillis() < deadline) {
            forward = nextStarted(service);
        }
        assertEquals("com.iflytek.readassistant.voicereader.process_protocol_action", forward.getAction());
        // The intent is delivered with flags 0 and start id 1, as one start request would bring
        // it.
        Robolectric.buildService(MainProcessService.class, forward).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The next service start after the application's own start of BackgroundService. */
    private static Intent nextStarted(BackgroundService service) {
        // Each call removes one entry from the shadow's queue of started services. The loop drops
        // entries that start BackgroundService and returns the first other one, or null when the
        // queue runs out.
        Intent intent = shadowOf(service).getNextStartedService();
        while (intent != null && BackgroundService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(service).getNextStartedService();
        }
        return intent;
    }

    /** The inner service takes the keep-alive notification's id and stops itself 150 ms later. */
    @Test
    public void innerServiceTakesTheNotificationAndStops() {
        BackgroundInnerService inner = Robolectric.buildService(BackgroundInnerService.class).create().get();
        ShadowService shadow = shadowOf(inner);
        assertEquals(999999, shadow.getLastForegroundNotificationId());
        // Advancing the clock by 100 ms and then 50 ms places the self-stop after the first step
        // and by the end of the second.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(!shadow.isStoppedBySelf());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(shadow.isStoppedBySelf());
    }
}
