/*
 * A Material TabLayout whose tabs are built from a list of titles, each shown in an inflated
 * TextViewMuseo set as the tab's custom view. Titles come from the tab_segment_titles string-array
 * attribute at construction, or later from setTabsTitle. Each new list replaces all existing tabs.
 * A listener added in the constructor passes the position of each selected tab to the
 * onTabSelected callback. The selected position is saved together with the superclass state and
 * selected again on restore.
 */
package ua.selnezo.view.tablayout

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

import kotlin.Unit

import ua.selnezo.R
import ua.selnezo.view.museo.TextViewMuseo

class TabSegmentLayout : TabLayout {
    private val titles: ArrayList<String> = ArrayList()
    /**
     * Receives the position of a newly selected tab. A second click on a tab that is already
     * selected goes to onTabReselected and does not reach this callback.
     */
    var onTabSelected: ((Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    private fun setupTabListener() {
        // Of the three overrides, only onTabSelected forwards, passing the tab's position. The
        // other two are empty.
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: Tab?) {}

            override fun onTabReselected(tab: Tab?) {}

            override fun onTabSelected(tab: Tab?) {
                tab?.let {
                    onTabSelected?.invoke(tab.position)
                }
            }

        })
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val ctx = context
        // The listener is added before the attribute check, so it is in place even when attrs is
        // null.
        setupTabListener()
        // Without attrs there are no titles to read.
        if (null == attrs) {
            return
        }
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.TabSegmentLayout)
        // A result of 0 means the attribute is missing or holds no resource reference. In that
        // case no tabs are created here.
        val extractedIdRef = a.getResourceId(
            R.styleable.TabSegmentLayout_tab_segment_titles,
            0
        )
        if (extractedIdRef != 0) {
            setTitlesAtTabs(resources.getStringArray(extractedIdRef).toList())
        }
        // The TypedArray is recycled only after the resource id has been read from it.
        a.recycle()
    }

    private fun setTitlesAtTabs(tabsTitle: List<String>?) {
        // A null list is ignored. Stored titles and their tabs are replaced, not merged.
        tabsTitle ?: return
        if (titles.size > 0) {
            titles.clear()
            removeAllTabs()
        }
        titles.addAll(tabsTitle)
        tabsTitle.forEach {
            // The root of tab_view must be a TextViewMuseo, or the cast fails. With attachToRoot
            // false, addTab attaches the view through the tab.
            val tabView = LayoutInflater.from(context)
                .inflate(
                    R.layout.tab_view,
                    this, false
                ) as TextViewMuseo
            tabView.text = it
            val newTab = newTab()
            newTab.setCustomView(tabView)
            addTab(newTab)
        }
    }

    /**
     * Sets the enabled state of the tab's TextViewMuseo and of the parent view that holds it.
     * Nothing happens when there is no tab at ind, or when the tab's custom view is not a
     * TextViewMuseo.
     */
    fun setTabEnabled(ind: Int, isTabEnabled: Boolean) {
        when (getTabAt(ind)?.customView) {
            is TextViewMuseo -> {
                (getTabAt(ind)?.customView as TextViewMuseo).isEnabled = isTabEnabled
            }
        }
        val tabView = getTabAt(ind)?.customView as? TextViewMuseo
        tabView?.let {
            isEnabled = isTabEnabled
            val parentView = tabView.parent as ViewGroup
            parentView.isEnabled = isTabEnabled
        }
    }

    fun setTabsTitle(titles: List<String>) {
        setTitlesAtTabs(titles)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var mutState = state
        if (state is TabSegmentLayoutState) {
            // The wrapped superclass state is passed on. If none was stored, the wrapper itself is
            // passed.
            mutState = state.superSavedState ?: state
        }
        super.onRestoreInstanceState(mutState)
        if (state is TabSegmentLayoutState) {
            // The selection is applied after the superclass restore. A saved position of -1,
            // stored when no tab was selected, finds no tab and selects nothing.
            getTabAt(state.position)?.select()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val mutState = super.onSaveInstanceState()
        return TabSegmentLayoutState(
            mutState,
            this.selectedTabPosition
        )
    }

    /**
     * Does nothing when there is no tab at ind. Selecting a tab that is not already selected fires
     * onTabSelected through the listener.
     */
    fun selectTabAt(ind: Int) {
        val tab = getTabAt(ind)
        tab?.select()
    }

    /**
     * Saved state that carries the superclass state and the selected tab position through
     * onSaveInstanceState and onRestoreInstanceState.
     */
    class TabSegmentLayoutState : View.BaseSavedState {
        val superSavedState: Parcelable?
        val position: Int

        constructor(superSavedState: Parcelable?, position: Int) : super(superSavedState) {
            this.superSavedState = superSavedState
            this.position = position
        }

        override fun describeContents(): Int = 0

        /**
         * Writes the superclass state first and then the position. createFromParcel must read them
         * back in the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superSavedState, flags)
            out.writeInt(position)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TabSegmentLayoutState> =
                object : Parcelable.Creator<TabSegmentLayoutState> {
                    override fun createFromParcel(parcel: Parcel): TabSegmentLayoutState {
                        return TabSegmentLayoutState(
                            parcel.readParcelable(TabSegmentLayoutState::class.java.classLoader),
                            parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<TabSegmentLayoutState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
