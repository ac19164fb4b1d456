/*
 * Screen that shows ContactlessServiceInfoFragment. The first fragment gets no arguments, while
 * every new intent delivered to a running instance replaces it with a new fragment built from that
 * intent's extras.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.os.Bundle;

import unnamed.ContactlessServiceInfoFragment;
import unnamed.Logger2;

public class ContactlessServiceInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.trace();
        showFragmentWithoutStack(new ContactlessServiceInfoFragment());
    }

    /**
     * Extras of the new intent become the fragment's arguments; the original launch intent is not
     * read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ContactlessServiceInfoFragment fragment = new ContactlessServiceInfoFragment();
        fragment.setArguments(intent.getExtras());
        showFragmentWithoutStack(fragment);
    }

}
