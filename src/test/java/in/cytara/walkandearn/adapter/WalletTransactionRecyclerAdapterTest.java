/*
 * Binds three wallet transactions, one per status code, into a single reused row holder. Each bind
 * is checked for the status word, the colour of status and amount, the reference id and whether
 * the failure remark shows. Binding in the order 2, 0, 1 puts the failed row first, so a remark it
 * makes visible must be hidden again by the next bind.
 */
package in.cytara.walkandearn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.WalletTransactions;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WalletTransactionRecyclerAdapterTest {

    @Test
    public void eachStatusShowsItsWordAndColourAndAFailedOneItsRemark() {
        Context context = RuntimeEnvironment.getApplication();
        // The context gets the app theme before any row is inflated from it.
        context.setTheme(R.style.AppTheme);
        WalletTransactionRecyclerAdapter adapter = new WalletTransactionRecyclerAdapter(context, Arrays.asList(
                new WalletTransactions(1, "t1", 1, 5, "2026-02-01 10:00:00", "2", null, null, "101", "Scratch card"),
                new WalletTransactions(2, "t2", 1, 3, "2026-02-02 10:00:00", "1", null, null, "102", "Payout"),
                new WalletTransactions(3, "t3", 1, 4, "2026-02-03 10:00:00", "3", null, null, "103", "Wrong Paytm number")));
        // Indexed by list position: the status codes at positions 0, 1 and 2 are "2", "1" and "3",
        // so code 2 reads Success, 1 reads In Progress and 3 reads Failed.
        String[] words = {"Success", "In Progress", "Failed"};
        int[] colours = {R.color.green, R.color.barChart, R.color.red};
        // a row is reused for every status, as the list recycles it
        WalletTransactionRecyclerAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        for (int position : new int[]{2, 0, 1}) {
            adapter.onBindViewHolder(row, position);
            assertEquals(words[position], row.txStatus.getText().toString());
            assertEquals(ContextCompat.getColor(context, colours[position]), row.txStatus.getCurrentTextColor());
            assertEquals(ContextCompat.getColor(context, colours[position]), row.txAmount.getCurrentTextColor());
            // Position 0 has ref 101, so the expected text is Ref Id: #101; building it as #10
            // plus position+1 works only while refs stay below 110.
            assertEquals("Ref Id: #10" + (position + 1), row.txTransactionId.getText().toString());
            assertEquals(position == 2 ? View.VISIBLE : View.GONE, row.txDescription.getVisibility());
        }
        // Rebinding the failed row last checks its remark text, the amount 4 shown with a rupee
        // sign, and the date text passed through unchanged.
        adapter.onBindViewHolder(row, 2);
        assertEquals("Wrong Paytm number", row.txDescription.getText().toString());
        assertEquals("₹4", row.txAmount.getText().toString());
        assertEquals("2026-02-03 10:00:00", row.txDate.getText().toString());
    }
}
