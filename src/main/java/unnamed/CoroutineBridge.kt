/*
 * Tries the action synchronously and reruns it through runOn only when it reports Suspended,
 * turning any thrown exception into a failure.
 */
package unnamed

fun runSuspend(runner: ActionRunner, value: Any?): Outcome<Unit> {
    if (runner.tryExecute(value) !is Outcome.Suspended) {
        return Outcome.success(Unit)
    }

    return runOn {
        runCatching { runner.execute(value) }
            .run { if (isSuccess) Outcome.success(Unit) else Outcome.failure(exceptionOrNull()) }
    }
}
