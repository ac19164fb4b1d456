/*
 * A function object that takes a WebView and runs a script in its page. The script registers a
 * message listener on window.parent, and that listener passes only messages whose origin equals
 * the page's own origin to the NdPostMessage interface as JSON text. Invoking it with a null view
 * does nothing.
 */
package ua.selnezo.webview

import android.webkit.WebView

object ScriptInjector : (WebView?) -> Unit {

    override fun invoke(view: WebView?) = injectMessageBridge(view)

    // Forwards page messages to the NdPostMessage JavaScript interface
    @Suppress("MaxLineLength")
    private fun injectMessageBridge(view: WebView?) {
        // The empty trailing lambda is the evaluation result callback, so whatever the script
        // returns is ignored.
        view?.evaluateJavascript(
            "javascript:(function()" +
                "{" +
                "window.parent.addEventListener('message',function(event){" +
                "if(event.origin!==window.location.origin){return;}" +
                "console.log(event.data.id); " +
                "NdPostMessage.receiveMessage(JSON.stringify(event.data));" +
                "});" +
                "})()",
        ) {
        }
    }
}
