/*
 * Keeps the chosen host's custom URL in step with the text field. After each edit, the text
 * becomes that host's "custom" endpoint and its selected value. Edits are ignored while
 * selectedHostIndex is -1.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class CustomHostTextWatcher(
    private val selectedHostIndex: Ref.IntRef,
    private val fragment: ApiHostSettingsFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val selectedHost = selectedHostIndex.element
        if (selectedHost != -1) {
            // The endpoints map is changed in place, while the list entry is replaced by a copy
            // with the new selection.
            fragment.hosts[selectedHost].endpoints["custom"] = s.toString()
            fragment.hosts[selectedHost] = fragment.hosts[selectedHost].copy(selected = s.toString())
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

}
