/*
 * Shows a swipeable carousel of ad banners for one campaign type, sends user and visibility events
 * to CampaignViewModel and renders the state that comes back. newInstance stores the campaign
 * type's name in the arguments, and the view model is created with that type through a Hilt
 * creation callback. onViewCreated wires up the pager, the close button and the draw and focus
 * listeners, then sends ScreenShown. While the view is at least STARTED it collects state, which
 * shows the placeholder, collapses the banner or binds banners, and it collects effects, which go
 * to urlActionHandler. Visibility reaches the view model only when it changes, so the frequent
 * draw callbacks stay cheap.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs
import ua.selnezo.ads.R

class AdsBannerFragment : Fragment(R.layout.fragment_ads_banner) {

    /**
     * This must be assigned before any effect is collected, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urlActionHandler: (Activity, String) -> Unit

    // The host activity's factory knows the assisted CampaignViewModel.CampaignFactory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * The campaign type is read from the arguments when the view model is created.
     * requireArguments throws if there are no arguments, and a missing key reaches the throw
     * below, so instances should come from newInstance.
     */
    private val viewModel: CampaignViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<CampaignViewModel.CampaignFactory> { factory ->
                val campaignType = requireArguments().getString("CAMPAIGN_TYPE")?.let {
                    // A name that matches no CampaignType constant throws here from valueOf, not
                    // from the message below.
                    CampaignType.valueOf(it)
                } ?: throw IllegalArgumentException("The CAMPAIGN_TYPE is missing or invalid")

                factory.create(campaignType)
            }
        }
    )

    private val bannerViewPagerAdapter: BannerAdapter by viewLifecycleProperty {
        BannerAdapter(::onBannerClicked)
    }

    private val binding by viewLifecycleProperty { view ->
        BannerLayoutBinding2.bind(view.requireView())
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // This is set on DRAGGING and cleared on IDLE, so onPageSelected can tell a user swipe
        // from the setCurrentItem call in bindBanners.
        private var isDragging = false

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    isDragging = true
                    viewModel.accept(DragStarted(viewModel.getTimeoutMillis()))
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    isDragging = false
                    // The event is posted to the pager's queue, so OnSwipeIdle is accepted after
                    // this callback returns, not inside it.
                    binding.banner.bannerViewPager.post { viewModel.accept(OnSwipeIdle) }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (isDragging) {
                // A programmatic page change sends nothing, because isDragging is false. A user
                // drag from page 0 to page 1 sends BannerSwipedEvent(1).
                viewModel.accept(BannerSwipedEvent(position))
            }
        }
    }

    /**
     * This runs on every draw pass. reportVisibility only forwards changes, so most calls end
     * without an event.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener {
        reportVisibility(binding.banner.root)
    }

    /**
     * hasFocus is ignored because reportVisibility reads the activity's window focus itself.
     */
    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        reportVisibility(binding.banner.root)
    }

    private fun onBannerClicked() {
        viewModel.accept(OnBannerClicked)
    }

    // Last reported visibility, kept in the view's tag
    private var View.isReportedVisible: Boolean
        get() = (tag as? Boolean) == true
        set(value) {
            tag = value
        }

    /**
     * The banner counts as visible only if less than half its height is clipped at the top, it is
     * shown, the fragment is STARTED and the window has focus.
     */
    private fun reportVisibility(view: View) {

        val isStarted = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        val isWindowFocused = activity?.hasWindowFocus() == true
        val localVisibleRect = Rect()
        view.getLocalVisibleRect(localVisibleRect)
        // For example, if the top 120px of a 200px banner are clipped, the rect top is 120. Since
        // 120 < 100 is false, the banner is reported not visible. Clipping at the bottom is not
        // checked.
        val isVisible = abs(localVisibleRect.top) < (view.height / 2) && view.isShown && isStarted && isWindowFocused
        // The tag starts out as a non-Boolean, which reads as false, so the first event is sent
        // only once the banner becomes visible.
        if (view.isReportedVisible != isVisible) {
            view.isReportedVisible = isVisible
            viewModel.accept(VisibilityChanged(isVisible, viewModel.getTimeoutMillis()))
        }
    }

    private fun animateCollapse(view: View) {

        val initialHeight: Int = view.measuredHeight

        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    // The height shrinks linearly. For example, 300px at interpolatedTime 0.25
                    // becomes 225px.
                    view.layoutParams.height = (initialHeight * (1f - interpolatedTime)).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Collapse speed of 1dp/ms
        animation.duration = ((initialHeight / view.context.resources.displayMetrics.density).toLong())
        // For example, 300px at density 3 is 100dp, which gives 100ms. A measured height of 0
        // gives a duration of 0.
        view.startAnimation(animation)
    }

    /**
     * This is used for both the Closed and the Error states.
     */
    private fun hideBanner() {
        binding.apply {
            animateCollapse(banner.layoutRoot)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            banner.layoutRoot.clipToOutline = true
            banner.closeButton.setOnClickListener { viewModel.accept(OnCloseButtonClicked) }
            banner.bannerViewPager.adapter = bannerViewPagerAdapter
            banner.bannerViewPager.registerOnPageChangeCallback(pageChangeCallback)
            banner.root.viewTreeObserver.addOnDrawListener(drawListener)
            banner.root.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        }

        // This is sent once per view creation, so it is sent again whenever the view is recreated.
        viewModel.accept(ScreenShown)

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
        // relaunches them when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.state.onEach { state ->
                    when (state) {
                        is BannerState.Initial -> Unit
                        is BannerState.Loading -> showPlaceholder()
                        is BannerState.Closed,
                        is BannerState.Error,
                            -> hideBanner()
                        is BannerState.Showing -> bindBanners(state.bannerCollection)
                        is BannerState.ShowingLast -> bindBanners(state.bannerCollection)
                    }
                }.launchIn(this)

                // Each effect's value is passed as a string to urlActionHandler, together with the
                // current activity.
                viewModel.effects.onEach { effect ->
                    urlActionHandler(requireActivity(), effect.value)
                }.launchIn(this)
            }
        }
    }

    override fun onDestroyView() {
        // The listeners sit on the window's observer, which outlives this view
        requireActivity().window.decorView.viewTreeObserver.apply {
            removeOnDrawListener(drawListener)
            removeOnWindowFocusChangeListener(focusListener)
        }
        super.onDestroyView()
    }

    private suspend fun bindBanners(bannerCollection: BannerCollection) {

        val oldCount = bannerViewPagerAdapter.itemCount
        // For example, 3 banners replaced by 5 scroll smoothly, while 5 replaced by 2 jump
        // straight to the page.
        val newCount = bannerCollection.banners.size
        binding.banner.apply {
            layoutRoot.isVisible = true
            bannerViewPager.isVisible = true
            placeholderImage.isInvisible = true
        }

        // This suspends until the adapter commits the list, so setCurrentItem targets a page that
        // already exists in the adapter.
        submitBanners(bannerViewPagerAdapter, bannerCollection.banners)
        // Scroll smoothly unless the list got shorter
        binding.banner.bannerViewPager.setCurrentItem(bannerCollection.currentIndex, oldCount <= newCount)
    }

    /**
     * The pager becomes GONE while the placeholder becomes VISIBLE. bindBanners does the reverse
     * but only makes the placeholder INVISIBLE, so it keeps its space.
     */
    private fun showPlaceholder() {
        binding.banner.apply {
            layoutRoot.isVisible = true
            bannerViewPager.isGone = true
            placeholderImage.isVisible = true
        }
    }

    /**
     * This resumes from submitList's commit callback. If the collecting coroutine is cancelled
     * first, the later resume is ignored.
     */
    private suspend fun submitBanners(adapter: BannerAdapter, banners: List<BannerData>) =
        suspendCancellableCoroutine { continuation ->
            adapter.submitList(banners) {
                continuation.resume(Unit)
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(campaignType: CampaignType) = AdsBannerFragment().apply {
            arguments = bundleOf(
                "CAMPAIGN_TYPE" to campaignType.name
            )
        }
    }
}
