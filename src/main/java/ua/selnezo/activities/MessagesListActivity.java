/*
 * Shows the message list by hosting a single MessagesListFragment inside the base activity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.MessagesListFragment;

public class MessagesListActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new MessagesListFragment());
    }
}
