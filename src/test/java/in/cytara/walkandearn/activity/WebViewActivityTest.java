/*
 * Checks that the terms and privacy links on the login, sign-up and email sign-up screens open
 * WebViewActivity with the right title and bundled asset page, and that back first walks the
 * page's history before it closes the screen. clickLink finds the one ClickableSpan over a phrase,
 * fires it and returns the intent the screen then started. The test then builds the web page
 * screen from that intent.
 */
package in.cytara.walkandearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import in.cytara.walkandearn.loginFlow.activity.EmailSignUpActivity;
import in.cytara.walkandearn.loginFlow.activity.LoginActivity;
import in.cytara.walkandearn.loginFlow.activity.SignUpActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Clicks the span on the given phrase of a screen's terms text and returns the screen it starts. */
    static Intent clickLink(Activity screen, TextView terms, String phrase) {
        // The cast holds only when the screen set a Spanned text carrying spans; a plain string
        // would throw ClassCastException here.
        Spanned text = (Spanned) terms.getText();
        // indexOf is case-sensitive, so the phrase must appear in the text exactly as given.
        int at = text.toString().indexOf(phrase);
        ClickableSpan[] spans = text.getSpans(at, at + phrase.length(), ClickableSpan.class);
        // Exactly one span must cover the phrase, so overlapping links or a missing one fail here
        // rather than clicking the wrong target.
        assertEquals(1, spans.length);
        spans[0].onClick(terms);
        // getNextStartedActivity pops the oldest started intent not yet read, or null when nothing
        // was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void termsLinksShowTheBundledPageAndBackWalksItsHistory() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent terms = clickLink(login, login.txTermsAndPrivacyPolicy, "TERMS OF SERVICES");
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());

        // Building the screen from the captured intent hands it the Title and Url extras that the
        // link put in.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals("Terms And Conditions", page.toolbarTitle.getText().toString());
        assertEquals("file:///android_asset/privacy.html", shadowOf(page.mWebView).getLastLoadedUrl());
        // Reads the asset directly to show that both anchors the links jump to live in the one
        // page; the \A delimiter makes Scanner return the whole stream as one token.
        try (InputStream in = page.getAssets().open("privacy.html")) {
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("id=\"terms\"") && html.contains("id=\"privacy\""));
        }

        // The shadow WebView only has the history pushed into it, so the test fills it: first the
        // page, then a followed anchor link.
        shadowOf(page.mWebView).pushEntryToHistory("file:///android_asset/privacy.html");
        shadowOf(page.mWebView).pushEntryToHistory("file:///android_asset/privacy.html#privacy"); // a followed link
        // With an earlier entry to go back to, the first press steps the WebView back and leaves
        // the screen open; the second press, with no earlier entry, finishes it.
        page.onBackPressed();
        assertEquals("file:///android_asset/privacy.html", page.mWebView.getOriginalUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // For the other two screens, only the extra each link puts in the intent is checked: the
        // title on one and the URL on the other.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertEquals("Privacy Policy", clickLink(signUp, signUp.txTermsAndPrivacyPolicy, "PRIVACY POLICY").getStringExtra("Title"));
        EmailSignUpActivity email = Robolectric.buildActivity(EmailSignUpActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy.html",
                clickLink(email, email.txTermsAndPrivacyPolicy, "PRIVACY POLICY").getStringExtra("Url"));
    }
}
