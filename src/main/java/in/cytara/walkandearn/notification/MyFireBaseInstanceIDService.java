/*
 * Registers each refreshed Firebase Cloud Messaging token with the backend. onNewToken hands the
 * token to sendTokenToServer, which posts it with device "1" through Retrofit.
 */
package in.cytara.walkandearn.notification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.network.ApiClient;
import app.network.ApiService;

import app.prefs.PrefsReader;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each new push token to the server together with the saved access token as a bearer value.
 */
public class MyFireBaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        sendTokenToServer(token);
        Log.e("token", token);
    }

    public final void sendTokenToServer(final String token) {
        // Each call, including each retry, builds a fresh ApiService and reads the access token
        // again.
        ApiService apiService = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        final Map<String, String> request = new HashMap<String, String>();
        request.put("fcm_token", token);
        request.put("device", "1");
        Call<ResponseBody> call = apiService.updateFcmToken("Bearer " + PrefsReader.getAccessToken(), request);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both a non-success status and a transport failure call sendTokenToServer again
                // with the same token. The request therefore repeats until a response succeeds;
                // this code sets no delay and no count limit.
                if (!response.isSuccessful()) {
                    sendTokenToServer(token);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                sendTokenToServer(token);
            }
        });
    }
}
