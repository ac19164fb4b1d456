/*
 * Serial descriptor of kind LF0.b whose element descriptors are built lazily, one per index, each
 * named serialName, a dot and e(index). Equality and hashing compare h() and other derived values,
 * not identity, so two instances built alike are equal.
 */
package unnamed

@PublishedApi
internal class GeneratedSerialDescriptor(
  serialName: String,
  elementsCount: Int
) : Xo0(serialName, null, elementsCount) {
  override val kind: LF0 = LF0.b

  // One object descriptor per element, named "<serialName>.<elementName>".
  private val elements: Array<GF0>
    by lazy {
      Array(elementsCount) { JF0.d("$serialName.${e(it)}", JM0.d, arrayOf()) }
    }

  /**
   * The first call builds all elements; an index outside 0 until elementsCount throws
   * ArrayIndexOutOfBoundsException.
   */
  override fun g(index: Int): GF0 = elements[index]

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is GF0) return false
    if (other.kind != LF0.b) return false
    if (h() != other.h()) return false
    if (Vo0.a(this) != Vo0.a(other)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = h().hashCode()
    var elementsHashCode = 1
    for (elementName in IF0.b(this)) {
      elementsHashCode = elementsHashCode * 31 + (elementName?.hashCode() ?: 0)
    }
    result = 31 * result + elementsHashCode
    return result
  }

  override fun toString(): String =

    IF0.b(this).joinToString(", ", "${h()}(", ")")
}
