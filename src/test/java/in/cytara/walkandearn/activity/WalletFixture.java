package in.cytara.walkandearn.activity;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.ScratchResponse;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the wallet tests: wallet credits and payouts through the backend stand-in, a tap. */
final class WalletFixture {
    /** Tiles of the server's data: 0 Bronze (50 coins, ₹1-5), 2 Gold (500 coins, ₹20-75). */
    static final int BRONZE = 0, GOLD = 2;
    private static final int[] COINS = {50, 200, 500};
    private static int day;

    static ApiService api() {
        return ApiClient.getRetrofit().create(ApiService.class);
    }

    static String bearer() {
        return "Bearer " + PrefsReader.getAccessToken();
    }

    /** Walks for a card of this tile, scratches and claims it: a success credit; returns its rupees. */
    static int credit(int tile) throws IOException {
        StepsHistory hour = new StepsHistory(0, 10, COINS[tile] * 100, 0L);
        api().addSteps(bearer(), new StepsCounter(String.format("%02d-02-2026", ++day % 28 + 1), Collections.singletonList(hour))).execute();
        Map<String, String> params = new HashMap<>();
        params.put("reward_id", String.valueOf(tile + 1));
        ScratchResponse card = api().scratchAmount(bearer(), params).execute().body();
        params.clear();
        params.put("wallet_id", String.valueOf(card.getWallet_id()));
        api().claimReward(bearer(), params).execute();
        return card.getRupees();
    }

    /** A payout request straight to the server: an in-progress debit. */
    static void payout(int amount) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("paytm_mobile_number", "9876543210");
        params.put("amount", String.valueOf(amount));
        api().paytmRequest(bearer(), params).execute();
    }

    /** Opens the wallet and waits for its first page. */
    static WalletActivity openWallet() {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestSupport.await(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    /** A tap on a view bound by ButterKnife, which lets one click through per turn of the main loop. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
