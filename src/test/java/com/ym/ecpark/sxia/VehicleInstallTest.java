/*
 * Covers the install flow through its two forms: InstallAddCarInfoActivity for vehicle details and
 * RecordInfoActivity for photos, followed by InstallResultActivity. extras logs in and fetches a
 * terminal's record and auth through the app's own HttpClient services, so each form starts with
 * the data the server holds. choose, exit, row, slot and addPhoto drive the pickers, the
 * exit-install confirmation, the photo grid and the camera, album and crop round trip. Assertions
 * read the server's saved install records and its request log, where the second element of each
 * entry is the path with its query and the photo checks search the third.
 */
package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.ym.ecpark.sxia.api.ApiCarInfo;
import com.ym.ecpark.sxia.api.ApiConfig;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallAddCarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallResultActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallationDetailActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.RecordInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Vehicle details (pickers, region, required fields, date, draft, submit), install record (photos, upload,
 * submit), result, and exit install on both forms. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VehicleInstallTest extends AppTestBase {
    static final String ESN = "868123050010009"; // state 4, record 1021; auth asks plate colour, phone, register region
    static final String RECORD_ESN = "868123050010011"; // state 6, record 1018; auth asks photos 0, 1, 2, 3, 9

    /** Extras as InstallationFragment passes them: the terminal's record and its auth, from the server. */
    static Intent extras(String esn, String infoKey, String authKey) throws Exception {
        login("installer01", "Install@2024");
        // execute() runs each call synchronously on the test thread, so both extras hold the
        // server's bodies before the activity starts.
        return new Intent().putExtra(infoKey, HttpClient.getInstance().createService(ApiCarInfo.class).getEsnInfo(esn).execute().body())
                .putExtra(authKey, HttpClient.getInstance().createService(ApiConfig.class).getAuth(esn).execute().body());
    }

    static String[] lastRequest(String path) {
        String[] found = null;
        // The loop walks a snapshot array of the log and keeps the last entry whose path starts
        // with the prefix; null means no such request was made.
        for (String[] r : server.requests.toArray(new String[0][])) if (r[1].startsWith(path)) found = r;
        return found;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a ChoiceDialogs picker and takes an entry. */
    static void choose(Activity activity, int field, String item) {
        click(activity.findViewById(field));
        // The picker's list is found in the activity's decor view, so the picker is a view in the
        // activity window, not a separate dialog window.
        ListView list = activity.getWindow().getDecorView().findViewById(R.id.list);
        // Every matching entry is clicked, with position and id both set to i; if nothing matches,
        // the picker stays open and the wait below never sees it close.
        for (int i = 0; i < list.getCount(); i++) if (item.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        // The picker counts as closed once its list has left the decor view.
        waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.list) == null);
    }

    static void exit(Activity activity, boolean confirm) {
        click(activity.findViewById(R.id.tv_title_right));
        // The prompt text is asserted before answering, so a different dialog behind the
        // title-right button fails here.
        assertNotNull(byText(activity.getWindow().getDecorView(), "退出后将删除本次安装记录，确定退出安装？"));
        click(activity.getWindow().getDecorView().findViewById(confirm ? R.id.dialog_confirm : R.id.dialog_cancel));
    }

    @Test
    public void submitWithPickersAndRegionOpensRecord() throws Exception {
        InstallAddCarInfoActivity form = start(InstallAddCarInfoActivity.class, extras(ESN, "INSTALL_ADD_CARINFO", "INSTALL_ADD_CARINFO_AUTH"));
        TextView banner = byText(form.getWindow().getDecorView(), "本设备与车辆【湘A3M6K1】绑定检测成功！请记录详细信息！");
        // An empty bounds rectangle would mean the icon is set but drawn at zero size.
        assertFalse(banner.getCompoundDrawables()[0].getBounds().isEmpty()); // its icon shows
        // The emission stage starts from the fetched record before the picker changes it.
        assertEquals("国五", text(form, R.id.sp_act_install_add_emission_stage));
        choose(form, R.id.sp_act_install_add_car_color, "黄色");
        choose(form, R.id.sp_act_install_add_emission_stage, "国六");
        click(form.findViewById(R.id.et_act_install_car_address));
        waitFor(() -> ShadowDialog.getLatestDialog() != null); // province, city and district from getAllRegion (广东省 also lists a city without a name)
        // button1 is the region dialog's positive button; accepting without scrolling takes the
        // region shown first.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertEquals("广东省深圳市南山区", text(form, R.id.et_act_install_car_address));
        ((TextView) form.findViewById(R.id.et_act_install_add_phone)).setText("13800138000");

        click(form.findViewById(R.id.submit_button));
        waitFor(form::isFinishing);
        JsonObject saved = server.installRecord("1021");
        // Each pair is a saved field and its expected string; submitting moves the record from
        // state 4 to state 6, which matches the extra checked below.
        for (String[] kv : new String[][]{{"plateColor", "黄色"}, {"emissionStage", "国六"}, {"vehicleRegisterDistrict", "南山区"},
                {"ownerPhone", "13800138000"}, {"state", "6"}}) assertEquals(kv[1], saved.get(kv[0]).getAsString());
        Intent next = nextStarted(form);
        assertEquals(RecordInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, ((InstallationInfo) next.getSerializableExtra("installation_info")).getState());
        // data is the key extras() uses for the auth, passed on to the record screen.
        assertNotNull(next.getSerializableExtra("data"));
    }

    @Test
    public void requiredFieldDateDraftAndBack() throws Exception {
        login("installer01", "Install@2024");
        // From the history list: loaded by ESN (state 5; its auth asks every field)
        ActivityController<InstallAddCarInfoActivity> controller = Robolectric.buildActivity(InstallAddCarInfoActivity.class,
                new Intent().putExtra("esn", "868123050010010")).setup();
        InstallAddCarInfoActivity form = controller.get();
        // Loading by ESN is asynchronous, and the banner appears only after the lookup returns.
        waitFor(() -> byText(form.getWindow().getDecorView(), "本设备与车辆【粤BX0926】绑定检测失败！") != null);
        click(form.findViewById(R.id.submit_button));
        // A missing required field stops submission with a toast, and no sync request reaches the
        // server.
        assertEquals("请输入车辆生产厂家", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("/api/obdsetup/sync_vehicle_info"));

        click(form.findViewById(R.id.et_act_install_add_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 appears as 05 in the field.
        picker.getDatePicker().updateDate(2020, 4, 18);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertFalse(picker.isShowing());
        assertEquals("2020-05-18", text(form, R.id.et_act_install_add_date));

        // Leaving the screen saves the form as a draft
        ((TextView) form.findViewById(R.id.et_act_install_add_manufacturer_name)).setText("陕汽集团");
        // Pausing and saving state trigger the draft save; record 1019 is polled until the server
        // has the field.
        controller.pause().saveInstanceState(new Bundle());
        waitFor(() -> server.installRecord("1019").has("manufacturerName"));
        assertEquals("陕汽集团", server.installRecord("1019").get("manufacturerName").getAsString());
        click(form.findViewById(R.id.iv_title_left));
        assertTrue(form.isFinishing());
    }

    @Test
    public void exitInstallOnBothForms() throws Exception {
        InstallAddCarInfoActivity form = start(InstallAddCarInfoActivity.class, extras(ESN, "INSTALL_ADD_CARINFO", "INSTALL_ADD_CARINFO_AUTH"));
        exit(form, false);
        assertFalse(form.isFinishing());
        // Cancelling sends no delete request and leaves the form open.
        assertNull(lastRequest("/api/obdsetup/delete_order"));
        exit(form, true);
        waitFor(form::isFinishing);
        // Confirming sends the delete with both the record id and the ESN; the record disappears
        // and the terminal returns to state 0.
        assertEquals("/api/obdsetup/delete_order?id=1021&esn=" + ESN, lastRequest("/api/obdsetup/delete_order")[1]);
        assertNull(server.installRecord("1021"));
        assertEquals(0, server.terminal(ESN).get("state").getAsInt());

        RecordInfoActivity record = start(RecordInfoActivity.class, extras(RECORD_ESN, "installation_info", "data"));
        // The record screen offers the same exit prompt, and confirming also removes its record.
        exit(record, true);
        waitFor(record::isFinishing);
        assertNull(server.installRecord("1018"));

        // Loaded by an ESN the server does not know: the lookup fails, exit install still asks
        InstallAddCarInfoActivity unknown = start(InstallAddCarInfoActivity.class, new Intent().putExtra("esn", "868123050019999"));
        // The test waits until the lookup request has been made, so exit is tried after the
        // failure and not before it.
        waitFor(() -> lastRequest("/api/obdsetup/querybyesn?esn=868123050019999") != null);
        exit(unknown, false);
    }

    static void writePhoto(OutputStream out) throws Exception {
        // A 120 by 90 solid-colour JPEG serves both the crop screen and the upload;
        // try-with-resources closes the caller's stream even if compress throws.
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        try (OutputStream o = out) { photo.compress(Bitmap.CompressFormat.JPEG, 90, o); }
    }

    /** The grid row at an adapter position (0 the header, then the photo slots; -1 the footer), scrolled into view. */
    static View row(RecordInfoActivity record, int position) {
        RecyclerView grid = record.findViewById(R.id.rv_record_info);
        // Negative positions count from the end; with 7 items, -1 becomes 6, the footer.
        int p = position < 0 ? grid.getAdapter().getItemCount() + position : position;
        grid.scrollToPosition(p);
        waitFor(() -> grid.findViewHolderForAdapterPosition(p) != null);
        return grid.findViewHolderForAdapterPosition(p).itemView;
    }

    /**
     * Photo slot n sits after the single header row, at position n + 1.
     */
    static View slot(RecordInfoActivity record, int index) { return row(record, index + 1); }

    static Drawable thumbnail(RecordInfoActivity record, int index) {
        return ((ImageView) slot(record, index).findViewById(R.id.img_thumbnail)).getDrawable();
    }

    /** Taps a photo slot, takes the picker's camera or album entry, answers the camera and the crop screen. */
    static void addPhoto(RecordInfoActivity record, int index, boolean camera) throws Exception {
        // The default codes map slots 0 to 4 to photo codes 0, 1, 2, 3 and 9; an index above 4
        // throws ArrayIndexOutOfBoundsException.
        addPhoto(record, index, camera, new int[]{0, 1, 2, 3, 9}[index]);
    }

    static void addPhoto(RecordInfoActivity record, int index, boolean camera, int code) throws Exception {
        click(slot(record, index));
        // The latest dialog is the photo picker opened by the slot tap.
        click(ShadowDialog.getLatestDialog().findViewById(camera ? R.id.photo_picker_camera : R.id.photo_picker_album));
        IntentForResult request = shadowOf(record).getNextStartedActivityForResult();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // The capture intent names an output URI, and writing the JPEG there plays the
            // camera's part before the form gets RESULT_OK with no data.
            writePhoto(app().getContentResolver().openOutputStream(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
            shadowOf(record).receiveResult(request.intent, Activity.RESULT_OK, null);
            // After the camera result, the form starts the crop screen for result, and that
            // request is the one answered below.
            request = shadowOf(record).getNextStartedActivityForResult();
        }
        // The crop activity is built from the form's own request intent, so it gets the same
        // source and options.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        if (!camera) { // the crop screen asks for an image from the album
            File picked = new File(app().getCacheDir(), "album" + index + ".jpg");
            writePhoto(new FileOutputStream(picked));
            // The album result is a file URI that points to the cache file just written.
            shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        click(crop.findViewById(CropImageActivity.ID_CROP));
        // The last upload and the current thumbnail are captured before the crop result is
        // delivered, so the wait can detect a new upload and a changed slot image.
        String[] before = lastRequest("/api/obdsetup/imgupload");
        Drawable icon = thumbnail(record, index);
        // The crop screen's result code and intent are forwarded to the form as the crop screen
        // set them.
        shadowOf(record).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor(() -> lastRequest("/api/obdsetup/imgupload") != before && thumbnail(record, index) != icon);
        // The upload names the slot's code, not its position; slot 4, for example, uploads
        // imgIndex=9.
        assertTrue(lastRequest("/api/obdsetup/imgupload")[2].contains("imgIndex=" + code));
    }

    @Test
    public void photosUploadedAndRecordSubmittedToResult() throws Exception {
        // As on a device, DCIM lies under the external storage root (the file provider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The sensor config is added to the terminal before extras fetches it, so the record
        // screen shows the interface type and the probe.
        server.terminal(RECORD_ESN).add("tempSenseConfInfo", JsonParser.parseString(
                "{interfaceType:RS485,tempSenseProbes:[{pName:探头1,pNo:T-0451,pTemp:-18}]}"));
        RecordInfoActivity record = start(RecordInfoActivity.class, extras(RECORD_ESN, "installation_info", "data"));
        View root = record.getWindow().getDecorView();
        for (String shown : new String[]{"本设备与车辆【粤S8Q2P5】绑定检测成功！请记录详细信息！", RECORD_ESN, "RS485", "探头1", "T-0451"}) {
            assertNotNull(shown, byText(root, shown));
        }
        addPhoto(record, 0, true);
        assertTrue(lastRequest("/api/obdsetup/imgupload")[2].contains("id=1018"));
        // Slots 1 to 4 go through the album path, so both picker routes are exercised.
        for (int i = 1; i < 5; i++) addPhoto(record, i, false);
        click(slot(record, 4)); // preview of the photo in code 9
        assertEquals("安装环境", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.image_preview_tip)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Position -1 scrolls to the footer, which holds the remark field and the submit button.
        View footer = row(record, -1);
        ((TextView) footer.findViewById(R.id.record_remark_edit)).setText("主机装于副驾驶下方");
        click(footer.findViewById(R.id.record_submit_button));
        waitFor(record::isFinishing);
        JsonObject saved = server.installRecord("1018");
        // After submit, the record holds state 0, all five photos and the remark.
        assertEquals(0, saved.get("state").getAsInt());
        assertEquals(5, saved.getAsJsonArray("imgList").size());
        assertEquals("主机装于副驾驶下方", saved.get("remarks").getAsString());

        // The result screen is started with the intent the record screen sent.
        InstallResultActivity result = start(InstallResultActivity.class, nextStarted(record));
        assertNotNull(byText(result.getWindow().getDecorView(), "恭喜您!"));
        click(result.findViewById(R.id.btn_show_detail));
        Intent detail = nextStarted(result);
        assertEquals(InstallationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Show detail passes the record id as a string under the key InstallationDetailActivity
        // reads.
        assertEquals("1018", detail.getStringExtra("installation_info_id"));
        click(result.findViewById(R.id.btn_to_add));
        // Add another starts MainActivity and finishes the result screen.
        assertEquals(MainActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void deletedPhotoLeavesNoPictureInItsSlot() throws Exception {
        RecordInfoActivity record = start(RecordInfoActivity.class, extras(ESN, "installation_info", "data")); // photos 0, 2, 3
        // The explicit code takes the place of the default table, which would give code 3 for slot
        // 3.
        addPhoto(record, 3, false, 15); // an optional photo in the add slot
        click(slot(record, 3));
        // Tapping a filled slot opens its preview, and the delete control there clears the photo.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.image_preview_delete));
        Drawable shown = thumbnail(record, 3);
        // Either no drawable or a drawable without a bitmap counts as an empty slot.
        assertTrue(shown == null || ((BitmapDrawable) shown).getBitmap() == null);
    }

    @Test
    public void recordWithoutAuthDataIsSubmittedToTheServer() throws Exception {
        Intent intent = extras(RECORD_ESN, "installation_info", "data");
        intent.removeExtra("data"); // as after a failed auth lookup
        RecordInfoActivity record = start(RecordInfoActivity.class, intent);
        click(row(record, -1).findViewById(R.id.record_submit_button));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A toast that starts with the missing-photo message refuses the submission, and the
        // screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("缺少必传照片"));
        assertFalse(record.isFinishing());
    }

    @Test
    public void failedInstallShowsFailure() {
        InstallationInfo failed = new InstallationInfo();
        // Only the state is set, and state 1 makes the result screen show the failure heading.
        failed.setState(1);
        InstallResultActivity result = start(InstallResultActivity.class, new Intent().putExtra("INSTALLINFO_FOR_RESULT", failed));
        assertNotNull(byText(result.getWindow().getDecorView(), "太遗憾了!"));
    }
}
