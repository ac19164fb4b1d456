/*
 * Shows a new OnlineMessageFragment each time the activity is created.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.OnlineMessageFragment;

public class MessagesListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addFragment(new OnlineMessageFragment());
    }
}
