/*
 * One Robolectric test: the wallet list loads from a local ApiServer with one row and balance per
 * shop. Tapping the first row starts WalletDetailActivity, whose SID, header and record rows are
 * then checked.
 */
package com.melterio.dcsysapp.wallet;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.walletdetail.WalletDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The wallet belongs to the logged-in user, so login must come before the screen opens.
        ListsTestSupport.login(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsBalancesPerShopAndAShopOpensItsRecords() {
        WalletActivity activity = ListsTestSupport.open(WalletActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_wallet);
        // Two shops have balances for this user.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Golden Dragon Group", text(row(list, 0), R.id.tv_shop_name));
        assertEquals("$25.50", text(row(list, 0), R.id.tv_jine));
        assertEquals("$10.00", text(row(list, 1), R.id.tv_jine));

        row(list, 0).performClick();
        // Opens the detail screen from the intent the row's click started.
        WalletDetailActivity detail = ListsTestSupport.open(WalletDetailActivity.class, ListsTestSupport.started());
        assertEquals("1", detail.SID);
        RecyclerView records = detail.findViewById(R.id.rv_wallet_detail);
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        // The header repeats the balance and the shop name of the tapped row.
        assertEquals("$25.50", text(detail.getWindow().getDecorView(), R.id.tv_jine));
        assertEquals("Golden Dragon Group", text(detail.getWindow().getDecorView(), R.id.tv_shop_name));
        // The records show a spend first and then a top-up; −24.50 + 50.00 = 25.50, which matches
        // the balance.
        assertEquals("-$24.50", text(row(records, 0), R.id.tv_money));
        assertEquals("+$50.00", text(row(records, 1), R.id.tv_money));
    }
}
