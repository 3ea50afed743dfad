/*
 * Declares the backend's endpoints for Retrofit, which turns each method into an HTTP request;
 * ApiClient's builder supplies the base URL, the Gson converter and the main-thread callback
 * executor. Each path has no leading slash, so Retrofit resolves it relative to the base URL,
 * which must end in "/". A method returns a Call that is run once, with execute or enqueue.
 * Callers such as AppUtils add the "Bearer " prefix to the token themselves.
 */
package app.network;

import java.util.Map;

import in.cytara.walkandearn.model.ChangePasswordResponse;
import in.cytara.walkandearn.model.ClaimReward;
import in.cytara.walkandearn.model.CouponResponse;
import in.cytara.walkandearn.model.FetchLastSyncData;
import in.cytara.walkandearn.model.ForgetPasswordResponse;
import in.cytara.walkandearn.model.PaytmRequest;
import in.cytara.walkandearn.model.RewardsHistory;
import in.cytara.walkandearn.model.RewardsResponse;
import in.cytara.walkandearn.model.ScratchResponse;
import in.cytara.walkandearn.model.SettingsInfo;
import in.cytara.walkandearn.model.StepsCounter;
import in.cytara.walkandearn.model.TodaySteps;
import in.cytara.walkandearn.model.UserProfile;
import in.cytara.walkandearn.model.UserResponse;
import in.cytara.walkandearn.model.WalletDetails;
import in.cytara.walkandearn.model.sync.UserStepDataResponse;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The backend's REST calls. Requests with a body send it as JSON; the bearer token goes in the
 * Authorization header; lists are paged with limit/offset query parameters.
 */
public interface ApiService {

    /**
     * The Map body is written by the Gson converter as one JSON object, its keys as field names.
     */
    @POST("api/signup")
    Call<UserResponse> signUp(@Body Map<String, String> params);

    @POST("api/login")
    Call<UserResponse> signIn(@Body Map<String, String> params);

    @POST("api/social-login")
    Call<UserResponse> socialLogin(@Body Map<String, String> params);

    @POST("api/password/forgot")
    Call<ForgetPasswordResponse> forgotPassword(@Body Map<String, String> params);

    @POST("api/password/reset")
    Call<UserResponse> resetPassword(@Body Map<String, String> params);

    @POST("api/password/change")
    Call<ChangePasswordResponse> changePassword(@Header("Authorization") String token, @Body Map<String, String> params);

    /**
     * The int userId is turned into text and put in place of {id} in the path, e.g. 42 gives
     * api/users/42.
     */
    @PUT("api/users/{id}")
    Call<UserProfile> updateUserProfile(@Path("id") int userId, @Header("Authorization") String token, @Body Map<String, String> params);

    /**
     * AppUtils.fetchSettingsInfo sends one entry, app_version, which getAppVersionName makes ""
     * rather than null; Retrofit rejects a query map holding a null key or value.
     */
    @GET("api/settings")
    Call<SettingsInfo> getSettingsInfo(@Header("Authorization") String token, @QueryMap Map<String, String> params);

    /**
     * With ResponseBody as the result type the answer is handed over undecoded, without going
     * through the Gson converter.
     */
    @POST("api/steps")
    Call<ResponseBody> addSteps(@Header("Authorization") String token, @Body StepsCounter steps);

    @GET("api/steps")
    Call<UserStepDataResponse> getUserStepData(@Header("Authorization") String token);

    /**
     * Same method, path and header as getUserStepData, so the two send identical requests and
     * decode into the same type.
     */
    @GET("api/steps")
    Call<UserStepDataResponse> getAllStepData(@Header("Authorization") String token);

    @GET("api/steps/last")
    Call<FetchLastSyncData> getSyncData(@Header("Authorization") String token);

    @GET("api/steps/today")
    Call<TodaySteps> getTodaySteps(@Header("Authorization") String token);

    @GET("api/rewards")
    Call<RewardsResponse> getRewards(@Header("Authorization") String token);

    @POST("api/rewards/scratch")
    Call<ScratchResponse> scratchAmount(@Header("Authorization") String token, @Body Map<String, String> params);

    @POST("api/rewards/claim")
    Call<ClaimReward> claimReward(@Header("Authorization") String token, @Body Map<String, String> params);

    /**
     * Each value of this Object map is sent as its toString text.
     */
    @GET("api/rewards/history")
    Call<RewardsHistory> getRewardHistory(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * AppUtils.claimLuckyCoupon sends reward_type "3" and the coin count as lucky_coin here.
     */
    @POST("api/coupons")
    Call<CouponResponse> claimCoupon(@Header("Authorization") String token, @Body Map<String, String> params);

    /**
     * The Integer values are written into the query string as decimal text.
     */
    @GET("api/wallet")
    Call<WalletDetails> getWalletHistory(@Header("Authorization") String token, @QueryMap Map<String, Integer> params);

    @POST("api/wallet/payout")
    Call<PaytmRequest> paytmRequest(@Header("Authorization") String token, @Body Map<String, String> params);

    @POST("api/fcm-token")
    Call<ResponseBody> updateFcmToken(@Header("Authorization") String token, @Body Map<String, String> params);
}
