/*
 * Adapts a plain function into a LiveData Observer, so each value delivered, including null, is
 * passed straight to that function.
 */
package ua.selnezo.webview

import androidx.lifecycle.Observer
import ua.selnezo.data.PostMessage

class ObserverDelegate(
    private val function: (PostMessage?) -> Unit,
) : Observer<PostMessage?> {

    override fun onChanged(value: PostMessage?) {
        function(value)
    }
}
