/*
 * Tests UpdateAppUtl's file helpers, version comparison, download and network-error prompt against
 * files in a per-test temporary folder. Paths are built under that folder's root, often in
 * subfolders that do not exist yet, so the helpers must create parent folders themselves. The
 * download test serves a fixed body from a local HttpServer. The prompt test uses a fresh activity
 * for each button, so finishing one cannot affect the other.
 */
package com.ixnevio.gamecenter.utl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppUtlTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String path(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws Exception {
        // Creates the parents here because the test's own setup files may sit in subfolders.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void versionAndUpdateFlagAreWrittenAndReadBack() {
        UpdateAppUtl.writeSaveVer(path("save/ver.txt"), "1.2.3");
        assertEquals("1.2.3", UpdateAppUtl.readSaveVer(path("save/ver.txt")));
        UpdateAppUtl.writeSaveUpdata(path("save/down.txt"), "1");
        // readSaveVer also reads the update flag file that writeSaveUpdata wrote.
        assertEquals("1", UpdateAppUtl.readSaveVer(path("save/down.txt")));
        // A missing file reads as an empty string, not an error.
        assertEquals("", UpdateAppUtl.readSaveVer(path("missing.txt")));
    }

    @Test
    public void compareVersionComparesPartByPart() {
        // Parts compare as numbers, so 10 beats 9. A missing part behaves as zero, so "1.2" equals
        // "1.2.0" and is below "1.2.1".
        assertEquals(1, UpdateAppUtl.compareVersion("1.10", "1.9"));
        assertEquals(-1, UpdateAppUtl.compareVersion("1.9", "1.10"));
        assertEquals(0, UpdateAppUtl.compareVersion("1.2", "1.2.0"));
        assertEquals(-1, UpdateAppUtl.compareVersion("1.2", "1.2.1"));
        // Non-numeric parts still give an order. "1.a" is below "1.b", and an extra lettered part
        // puts "1.2.b" above "1.2".
        assertEquals(-1, UpdateAppUtl.compareVersion("1.a", "1.b"));
        assertEquals(-1, UpdateAppUtl.compareVersion("1.2", "1.2.b"));
        assertEquals(1, UpdateAppUtl.compareVersion("1.2.b", "1.2"));
    }

    @Test
    public void copiesFileStreamAndNestedFolder() throws Exception {
        write(tmp.newFile("a.txt"), "file");
        assertTrue(UpdateAppUtl.copyFile(path("a.txt"), path("out/a.txt"), true));
        assertEquals("file", read(path("out/a.txt")));

        // The stream copy also creates its missing folders, here out/s.
        assertTrue(UpdateAppUtl.copyFile(new ByteArrayInputStream("stream".getBytes(StandardCharsets.UTF_8)), path("out/s/b.txt"), true));
        assertEquals("stream", read(path("out/s/b.txt")));

        write(new File(tmp.getRoot(), "src/c.txt"), "c");
        write(new File(tmp.getRoot(), "src/sub/d.txt"), "d");
        // Copies recursively, keeping the nested sub folder.
        assertTrue(UpdateAppUtl.copyDirectory(path("src"), path("copy"), true));
        assertEquals("c", read(path("copy/c.txt")));
        assertEquals("d", read(path("copy/sub/d.txt")));

        // A missing source gives false rather than an exception, for files and folders alike.
        assertFalse(UpdateAppUtl.copyFile(path("none.txt"), path("out/none.txt"), true));
        assertFalse(UpdateAppUtl.copyDirectory(path("none"), path("copy2"), true));
        // The copy folder already exists from above, so copying again with the last argument false
        // returns false.
        assertFalse(UpdateAppUtl.copyDirectory(path("src"), path("copy"), false));
    }

    @Test
    public void downfileSavesWhatTheServerSends() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.zip", exchange -> {
            byte[] body = "update-bytes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            assertTrue(UpdateAppUtl.downfile(activity, base + "/update.zip", path("dl/update.zip")));
            assertEquals("update-bytes", read(path("dl/update.zip")));
            // The server has no handler for /missing, so it answers 404, and downfile throws
            // instead of returning false.
            assertThrows(Exception.class, () -> UpdateAppUtl.downfile(activity, base + "/missing", path("dl/m.zip")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void networkErrorShowsMessageAndEitherButtonFinishes() {
        // A new activity is built per button, since the first click finishes its activity.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpdateAppUtl.networkError(activity, "网络中断", null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("网络中断", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Either button finishes the activity and closes the dialog.
            assertTrue(activity.isFinishing());
            assertFalse(dialog.isShowing());
        }
    }
}
