/*
 * Hosts the news list screen: on creation it shows a new NewsListFragment without adding a
 * back-stack entry.
 */
package ua.selnezo.feature.news;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.NewsListFragment;

public class NewsListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragmentWithoutStack(new NewsListFragment());
	}
}
