/*
 * Shows one web page in a full-screen WebView under a toolbar. onCreate reads the "Title" and
 * "Url" extras from the launching intent, puts the title in the toolbar's own text view, and loads
 * the URL with JavaScript enabled. A back press first steps back through the WebView's history and
 * only leaves the screen once there is no earlier page, while the toolbar's up arrow finishes the
 * screen at once.
 */
package in.cytara.walkandearn.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.cytara.walkandearn.R;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public String title;
    public String url;
    public TextView toolbarTitle;

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);
        ButterKnife.bind(this);

        // The progress bar starts hidden, and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        // Without extras, title and url stay null and are passed on as they are to setText and
        // loadUrl.
        if(bundle!=null){
            title = bundle.getString("Title");
            url = bundle.getString("Url");
        }

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The built-in action bar title is turned off because the title is shown in the
            // toolbar_title view instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbarTitle.setText(title);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so the event counts as handled even when it is not the home
        // button.
        return true;
    }
}
