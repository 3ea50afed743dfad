package in.cytara.walkandearn.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import in.cytara.walkandearn.model.ScratchResponse;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;
import in.myinnos.androidscratchcard.ScratchCard;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the rewards tests: the backend stand-in's calls for the signed-in user, a finger. */
final class RewardsFixture {
    private static int day;

    static ApiService api() {
        return ApiClient.getRetrofit().create(ApiService.class);
    }

    static String bearer() {
        return "Bearer " + PrefsReader.getAccessToken();
    }

    /** Uploads one more day of steps worth these coins (the server pays a coin per 100 steps). */
    static void earn(int coins) throws IOException {
        StepsHistory hour = new StepsHistory(0, 10, coins * 100, 0L);
        api().addSteps(bearer(), new StepsCounter(String.format("%02d-01-2026", ++day), Collections.singletonList(hour))).execute();
    }

    static int coins() throws IOException {
        return api().getRewards(bearer()).execute().body().getUser().getAvailable_coins();
    }

    static int walletBalance() throws IOException {
        return api().getRewards(bearer()).execute().body().getWallet_balance();
    }

    /** Buys the reward tile with this id as a scratch card. */
    static ScratchResponse buyCard(String rewardId) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("reward_id", rewardId);
        return api().scratchAmount(bearer(), params).execute().body();
    }

    /** One stroke of a finger over the card, row by row from the top; it goes on when the card hides. */
    static void scratch(ScratchCard card, int rows) {
        long t = SystemClock.uptimeMillis();
        float x = 0;
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int row = 0; row < rows; row++) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 20 + row * 40, 0));
            x = card.getWidth() - x;
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 20 + row * 40, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 20 + (rows - 1) * 40, 0));
    }

    /** A tap on a view bound by ButterKnife, which lets one click through per turn of the main loop. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
