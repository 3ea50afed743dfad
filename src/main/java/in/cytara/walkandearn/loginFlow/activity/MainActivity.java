/*
 * Entry screen with Login and Sign up buttons. It asks for permissions on creation. Each button
 * checks storage read, storage write and phone-state permissions; if none is denied, it stores the
 * device id in preferences and opens the login or sign-up screen, and otherwise it asks for the
 * permissions again.
 */
package in.cytara.walkandearn.loginFlow.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;
import app.util2.PermissionHelper;

import in.cytara.walkandearn.R;

/**
 * loginflow MainActivity
 */

public class MainActivity extends AppCompatActivity{

  @BindView(R.id.btLogin)
  public Button btLogin;

  @BindView(R.id.btSignUp)
  public Button btSignUp;


  /**
   * save Device id in preference
   * @param context {@link Activity}
   */
  public void saveDeviceId(Activity context) {
    // Reads the device id through TelephonyManager and stores it under DEVICE_ID.
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    // On API 23+ without the phone-state grant, this only starts a permission request and does not
    // wait for the answer before reading the id.
    if( Build.VERSION.SDK_INT >= 23
        && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      PermissionHelper.requestPermissions(context);
    }

    // A null id leaves any previously stored DEVICE_ID unchanged.
    @SuppressWarnings("deprecation") String id = telephonyManager.getDeviceId();
    if(id!=null)
      PreferenceHelper.save(PrefKeys.DEVICE_ID,id);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_main);
    ButterKnife.bind(this);

    // Asks for permissions at startup, so the grants are usually settled before either button is
    // tapped.
    PermissionHelper.requestPermissions(this);

  }

  /**
   * On Login button click
   */
  @OnClick(R.id.btLogin)
  public void login() {
    // All three checks must differ from PERMISSION_DENIED before the next screen opens.
    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
        && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
        && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED)
    ) {
      // Stores the device id before the login screen opens.
      saveDeviceId(this);

      startActivity(new Intent(this, LoginActivity.class));
    }else {

      // A denial keeps the user on this screen and asks again.
      PermissionHelper.requestPermissions(this);

    }
  }

  /**
   * On Signup button click
   */
  @OnClick(R.id.btSignUp)
  public void signUp() {
    // Uses the same three-permission gate as login, then opens sign-up instead.
    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
        && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
        && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED)
        ) {
      saveDeviceId(this);
      startActivity(new Intent(this, SignUpActivity.class));
    }else {

      PermissionHelper.requestPermissions(this);
    }

  }


}
