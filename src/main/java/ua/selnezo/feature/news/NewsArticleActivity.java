/*
 * Hosts the news article screen: on creation it shows a new NewsDetailFragment without adding it
 * to the back stack.
 */
package ua.selnezo.feature.news;

import android.os.Bundle;

import ua.selnezo.activity.BaseActivity;

import unnamed.NewsDetailFragment;

public class NewsArticleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragmentWithoutStack(new NewsDetailFragment());
	}
}
