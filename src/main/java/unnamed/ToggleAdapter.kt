/*
 * Lists feature toggles in a RecyclerView, showing each one's key, description, config value and a
 * switch for its override. Rows are matched by key and compared by full equality, so a changed
 * toggle with the same key is rebound in place. Flipping a switch hands the bound toggle to the
 * supplied callback; the adapter itself never alters the item, so colours change only when a new
 * list is submitted.
 */
package unnamed


import ua.selnezo.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.FeatureFlags.FeatureToggle

class ToggleAdapter(
    private val toggleChange: (FeatureFlags.FeatureToggle) -> Unit
) : ListAdapter<FeatureToggle, ToggleAdapter.ToggleViewHolder>(ToggleAdapter.ToggleDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToggleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_toggle, parent, false)
        return ToggleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ToggleViewHolder, position: Int) {
        holder.bind(getItem(position), toggleChange)
    }

    inner class ToggleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemToggleBinding.bind(view)
        fun bind(data: FeatureToggle, toggleChange: (FeatureToggle) -> Unit) {
            binding.title.text = data.key
            binding.description.text = data.description
            binding.value.text = data.valueFromConfig.toString()

            with(binding.toggle) {
                // Clearing the listener before setting isChecked keeps a recycled holder from
                // firing the callback for its previous item, or for this one, during rebinding.
                setOnCheckedChangeListener(null)
                isChecked = data.valueOverride
                // The new checked state is ignored; the callback receives the toggle as bound,
                // leaving the caller to decide the new value.
                setOnCheckedChangeListener { _, _ -> toggleChange(data) }
            }
            binding.title.setTextColor(colorFor(data, binding.title.context))
        }

        /**
         * Grey when the override equals the config value, otherwise the off or on colour according
         * to the override.
         */
        private fun colorFor(data: FeatureToggle, context: Context) =
            when {
                data.valueOverride == data.valueFromConfig ->
                    ContextCompat.getColor(context, R.color.grey_color)
                data.valueOverride == false ->
                    ContextCompat.getColor(context, R.color.toggle_off_color)
                else ->
                    ContextCompat.getColor(context, R.color.toggle_on_color)
            }
    }

    object ToggleDiffCallback : DiffUtil.ItemCallback<FeatureToggle>() {
        override fun areItemsTheSame(oldItem: FeatureToggle, newItem: FeatureToggle) =
            oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: FeatureToggle, newItem: FeatureToggle) =
            oldItem == newItem
    }
}
