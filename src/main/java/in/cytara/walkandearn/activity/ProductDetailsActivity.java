package in.cytara.walkandearn.activity;

import android.os.Bundle;

import b.b.k.e_2;

/**
 * Screen with no layout or state of its own; only the base class's onCreate runs.
 */
public class ProductDetailsActivity extends e_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
