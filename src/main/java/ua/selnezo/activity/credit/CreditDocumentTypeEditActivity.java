/*
 * Lets the user page through the credit order's captured document pictures and send one back for
 * retaking. onCreate reads the order and starting page from the intent and finishes at once when
 * no order is present; otherwise setupToolbar and setupPager build the screen. The pager shows the
 * values of documentsPicturesEntries, and the toolbar title tracks the selected page against the
 * number of steps. The retake button maps the current page to a step through documentsStepsEntries
 * and reopens the scan screen with that step set as recaptureStep.
 */
package ua.selnezo.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.adapter.DocumentPagerAdapter;
import ua.selnezo.data.CreditOrder;
import ua.selnezo.view.np.NPToolBar;

import unnamed.ResourceUtils;

public class CreditDocumentTypeEditActivity extends BaseActivity {
    private NPToolBar toolbar;
    private CreditOrder creditOrder;
    private ViewPager pager;
    /**
     * Starting page; it is 0 unless the intent supplies another index.
     */
    private int selectedPage = 0;
    private DocumentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (readOrderFromBundle(getIntent().getExtras())){
            setContentView(R.layout.fragment_credit_pictures_edit);

            setupToolbar();
            setupPager();
        } else {
            finish();
        }
    }

    /**
     * Setup viewpager and show current selected page
     */
    private void setupPager() {
        pager = findViewById(R.id.pager);
        pagerAdapter = new DocumentPagerAdapter();
        pager.setAdapter(pagerAdapter);
        // The retake handler maps a page index to the key at the same index of
        // documentsStepsEntries, so the two maps' iteration orders must line up.
        pagerAdapter.setItems(new ArrayList<>(creditOrder.documentsPicturesEntries.values()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Pager positions start at 0, so position 0 is shown as page 1 of the step count.
                toolbar.setTitle(ResourceUtils.formatString(R.string.activity_capture_page_number, position+1, creditOrder.documentsStepsEntries.size()));
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        // The listener is registered first, so moving to a non-zero selectedPage updates the
        // page-1 title set in setupToolbar.
        pager.setCurrentItem(selectedPage);
    }

    /**
     * Get credit order object from extras
     * @return true if got order object successfully, otherwise - false
     */
    private boolean readOrderFromBundle(final Bundle extras) {
        if ((extras != null) && extras.containsKey("BUNDLE_KEY_CREDIT_ORDER")) {
            creditOrder = extras.getParcelable("BUNDLE_KEY_CREDIT_ORDER");
            // The page index is optional and defaults to the first picture.
            selectedPage = extras.getInt("BUNDLE_KEY_CREDIT_ORDER_SELECTED_PAGE", 0);
        }
        return creditOrder != null;
    }

    /**
     * Setup toolbar elements for activity
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolBar);
        toolbar.setTitleAndBack(this, ResourceUtils.formatString(R.string.activity_capture_page_number, 1, creditOrder.documentsStepsEntries.size()), true);
        toolbar.setRightButtonText(ResourceUtils.string(R.string.activity_capture_retake), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(CreditDocumentTypeEditActivity.this, CreditDocumentScanTypeActivity.class);
                // Takes the step key at the pager's current index, which must be within the number
                // of steps.
                String key = new ArrayList<>(creditOrder.documentsStepsEntries.keySet()).get(pager.getCurrentItem());
                // The chosen step is stored on the order, which is parcelled into the intent; this
                // screen then closes so the scan screen replaces it.
                creditOrder.recaptureStep = creditOrder.documentsStepsEntries.get(key);
                intent.putExtra("BUNDLE_KEY_CREDIT_ORDER", creditOrder);
                startActivity(intent);
                finish();
            }
        });
    }
}
