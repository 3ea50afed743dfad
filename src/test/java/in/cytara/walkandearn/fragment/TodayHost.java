package in.cytara.walkandearn.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts a step screen as Home does (an activity that is the TitleListener): TodayFragment, or the
 * fragment class named by the extra "screen". Keeps the last title asked for.
 */
public class TodayHost extends AppCompatActivity implements TodayFragment.TitleListener {
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String screen = getIntent().getStringExtra("screen");
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), screen != null ? screen : TodayFragment.class.getName());
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Override
    public void onTitleChanged(String title) {
        this.title = title;
    }
}
