/*
 * Hosts DocumentationFragment as its only content, shown without adding a back stack entry.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.DocumentationFragment;

public class DocumentationActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragmentWithoutStack(new DocumentationFragment());
	}
}
