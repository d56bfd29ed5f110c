package com.veldaro.sdk.ad.receiver;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.iflytek.readassistant.BackendRule;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.service.DownloadService;
import com.veldaro.sdk.ad.storage.AdDatabase;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's receivers registered at the app's create: the "modify" broadcast sets and clears the debug ad platforms,
 * and an installed package is matched to the row its ad download saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ADReceiverTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void modifySetsPlatformsAndClearRemovesOneTypeOrAll() {
        // The comma list becomes the slot's platform list in the given order.
        send("modify://banner/gdt,toutiao");
        send("modify://splash/vivo");
        assertEquals(Arrays.asList("gdt", "toutiao"), BaseAd.platformsBySlot.get("banner"));

        send("modify://clear/banner");
        // Clearing banner leaves the splash entry untouched.
        assertEquals(Arrays.asList("vivo"), BaseAd.platformsBySlot.get("splash"));
        assertTrue(!BaseAd.platformsBySlot.containsKey("banner"));

        send("modify://clear");
        assertTrue(BaseAd.platformsBySlot.isEmpty());
    }

    @Test
    public void adApkDownloadGoesToTheInstallerAndItsInstallFindsTheSavedRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "game");
        dir.mkdirs();
        // A minimal manifest naming only the package, which is the name the install is later
        // matched on.
        Files.write(new File(dir, "AndroidManifest.xml").toPath(), "<manifest package=\"com.example.game\"/>".getBytes("UTF-8"));
        File apkFile = new File(dir, "game.apk");
        // Needs aapt on the PATH; a non-zero exit fails the test before anything is served.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-F",
                apkFile.getPath()).inheritIO().start().waitFor());
        byte[] apk = Files.readAllBytes(apkFile.toPath());
        // Port 0 takes any free port, and the single root context answers every path with status
        // 200, the exact length and the APK bytes.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        host.start();
        try {
            // The system binds FileDownloader's service as the manifest declares it.
            Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
            // Resolved from the manifest; null would mean the service is not declared there.
            ResolveInfo declared = app.getPackageManager().resolveService(bind, 0);
            assertNotNull(declared);
            // Binding this intent returns the binder of a locally created service instance.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, declared.serviceInfo.name),
                    Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
            // The ad's click answer names the APK's address (DownloadCallback).
            String url = "http://127.0.0.1:" + host.getAddress().getPort();
            // The arguments are the APK address, the click id "click1", and a conversion address
            // holding the __ACTION_ID__ placeholder.
            DownloadService.startDownload(app, url + "/game.apk", "click1", url + "/conversion?action=__ACTION_ID__");
            Intent start = shadowOf(app).getNextStartedService();
            // Skips other started services until the DownloadService intent turns up.
            while (!DownloadService.class.getName().equals(start.getComponent().getClassName())) {
                start = shadowOf(app).getNextStartedService();
            }
            Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

            // peek leaves the intent queued, so the next call still gets it.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent installer = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // The installer's content URI must open to a file of exactly the APK's size.
            assertEquals(apk.length, app.getContentResolver().openFileDescriptor(installer.getData(), "r").getStatSize());
            // The database row can arrive after the installer intent, so the test waits for it.
            waitFor(() -> !AdDatabase.getInstance().getItemsByPackage("com.example.game").isEmpty());
            File saved = new File(AdDatabase.getInstance().getItemsByPackage("com.example.game").get(0).getFile());
            assertTrue(saved.exists());

            // The package URI names the manifest's package, which is how the receiver finds the
            // saved row.
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
            waitFor(() -> AdDatabase.getInstance().getItemsByPackage("com.example.game").isEmpty());
            assertTrue(AdDatabase.getInstance().getItemsByPackage("com.example.game").isEmpty());
            assertTrue(!saved.exists());
        } finally {
            host.stop(0);
        }
    }

    /**
     * Sends a broadcast with the package name as action and idles the main looper so the receiver
     * has run before returning.
     */
    private static void send(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app.getPackageName(), Uri.parse(uri)));
        ShadowLooper.idleMainLooper();
    }
}
