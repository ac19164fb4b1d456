/*
 * Converts a Bundle to a JSONObject or to a bracketed key=value string, recursing into nested
 * Bundles in both cases.
 */
package unnamed

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

abstract class JsonBundles {
    companion object {
        fun bundleToJson(bundle : Bundle) : JSONObject {
            val json = JSONObject()
            val keys = bundle.keySet()
            for (key in keys) {
                try {
                    // Only values whose exact class is Bundle recurse; subclasses and all other
                    // values go through JSONObject.wrap.
                    if (bundle[key] != null && bundle[key]!!.javaClass.name == "android.os.Bundle") {
                        json.put(key, (bundle[key] as Bundle?)?.let { bundleToJson(it) })
                    } else {
                        json.put(key, JSONObject.wrap(bundle[key]))
                    }
                } catch (e : JSONException) {
                    println(e.toString())
                }

            }
            return json
        }

        fun bundleToString(bundle: Bundle): String {
            val sb = StringBuilder()
            sb.append("[")
            val keys = bundle.keySet()
            var first = true
            for (key in keys) {
                // The separator goes before every key but the first, so keys a=1 and b=x give
                // [a=1, b=x], and an empty bundle gives [].
                if (!first) sb.append(", ")
                first = false

                val value = bundle[key]
                if (value is Bundle) {
                    sb.append(key).append("=").append(bundleToString(value))
                } else {
                    sb.append(key).append("=").append(value)
                }
            }
            sb.append("]")
            return sb.toString()
        }
    }
}
