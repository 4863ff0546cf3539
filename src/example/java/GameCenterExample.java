/*
 * Drives each game-center job once inside a Robolectric activity and prints what every step
 * returns or shows, so the output reads as a walkthrough. A temporary folder holds the files for
 * the update steps and is handed to GameServerStub, whose base address feeds both the MinorUtil
 * requests and the download. Dialog steps show a dialog, then recolour or click it, then run the
 * main looper so posted click work happens before the dialog is closed. The network-error prompt
 * runs last because its button finishes the activity that the earlier steps still use.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;
import com.ixnevio.gamecenter.utl.DialogManager;
import com.ixnevio.gamecenter.utl.MinorUtil;
import com.ixnevio.gamecenter.utl.UpdateAppUtl;
import com.ixnevio.gamecenter.utl.SreenListener.HandlerUtils;
import com.ixnevio.haitian.R;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** Plays the game's part: calls each job once, with stubs/GameServerStub as the game's servers. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterExample {

    /**
     * Robolectric's main looper does not run posted work on its own. Each click or sensor message
     * is therefore followed by this call, which flushes that work before the next step reads the
     * result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a MinorUtil job and waits for its answer. */
    private static void minor(String job, java.util.function.Consumer<MinorUtil.MinorUtilCallBack> call) throws Exception {
        // The MinorUtil callback may arrive on another thread. One latch per job makes the jobs
        // run one after another, so their printed lines stay in call order.
        CountDownLatch done = new CountDownLatch(1);
        call.accept((ok, info, data) -> {
            System.out.println(job + ": " + ok + " \"" + info + "\" " + data);
            done.countDown();
        });
        // Waits at most 15 seconds. After that the run moves on to the next job whether or not the
        // callback came.
        done.await(15, TimeUnit.SECONDS);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh temporary folder per run means saved versions and copies from an earlier run
        // cannot change the results.
        File dir = Files.createTempDirectory("gamecenter").toFile();
        Files.write(new File(dir, "update.zip").toPath(), "new game data".getBytes("UTF-8"));
        // The server's actual port is read back from its address to form the base URL.
        HttpServer stub = GameServerStub.start(0, dir);
        String api = "http://127.0.0.1:" + stub.getAddress().getPort();

        // 1 loading dialog
        DialogManager.showProgress(activity, "加载中...", false, true);
        // Acts on the dialog the previous call opened, so it must follow showProgress.
        // Color.YELLOW prints as ffffff00.
        DialogManager.setProgressMessageColor(Color.YELLOW);
        TextView loading = ShadowDialog.getLatestDialog().findViewById(R.id.ixnevio_tv_loading_msg);
        System.out.println("1 showProgress: \"" + loading.getText() + "\" colour #" + Integer.toHexString(loading.getCurrentTextColor()));
        DialogManager.dismiss();

        // 2, 3 alert dialog and its colours
        DialogManager.showDialog(activity, "提示", "是否退出游戏？", "确定", v -> System.out.println("2 showDialog: yes clicked"),
                "取消", v -> System.out.println("2 showDialog: cancel clicked"));
        // setDialogTitleTextColor hands back the shown AlertDialog, which the next lines use to
        // read colours and press buttons.
        AlertDialog alert = DialogManager.setDialogTitleTextColor(Color.RED);
        DialogManager.setDialogMessageTextColor(Color.BLUE);
        DialogManager.setDialogButtonTextColor(Color.GREEN);
        System.out.println("3 colours: message #" + Integer.toHexString(((TextView) alert.findViewById(android.R.id.message)).getCurrentTextColor())
                + ", button #" + Integer.toHexString(alert.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor()));
        // The click's listener work is posted, so idle() runs it before dialogDismiss closes the
        // alert.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DialogManager.dialogDismiss();
        DialogManager.showDialog_yesButton(activity, "提示", "更新完成", "好的", v -> System.out.println("2 showDialog_yesButton: clicked"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DialogManager.dialogDismiss();

        // 4, 5, 6 minors' calls against the stand-in
        minor("4 realNameRegister", cb -> MinorUtil.realNameRegister(api, "g1", "p1", "open1", "role1", "110101201201011234", "张三", "0", cb));
        minor("6 sendPayInfo", cb -> MinorUtil.sendPayInfo(api, "g1", "role1", "30", "2", cb));
        minor("5 getPayInfo", cb -> MinorUtil.getPayInfo(api, "g1", "role1", "2", "50", cb));

        // 7, 8, 9 versions and copies
        String ver = new File(dir, "save/ver.txt").getPath();
        // The save folder does not exist yet, so the read below relies on writeSaveVer creating
        // it.
        UpdateAppUtl.writeSaveVer(ver, "1.0.9");
        UpdateAppUtl.writeSaveUpdata(new File(dir, "save/down.txt").getPath(), "1");
        System.out.println("7 readSaveVer: " + UpdateAppUtl.readSaveVer(ver));
        // Parts are compared as numbers, and 10 beats 9 in the last part. This prints 1 even
        // though "1.0.10" sorts before "1.0.9" as text.
        System.out.println("8 compareVersion(1.0.10, 1.0.9): " + UpdateAppUtl.compareVersion("1.0.10", "1.0.9"));
        // copyDirectory copies the save folder, which holds both files written above. Each of the
        // three calls prints true when its copy succeeds.
        System.out.println("9 copyFile: " + UpdateAppUtl.copyFile(ver, new File(dir, "copy/ver.txt").getPath(), true)
                + ", from a stream: " + UpdateAppUtl.copyFile(new ByteArrayInputStream(new byte[] {1}), new File(dir, "copy/asset.bin").getPath(), true)
                + ", copyDirectory: " + UpdateAppUtl.copyDirectory(new File(dir, "save").getPath(), new File(dir, "copy/save").getPath(), true));

        // 10 download from the stand-in
        File down = new File(dir, "download/update.zip");
        // Downloads into a folder that does not exist yet, then prints the saved bytes read back
        // as UTF-8. These are expected to equal the update.zip text written at the start.
        System.out.println("10 downfile: " + UpdateAppUtl.downfile(activity, api + "/update.zip", down.getPath())
                + " \"" + new String(Files.readAllBytes(down.toPath()), "UTF-8") + "\"");

        // 12 notch screen, an accelerometer added for the device
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before onStartNotchScreen so there is a sensor for its
        // listener to register on.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accelerometer);
        HandlerUtils.onStartNotchScreen(activity, true, location -> System.out.println("12 notch: " + location
                + ", requested orientation " + activity.getRequestedOrientation()));
        // OrientationSensorListener turns an x reading of -9.81 with no y or z into angle 90, the
        // left-side-up case. In landscape mode that requests reverse landscape and reports
        // "right".
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {-9.81f, 0, 0}).setTimestamp(1).build());
        // Delivers the listener's handler message so the callback prints before the listener is
        // closed.
        idle();
        HandlerUtils.onCloseNotchScreen();

        // 13 resource ids
        System.out.println("13 R.layout.ixnevio_custom_progress_dialog = " + R.layout.ixnevio_custom_progress_dialog
                + ", found by name: " + activity.getResources().getIdentifier("ixnevio_custom_progress_dialog", "layout", activity.getPackageName()));

        // 11 network error prompt, which closes the activity
        UpdateAppUtl.networkError(activity, "网络连接中断，请检查网络", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        System.out.println("11 networkError: activity finishing " + activity.isFinishing());

        // Stops the server at once, without waiting for open exchanges.
        stub.stop(0);
    }
}
