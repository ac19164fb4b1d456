/*
 * Shows a single news article by hosting a NewsArticleFragment instance.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.NewsArticleFragment;

public class NewsArticleActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new NewsArticleFragment());
    }
}
