package in.cytara.walkandearn;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import in.cytara.walkandearn.model.UserResponse;
import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the backend stand-in (stubs/server), started in this JVM on base_url's port unless
 * something already listens there, and a wait that idles Robolectric's paused main looper, through
 * which Retrofit's callbacks arrive.
 */
public final class TestSupport {

    public static final int PORT = 8089;
    public static final String PASSWORD = "secret12";
    /** The server's log (its password reset codes), written by whichever JVM started it. */
    static final File LOG = new File(System.getProperty("java.io.tmpdir"), "walkandearn-backend-" + PORT + ".log");

    static {
        startServer();
    }

    public static synchronized void startServer() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
            return;
        } catch (IOException notListening) {
            // start it below
        }
        try {
            BackendServer.start(PORT, new PrintStream(new FileOutputStream(LOG), true, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Idles the main looper and sleeps a little until cond holds; fails after about 10 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last password reset code the server wrote to its log for this email. */
    public static String resetCode(String email) throws IOException {
        Matcher m = Pattern.compile("password reset code for " + Pattern.quote(email.toLowerCase()) + ": (\\d+)")
                .matcher(new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Signs up a new user (password PASSWORD) on the server, logs in, and stores what the email
     * log-in stores (token, id, name, email, referral code, balances, logged in).
     */
    public static UserResponse logIn() throws IOException {
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("email", "walker" + System.nanoTime() + "@example.com");
        params.put("password", PASSWORD);
        params.put("name", "Walker");
        api.signUp(params).execute();
        params.remove("name");
        UserResponse user = api.signIn(params).execute().body();
        PreferenceHelper.put(PrefKeys.ACCESS_TOKEN, user.getAccessToken());
        PreferenceHelper.put(PrefKeys.USER_ID, user.getUser().getId());
        PreferenceHelper.put(PrefKeys.USER_NAME, user.getUser().getName());
        PreferenceHelper.put(PrefKeys.EMAIL, user.getUser().getEmail());
        PreferenceHelper.put(PrefKeys.REFERRAL_CODE, user.getUser().getReferal_code());
        PreferenceHelper.put(PrefKeys.GRAND_TOTAL_BALANCE, user.getGrand_total_bal());
        PreferenceHelper.put(PrefKeys.AVAILABLE_COINS, user.getUser().getAvailable_coins());
        PreferenceHelper.put(PrefKeys.IS_LOGGED_IN, true);
        return user;
    }
}
