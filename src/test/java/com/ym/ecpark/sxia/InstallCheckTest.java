package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mishaki.libsearchspinner.view.SearchSpinner;
import com.ym.ecpark.sxia.api.ApiCarInfo;
import com.ym.ecpark.sxia.api.ApiConfig;
import com.ym.ecpark.sxia.binding.InstallBinding;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallAddCarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.view.VehicleClassSearchSpinner;

import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Install check (InstallActivity) against the stand-in: type-2 terminal 008 (opened by
 * InstallationFragment with "info" + "data"), type-1 terminal 009 (opened from the history with "esn").
 */
public class InstallCheckTest extends AppTestBase {
    static final String ESN2 = "868123050010008", ESN1 = "868123050010009";

    private InstallActivity openAsInstallationFragment(String esn) throws Exception {
        login("installer01", "Install@2024");
        Intent intent = new Intent(app(), InstallActivity.class)
                .putExtra("info", HttpClient.getInstance().createService(ApiCarInfo.class).getEsnInfo(esn).execute().body())
                .putExtra("data", HttpClient.getInstance().createService(ApiConfig.class).getAuth(esn).execute().body());
        return start(InstallActivity.class, intent);
    }

    private static InstallBinding binding(InstallActivity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static View root(InstallActivity a) {
        return a.getWindow().getDecorView();
    }

    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last request to a path containing the given part: "path?query body", or null. */
    private static String requested(String pathPart) {
        String found = null;
        for (String[] r : server.requests.toArray(new String[0][])) {
            found = r[1].contains(pathPart) ? r[1] + " " + r[2] : found;
        }
        return found;
    }

    private static String checkVin(InstallActivity a, String vin) {
        ((EditText) a.findViewById(R.id.mVinEt)).setText(vin);
        return toastAfter(() -> click(byText(root(a), "VIN校验")));
    }

    @Test
    public void typeTwoVinCheckedOnServerThenClassSearched() throws Exception {
        InstallActivity a = openAsInstallationFragment(ESN2);
        assertNotNull(byText(root(a), "终端配置"));
        waitFor(() -> byText(root(a), "V3.2.7") != null); // DeviceDetailFragment: the terminal's OBD detail
        View examine = a.findViewById(R.id.mInstallCheckBtn);
        assertFalse(examine.isEnabled());

        assertEquals("VIN码不能包含字母I、O、Q", checkVin(a, "LFWSRXSJ0N1A1178I"));
        assertNull(requested("/api/obdsetup/vin"));
        assertEquals("VIN与车辆ECU读取的不一致，请核对", checkVin(a, "LFWSRXSJ0N1A11783"));
        assertFalse(examine.isEnabled());
        assertEquals("VIN校验通过", checkVin(a, "LFWSRXSJ0N1A11782"));
        assertTrue(examine.isEnabled());
        assertFalse(a.findViewById(R.id.mVinEt).isEnabled());

        // Vehicle class searched by typed text; the options shown are the server's matches
        VehicleClassSearchSpinner spinner = binding(a).vehicleClassSearchSpinner;
        choose(spinner, "findVehicleClass", "自卸", "重型自卸货车");
        assertEquals(1, ((ListView) spinner.getPopupDataView()).getCount());
    }

    /** Types a search into the spinner's drop-down and, once the server's matches are shown, picks one. */
    private static void choose(SearchSpinner<?> spinner, String path, String search, String item) {
        click(spinner);
        ListView list = (ListView) spinner.getPopupDataView();
        ((EditText) ((ViewGroup) list.getParent()).getChildAt(0)).setText(search);
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (item.contentEquals(((TextView) list.getAdapter().getView(i, null, list)).getText())) row[0] = i;
            }
            return String.valueOf(requested(path)).contains(search) && row[0] >= 0;
        });
        list.performItemClick(null, row[0], row[0]);
        assertEquals(item, spinner.getTextView().getText().toString());
    }

    @Test
    public void typeOneVinSentToTerminalThenDetectionThenVehicleForm() throws Exception {
        login("installer01", "Install@2024");
        server.terminal(ESN1).remove("vin"); // record 1021 opens with no VIN: the checked one must reach it
        server.installRecord("1021").remove("vin");
        InstallActivity a = start(InstallActivity.class, new Intent().putExtra("esn", ESN1)); // from the history
        waitFor(() -> byText(root(a), ESN1) != null);
        assertNull(byText(root(a), "终端配置"));

        assertEquals("指令下发成功", checkVin(a, "LZZ5BLSD2LW308826"));
        assertEquals("localNos=" + ESN1 + "&commandMsg=<SPBSJ*P:BSJGPS*6D:LZZ5BLSD2LW308826>&token=7a2d5c9e0f13b846",
                URLDecoder.decode(requested("sendCommands"), "UTF-8").replaceAll(".* userKey=[^&]*&", ""));
        View examine = a.findViewById(R.id.mInstallCheckBtn), install = a.findViewById(R.id.mInstallBtn);
        waitFor(examine::isEnabled);
        // The first tab's vehicle data, chosen and typed, go to the record with 提交安装
        InstallBinding b = binding(a);
        choose(b.vehicleClassSearchSpinner, "findVehicleClass", "中型", "中型厢式货车");
        choose(b.userCharacterSpinner, "findUseCharacter", "出租", "出租客运");
        b.ownerInput.setText("长沙湘运渣土运输有限公司");
        b.vehicleModelInput.setText("ZZ5257ZLJ");

        click(examine);
        waitFor(() -> a.findViewById(R.id.confirm_btn) != null); // InstallationDialog: the auth checks the position
        assertTrue(a.findViewById(R.id.mList).isShown());
        assertEquals("702", text(a, R.id.rotateTv));
        assertEquals("已通过", text(a, R.id.rotateStateTv));
        assertEquals("有", text(a, R.id.mInstallJ1939Tv));
        assertFalse(a.findViewById(R.id.noxTv).isShown()); // not asked for by this auth
        assertFalse(install.isEnabled());
        click(a.findViewById(R.id.radio_position_yes));
        click(a.findViewById(R.id.confirm_btn));
        assertTrue(install.isEnabled());

        click(install);
        waitFor(a::isFinishing);
        Intent next = nextStarted(a);
        assertEquals(InstallAddCarInfoActivity.class.getName(), next.getComponent().getClassName());
        InstallationInfo handedOn = (InstallationInfo) next.getSerializableExtra("INSTALL_ADD_CARINFO");
        assertEquals(4, handedOn.getState());
        assertNotNull(next.getSerializableExtra("INSTALL_ADD_CARINFO_AUTH"));
        JsonObject saved = server.installRecord("1021");
        for (String[] kv : new String[][]{{"vehicleClassId", "H22"}, {"vehicleClassName", "中型厢式货车"}, {"useCharacter", "出租客运"},
                {"owner", "长沙湘运渣土运输有限公司"}, {"vehicleModel", "ZZ5257ZLJ"}, {"vin", "LZZ5BLSD2LW308826"}}) {
            assertEquals(kv[1], saved.get(kv[0]).getAsString());
        }
        assertEquals("ZZ5257ZLJ", handedOn.getVehicleModel());
        assertEquals("LZZ5BLSD2LW308826", handedOn.getVin());
        assertEquals(saved.get("version").getAsString(), handedOn.getVersion());
    }

    @Test
    public void sensorsSaved() throws Exception {
        InstallActivity a = openAsInstallationFragment(ESN2);
        click(byText(root(a), "2 传感器"));
        click(a.findViewById(R.id.oil_feeling_inter_face));
        pick(a, "RS-485");
        ((EditText) a.findViewById(R.id.oil_feeling_high)).setText("0");
        ((EditText) a.findViewById(R.id.oil_feeling_size)).setText("400");
        click(a.findViewById(R.id.oil_submit));
        waitFor(() -> "油箱高度和容积须为正数".equals(ShadowToast.getTextOfLatestToast())); // the server's refusal
        ((EditText) a.findViewById(R.id.oil_feeling_high)).setText("60");
        click(a.findViewById(R.id.oil_submit));
        waitFor(() -> byText(root(a), "油感正在配对中,请保持车辆在启动状态") != null);
        click(byText(root(a), "我知道了"));

        click(a.findViewById(R.id.warm_sensation_2));
        pick(a, "34号探头");
        click(a.findViewById(R.id.temp_submit));
        waitFor(() -> byText(root(a), "温感正在配对中,请保持车辆在启动状态") != null);

        JsonObject t = server.terminal(ESN2);
        assertEquals("{\"interfaceType\":\"RS-485\",\"oilTankShape\":\"0\",\"oilTankHeight\":\"60\",\"oilTankVolume\":\"400\"}",
                t.get("oilSenseConfInfo").toString());
        assertEquals("34", t.getAsJsonObject("tempSenseConfInfo").getAsJsonArray("tempSenseProbes").get(0).getAsJsonObject().get("pNo").getAsString());
    }

    @Test
    public void savedProbeTakenAndSubmitReplyAfterLeaving() throws Exception {
        login("installer01", "Install@2024");
        server.terminal(ESN2).add("tempSenseConfInfo", JsonParser.parseString(
                "{\"interfaceType\":\"RS-485\",\"tempSenseProbes\":[{\"pName\":\"探头1\",\"pNo\":\"34\",\"pTemp\":\"\"}]}"));
        ActivityController<InstallActivity> c = Robolectric.buildActivity(InstallActivity.class, new Intent(app(), InstallActivity.class)
                .putExtra("info", HttpClient.getInstance().createService(ApiCarInfo.class).getEsnInfo(ESN2).execute().body())
                .putExtra("data", HttpClient.getInstance().createService(ApiConfig.class).getAuth(ESN2).execute().body())).setup();
        InstallActivity a = c.get();
        click(byText(root(a), "2 传感器"));
        assertEquals("34号探头", text(a, R.id.warm_sensation_1));
        // probe 34 is saved in slot 1, so slot 2 is not offered it
        click(a.findViewById(R.id.warm_sensation_2));
        ListView list = a.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            assertNotEquals("34号探头", list.getItemAtPosition(i));
        }
        pick(a, "33号探头");

        // the oil set-up is accepted after the user has left the screen
        click(a.findViewById(R.id.oil_feeling_inter_face));
        pick(a, "RS-485");
        ((EditText) a.findViewById(R.id.oil_feeling_high)).setText("60");
        ((EditText) a.findViewById(R.id.oil_feeling_size)).setText("400");
        a.findViewById(R.id.oil_submit).performClick();
        c.pause().stop().destroy();
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("60", server.terminal(ESN2).getAsJsonObject("oilSenseConfInfo").get("oilTankHeight").getAsString());
    }

    private static String text(InstallActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the row with the given text in the list dialog on top. */
    private static void pick(InstallActivity a, String item) {
        ListView list = a.findViewById(R.id.list);
        int i = 0;
        while (!item.equals(list.getItemAtPosition(i))) {
            i++;
        }
        list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
