package unnamed

/**
 * params keeps args in the given order; toString gives e.g. "run: [a, b]".
 */
class CommandSpec(name: String, vararg args: String) {
  @field:FieldName("Name")
  val name: String = name

  @field:FieldName("params")
  val params: ArrayList<String> = ArrayList()

  init {
    for (arg in args) {
      params.add(arg)
    }
  }

  override fun toString(): String {
    return "$name: $params"
  }
}
