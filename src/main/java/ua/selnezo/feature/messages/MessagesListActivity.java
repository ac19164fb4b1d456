/*
 * Hosts the online messages screen: on creation it shows a new OnlineMessageFragment without a
 * back-stack entry.
 */
package ua.selnezo.feature.messages;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.OnlineMessageFragment;

public class MessagesListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragmentWithoutStack(new OnlineMessageFragment());
	}
}
