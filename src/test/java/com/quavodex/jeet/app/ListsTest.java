/*
 * Robolectric tests drive the list screens opened from the selection menu: coupon categories and
 * coupons, shopping sites, and nearby deals. Each test calls backend() and builds a fresh
 * SelectionActivity. open clicks a menu button and follows it to the activity that starts, count
 * reads the size of the rv_offers adapter, and rows reads one text view from each attached row.
 * Paging is started by selecting the last loaded row. Some of these steps run inside offline with
 * an endpoint URL, and the count reached afterwards checks that later pages still arrive.
 */
package com.quavodex.jeet.app;

import static com.quavodex.jeet.app.AppTestSupport.backend;
import static com.quavodex.jeet.app.AppTestSupport.next;
import static com.quavodex.jeet.app.AppTestSupport.offline;
import static com.quavodex.jeet.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quavodex.jeet.app.Activity.CategoryActivity;
import com.quavodex.jeet.app.Activity.CouponActivity;
import com.quavodex.jeet.app.Activity.CouponDetailActivity;
import com.quavodex.jeet.app.Activity.NearBuyActivity;
import com.quavodex.jeet.app.Activity.SelectionActivity;
import com.quavodex.jeet.app.Activity.ShoppingSitesActivity;
import com.quavodex.jeet.app.Model.OfferBean;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * The menu is rebuilt in setUp and open clicks on it, so every test starts from the same
     * screen.
     */
    private SelectionActivity selection;

    @Before
    public void setUp() {
        backend();
        selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
    }

    private Activity open(int button, Class<? extends Activity> cls) {
        selection.findViewById(button).performClick();
        return next(selection, cls);
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.rv_offers);
    }

    private static int count(Activity a) {
        // Count is 0 while no adapter is set, so waitFor conditions hold no earlier than the first
        // load.
        return list(a).getAdapter() == null ? 0 : list(a).getAdapter().getCount();
    }

    private static List<String> rows(Activity a, int id) {
        // Rows are read only from attached child views, so the result covers the visible part of
        // the list and not every adapter item.
        waitFor(() -> list(a).getChildCount() > 0);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list(a).getChildCount(); i++) {
            TextView t = (TextView) list(a).getChildAt(i).findViewById(id);
            // A row without a view of the given id adds null instead of failing; tests later strip
            // these or assert that none are present.
            l.add(t == null ? null : t.getText().toString());
        }
        return l;
    }

    /**
     * Types the text into search_text exactly as given, padding included, and presses search_btn.
     */
    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.search_text)).setText(text);
        a.findViewById(R.id.search_btn).performClick();
    }

    @Test
    public void couponCategoryPagesPastAFailedLoadSearchReloadsAndOfferShowsValidity() {
        Activity categories = open(R.id.coupons_btn, CategoryActivity.class);
        assertEquals("[Fashion, Electronics, Travel]", rows(categories, R.id.category_name).toString());
        list(categories).getChildAt(0).performClick();
        Activity coupons = next(categories, CouponActivity.class);
        assertEquals("Fashion", ((TextView) coupons.findViewById(R.id.header_text)).getText().toString());
        // The first page holds 10 coupons; row 9 is selected while the content URL is offline, and
        // the count must still rise to 14.
        waitFor(() -> count(coupons) == 10);
        offline(ApiConstants.VCOMISSION_CONTENT_URL, () -> list(coupons).setSelection(9));
        waitFor(() -> count(coupons) == 14);

        // The query is padded with spaces and must match 4 coupons that all share one preview URL.
        search(coupons, " Myntra ");
        waitFor(() -> count(coupons) == 4);
        for (String url : rows(coupons, R.id.preview_url)) assertEquals("https://www.myntra.example", url);

        list(coupons).getChildAt(0).findViewById(R.id.coupon_parent).performClick();
        // peekNextStartedActivity reads the intent without consuming it, so next can still take
        // the detail activity afterwards.
        Intent intent = shadowOf(coupons).peekNextStartedActivity();
        String expiry = ((OfferBean) intent.getSerializableExtra("couponDetail")).getCoupon_expiry();
        CouponDetailActivity detail = next(coupons, CouponDetailActivity.class);
        // The expiry from the passed OfferBean is parsed as an ISO date and reformatted as dd MMMM
        // yyyy in US English, the same text the detail screen shows after Valid until.
        String date = LocalDate.parse(expiry).format(DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.US));
        assertEquals("Valid until " + date,
                ((TextView) detail.findViewById(R.id.coupon_validity)).getText().toString());
    }

    @Test
    public void shoppingSitesSearchHidesOthersAndClearShowsAll() {
        Activity sites = open(R.id.shopping_btn, ShoppingSitesActivity.class);
        // The full list has 13 sites with a known brand first; after the search, rows lacking a
        // brand name come back null and are dropped before the names are compared.
        waitFor(() -> count(sites) == 13);
        assertEquals("Amazon", rows(sites, R.id.brand_name).get(0));

        search(sites, "trip");
        List<String> names = rows(sites, R.id.brand_name);
        names.removeIf(n -> n == null);
        assertEquals("[MakeMyTrip]", names.toString());

        // Clear must empty the search box and bring back the full list, with a brand name in every
        // visible row.
        sites.findViewById(R.id.clear_btn).performClick();
        assertEquals("", ((EditText) sites.findViewById(R.id.search_text)).getText().toString());
        assertEquals("Amazon", rows(sites, R.id.brand_name).get(0));
        assertTrue(!rows(sites, R.id.brand_name).contains(null));
    }

    @Test
    public void nearbyDealsShowDistancesAndTheNextPageComesPastASearchAndAFailedLoad() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and a GPS last-known fix is set, so deals can show distances
        // from that point; the first deal is expected at 0.00 km.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Activity categories = open(R.id.nearby_btn, CategoryActivity.class);
        assertEquals("[Food, Wellness, Fitness]", rows(categories, R.id.category_name).toString());
        list(categories).getChildAt(0).performClick();
        Activity deals = next(categories, NearBuyActivity.class);
        waitFor(() -> count(deals) == 10);
        List<String> km = rows(deals, R.id.distance);
        assertEquals("0.00 km", km.get(0));
        // Every visible distance must be digits, a dot, exactly two decimals and km.
        for (String d : km) assertTrue(d, d.matches("\\d+\\.\\d\\d km"));

        // With the nearby URL offline, selecting row 9 brings the count only to 11, and a search
        // and clear also happen there; once the block ends, the count must reach 13.
        offline(ApiConstants.NEAR_BUY_URL, () -> {
            list(deals).setSelection(9);
            waitFor(() -> count(deals) == 11);
            search(deals, "pizza");
            deals.findViewById(R.id.clear_btn).performClick();
        });
        waitFor(() -> count(deals) == 13);
    }

    @Test
    public void nearbySearchMatchesTitlesAndClearShowsAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The activity is started directly with a category extra instead of through the menu, and
        // that category holds 5 deals.
        Activity deals = Robolectric.buildActivity(NearBuyActivity.class,
                new Intent().putExtra("category", "Fitness")).setup().get();
        waitFor(() -> count(deals) == 5);
        search(deals, "month");
        List<String> titles = rows(deals, R.id.brand_detail);
        titles.removeIf(n -> n == null);
        // Titles are sorted because the order of the matching rows is not asserted.
        titles.sort(null);
        assertEquals("[One month membership, Zumba for a month]", titles.toString());
        deals.findViewById(R.id.clear_btn).performClick();
        assertTrue(!rows(deals, R.id.brand_detail).contains(null));
    }

    @Test
    public void parseDateToFormatKeepsTextThatDoesNotParse() {
        // Text that does not fit the yyyy-MM-dd pattern comes back unchanged.
        assertEquals("next week", Utilities.parseDateToFormat("next week", "yyyy-MM-dd", "dd MMMM yyyy"));
    }
}
