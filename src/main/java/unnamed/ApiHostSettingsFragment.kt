/*
 * Builds a screen where the user picks an API host, then one of its branches (dev, stage, prod or
 * custom), and applies the choices. setupViews copies the endpoint options into hosts and makes
 * one radio button per host, with the button id equal to the host's index. A shared Ref.IntRef
 * holds the chosen host index for both click handlers and CustomHostTextWatcher. onHostChecked
 * fills the branch buttons from the chosen host, and onBranchChecked writes the chosen branch URL
 * back into hosts. saveSettings pushes each non-empty selection to ApiEndpoints, rebuilds the API
 * services and shows a summary.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import kotlin.jvm.internal.Ref
import ua.selnezo.R
import ua.selnezo.activity.NovaPoshtaActivity
import ua.selnezo.api.APIConfigure
import ua.selnezo.view.museo.RadioButtonMuseo300

class ApiHostSettingsFragment : BaseFragment() {

    private lateinit var binding: ApiSettingsBinding
    /**
     * Working list of hosts. Entries are replaced with copies that carry a new selected value, and
     * nothing reaches ApiEndpoints until saveSettings runs.
     */
    internal var hosts: MutableList<ApiEndpoints.EndpointSettings.EndpointInfo> = mutableListOf()

    private fun setupViews() {
        hosts = ApiEndpoints.EndpointSettings.endpointOptions.toMutableList()
        // -1 means no host is chosen yet. It is boxed so the listeners and the text watcher read
        // and write the same value.
        val selectedHostIndex = Ref.IntRef().apply { element = -1 }

        // The watcher stores typed text as the custom URL of whichever host selectedHostIndex
        // points to.
        binding.etCustom.addTextChangedListener(
            CustomHostTextWatcher(
                selectedHostIndex,
                this
            )
        )

        val hostOptions = hosts
        // Clears old children so each button id lines up with its index in hosts.
        binding.rgHost.removeAllViews()
        // One value serves as margin and padding for every host button.
        val margin = ResourceHelper.dp(8)
        val onHostChecked = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onHostChecked(binding, selectedHostIndex, this, button, isChecked)
        }
        for (i in hostOptions.indices) {
            val rb = RadioButtonMuseo300(requireContext()).apply {
                layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_VERTICAL
                ResourceHelper.setMargins(this, margin, margin, 0, 0)
                setPadding(margin, margin, margin, margin)
                text = hostOptions[i].title
                setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.red)
                // Using the list index as the id lets onHostChecked read hosts[button.id]
                // directly.
                id = i
                setOnCheckedChangeListener(onHostChecked)
            }
            binding.rgHost.addView(rb)
        }
        val onBranchChecked = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onBranchChecked(binding, this, selectedHostIndex, button, isChecked)
        }
        // Only CompoundButton children of rgBranch get the listener; other views in the group are
        // skipped.
        binding.rgBranch.children.forEach {
            if (it is CompoundButton) {
                it.setOnCheckedChangeListener(onBranchChecked)
            }
        }
    }

    private fun onHostChecked(
        binding: ApiSettingsBinding,
        selectedHostIndex: Ref.IntRef,
        fragment: ApiHostSettingsFragment,
        button: CompoundButton,
        isChecked: Boolean
    ): Unit = with(binding) {
        // Unchecking also fires this listener, so only the button that became checked does any
        // work.
        if (!isChecked) return
        rgBranch.clearCheck()
        // Unchecks every other host button so only one host stays checked.
        rgHost.children.forEach {
            if (it != button) (it as CompoundButton).isChecked = false
        }
        val id = button.id
        cvBranches.isVisible = true
        // Record the index first, because onBranchChecked and the watcher both index hosts with
        // it.
        selectedHostIndex.element = id
        val selectedHost = fragment.hosts[id]
        // A host titled "AUTH_TYPE" hides the custom option and gets bare branch labels with no
        // URL.
        rbCustom.isVisible = selectedHost.title != "AUTH_TYPE"
        vCustomDivider.isVisible = selectedHost.title != "AUTH_TYPE"
        // A label such as "Dev\n" plus the dev URL shows "Dev" in bold and the URL in gray. A
        // missing key is concatenated as the text "null".
        rbDev.text = labelFor((if (selectedHost.title != "AUTH_TYPE") "Dev\n" + selectedHost.endpoints["dev"] else "Dev"))
        // Each branch button is checked only when its URL equals the host's current selection.
        rbDev.isChecked = selectedHost.selected == selectedHost.endpoints["dev"]
        rbStage.text =
            labelFor((if (selectedHost.title != "AUTH_TYPE") "Stage\n" + selectedHost.endpoints["stage"] else "Stage"))
        rbStage.isChecked =
            selectedHost.selected == selectedHost.endpoints["stage"]
        rbProd.text =
            labelFor((if (selectedHost.title != "AUTH_TYPE") "Prod\n" + selectedHost.endpoints["prod"] else "Prod"))
        rbProd.isChecked =
            selectedHost.selected == selectedHost.endpoints["prod"]
        rbCustom.text = labelFor("Custom")
        // When the host has no "custom" entry, the custom field and button keep whatever state the
        // previous host left.
        val customUrl = selectedHost.endpoints["custom"]
        if (customUrl != null) {
            etCustom.setText(customUrl)
            rbCustom.isChecked = selectedHost.selected == customUrl
        }
    }

    private fun onBranchChecked(
        binding: ApiSettingsBinding,
        fragment: ApiHostSettingsFragment,
        selectedHostIndex: Ref.IntRef,
        button: CompoundButton,
        isChecked: Boolean
    ): Unit = with(binding) {
        // Same guard as onHostChecked: only a newly checked button acts.
        if (!isChecked) return
        rgHost.clearCheck()
        rgBranch.children.forEach {
            if (it is CompoundButton && it != button) it.isChecked = false
        }
        val id = button.id
        // The custom URL card shows only while the custom branch is chosen.
        cvCustomBranch.isVisible = id == rbCustom.id
        // Replaces the chosen host with a copy whose selected is that branch's URL. !! throws if
        // the host lacks the key, and an index of -1 fails the list access. The custom branch
        // writes nothing here, because the watcher stores its URL as text is typed.
        if (id == rbDev.id) {
            fragment.hosts[selectedHostIndex.element] =
                fragment.hosts[selectedHostIndex.element].copy(selected = fragment.hosts[selectedHostIndex.element].endpoints["dev"]!!)
        } else if (id == rbStage.id) {
            fragment.hosts[selectedHostIndex.element] =
                fragment.hosts[selectedHostIndex.element].copy(selected = fragment.hosts[selectedHostIndex.element].endpoints["stage"]!!)
        } else if (id == rbProd.id) {
            fragment.hosts[selectedHostIndex.element] =
                fragment.hosts[selectedHostIndex.element].copy(selected = fragment.hosts[selectedHostIndex.element].endpoints["prod"]!!)
        } else if (id == rbCustom.id) {
        }
    }

    /**
     * Bolds the text before the first newline and grays the rest, including the newline. For
     * "Prod\nX", bold covers 0–4 and gray covers 4–6. With no newline, the whole label is bold.
     */
    private fun labelFor(hostLabel: String): SpannableString {
        val greenBold = StyleSpan(Typeface.BOLD)
        val greyNormal = ForegroundColorSpan(
            ResourceUtils.getColor(R.color.darkGray)
        )
        if (hostLabel.contains("\n")) {
            val boldEnd = hostLabel.indexOf("\n")
            return SpannableString(hostLabel).apply {
                setSpan(greenBold, 0, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(greyNormal, boldEnd, hostLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            return SpannableString(hostLabel).apply {
                setSpan(greenBold, 0, hostLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Hosts with an empty selection are skipped. Two chosen hosts A and B give the message "A :
     * u1\nB : u2". With none chosen, the message is empty.
     */
    fun saveSettings() {
        val resultStr = StringBuilder()
        with(hosts) {
            forEach {
                if (it.selected.isNotEmpty()) {
                    // A newline goes before every entry except the first.
                    if (resultStr.isNotEmpty()) resultStr.append("\n")
                    ApiEndpoints.EndpointSettings.setEndpoint(
                        it.title,
                        it.selected
                    )
                    resultStr.append(it.title)
                    resultStr.append(" : ")
                    resultStr.append(it.selected)
                }
            }
        }
        // Runs after the loop, so the services are built with every new endpoint already set.
        APIConfigure.initAPIServices()
        registerWithActivity()
        resultStr.toString().snackShort()
    }

    fun registerWithActivity() {
        // The cast throws ClassCastException unless the host activity is a NovaPoshtaActivity.
        val activity = requireActivity() as NovaPoshtaActivity
        activity.replaceTopFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated here so setupViews can use binding once onViewCreated runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_endpoints, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the layout's binding expressions access to this fragment.
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView has set binding, since setupViews reads its views.
        setupViews()
    }

}

// Shows the text as a short message over the current screen.
private fun String.snackShort() = ToastHelper.show(this)
