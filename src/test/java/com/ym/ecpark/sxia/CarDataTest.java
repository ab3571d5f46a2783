/*
 * Exercises the live-data screen and the terminal configuration screen against the test server's
 * record for one installed terminal. Helpers log in, open the screen the way the app does, and
 * count the requests the server logged, matched by path prefix. open clears that log, so the
 * counts cover only the screen's own traffic. Each test waits on server state or visible text
 * rather than fixed sleeps, then checks both the UI and what the server stored.
 */
package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.ym.ecpark.sxia.binding.DetailBinding;
import com.ym.ecpark.sxia.api.ApiCarInfo;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.CarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.DeviceConfActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.ScanActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.model.VehicleInfo;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live data of an installed terminal, its unbinding, and the terminal configuration screen. */
public class CarDataTest extends AppTestBase {
    static final String ESN = "868123050010006"; // installed (state 2), vehicle type 2

    /** Opens the live data screen as InstallationFragment does: with the querybyesn record as "data". */
    private ActivityController<CarInfoActivity> open() throws Exception {
        login("installer01", "Install@2024");
        // Fetched through the app's API, so the extra carries exactly what the server returns.
        InstallationInfo info = HttpClient.getInstance().createService(ApiCarInfo.class).getEsnInfo(ESN).execute().body();
        // Clearing here keeps the login and this fetch out of the counts below.
        server.requests.clear();
        return Robolectric.buildActivity(CarInfoActivity.class, new Intent().putExtra("data", info)).setup();
    }

    /** The requests the server received for the path (a copy: the server adds from its own threads). */
    private static String[][] sent(String path) {
        // Each record is an array whose index 1 holds the path with its query and index 2 holds
        // the body, as the checks below read them. Prefix matching lets
        // "/api/obdsetup/unbind?esn=" plus an ESN select one terminal's unbind.
        return Arrays.stream(server.requests.toArray(new String[0][])).filter(r -> r[1].startsWith(path)).toArray(String[][]::new);
    }

    private static long count(String path) {
        return sent(path).length;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void openedFromHistoryWithTheEsnOnly() throws Exception {
        login("installer01", "Install@2024");
        // Only the ESN is passed, so the screen must fetch the record itself; the wait passes only
        // once the plate from that fetch is shown.
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class, new Intent().putExtra("esn", ESN)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> server.terminal(ESN).get("plateNumber").getAsString().equals(text(root, R.id.car_data_plate)));
        assertEquals(server.terminal(ESN).get("vin").getAsString(), text(root, R.id.car_vin));
    }

    @Test
    public void openedWithoutExtras() {
        CarInfoActivity activity = start(CarInfoActivity.class, new Intent());
        // Without extras the screen still inflates and shows its title instead of crashing.
        assertNotNull(byText(activity.getWindow().getDecorView(), "车辆数据"));
    }

