/*
 * An empty activity: onCreate only calls the superclass and sets no layout of its own.
 */
package in.cytara.walkandearn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ProductDetailsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
