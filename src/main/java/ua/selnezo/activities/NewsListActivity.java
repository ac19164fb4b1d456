/*
 * Shows the news list by hosting a single NewsListFragment instance.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.NewsListFragment;

public class NewsListActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new NewsListFragment());
    }
}
