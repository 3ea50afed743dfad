package in.cytara.walkandearn;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.StepsDay;
import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import in.cytara.walkandearn.model.UserResponse;
import io.realm.Realm;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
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

    /** Waits until no request of the app is on its way, then runs their answers. */
    public static void awaitAnswers() {
        Dispatcher requests = ((OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher();
        await(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the system does with what the app started: creates each started service, runs each job. */
    public static List<Service> runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        List<Service> services = new ArrayList<>();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            services.add(Robolectric.buildService(type, started).create().startCommand(0, 1).get());
        }
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobs.getAllPendingJobs()) {
            jobs.cancel(job.getId());
            Class<? extends JobService> type = Class.forName(job.getService().getClassName()).asSubclass(JobService.class);
            Robolectric.buildService(type).create().get().onStartJob(null);
        }
        return services;
    }

    /** The phone's step detector reports this many steps. */
    public static void walk(Sensor detector, int steps) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < steps; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1f}).build());
        }
    }

    /** The steps stored on the phone for today. */
    public static int stepsStoredToday() {
        StepsDay today = Realm.getDefaultInstance().where(StepsDay.class).equalTo("date", AppUtils.getTodayDate()).findFirst();
        int steps = 0;
        for (int i = 0; today != null && i < today.getStepRecords().size(); i++) {
            steps += today.getStepRecords().get(i).getTotalSteps();
        }
        return steps;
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
