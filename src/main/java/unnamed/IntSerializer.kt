package unnamed

internal object IntSerializer : o00<Int> {
  /**
   * One descriptor, with serial name kotlin.Int, is shared by every call to a().
   */
  private val descriptor: GF0 = ds0("kotlin.Int", bs0.f)

  override fun a(): GF0 = descriptor

  override fun e(encoder: rC, value: Int) = encoder.z(value)

  override fun b(decoder: pv): Int = decoder.g()
}
