/*
 * Sealed error type for API calls: InfrastructureError wraps an underlying Throwable cause, and
 * BackendError carries an integer code and a body string.
 */
package unnamed

public sealed class ApiException : Throwable() {
    public data class InfrastructureError(
        public override val cause: Throwable,
        public override val message: String,
    ) : ApiException()

    public data class BackendError(
        public val code: Int,
        private val body: String,
        public override val message: String,
    ) : ApiException()
}
