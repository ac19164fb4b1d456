// Stand-in for the callback of the NovoBox locker's Bluetooth transport, which the tree does not
// hold: the events of one connection attempt or one response, as NBControllerClient receives them.
package ua.selnezo.postomat.novobox

interface ResultCallback {
    fun onStart()

    fun onData(bytes: ByteArray?)

    fun onSuccess()

    fun onCancel()

    fun onError(e: Exception?)

    fun onWarning(w: Exception?)
}
