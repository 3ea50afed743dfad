package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.R;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances that ApiService is created from. The base URL is the string
 * resource base_url, read through the context PreferenceHelper was initialised with.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static Retrofit retrofitNoRetry;

    /**
     * Callbacks are delivered on the main thread.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Retrofit getRetrofit() {
        return getRetrofitPlain(true);
    }

    /**
     * @param retryOnConnectionFailure whether OkHttp retries a request after a connection failure
     */
    public static synchronized Retrofit getRetrofitPlain(boolean retryOnConnectionFailure) {
        if (retryOnConnectionFailure ? retrofit == null : retrofitNoRetry == null) {
            Retrofit built = new Retrofit.Builder()
                    .baseUrl(PreferenceHelper.getContext().getString(R.string.base_url))
                    .client(new OkHttpClient.Builder().retryOnConnectionFailure(retryOnConnectionFailure).build())
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            if (retryOnConnectionFailure) {
                retrofit = built;
            } else {
                retrofitNoRetry = built;
            }
        }
        return retryOnConnectionFailure ? retrofit : retrofitNoRetry;
    }
}
