/*
 * Single callback that receives the clicked View to clear form data.
 */
package ua.selnezo.interfaces;

import android.view.View;

public interface Cleanable {
	void onCleanFormDataClick(View v);
}
