package unnamed

import com.google.android.gms.tasks.OnSuccessListener

// Forwards a task's success result to the wrapped function.
internal class FunctionSuccessListener<T>(private val function: Function1<T, Unit>) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // The cast is unchecked. A wrong result type fails later, where it is used.
        function(result as T)
    }
}
