package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yami.TypeEnum;
import com.yami.camera.CameraPreview;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.CameraActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.CarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallAddCarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.ScanActivity;
import com.ym.ecpark.sxia.mvvm.view.fragment.InstallationFragment;
import com.ym.ecpark.sxia.mvvm.view.view.UserCharacterSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The install tab of Home: look a terminal up, route it by state, enterprise code, plate number, bind. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstallFlowTest extends AppTestBase {
    private HomeActivity home;

    private void openTab() throws Exception {
        login("installer01", "Install@2024");
        home = start(HomeActivity.class, new Intent());
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof InstallationFragment && f.getView() != null));
    }

    private <V extends View> V view(int id) {
        return home.getWindow().getDecorView().findViewById(id);
    }

    private void lookUp(String esn) {
        ((EditText) view(R.id.etEsn)).setText(esn);
        click(view(R.id.btnSubmit));
    }

    private Intent started(Class<?> cls) {
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = nextStarted(home);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean sent(String request) {
        return server.requests.stream().anyMatch(r -> (r[0] + " " + r[1]).equals(request));
    }

    private void plateDialog(String esn) {
        lookUp(esn);
        waitFor(() -> view(R.id.confirm_esn) != null);
        click(view(R.id.dialog_confirm));
    }

    /** The scanner the tab started reads a QR frame; its result goes back to Home. */
    private void scan(String text) throws Exception {
        Intent intent = started(ScanActivity.class);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) frame.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        ScanActivity scanner = start(ScanActivity.class, intent);
        QRCodeView.setNextFrame(frame);
        waitFor(scanner::isFinishing);
        shadowOf(home).receiveResult(intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor(() -> true);
    }

    @Test
    public void typedEsnIsRoutedByState() throws Exception {
        openTab();
        lookUp("868123050010006"); // state 2: the bound vehicle's live data
        assertEquals("868123050010006", ((InstallationInfo) started(CarInfoActivity.class).getSerializableExtra("data")).getEsn());
        lookUp("868123050010009"); // state 4: vehicle details, with the install auth
        Intent next = started(InstallAddCarInfoActivity.class);
        assertEquals("868123050010009", ((InstallationInfo) next.getSerializableExtra("INSTALL_ADD_CARINFO")).getEsn());
        assertNotNull(next.getSerializableExtra("INSTALL_ADD_CARINFO_AUTH"));
    }

    @Test
    public void emptyOrUnknownEsnShowsMessage() throws Exception {
        openTab();
        lookUp("");
        assertEquals("请先输入esn", ShadowToast.getTextOfLatestToast());
        lookUp("868123050019999");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("未找到设备 868123050019999"));
        assertNull(view(R.id.confirm_esn));
    }

    @Test
    public void scannedEsnFillsTheField() throws Exception {
        openTab();
        click(view(R.id.ivScan));
        scan("868123050010002");
        assertEquals("868123050010002", ((EditText) view(R.id.etEsn)).getText().toString());

        // The scan view's hint and the title-bar button switch one torch
        ScanActivity scanner = start(ScanActivity.class, new Intent());
        View scanView = scanner.findViewById(R.id.scan_view);
        click((View) byText(scanView, "轻触照亮").getParent());
        click(((ViewGroup) scanner.findViewById(R.id.rl_toolbar)).getChildAt(1));
        assertNotNull(byText(scanView, "轻触照亮"));
    }

    @Test
    public void enterpriseCodeIsScannedFirst() throws Exception {
        openTab();
        lookUp("868123050010004"); // state 1: no enterprise yet
        waitFor(() -> view(R.id.msg_content) != null);
        click(view(R.id.dialog_cancel));
        scan("QY44030001");
        waitFor(() -> view(R.id.confirm_enterprise) != null);
        assertEquals("深圳市顺达物流有限公司", ((TextView) view(R.id.confirm_enterprise)).getText().toString());
        click(view(R.id.dialog_confirm));
        waitFor(() -> view(R.id.install_plate_number_input) != null);
        assertTrue(sent("GET /api/obdsetup/continue_install?esn=868123050010004&orgId=ORG1001"));
    }

    @Test
    public void typedPlateIsBound() throws Exception {
        openTab();
        plateDialog("868123050010001");
        ((EditText) view(R.id.install_plate_number_input)).setText("粤b12345");
        click(view(R.id.dialog_confirm));
        waitFor(() -> view(R.id.spinner_character) != null);
        ((Spinner) view(R.id.spinner_stage)).setSelection(4);
        UserCharacterSpinner industry = view(R.id.spinner_character);
        click(industry);
        ListView list = (ListView) industry.getPopupDataView();
        ((EditText) ((ViewGroup) list.getParent()).getChildAt(0)).setText("冷链");
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        click(view(R.id.dialog_confirm));
        Intent next = started(InstallActivity.class);
        assertTrue(sent("GET /api/obdsetup/vehiclebindstate?esn=868123050010001&plateNumber=粤B12345"));
        assertTrue(sent("GET /api/obdsetup/bind?esn=868123050010001&plateNumber=粤B12345&ver=1.5.3&emissionStage=国六&industryUse=冷链物流"));
        InstallationInfo info = (InstallationInfo) next.getSerializableExtra("info");
        assertEquals("粤B12345", info.getPlateNumber());
        assertEquals("冷链物流", info.getIndustryUse());
        assertNotNull(next.getSerializableExtra("data"));
    }

    @Test
    public void boundPlateIsRefused() throws Exception {
        openTab();
        plateDialog("868123050010002");
        ((EditText) view(R.id.install_plate_number_input)).setText("粤BF5T39");
        click(view(R.id.dialog_confirm));
        waitFor(() -> byText(home.getWindow().getDecorView(), "我知道了") != null);
        assertNull(view(R.id.spinner_character));
    }

    @Test
    public void plateIsReadFromAPhoto() throws Exception {
        openTab();
        plateDialog("868123050010001");
        click(view(R.id.plate_close_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCamera));
        Intent intent = started(CameraActivity.class);
        assertEquals(TypeEnum.LayerType.CAR_NO_CARD, intent.getSerializableExtra("MongolianLayerType"));
        ShadowBuild.setModel("测试机 X1"); // a model name in Chinese reaches the upload's User-Agent
        CameraActivity camera = start(CameraActivity.class, intent);
        CameraPreview.setNextFrame(plateImage("粤B12345"));
        click(camera.findViewById(R.id.takePhotoButton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(camera.findViewById(R.id.confirmButton));
        waitFor(camera::isFinishing);
        shadowOf(home).receiveResult(intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("粤B12345", ((EditText) view(R.id.install_plate_number_input)).getText().toString());
    }

    @Test
    public void bankCardPhotoEndsWithoutAResult() throws Exception {
        File blocked = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"); // a file: the photo cannot be saved
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        CameraActivity camera = start(CameraActivity.class, new Intent().putExtra("MongolianLayerType", TypeEnum.LayerType.BANK_CARD));
        click(camera.findViewById(R.id.takePhotoButton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(camera.findViewById(R.id.confirmButton));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera.isFinishing()); // the photo stays; nothing was compressed

        assertTrue(blocked.delete()); // saved, but a bank card is not read: the screen ends, no result
        click(camera.findViewById(R.id.confirmButton));
        waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void cameraPermissionIsAskedAndADenialOpensSettings() throws Exception {
        openTab();
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        click(view(R.id.ivScan)); // asked through com.peltanor; granted: the scanner opens
        nextStarted(home);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        home.getFragmentManager().findFragmentByTag("com.peltanor.request")
                .onRequestPermissionsResult(0x5e, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        started(ScanActivity.class);
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        plateDialog("868123050010001"); // the camera screen: denied for good, AndPermission opens the settings
        click(view(R.id.plate_close_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCamera));
        nextStarted(home);
        home.getFragmentManager().findFragmentByTag("yami-permission")
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        waitFor(() -> true);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(home).getAction());
        assertEquals("拍照需要相机和存储权限，请在设置中开启", ShadowToast.getTextOfLatestToast());
    }

    private static File plateImage(String text) throws Exception {
        Bitmap b = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(110);
        new Canvas(b).drawText(text, 30, 145, p);
        File f = new File(app().getCacheDir(), "plate.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
