/*
 * Adapter over a fixed list of events. Each bind reads one event and colours its views through
 * colorOf, which maps types to green or gray.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.R
import ua.selnezo.data.EventForView
import ua.selnezo.data.Type

/**
 * Rows of a document's movement: the event text and its date (with the time when doShowTime),
 * the marker coloured by the event's type and the line under it by bgType (the next event).
 */
class RouteEventsAdapter(
    private val context: Context,
    private val events: List<EventForView>
) : RecyclerView.Adapter<RouteEventsAdapter.EventHolder>() {

    class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertions make holder creation throw at once if item_route_event lacks one
         * of these four views.
         */
        val description: TextView = view.findViewById<TextView>(R.id.tv_event_description)!!
        val date: TextView = view.findViewById<TextView>(R.id.tv_event_date)!!
        val marker: View = view.findViewById<View>(R.id.v_event_marker)!!
        val line: View = view.findViewById<View>(R.id.v_event_line)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder =
        EventHolder(LayoutInflater.from(context).inflate(R.layout.item_route_event, parent, false))

    override fun getItemCount(): Int = events.size

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val event = events[position]
        holder.description.text = event.description
        // doShowTime is nullable, so null counts as false and only the date is shown.
        holder.date.text = DateFormatUtils.formatWithPattern(
            event.date, if (event.doShowTime == true) "dd.MM.yyyy HH:mm" else "dd.MM.yyyy"
        )
        holder.marker.setBackgroundColor(colorOf(event.type))
        holder.line.setBackgroundColor(colorOf(event.bgType))
        // Visibility is set on every bind because holders are recycled. INVISIBLE keeps the line's
        // space, so a row with an EMPTY bgType stays aligned with the others.
        holder.line.visibility = if (event.bgType == Type.EMPTY) View.INVISIBLE else View.VISIBLE
    }

    private fun colorOf(type: Type): Int = ContextCompat.getColor(
        context, when (type) {
            // Passed and current steps are green; every other type, EMPTY included, is gray.
            Type.PASSED, Type.NOW -> R.color.green
            else -> R.color.gray
        }
    )
}
