/*
 * Resumes a continuation with a result by handing it to its dispatcher, queueing it on the
 * thread's unconfined event loop, or running it in place. The in-place path brackets the work with
 * incrementUseCount and decrementUseCount on the thread-local event loop and drains queued
 * unconfined events before returning. tryYieldUnconfined applies the same queue-or-run choice to a
 * continuation resumed with Unit.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class ResumeDispatch {

    private static final BracketedString UNDEFINED = new BracketedString("UNDEFINED");
    public static final BracketedString REUSABLE_CLAIMED = new BracketedString("REUSABLE_CLAIMED");

    public static final BracketedString getUndefined() {
        return UNDEFINED;
    }

    /**
     * Inputs that are not a DispatchedContinuation are resumed directly. Otherwise the result is
     * first converted to state, because the queued paths store it in _state with resumeMode 1 for
     * the later run.
     */
    public static final void resumeCancellable(Continuation dispatch, Object result) {
        boolean isDispatchNeeded;
        if (dispatch instanceof DispatchedContinuation) {
            DispatchedContinuation cont = (DispatchedContinuation) dispatch;
            Object state = ResultHelperKt.toState(result);
            if (cont.dispatcher.isDispatchNeeded(cont.getContext())) {
                cont._state = state;
                cont.resumeMode = 1;
                cont.dispatcher.dispatch(cont.getContext(), cont);
                return;
            }
            // When the unconfined loop is already running on this thread, the continuation is
            // queued on it instead of being run nested inside the current event.
            EventLoopTimer eventLoop = ThreadLocalHolder.INSTANCE.getEventLoop();
            if (eventLoop.isUnconfinedLoopActive()) {
                cont._state = state;
                cont.resumeMode = 1;
                eventLoop.dispatchUnconfined(cont);
                return;
            }
            eventLoop.incrementUseCount(true);
            try {
                Job parent = (Job) cont.getContext().get(Job.Key);
                // A missing or active parent Job lets the result through. A cancelled parent
                // replaces it with a failure carrying the parent's CancellationException.
                if (parent == null || parent.isActive()) {
                    Continuation continuation = cont.continuation;
                    Object obj = cont.countOrElement;
                    CoroutineContext context = continuation.getContext();
                    // Thread context elements are installed before resuming and restored in
                    // finally, except when clearThreadContext on the returned state reports false.
                    Object oldValue = ThreadContextHelper.updateThreadContext(context, obj);
                    ThreadContextState completion = oldValue != ThreadContextHelper.NO_THREAD_ELEMENTS ? ContextUtilsKt.updateThreadContext(continuation, context, oldValue) : null;
                    try {
                        cont.continuation.resumeWith(result);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        if (completion == null || completion.clearThreadContext()) {
                            ThreadContextHelper.restoreThreadContext(context, oldValue);
                        }
                    }
                } else {
                    CancellationException cause = parent.getCancellationException();
                    cont.cancelCompletedResult(state, cause);
                    Result.Companion companion = Result.Companion;
                    cont.resumeWith(Result.b(ResultKt.createFailure(cause)));
                }
                // Drains the events queued while running, until processUnconfinedEvent returns
                // false.
                do {
                    isDispatchNeeded = eventLoop.processUnconfinedEvent();
                } while (isDispatchNeeded);
            } catch (Throwable th) {
                // Fatal errors go to handleFatalException. If that also throws, the use count is
                // decremented before rethrowing so that it stays balanced.
                try {
                    cont.handleFatalException(th);
                } catch (Throwable th1) {
                    eventLoop.decrementUseCount(true);
                    throw th1;
                }
            }
            eventLoop.decrementUseCount(true);
        } else {
            dispatch.resumeWith(result);
        }
    }

    /**
     * Runs the task on the unconfined event loop; returns true if it was queued instead.
     */
    public static final boolean tryYieldUnconfined(DispatchedContinuation isUndispatched) {
        boolean isDispatchNeeded;
        Unit unit = Unit.INSTANCE;
        EventLoopTimer eventLoop = ThreadLocalHolder.INSTANCE.getEventLoop();
        // With nothing queued there is nothing to yield to, so false is returned without running
        // anything.
        if (eventLoop.isUnconfinedQueueEmpty()) {
            return false;
        }
        if (eventLoop.isUnconfinedLoopActive()) {
            isUndispatched._state = unit;
            isUndispatched.resumeMode = 1;
            eventLoop.dispatchUnconfined(isUndispatched);
            return true;
        }
        eventLoop.incrementUseCount(true);
        try {
            // Runs the continuation on this thread and then drains the queue; false is returned
            // because nothing was queued.
            isUndispatched.run();
            do {
                isDispatchNeeded = eventLoop.processUnconfinedEvent();
            } while (isDispatchNeeded);
        } catch (Throwable th) {
            try {
                isUndispatched.handleFatalException(th);
            } catch (Throwable th1) {
                eventLoop.decrementUseCount(true);
                throw th1;
            }
        }
        eventLoop.decrementUseCount(true);
        return false;
    }
}
