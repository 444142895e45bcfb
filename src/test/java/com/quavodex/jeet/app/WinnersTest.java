/*
 * Robolectric tests cover the winners lists and the web layer behind them. They exercise the
 * winners screen, the tabbed all-winners screen, the page-by-page load-more callback of
 * WinnersAdapter, ServiceResponse's handling of bad replies, UpdateListener passing a response on,
 * and ApiMethods answering without a network. The list helpers select a row, idle the main looper,
 * and read name_tv from the child that holds a given adapter position.
 */
package com.quavodex.jeet.app;

import static com.quavodex.jeet.app.AppTestSupport.backend;
import static com.quavodex.jeet.app.AppTestSupport.next;
import static com.quavodex.jeet.app.AppTestSupport.offline;
import static com.quavodex.jeet.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quavodex.jeet.app.Activity.AllWinnersActivity;
import com.quavodex.jeet.app.Activity.AnnouncmentActivity;
import com.quavodex.jeet.app.Activity.WinnersActivity;
import com.quavodex.jeet.app.Adapter.WinnersAdapter;
import com.quavodex.jeet.app.Model.WinnerBean;
import com.quavodex.jeet.app.Model.WinnerListBean;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ApiMethods;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.WebService.UpdateListener;
import com.quavodex.jeet.app.Widgets.AppController;
import com.quavodex.jeet.app.fragment.WinnersFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WinnersTest {

    @Before
    public void setUp() {
        backend();
    }

    /**
     * Idling after setSelection lets the layout and any load-more callback run before the test
     * reads the rows.
     */
    private static void scrollTo(RecyclerView rv, int row) {
        rv.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(RecyclerView rv, int row) {
        // Only attached rows are children, so the adapter position is shifted by the first visible
        // position; a row that is off screen gives a null child.
        View v = rv.getChildAt(row - rv.getFirstVisiblePosition());
        return ((TextView) v.findViewById(R.id.name_tv)).getText().toString();
    }

    private static int rows(RecyclerView rv) {
        // A null adapter counts as 0 rows, so wait conditions can be checked before the first
        // load.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getCount();
    }

    @Test
    public void winnersButtonListsTheBackendsWinners() {
        AnnouncmentActivity thanks = Robolectric.buildActivity(AnnouncmentActivity.class).setup().get();
        thanks.findViewById(R.id.winners_btn).performClick();
        WinnersActivity winners = next(thanks, WinnersActivity.class);
        RecyclerView rv = winners.findViewById(R.id.rv_winners);
        // Waits for 10 rows in the adapter and at least one attached row, so that row 0 can be
        // read.
        waitFor(() -> rows(rv) == 10 && rv.getChildCount() > 0);
        assertEquals("Asha Verma", name(rv, 0));
        assertEquals("Won Rs 250 Recharge on Airtel Prepaid",
                ((TextView) rv.getChildAt(0).findViewById(R.id.prize_tv)).getText().toString());
    }

    @Test
    public void rechargeTabListsItsWinnersAndScrollingLoadsTheNextPage() {
        AllWinnersActivity all = Robolectric.buildActivity(AllWinnersActivity.class).setup().get();
        ViewPager pager = all.findViewById(R.id.pager);
        waitFor(() -> rows(pager.findViewById(R.id.rv_winners)) == 10);
        // The first tab must show the mega heading; the tab strip's first child holds the tab
        // views, so child 1 is the second tab.
        assertEquals(all.getString(R.string.mega_head_text), ((TextView) pager.findViewById(R.id.winner_head)).getText().toString());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) all.findViewById(R.id.tab_indicator)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(all.getString(R.string.talktime_head_text), ((TextView) pager.findViewById(R.id.winner_head)).getText().toString());
        RecyclerView rv = pager.findViewById(R.id.rv_winners);
        waitFor(() -> rows(rv) == 10 && rv.getChildCount() > 0);
        assertEquals("Gaurav Mishra", name(rv, 0));

        // Row 9 is the last of the first page; scrolling there with the winners URL offline must
        // still end with 20 rows, and row 10 starts the second page.
        offline(ApiConstants.ALL_WINNERS_URL, () -> scrollTo(rv, 9));
        waitFor(() -> rows(rv) == 20);
        scrollTo(rv, 10);
        assertEquals("Harish Gowda", name(rv, 10));
    }

    @Test
    public void pagedAdapterLoadsOnePageAtATimeUntilTheLast() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(rv);
        ArrayList<WinnerBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) list.add(new WinnerBean());
        // The adapter gets 20 blank beans, the argument 3 and the draw-winners type; the checks
        // below show that no load is asked for once the current page is 3.
        WinnersAdapter adapter = new WinnersAdapter(host, list, 3, rv, WinnersFragment.DRAW_WINNERS);
        rv.setAdapter(adapter);
        int[] loads = {0};
        // The listener counts its calls and appends a null item, which the adapter shows as a
        // progress row at position 20.
        adapter.setOnLoadMoreListener(() -> {
            loads[0]++;
            list.add(null);
            adapter.notifyItemInserted(list.size() - 1);
        });
        adapter.updateCurrentPage(1);
        // Row 0 asks for nothing, while reaching row 19, the last real item, asks once.
        scrollTo(rv, 0);
        assertEquals(0, loads[0]);
        scrollTo(rv, 19);
        assertEquals(1, loads[0]);
        scrollTo(rv, 20);
        View last = rv.getChildAt(rv.getChildCount() - 1);
        assertNotNull(last.findViewById(R.id.progressBar));
        assertNull(last.findViewById(R.id.name_tv));

        // While the first load is pending, scrolling away and back asks for nothing; setLoaded
        // with page 2 allows one more load, and at page 3 no call comes.
        scrollTo(rv, 0);
        scrollTo(rv, 20);
        assertEquals(1, loads[0]);
        adapter.setLoaded();
        adapter.updateCurrentPage(2);
        scrollTo(rv, 0);
        scrollTo(rv, 20);
        assertEquals(2, loads[0]);
        adapter.setLoaded();
        adapter.updateCurrentPage(3);
        scrollTo(rv, 0);
        scrollTo(rv, 20);
        assertEquals(2, loads[0]);
    }

    @Test
    public void badAnswersKeepTheBeanUndecodableOnesPassAsTheyCameUnknownTypesGiveNull() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        WinnerListBean bean = new WinnerListBean();
        // An HTML reply is not valid JSON, so the same bean comes back with the invalid-JSON
        // toast; a bare array also returns the bean unchanged.
        assertSame(bean, ServiceResponse.getResponse(ctx, bean, ApiConstants.STYPE_WINNERS_LIST, "<html>busy</html>"));
        assertEquals(ctx.getString(R.string.invalid_json_data), ShadowToast.getTextOfLatestToast());
        assertSame(bean, ServiceResponse.getResponse(ctx, bean, ApiConstants.STYPE_WINNERS_LIST, "[]"));
        List<String> heard = new ArrayList<>();
        // UpdateListener passes the JSONObject on as its string with status true, and the percent
        // sign comes through as typed.
        new UpdateListener((response, status, reqType) -> heard.add(response + "|" + status), ApiConstants.STYPE_WINNERS_LIST)
                .onResponse(new JSONObject().put("respMsg", "50% off"));
        assertEquals(Collections.singletonList("{\"respMsg\":\"50% off\"}|true"), heard);
        // A request type this parser does not handle returns null.
        assertNull(ServiceResponse.getResponse(ctx, bean, ApiConstants.STYPE_ADD_USER, "{\"errCode\":\"0\"}"));
    }

    @Test
    public void withoutANetworkApiMethodsAnswersAtOnceAndQueuesNothing() {
        Context ctx = RuntimeEnvironment.getApplication();
        // With a null active network, ApiMethods must answer at once with the no-connection text,
        // status false and type -10.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        int sequence = queue.getSequenceNumber();
        List<String> heard = new ArrayList<>();
        ApiMethods.requestForResponse(ApiConstants.WINNERS_URL, ApiConstants.STYPE_WINNERS_LIST,
                (response, status, reqType) -> heard.add(response + "|" + status + "|" + reqType), null, true, ctx);
        assertEquals(Collections.singletonList(ctx.getString(R.string.no_connection) + "|false|-10"), heard);
        assertEquals(sequence + 1, queue.getSequenceNumber());
    }
}
