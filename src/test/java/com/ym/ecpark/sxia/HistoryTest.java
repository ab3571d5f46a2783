package com.ym.ecpark.sxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ym.ecpark.sxia.api.ApiInstallationHistory;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.mvvm.model.InstallNumByDayBean;
import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallationDetailActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.StatisticDetailActivity;
import com.ym.ecpark.sxia.mvvm.view.fragment.installHistory.InstallationHistoryAdapter;
import com.ym.ecpark.sxia.mvvm.view.fragment.installHistory.InstallationHistoryNoInstallFragment;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** History tab of Home (filters, paging, refresh, empty state, rows routed by state) and one statistics day, against the stand-in. */
public class HistoryTest extends AppTestBase {

    private HomeActivity home;
    private RecyclerView list;

    private void openHistory() throws Exception {
        login("installer01", "Install@2024");
        home = start(HomeActivity.class, new Intent());
        waitFor(() -> home.findViewById(R.id.rvInstallationHistory) != null);
        click(home.findViewById(R.id.recordIcon));
        list = home.findViewById(R.id.rvInstallationHistory);
        waitFor(() -> adapter().getData().size() > 0);
    }

    private InstallationHistoryAdapter adapter() {
        return (InstallationHistoryAdapter) list.getAdapter();
    }

    /** Body of the last POST /api/record/list. */
    private JsonObject lastQuery() {
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (server.requests.get(i)[1].equals("/api/record/list")) {
                return JsonParser.parseString(server.requests.get(i)[2]).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void listFilteredAndPaged() throws Exception {
        openHistory();
        assertEquals("installer01", lastQuery().get("account").getAsString());
        assertEquals(20, adapter().getData().size());

        // the footer row asks for page 2 when it shows; the last page ends the list
        list.scrollToPosition(adapter().getItemCount() - 1);
        waitFor(() -> lastQuery().get("pageNum").getAsInt() == 2 && adapter().getData().size() == 26);
        list.scrollToPosition(adapter().getItemCount() - 1);
        waitFor(() -> true);
        assertNotNull(byText(list, "没有更多了"));

        // pull to refresh (the listener the swipe calls) starts again at page 1
        int before = server.requests.size();
        ((SwipeRefreshLayout.OnRefreshListener) field(home.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        waitFor(() -> server.requests.size() > before && adapter().getData().size() == 20);
        assertEquals(1, lastQuery().get("pageNum").getAsInt());

        // result filter: failed installs
        click(home.findViewById(R.id.tvResultSelect));
        ListView choices = home.getWindow().getDecorView().findViewById(R.id.list);
        choices.performItemClick(null, 1, 1);
        waitFor(() -> adapter().getData().size() == 4);
        assertEquals(1, lastQuery().get("state").getAsInt());
        assertEquals("安装失败", ((TextView) home.findViewById(R.id.tvResultSelect)).getText().toString());

        // date filter: yesterday (the day's start in seconds)
        LocalDate day = LocalDate.now().minusDays(1);
        click(home.findViewById(R.id.tvDateSelect));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> adapter().getData().size() == 1);
        assertEquals(day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), lastQuery().get("createTime").getAsLong());
        assertEquals("粤BH2071", adapter().getItem(0).getPlateNumber());
        assertEquals(day.toString(), ((TextView) home.findViewById(R.id.tvDateSelect)).getText().toString());

        // plate filter on top (no failed install of this plate yesterday): the empty state
        ((EditText) home.findViewById(R.id.etInputPlateNumber)).setText("粤BX");
        click(home.findViewById(R.id.btnSearch));
        waitFor(() -> adapter().getData().isEmpty());
        assertEquals("粤BX", lastQuery().get("plateNumber").getAsString());
        waitFor(() -> true);
        assertNotNull(byText(list, "暂无安装记录"));
    }

    @Test
    public void rowOpensTheScreenOfItsState() throws Exception {
        openHistory();
        // plate, screen, the extra that screen reads and its value
        String[][] routes = {{"粤BN7716", "InstallationDetailActivity", "installation_info_id", "1026"},
                {"粤BF5T39", "InstallActivity", "esn", "868123050010008"},
                {"湘A3M6K1", "InstallAddCarInfoActivity", "esn", "868123050010009"},
                {"粤S8Q2P5", "RecordInfoActivity", "esn", "868123050010011"}};
        for (String[] route : routes) {
            int row = 0;
            while (!route[0].equals(adapter().getItem(row).getPlateNumber())) {
                row++;
            }
            list.scrollToPosition(row);
            waitFor(() -> true);
            click(list.findViewHolderForAdapterPosition(row).itemView);
            Intent next = nextStarted(home);
            assertEquals("com.ym.ecpark.sxia.mvvm.view.activity." + route[1], next.getComponent().getClassName());
            assertEquals(route[3], next.getStringExtra(route[2]));
        }
    }

    @Test
    public void pendingLoadMoreReplyAfterRefreshIsStale() throws Exception {
        login("installer01", "Install@2024");
        for (JsonObject o : server.installRecords()) {
            o.addProperty("state", 3); // 26 pending installs: two pages
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InstallationHistoryNoInstallFragment()).commitNow();
        list = host.findViewById(R.id.rv_installation_history);
        waitFor(() -> adapter().getData().size() == 20);
        String first = adapter().getItem(0).getPlateNumber();
        synchronized (server) { // the server answers page 2 only after this block
            list.scrollToPosition(adapter().getItemCount() - 1);
            waitFor(() -> lastQuery().get("pageNum").getAsInt() == 2);
        }
        while (shadowOf(Looper.getMainLooper()).isIdle()) { // until the page-2 reply is queued
            Thread.sleep(10);
        }
        // pulled to refresh before that reply is handled
        ((SwipeRefreshLayout.OnRefreshListener) field(host.findViewById(R.id.swipe_refresh_layout), "mListener")).onRefresh();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(first, adapter().getItem(0).getPlateNumber());
        waitFor(() -> lastQuery().get("pageNum").getAsInt() == 1 && !((SwipeRefreshLayout) host.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals(20, adapter().getData().size());
    }

    @Test
    public void statisticDetailListsOneDay() throws Exception {
        login("installer01", "Install@2024");
        // as InstallStatisticFragment does on a day row: "time" = that day's finishedTime (ms)
        InstallNumByDayBean.InstallNumByDayItemBean today = HttpClient.getInstance().createService(ApiInstallationHistory.class)
                .getInstallNumByDay("{}").execute().body().getVehicleNumStatVos().get(0);
        StatisticDetailActivity detail = start(StatisticDetailActivity.class, new Intent().putExtra("time", today.getFinishedTime()));
        list = detail.findViewById(R.id.rvInstallationHistory);
        waitFor(() -> adapter().getData().size() > 0);
        // the day's successful installs: today's two in the seed
        assertEquals(today.getFinishedTime() / 1000, lastQuery().get("createTime").getAsLong());
        assertEquals(today.getInstallNum(), String.valueOf(adapter().getData().size()));
        assertNotNull(byText(list, "粤BN7716"));
        assertNotNull(byText(list, "粤B3K2Q7"));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = nextStarted(detail);
        assertEquals(InstallationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(adapter().getItem(0).getId(), next.getStringExtra("installation_info_id"));
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
