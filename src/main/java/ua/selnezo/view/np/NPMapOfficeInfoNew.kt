/*
 * Card for one warehouse: bind fills title, address, index, distance, district, generator icon and
 * an open or closed status, then shows either the whole weekly schedule or a details icon and tap
 * handler. The WarehouseInfo is stored in the tags of the tappable views, and the click handlers
 * read it back from there. A map tap posts three events on EventBus2 and then moves the camera of
 * whatever map the posted MapRequestEvent carries back; a details tap opens the warehouse details
 * screen. The status parses today's "HH:MM-HH:MM" entry and, on any failure, shows that raw entry
 * instead.
 */
package ua.selnezo.view.np

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import ua.selnezo.R
import ua.selnezo.activity.BaseActivity
import ua.selnezo.feature.office.WarehouseDetailsActivity
import unnamed.AppSettings
import unnamed.ConfigHolder
import unnamed.DeviceUtils
import unnamed.ErrorLogger
import unnamed.EventBus2
import com.google.android.gms.maps.CameraUpdateFactory
import ua.selnezo.event.OpenOfficeOnMapEvent
import unnamed.MapRequestEvent
import unnamed.ResourceStrings
import unnamed.StorageImageLoader
import unnamed.ViewMapOfficeInfoBinding
import unnamed.WarehouseFragment2
import unnamed.WarehouseInfo
import unnamed.WeekDayResources

class NPMapOfficeInfoNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewMapOfficeInfoBinding

    init {
        // Inflated without a parent and then added as the frame's child.
        binding = ViewMapOfficeInfoBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * Returns a label for the next day, from today on, whose schedule entry is non-empty, using
     * the first five characters of that entry as the opening time, or an empty string when all
     * seven days are empty. Today counts only when dayFinished is true; otherwise the search moves
     * on to the next day.
     */
    private fun todaySchedule(schedule: LinkedHashMap<String, String>, dayFinished: Boolean): String {
        for(interval in 0..6) {
            // Wraps the weekday number into 1..7: with today 7 and interval 1, (7 + 1 - 1) % 7 + 1
            // gives 1.
            val desiredDayOfWeek = WeekDayResources.getShortNameRes((WeekDayResources.getCurrentDayOfWeek() + interval - 1) % 7 + 1)
            val contains = schedule[ResourceStrings.getString(desiredDayOfWeek)]

            if (!TextUtils.isEmpty(contains)) {
                when(interval) {
                    0 -> if (dayFinished) {
                        // substring throws for entries shorter than five characters; bind calls
                        // this inside its try, whose catch then shows the raw entry.
                        return "${ResourceStrings.getString(R.string.anextupd_Tomorrow)} ${contains!!.substring(0, 5)}"
                    }
                    1 -> return "${ResourceStrings.getString(R.string.anextupd_After_Tomorrow)} ${contains!!.substring(0, 5)}"
                    else -> {
                        return "${ResourceStrings.getString(R.string.anextupd)} ${contains!!.substring(0, 5)} ${ResourceStrings.getString(desiredDayOfWeek)}"
                    }
                }

            }
        }

        return ""
    }

    private fun onMapButtonClick(v: View) {
        val item = v.tag as WarehouseInfo
        val configHolder = ConfigHolder(item)
        // Each post goes out in turn; googleMap is read from the request right after posting and
        // stays null, skipping the camera move, unless a subscriber set it.
        EventBus2.getDefault().post(configHolder)
        val latLng = item.location
        EventBus2.getDefault().post(OpenOfficeOnMapEvent(latLng))
        val mapEvent = MapRequestEvent()
        EventBus2.getDefault().post(mapEvent)
        try {
            // Zoom level 16 on the office; any error from the map call is logged, not thrown.
            mapEvent.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    private fun onDetailsClick(v: View) {
        val item = v.tag as WarehouseInfo
        DeviceUtils.isTablet()
        // The item travels as JSON under the officeItem extra.
        val intent = Intent(context, WarehouseDetailsActivity::class.java)
        intent.putExtra("officeItem", item.toJson())
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val ctx: Context? = context
        // On a tablet inside a BaseActivity the extras are handed to openActivityWithBundle with a
        // WarehouseFragment2; otherwise the activity is started with the reorder-to-front flag.
        if (DeviceUtils.isTablet() && ctx is BaseActivity)
            ctx.openActivityWithBundle(WarehouseDetailsActivity::class.java, WarehouseFragment2(), intent.extras)
        else
            ctx?.startActivity(intent)
    }

    private fun setWorkSchedule(schedule: LinkedHashMap<String, String?>) {
        // One inflated row per entry, in the map's insertion order, after clearing previous rows.
        binding.llSchedule.removeAllViews()
        for ((key, value) in schedule) {
            var rootView = LayoutInflater.from(context).inflate(R.layout.item_warehouse_worktime, null)
            var textView = rootView.findViewById<TextView>(R.id.tvShiftDay)
            textView?.text = key
            textView = rootView.findViewById(R.id.tvShiftTime)
            textView?.text = value
            binding.llSchedule.addView(rootView)
        }
    }

    /**
     * @param disableReason set non null value to explain why selection of warehouse is disabled
     */
    fun bind(officeItem: WarehouseInfo,
             isFullMode: Boolean = false,
             handleClick: Boolean = true,
             disableReason: String? = null) {
        // Tags must be set here because onMapButtonClick reads the item back from the clicked
        // view.
        binding.tvDistance.tag = officeItem
        binding.ivMap.tag = officeItem
        binding.tvDistance.setOnClickListener(View.OnClickListener { onMapButtonClick(it) })
        binding.ivMap.setOnClickListener(View.OnClickListener { onMapButtonClick(it) })

        binding.tvDistance.visibility = if (officeItem.distanceText != null) View.VISIBLE else View.GONE

        if (TextUtils.isEmpty(officeItem.warehouseIndex)) {
            binding.tvIndex.visibility = View.GONE
        } else {
            binding.tvIndex.visibility = View.VISIBLE
            binding.tvIndex.text = ResourceStrings.formatString(R.string.lblIndexNo, officeItem.warehouseIndex)
        }

        binding.tvTitle.text = String.format("%s, ", officeItem.title)
        binding.tvWeightLimit.text = officeItem.weightLimitText
        binding.tvDistance.text = officeItem.distanceText
        binding.tvStreet.text = officeItem.streetName
        binding.tvBuilding.text = officeItem.buildingNumber
        // The district line is shown only for non-terminal offices with a label, though a
        // disableReason below may reuse it.
        if (officeItem.typeLabel != WarehouseInfo.typeLabelTerminal && !TextUtils.isEmpty(officeItem.districtLabel)) {
            binding.tvDistrict.visibility = View.VISIBLE
            binding.tvDistrict.text = officeItem.districtLabel
        } else {
            binding.tvDistrict.visibility = View.GONE
        }

        // The icon needs both a configured services image URL and hasGenerator.
        if (!TextUtils.isEmpty(AppSettings.getInstance().getServicesImageUrl()) && officeItem.hasGenerator) {
            StorageImageLoader.loadServicesImage("generator", binding.ivGenerator)
            binding.ivGenerator.visibility = View.VISIBLE
        } else binding.ivGenerator.visibility = View.GONE

        try {
            // todayWorkShift has the form "HH:MM-HH:MM"
            val todayWorkShift = officeItem.scheduleByDay[WarehouseInfo.getTimeKey()] as String
            // Fixed offsets read the four numbers: 08:30-20:00 gives 8, 30, 20 and 0. A missing
            // key fails the cast, and a shorter or non-numeric entry fails here, both landing in
            // the catch.
            val startHour = todayWorkShift.substring(0, 2).toInt()
            val startMinutes = todayWorkShift.substring(3, 5).toInt()
            val endHour = todayWorkShift.substring(6, 8).toInt()
            val endMinutes = todayWorkShift.substring(9, 11).toInt()
            // Start and end are built on today's date from the current time with only hour and
            // minute replaced, so seconds and milliseconds come from now.
            val now: Calendar = Calendar.getInstance()
            now.timeInMillis = System.currentTimeMillis()
            val date = Date(now.timeInMillis)
            now.timeInMillis = System.currentTimeMillis()
            now[Calendar.MINUTE] = startMinutes
            now[Calendar.HOUR_OF_DAY] = startHour
            val startTime = Date(now.timeInMillis)
            now.timeInMillis = System.currentTimeMillis()
            now[Calendar.MINUTE] = endMinutes
            now[Calendar.HOUR_OF_DAY] = endHour
            val endTime = Date(now.timeInMillis)

            when {
                (endHour == 23) and (endMinutes == 59) and (startHour == 0) and (startMinutes == 1)  -> {
                    binding.tvWorkStatus.text = String.format("%s ", ResourceStrings.getString(R.string.lblFitoffice))
                    binding.tvWorkStatus.setTextColor(ResourceStrings.getColor(R.color.dark_gray))
                    binding.tvWorkTime.text = context.getString(R.string.curLblWorks24h)
                }
                // Open only strictly between start and end; the text then shows the closing hour
                // and minute.
                date.after(startTime) && date.before(endTime) -> {
                    binding.tvWorkStatus.text = String.format("%s ", ResourceStrings.getString(R.string.lblFitoffice))
                    binding.tvWorkStatus.setTextColor(ResourceStrings.getColor(R.color.dark_gray))
                    binding.tvWorkTime.text = ResourceStrings.formatString(R.string.anextupdat, endHour, endMinutes)
                }
                else -> {
                    binding.tvWorkTime.visibility = View.VISIBLE
                    binding.tvWorkStatus.text = ResourceStrings.getString(R.string.btnClosed)
                    binding.tvWorkStatus.setTextColor(ResourceStrings.getColor(R.color.light_red))
                    // dayFinished is true when now is before today's opening, so todaySchedule may
                    // return today's hours; after closing it starts from tomorrow.
                    binding.tvWorkTime.text = String.format(" %s", todaySchedule(officeItem.scheduleByDay as LinkedHashMap<String, String>, date.before(startTime)))
                }
            }
        } catch (e: Exception) {
            // The status is blanked and today's raw entry, possibly null, is shown as is.
            binding.tvWorkStatus.text = ""
            binding.tvWorkTime.text = officeItem.scheduleByDay[WarehouseInfo.getTimeKey()] as String?
            binding.tvWorkTime.visibility = View.VISIBLE
        }

        // Full mode lists every day and hides the details icon; compact mode hides the list and
        // sets the details handler only when handleClick is true.
        if (isFullMode) {
            binding.llSchedule.removeAllViews()
            binding.llSchedule.visibility = View.VISIBLE
            binding.vScheduleTitle.visibility = View.VISIBLE
            binding.ivDetails.visibility = View.GONE
            val schedule = officeItem.scheduleByDay as LinkedHashMap<String, String?>
            setWorkSchedule(schedule)
        } else {
            binding.llSchedule.removeAllViews()
            binding.llSchedule.visibility = View.GONE
            binding.vScheduleTitle.visibility = View.GONE
            binding.clContent.tag = officeItem
            if (handleClick) binding.clContent.setOnClickListener { onDetailsClick(it) }
            binding.ivDetails.visibility = View.VISIBLE
        }

        // A reason dims the card to half opacity and replaces the district text with it.
        if (disableReason == null) {
            alpha = 1f
        } else {
            alpha = 0.5f
            binding.tvDistrict.visibility = View.VISIBLE
            binding.tvDistrict.text = disableReason
        }
    }

    fun setOnItemClickListener(clickListener: OnClickListener?) {
        binding.clContent.setOnClickListener(clickListener)
        // setOnClickListener(null) does not clear clickability, so it is cleared here.
        if (clickListener == null) {
            binding.clContent.isClickable = false
        }
    }
}
