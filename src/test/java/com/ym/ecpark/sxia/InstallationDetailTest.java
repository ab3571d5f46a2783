/*
 * Logs in, opens the installation detail screen for one record id and checks it against the record
 * the server object holds. It covers the loading dialog, the detail request, the header rows, one
 * adapter item per image, the hidden sensor section, the full-screen image dialog, the remark
 * footer and the back button. The record is read from the server before the activity starts, so
 * the expected values come from the same data the screen loads.
 */
package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallationDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A finished install record, opened by id as InstallResultActivity and the history lists do; it has no
 *  oil-sensor setup, so only that section stays hidden. */
public class InstallationDetailTest extends AppTestBase {
    /**
     * The id goes both to the server lookup and into the intent extra, so the screen and the
     * assertions describe the same record.
     */
    static final String ID = "1004"; // a failed install with a remark

    @Test
    public void detailShowsRowsAndImagesFullScreen() throws Exception {
        login("installer01", "Install@2024");
        JsonObject record = server.installRecord(ID);
        InstallationDetailActivity activity = start(InstallationDetailActivity.class,
                new Intent().putExtra("installation_info_id", ID));
        // This is checked before any waitFor call, so the progress dialog shown during loading is
        // still the latest dialog.
        assertEquals("加载中…", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_installation_detail);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // The adapter data fills only after the detail response arrives, so every row assertion
        // below waits for it first.
        waitFor(() -> !adapter.getData().isEmpty());
        // Each logged request is an array whose second element is the path with its query, so the
        // exact id must appear there.
        assertTrue(server.requests.stream().anyMatch(r -> r[1].equals("/api/record/detail?id=" + ID)));

        assertNotNull(byText(grid, record.get("esn").getAsString()));
        assertNotNull(byText(grid, record.get("plateNumber").getAsString()));
        View vinRow = (View) byText(grid, "VIN配置").getParent();
        assertEquals("已通过", ((TextView) vinRow.findViewById(R.id.tv_state)).getText().toString());
        // The adapter data holds only the images, while the rows and the remark live in header and
        // footer views, so its size equals the length of imgList.
        assertEquals(record.getAsJsonArray("imgList").size(), adapter.getData().size());
        assertEquals(View.GONE, grid.findViewById(R.id.layout_installation_check_project_condition_item).getVisibility());

        // The first image, below the header: scroll to it and tap it.
        int first = adapter.getHeaderLayoutCount();
        grid.scrollToPosition(first);
        // The holder for the scrolled-to position exists only after a layout pass, so it is polled
        // rather than read at once.
        waitFor(() -> grid.findViewHolderForAdapterPosition(first) != null);
        View cell = grid.findViewHolderForAdapterPosition(first).itemView;
        assertEquals("终端序列号", ((TextView) cell.findViewById(R.id.tv_img_desc)).getText().toString());
        click(cell);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("终端序列号", ((TextView) dialog.findViewById(R.id.tv_dialog_img_desc)).getText().toString());
        // On the first image, tapping the previous control dismisses the dialog.
        click(dialog.findViewById(R.id.iv_photo_previous));
        assertFalse(dialog.isShowing());

        // getItemCount includes the header and the footer, so the last position is the footer that
        // carries the remark.
        grid.scrollToPosition(adapter.getItemCount() - 1); // the footer
        waitFor(() -> byText(grid, "备注：" + record.get("remarks").getAsString()) != null);

        click(activity.findViewById(R.id.iv_title_left));
        assertTrue(activity.isFinishing());
    }
}
