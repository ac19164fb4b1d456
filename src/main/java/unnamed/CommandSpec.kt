/*
 * Gson-serialized command holding a name, under key Name, and its vararg arguments copied in order
 * into params.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CommandSpec(name: String, vararg args: String) {
  @field:SerializedName("Name")
  val name: String = name

  @field:SerializedName("params")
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
