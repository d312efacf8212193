/*
 * Tests the search screen against the local API server, without logging in. It covers results in
 * restaurant and dish tabs, the empty state, the placeholder word, the keyboard and thread count
 * on opening, and the history. MMKVUtils keeps that history as a comma-separated string, newest
 * first. Each test builds the activity with start(). search() types a word and clicks the search
 * button; click() idles the main looper so the click's work runs before the next assertion.
 */
package com.melterio.dcsysapp.search;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import base.utils.MMKVUtils;

import com.donkingliang.labels.LabelsView;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * 29 characters, long enough for its history label to be cut to 19 characters plus an
     * ellipsis.
     */
    private static final String LONG = "Classic Cantonese and Sichuan";
    private ApiServer server;
    private SearchActivity activity;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    private void start() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String word) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(word);
        click(R.id.tv_search);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts the user sees in a view, in order. */
    private static List<String> texts(View v) {
        // Collects depth first in child order; an EditText is a TextView, so typed text is
        // included too.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private List<String> shown(int list) {
        return texts(activity.findViewById(list));
    }

    @Test
    public void showsMatchingRestaurantsAndFoodsInTwoTabs() {
        start();
        search("Noodle");
        // One word matches a restaurant name and a dish name, so both tabs fill.
        waitFor(() -> shown(R.id.rv_restaurant).contains("Dragon Noodle Bar") && shown(R.id.rv_food).contains("Beef Noodle Soup"));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals("Restaurants", pager.getAdapter().getPageTitle(0));
        assertEquals("Dishes", pager.getAdapter().getPageTitle(1));
        assertTrue(shown(R.id.rv_restaurant).contains("Hand-pulled noodles and dumplings."));
        // A dish row shows its price with one decimal place.
        assertTrue(shown(R.id.rv_food).contains("$16.0"));
    }

    @Test
    public void openingShowsTheKeyboardAndLeavesNoThreadBehind() {
        // Counts live threads whose names start with pool-, the default name Executors gives its
        // pool threads.
        Supplier<Long> pools = () -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
        long before = pools.get();
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        // The same count 200 ms after opening shows the screen left no pool thread alive.
        assertEquals(before, (long) pools.get());
    }

    @Test
    public void aWordWithNoMatchShowsTheEmptyState() {
        start();
        search("zzqx");
        String empty = activity.getString(R.string.string_empty_search);
        // With no match, each tab shows only the empty-search string.
        waitFor(() -> shown(R.id.rv_restaurant).equals(List.of(empty)) && shown(R.id.rv_food).equals(List.of(empty)));
    }

    @Test
    public void anEmptyBoxSearchesThePlaceholderWord() {
        start();
        String word = ((TextView) activity.findViewById(R.id.tv_empty_content)).getText().toString();
        // The empty box shows one of three words as its placeholder.
        assertTrue(List.of("Pizza", "Noodle", "Coffee").contains(word));
        click(R.id.tv_search);
        waitFor(() -> shown(R.id.rv_restaurant).stream().anyMatch(t -> t.contains(word)));
        // The placeholder word is searched and saved as the only history entry.
        assertEquals(word, MMKVUtils.getSearchHistory());
    }

    @Test
    public void searchesGoToTheHistoryAndALabelSearchesItsFullTextAgain() {
        start();
        // History starts empty, so its section is INVISIBLE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_search_history).getVisibility());
        search(LONG);
        search("Pizza");
        // Pizza, searched last, leads the history.
        assertEquals("Pizza," + LONG, MMKVUtils.getSearchHistory());
        LabelsView labels = activity.findViewById(R.id.labels_view);
        // The label cuts LONG to its first 19 characters and an ellipsis, while the history keeps
        // it whole.
        assertEquals(List.of("Pizza", "Classic Cantonese a..."), texts(labels));

        labels.getChildAt(1).performClick();
        waitFor(() -> shown(R.id.rv_restaurant).contains("Golden Dragon"));
        // The label searches the full text, which finds Golden Dragon, and moves it to the front
        // with no duplicate.
        assertEquals(LONG + ",Pizza", MMKVUtils.getSearchHistory());
    }

    @Test
    public void aLongPressedLabelLetGoOfDeletesThatEntryWithoutSearching() {
        MMKVUtils.setSearchHistory("Pizza,Noodle,Coffee");
        start();
        View label = ((LabelsView) activity.findViewById(R.id.labels_view)).getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // Label 1 is Noodle; the down, a one-second idle past the long-press timeout, and then the
        // up make a long press.
        label.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        label.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The release neither searched nor deleted; item 0 of the popup left open then deletes
        // Noodle alone.
        assertEquals("Pizza,Noodle,Coffee", MMKVUtils.getSearchHistory());
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        assertEquals("Pizza,Coffee", MMKVUtils.getSearchHistory());
    }

    @Test
    public void clearingEmptiesTheHistory() {
        MMKVUtils.setSearchHistory("Pizza,Noodle");
        start();
        LabelsView labels = activity.findViewById(R.id.labels_view);
        assertEquals(List.of("Pizza", "Noodle"), texts(labels));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_history).getVisibility());

        // The clear icon asks first; clicking its dialog's positive button empties the history,
        // removes every label and hides the section again.
        click(R.id.iv_delete_search);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", MMKVUtils.getSearchHistory());
        assertEquals(0, labels.getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_search_history).getVisibility());
    }
}
