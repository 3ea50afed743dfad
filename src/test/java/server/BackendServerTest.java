package server;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.ApiService;
import in.cytara.walkandearn.TestSupport;
import in.cytara.walkandearn.model.ClaimReward;
import in.cytara.walkandearn.model.RewardsList;
import in.cytara.walkandearn.model.RewardsResponse;
import in.cytara.walkandearn.model.ScratchResponse;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.StepsHistory;
import in.cytara.walkandearn.model.UserResponse;
import in.cytara.walkandearn.model.WalletDetails;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The backend stand-in's rules, through the app's ApiService and ApiClient.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

    ApiService api;

    @Before
    public void setUp() {
        TestSupport.startServer();
        api = ApiClient.getRetrofit().create(ApiService.class);
    }

    static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static void assertRefused(int code, Response<?> response) throws Exception {
        assertEquals(code, response.code());
        assertFalse(new JSONObject(response.errorBody().string()).getString("message").isEmpty());
    }

    @Test
    public void passwordsAreCheckedAndResetOnlyByTheLoggedCode() throws Exception {
        String email = "reset" + System.nanoTime() + "@example.com";
        assertTrue(api.signUp(map("email", email, "password", "first12", "name", "Asha")).execute().isSuccessful());
        assertRefused(422, api.signUp(map("email", email, "password", "other12", "name", "Asha")).execute());
        assertRefused(401, api.signIn(map("email", email, "password", "wrong12")).execute());
        UserResponse user = api.signIn(map("email", email, "password", "first12")).execute().body();
        assertEquals(email, user.getUser().getEmail());

        assertRefused(404, api.forgotPassword(map("email", "nobody@example.com")).execute());
        assertTrue(api.forgotPassword(map("email", email)).execute().isSuccessful());
        String code = TestSupport.resetCode(email);
        String wrong = code.equals("000000") ? "000001" : "000000";
        assertRefused(422, api.resetPassword(map("email", email, "otp", wrong, "password", "second12")).execute());
        assertTrue(api.resetPassword(map("email", email, "otp", code, "password", "second12")).execute().isSuccessful());
        assertRefused(422, api.resetPassword(map("email", email, "otp", code, "password", "third12")).execute());
        assertRefused(401, api.signIn(map("email", email, "password", "first12")).execute());

        String bearer = "Bearer " + api.signIn(map("email", email, "password", "second12")).execute().body().getAccessToken();
        assertRefused(422, api.changePassword(bearer, map("old_password", "first12", "new_password", "fourth12")).execute());
        assertTrue(api.changePassword(bearer, map("old_password", "second12", "new_password", "fourth12")).execute().isSuccessful());
        assertTrue(api.signIn(map("email", email, "password", "fourth12")).execute().isSuccessful());

        assertRefused(401, api.getRewards("Bearer nonsense").execute());
        assertRefused(401, api.getSettingsInfo("Bearer nonsense", map("app_version", "1.0")).execute());
        assertTrue(api.getSettingsInfo("Bearer ", map("app_version", "1.0")).execute().isSuccessful());
        assertRefused(403, api.updateUserProfile(user.getUser().getId() + 1, bearer, map("name", "Other")).execute());
        assertEquals("Asha R", api.updateUserProfile(user.getUser().getId(), bearer, map("name", "Asha R")).execute()
                .body().getUserDetails().getName());
    }

    @Test
    public void coinsComeFromUploadedStepsAndCannotBeOverspent() throws Exception {
        String bearer = "Bearer " + TestSupport.logIn().getAccessToken();
        assertRefused(403, api.getSyncData(bearer).execute());
        RewardsList bronze = api.getRewards(bearer).execute().body().getRewardsList().get(0);
        assertFalse(bronze.getReward_status());
        assertRefused(422, api.scratchAmount(bearer, map("reward_id", bronze.getId())).execute());

        // 50 coins at 100 steps a coin: exactly the first tile's price
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertTrue(api.addSteps(bearer, new StepsCounter(today, Arrays.asList(new StepsHistory(1, 9, 2000, 1L),
                new StepsHistory(2, 10, bronze.getValue() * 100 - 2000, 2L)))).execute().isSuccessful());
        assertEquals(LocalDate.now().toString(), api.getSyncData(bearer).execute().body().getLast_list().getSync_date());
        assertEquals(today, api.getAllStepData(bearer).execute().body().getUserStepLists().get(0).getSync_date());
        RewardsResponse rewards = api.getRewards(bearer).execute().body();
        assertTrue(rewards.getRewardsList().get(0).getReward_status());
        assertEquals(bronze.getValue(), rewards.getUser().getAvailable_coins());

        ScratchResponse card = api.scratchAmount(bearer, map("reward_id", bronze.getId())).execute().body();
        assertRefused(422, api.scratchAmount(bearer, map("reward_id", bronze.getId())).execute());
        assertEquals("1", api.getRewardHistory(bearer, new HashMap<>()).execute().body().getRewardsList().get(0).getScratch_status());
        assertEquals(0, api.getRewards(bearer).execute().body().getWallet_balance());

        ClaimReward claim = api.claimReward(bearer, map("wallet_id", "" + card.getWallet_id())).execute().body();
        assertEquals(card.getRupees(), claim.getWallet_balance());
        assertRefused(422, api.claimReward(bearer, map("wallet_id", "" + card.getWallet_id())).execute());
        assertEquals(card.getRupees(), api.getRewards(bearer).execute().body().getWallet_balance());
    }

    @Test
    public void payoutsAndCouponsRespectTheBalanceAndOnce() throws Exception {
        String bearer = "Bearer " + TestSupport.logIn().getAccessToken();
        int offer = api.getSettingsInfo(bearer, map()).execute().body().getLucky_coins();
        assertTrue(api.getCoupons(bearer, map("reward_type", "3", "lucky_coin", "" + offer)).execute().isSuccessful());
        assertRefused(422, api.getCoupons(bearer, map("reward_type", "3", "lucky_coin", "" + offer)).execute());
        assertEquals("0", api.getSettingsInfo(bearer, map()).execute().body().getFlag());
        assertEquals(offer, api.getRewards(bearer).execute().body().getUser().getAvailable_coins());

        // earn a card: the cheapest tile's coins through steps
        RewardsList bronze = api.getRewards(bearer).execute().body().getRewardsList().get(0);
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        api.addSteps(bearer, new StepsCounter(today, Arrays.asList(new StepsHistory(1, 8, bronze.getValue() * 100, 1L)))).execute();
        ScratchResponse card = api.scratchAmount(bearer, map("reward_id", bronze.getId())).execute().body();
        api.claimReward(bearer, map("wallet_id", "" + card.getWallet_id())).execute();
        int balance = card.getRupees();

        assertRefused(422, api.paytmRequest(bearer, map("paytm_mobile_number", "9876543210", "amount", "" + (balance + 1))).execute());
        assertRefused(422, api.paytmRequest(bearer, map("paytm_mobile_number", "98765", "amount", "1")).execute());
        assertEquals(balance - 1, api.paytmRequest(bearer, map("paytm_mobile_number", "9876543210", "amount", "1")).execute()
                .body().getWallet_data().getWallet_balance());
        Map<String, Integer> page = new HashMap<>();
        page.put("limit", 30);
        page.put("offset", 0);
        page.put("status", 1);
        WalletDetails inProgress = api.getWalletHistory(bearer, page).execute().body();
        assertEquals(balance - 1, inProgress.getWallet_balance());
        assertEquals(1, inProgress.getWalletTransactions().size());
        assertEquals(1, inProgress.getWalletTransactions().get(0).getAmount());
    }
}