    @Test
    public void liveDataRefreshedEveryTenSecondsUntilClosed() throws Exception {
        ActivityController<CarInfoActivity> controller = open();
        CarInfoActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        JsonObject t = server.terminal(ESN);
        // The first refresh is a single querybyesn call, and the filled fault count shows that its
        // reply was applied.
        waitFor(() -> count("/api/obdsetup/querybyesn") == 1 && !text(root, R.id.tv_obd_fault_num).isEmpty());
        // The loading dialog shown for that refresh carries this message.
        assertEquals("加载中…", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(t.get("plateNumber").getAsString(), text(root, R.id.car_data_plate));
        assertEquals(t.get("vin").getAsString(), text(root, R.id.car_vin));
        assertTrue(byText(root, ESN) != null);
        // The address (map stand-in: the coordinates) reaches the location row.
        DetailBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(binding.locationText.getText().toString().contains(t.get("lat").getAsString()));
        // The stored record yields one fault.
        assertEquals("1", text(root, R.id.tv_obd_fault_num));

        // The server record is changed before the next refresh, so a new value shows only if the
        // screen re-reads instead of reusing the first reply.
        t.addProperty("speed", "42");
        // Advances the main-looper clock by the ten-second refresh period, so the next scheduled
        // query fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> text(root, R.id.car_speed).equals("42"));
        // Exactly two queries means the refresh ran once more, not once per looper tick.
        assertEquals(2, count("/api/obdsetup/querybyesn"));

        controller.pause().stop().destroy();
        // Thirty seconds would cover three more periods, so the count staying at 2 shows that
        // destroy stopped the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, count("/api/obdsetup/querybyesn"));

        // Each VehicleInfo change reaches its own field (the refresh sets both, which would hide a mix-up).
        VehicleInfo probe = new VehicleInfo();
        // A fresh model is bound directly, with no server reply involved.
        binding.setModel(probe);
        probe.setPlateNo("粤B00001");
        // The binding runs after each single change, so a setter that notified the wrong field
        // would leave a stale or swapped view.
        binding.executePendingBindings();
        probe.setAddress("address");
        binding.executePendingBindings();
        assertEquals("粤B00001", text(root, R.id.car_data_plate));
        assertEquals("address", binding.locationText.getText().toString());
    }

    @Test
    public void unbindAfterScanningTheEsn() throws Exception {
        CarInfoActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        // Unbinding first asks for confirmation, then opens the scanner.
        click(byText(root, activity.getString(R.string.car_data_unbind)));
        click(root.findViewById(R.id.dialog_confirm));
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is started for a result with this request code.
        assertEquals(9999, scan.requestCode);

        // Feeding back the terminal's own ESN as the scan result lets the unbind go ahead, and the
        // screen then finishes.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", ESN));
        waitFor(() -> activity.isFinishing());
        assertEquals(1, count("/api/obdsetup/unbind?esn=" + ESN));
        // The server's unbind moved the terminal from state 2 to 0.
        assertEquals(0, server.terminal(ESN).get("state").getAsInt());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    private DeviceConfActivity openConf() throws Exception {
        CarInfoActivity car = open().get();
        click(car.findViewById(R.id.common_custom_btn));
        // Starting the configuration screen from this captured intent keeps whatever extras the
        // car screen put in.
        Intent intent = nextStarted(car);
        DeviceConfActivity conf = start(DeviceConfActivity.class, intent);
        // The second item group fills only after the configuration loads, so its children mark the
        // screen as ready.
        waitFor(() -> ((ViewGroup) conf.findViewById(R.id.device_detail_model_2)).getChildCount() > 0);
        return conf;
    }

    /**
     * The items are check boxes found by label; the cast fails if the label belongs to another
     * kind of view.
     */
    private static CheckBox item(Activity activity, String name) {
        return byText(activity.getWindow().getDecorView(), name);
    }

    @Test
    public void configurationReadChangedAndWritten() throws Exception {
        DeviceConfActivity conf = openConf();
        assertTrue(item(conf, "国六协议").isChecked() && item(conf, "DPF监测").isChecked());
        // The exclusion rules arrive asynchronously, hence a wait rather than an assert.
        waitFor(() -> !item(conf, "国五协议").isEnabled()); // the rules: excluded by 国六协议

        click(item(conf, "DPF监测"));
        // Unchecking sends a second rule query; the first was sent before the click.
        waitFor(() -> count("/api/obdsetup/obd_conf_item_rule") == 2);
        // The body lists the values of the items still checked after the click.
        assertEquals("{\"itemValues\":[2,3,4]}", sent("/api/obdsetup/obd_conf_item_rule")[1][2]);
        click(conf.findViewById(R.id.btnConfirm));
        waitFor(() -> "指令已下发，请启动车辆后刷新当前页面查看最新信息".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming writes those same values to the terminal.
        assertEquals("[2,3,4]", server.terminal(ESN).get("_conf").toString());

        // Without a protocol the rules free 国五协议, and the server refuses 尿素监测 on writing.
        click(item(conf, "国六协议"));
        waitFor(() -> item(conf, "国五协议").isEnabled());
        click(conf.findViewById(R.id.btnConfirm));
        // A second obdconf write goes out and is refused, with a conflict toast that names the
        // item.
        waitFor(() -> count("/api/obdsetup/obdconf") == 2 && ShadowToast.getTextOfLatestToast().startsWith("配置冲突：尿素监测"));
        // The refused write leaves the stored configuration at the first write's values.
        assertEquals("[2,3,4]", server.terminal(ESN).get("_conf").toString());
        click(conf.findViewById(R.id.common_back_btn));
        // Leaving through the back button reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(conf).getResultCode());
    }

    @Test
    public void faultsClearedAndObdUpgraded() throws Exception {
        // Set before opening so that the screen starts from this firmware version.
        server.terminal(ESN).addProperty("_fw", "V3.2.5");
        DeviceConfActivity conf = openConf();
        View root = conf.getWindow().getDecorView();
        assertEquals("1", text(root, R.id.faults));
        click(conf.findViewById(R.id.btnReadFaults)); // clears them
        // Clearing is asynchronous, so the test waits for both the toast and the server's emptied
        // fault list.
        waitFor(() -> ShadowToast.getLatestToast() != null && server.terminal(ESN).getAsJsonArray("_faults").size() == 0);
        click(conf.findViewById(R.id.btnQueryFaultCodes));
        // Querying again refreshes the visible count from the server.
        waitFor(() -> text(root, R.id.faults).equals("0"));

        click(conf.findViewById(R.id.btnUpgradeObd));
        waitFor(() -> "下发成功".equals(ShadowToast.getTextOfLatestToast()));
        click(conf.findViewById(R.id.btnDetectUp));
        waitFor(() -> "指令已下发".equals(ShadowToast.getTextOfLatestToast()));
        // The upgrade on the test server moved the firmware from V3.2.5 to V3.2.7.
        assertEquals("V3.2.7", server.terminal(ESN).get("_fw").getAsString());

        server.stop(); // no connection: the upgrade fails and says so
        click(conf.findViewById(R.id.btnUpgradeObd));
        // The failure toast appears once the connection error comes back.
        waitFor(() -> "下发失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
