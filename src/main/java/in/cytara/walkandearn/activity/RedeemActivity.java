/*
 * Lets the user ask for a wallet payout. onCreate reads the balance from the launching intent. The
 * QR picker fills qrCode and the preview. redeem checks the form against availableAmount, then
 * posts it with the stored access token. While the request runs, the button is disabled and the
 * spinner is shown, and both callbacks restore them. A successful response closes the screen with
 * the server's message. An error shows the server's own message when it can be parsed, or the HTTP
 * status text otherwise.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAdLayout;

import app.network.ApiClient;
import app.network.ApiService;
import app.prefs.PrefsReader;
import app.util.AppUtils;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.model.PaytmRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Redeem screen: shows the wallet balance handed over by the wallet screen, takes a Paytm mobile
 * number, an amount and optionally a picked QR code image, checks them against the balance and
 * sends the payout request.
 */
public class RedeemActivity extends AppCompatActivity {

    /**
     * A code separate from the profile picker's, so onActivityResult reacts only to this pick.
     */
    public static final int PICK_QR_CODE_REQUEST = 1005;

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.txQrCodeTitle)
    TextView txQrCodeTitle;
    @BindView(R.id.btRedeem)
    Button btRedeem;
    @BindView(R.id.web_view_instructions)
    TextView web_view_instructions;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txWalletBalance)
    TextView txWalletBalance;
    @BindView(R.id.loadProgressBar)
    ProgressBar loadProgressBar;
    @BindView(R.id.native_banner_ad_container)
    NativeAdLayout nativeAdLayout;

    /**
     * The wallet balance in whole rupees ("AvailableAmount"); lowered by a payout the server accepts.
     */
    int availableAmount = 0;
    /**
     * The picked QR code image, Base64-encoded, sent as "qr_code"; null while none is picked.
     */
    String qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_redeem);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.redeem));

        // Defaults to 0 when the extra is missing, and then every amount fails the balance check
        // in redeem.
        availableAmount = getIntent().getIntExtra("AvailableAmount", 0);
        // The balance text is shown exactly as it was handed over. The integer above is the only
        // value used for checks.
        txWalletBalance.setText(getIntent().getStringExtra("Amount"));
        loadProgressBar.setVisibility(View.GONE);
    }

    /**
     * Picks the QR code image (bound to the image and its title).
     */
    @OnClick({R.id.imgQRCode, R.id.txQrCodeTitle})
    void pickQrCode() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_QR_CODE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_QR_CODE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The whole file is read into memory once, so the same bytes feed both the preview
                // and the Base64 string.
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies up to 8192 bytes per pass until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                imgQRCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()));
                // NO_WRAP keeps the Base64 text on a single line inside the form value.
                qrCode = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                AppUtils.showToast(getApplicationContext(), "Could not read the QR code image");
            }
        }
    }

    /**
     * Checks the number, then that the amount is more than zero and not above the balance, each
     * with its own message, then asks the server for the payout.
     */
    @OnClick(R.id.btRedeem)
    void redeem() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String amountText = etAmount.getText().toString().trim();
        int amount;
        try {
            // Blank text, text that is not a number, or a number outside int range becomes 0. It
            // then fails with the more-than-zero message, but only after the phone check passes.
            amount = Integer.parseInt(amountText);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // The whole trimmed text must be exactly ten digits. For example, "12345 67890" fails
        // because of the inner space.
        if (!phoneNumber.matches("\\d{10}")) {
            AppUtils.showToast(getApplicationContext(), "Please enter a valid 10 digit mobile number");
            return;
        }
        // Zero and negative amounts stop here. For example, "-5" parses as -5 and is refused.
        if (amount <= 0) {
            AppUtils.showToast(getApplicationContext(), "Please enter an amount more than ₹0");
            return;
        }
        // An amount equal to the balance is allowed. With availableAmount 50, an amount of 50
        // passes and 51 is refused.
        if (amount > availableAmount) {
            AppUtils.showToast(getApplicationContext(), "The amount is more than your wallet balance");
            return;
        }

        loadProgressBar.setVisibility(View.VISIBLE);
        // Disabled so a second tap cannot send a duplicate request while this one is pending.
        btRedeem.setEnabled(false);

        ApiService api = ApiClient.getRetrofitPlain(true).create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("paytm_mobile_number", phoneNumber);
        params.put("amount", String.valueOf(amount));
        // The qr_code field is added only after a successful pick. Otherwise the form has just the
        // number and the amount.
        if (qrCode != null) {
            params.put("qr_code", qrCode);
        }

        // Retrofit runs these callbacks on the main thread on Android, so they update views
        // directly.
        api.paytmRequest("Bearer " + PrefsReader.getAccessToken(), params).enqueue(new Callback<PaytmRequest>() {
            @Override
            public void onResponse(Call<PaytmRequest> call, Response<PaytmRequest> response) {
                loadProgressBar.setVisibility(View.GONE);
                btRedeem.setEnabled(true);
                if (response.isSuccessful()) {
                    // The new balance is taken from the server's wallet data rather than
                    // subtracted here, just before the screen closes.
                    availableAmount = response.body().getWallet_data().getWallet_balance();
                    txWalletBalance.setText("₹" + availableAmount);
                    AppUtils.showToast(getApplicationContext(), response.body().getMessage());
                    finish();
                } else {
                    String error_message;
                    try {
                        // The error body is read as JSON for its message field. If that fails for
                        // any reason, the HTTP status message is used instead.
                        error_message = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception e) {
                        error_message = response.message();
                    }
                    AppUtils.showToast(getApplicationContext(), error_message);
                }
            }

            @Override
            public void onFailure(Call<PaytmRequest> call, Throwable t) {
                loadProgressBar.setVisibility(View.GONE);
                btRedeem.setEnabled(true);
                String errorMessage;
                // A failure while offline is reported as no connection, and any other failure gets
                // the generic text.
                if (!AppUtils.isNetworkConnected(getApplicationContext()))
                    errorMessage = "No Internet connection";
                else
                    errorMessage = "Some error occurred, Please try again later";

                AppUtils.showToast(getApplicationContext(), errorMessage);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
