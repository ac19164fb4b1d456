package unnamed

/**
 * Every value override ignores its argument. a() always returns the one module fetched at init.
 */
object NoOpEncoder : L() {
  private val module: ZF0 = aG0.a()

  override fun a(): ZF0 = module

  override fun C(value: String) {}
  override fun f(value: Double) {}
  override fun i(value: Byte) {}
  override fun m(enumDescriptor: GF0, index: Int) {}
  override fun p(value: Long) {}
  override fun s() {}
  override fun t(value: Short) {}
  override fun u(value: Boolean) {}
  override fun v(value: Float) {}
  override fun x(value: Char) {}
  override fun z(value: Int) {}
}
