/*
 * Runs the main screen around a drawer layout: onCreate inflates the layout, binds its views and
 * wires the toolbar to the drawer. On a fresh start it puts TodayFragment in frame_container and
 * checks the coupon flag. Drawer items either swap the fragment in place or start another
 * activity, and the drawer closes after each choice. The earnings line is re-read from the
 * preference store on every resume, and onTitleChanged lets the hosted fragment set the toolbar
 * title.
 */
package in.cytara.walkandearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.prefs.PrefKeys;
import app.prefs.PreferenceHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import in.cytara.walkandearn.R;
import in.cytara.walkandearn.fragment.StepAnalysisFragment;
import in.cytara.walkandearn.fragment.TodayFragment;

/**
 * Main screen: hosts TodayFragment (whose selected day titles the toolbar) or StepAnalysisFragment,
 * shows the total earnings and opens the other screens from its navigation drawer. A lucky coupon
 * on offer in the stored settings opens LuckyDrawScratchCardActivity.
 */
public class HomeActivity extends AppCompatActivity implements TodayFragment.TitleListener, NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.nav_view)
    public NavigationView navigationView;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;

    @BindView(R.id.txTotalEarnings)
    public TextView txTotalEarnings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        // Binding must follow setContentView, since the ids are looked up in the inflated layout;
        // before it every bound field is null.
        ButterKnife.bind(this);

        // The toolbar becomes the action bar before the toggle is made, so getSupportActionBar in
        // onTitleChanged returns it.
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the drawer indicator to the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // A null bundle means first creation; on recreation the fragment manager restores the
        // shown fragment, and skipping this keeps the scratch card from reopening on each
        // rotation.
        if (savedInstanceState == null) {
            showFragment(new TodayFragment());
            navigationView.setCheckedItem(R.id.nav_today);

            // "1" while the server offers a lucky coupon; claiming or giving it up stores "0".
            if ("1".equals(PreferenceHelper.get(PrefKeys.LUCKY_COUPON_FLAG, "0"))) {
                Intent intent = new Intent(this, LuckyDrawScratchCardActivity.class);
                // The coins are read with an int getter, so the stored LUCKY_COINS value must be
                // an int.
                intent.putExtra("coins", PreferenceHelper.get(PrefKeys.LUCKY_COINS, 0));
                intent.putExtra("description", PreferenceHelper.get(PrefKeys.LUCKY_COUPON_TEXT, ""));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown as text after a rupee sign; "0" when no balance is stored yet.
        txTotalEarnings.setText("₹" + PreferenceHelper.get(PrefKeys.GRAND_TOTAL_BALANCE, "0"));
    }

    public final void showFragment(Fragment fragment) {
        // Replace removes the current fragment and is not put on the back stack, so Back leaves
        // the activity rather than returning to the earlier fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public void onTitleChanged(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_today:
                // The title is left for TodayFragment to report through onTitleChanged.
                showFragment(new TodayFragment());
                break;
            case R.id.nav_step_analysis:
                showFragment(new StepAnalysisFragment());
                onTitleChanged(getString(R.string.step_analysis));
                break;
            case R.id.nav_rewards:
                startActivity(new Intent(this, RewardActivity.class));
                break;
            case R.id.nav_wallet:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.nav_refer_earn:
                startActivity(new Intent(this, ReferEarnActivity.class));
                break;
            case R.id.nav_my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                break;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.nav_reward_zone:
                startActivity(new Intent(this, RewardZoneActivity.class));
                break;
        }
        // Runs for every item, also for an id that no case matches.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
