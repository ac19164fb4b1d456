/*
 * Hosts a two-step wizard for creating or editing an internet document, with each step shown as a
 * child fragment in a pager that the user cannot swipe. Arguments choose the mode and, for
 * editing, the document number. In edit mode the stored document is loaded from the database and
 * copied into the model returned by UpdateDocumentModel.getInstance() before the step fragments
 * are built. Event bus messages move the pager between steps and keep the last known location in
 * static fields of CreateInternetDocumentHelper, which are reset when the view is destroyed.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stanko.tools.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.api.EN.BackwardDeliveryData;
import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.api.EN.UpdateDocumentModel;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeUA;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.event.LocationUpdatedEvent;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.util.CreateInternetDocumentHelper;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.DateFormatHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.views.custom.CustomViewPager;

public class CreateEditDocumentFragment extends NovaPoshtaFragment {

    private CreateDocumentFirstStepFragment mCreateDocumentFirstStepFragment;
    private CreateDocumentSecondStepFragment mCreateDocumentSecondStepFragment;
    private CustomViewPager mViewPager;
    private RegisterPagerAdapter mRegisterPagerAdapter;
    /**
     * Document number read from the "ttnNumber" argument; edit mode needs it to find the stored
     * document.
     */
    private String mInternetDocNumber;

    public enum CreateDocumentMode {
        DEFAULT,
        CREATE_FROM_CALCULATOR,
        EDIT
    }

    /**
     * Stays DEFAULT unless the "documentMode" argument holds an ordinal; each step fragment gets
     * this same mode.
     */
    private CreateDocumentMode mDocumentMode = CreateDocumentMode.DEFAULT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_edit_document, container, false);
        CreateInternetDocumentHelper.getLastKnownLocation();

        // Arguments must be read before initNavigators, because the mode and document number
        // decide whether fillEditDocument runs.
        getExtras();
        initUI(view);
        initNavigators();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed = 0;
        CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed = 0;
        CreateInternetDocumentHelper.sLastKnownLocation = null;
    }

    private void initUI(View view) {
        mViewPager = (CustomViewPager) view.findViewById(R.id.view_pager);
    }

    private void initNavigators() {
        // Returns early when the fragment is detached, because getChildFragmentManager and the
        // parent activity are used below.
        if (!isAdded()) {
            return;
        }
        // The edit model is filled before the step fragments are created.
        if (mDocumentMode == CreateDocumentMode.EDIT) {
            fillEditDocument();
        }
        mCreateDocumentFirstStepFragment = new CreateDocumentFirstStepFragment().setDocumentMode(mDocumentMode);
        mCreateDocumentSecondStepFragment = new CreateDocumentSecondStepFragment().setDocumentMode(mDocumentMode);

        if (getParentActivity() != null) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    trackByGoogleAnalytics(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


            // Paging is disabled after the adapter is set, so steps change only through
            // MoveToNextPageEvent, which calls setCurrentItem.
            mRegisterPagerAdapter = new RegisterPagerAdapter(getChildFragmentManager());
            mViewPager.removeAllViews();
            mViewPager.setAdapter(mRegisterPagerAdapter);
            mRegisterPagerAdapter.notifyDataSetChanged();
            mViewPager.setPagingEnabled(false);
        }
    }

    /**
     * Sends analytics tracking for the page just selected, through the fragment the adapter holds
     * for that position.
     */
    private void trackByGoogleAnalytics(int position) {
        NovaPoshtaFragment activeFragment = getActiveFragment(mViewPager, position);
        if (activeFragment != null)
            activeFragment.trackToAnalytics();
    }

    public NovaPoshtaFragment getActiveFragment(ViewPager container, int position) {
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already added for this
        // position, or creates it through getItem, so the cast relies on both step fragments
        // extending NovaPoshtaFragment.
        return (NovaPoshtaFragment) mRegisterPagerAdapter.instantiateItem(container, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MoveToNextPageEvent event) {
        // Does nothing if the pager already shows the requested page. Moving to page 1, the second
        // step, also attaches that step's back-press listener.
        if (mViewPager.getCurrentItem() != event.getPage()) {
            mViewPager.setCurrentItem(event.getPage(), true);
            if (event.getPage() == 1 && mCreateDocumentSecondStepFragment != null)
                mCreateDocumentSecondStepFragment.attachOnBackPressedListener();
        }
    }

    private void fillEditDocument() {
        Log.i();
        // An empty number or a number with no stored document closes the host activity instead of
        // filling the model.
        if (TextUtils.isEmpty(mInternetDocNumber)) {
            getParentActivity().finish();
        } else {
            InternetDocument internetDocument = (InternetDocument) DBHelper.find(mRealm, InternetDocument.class, "number", mInternetDocNumber);
            if (internetDocument == null) {
                getParentActivity().finish();
            } else {
                // Copies the stored document's fields into the model; numeric cost and weight are
                // turned into strings.
                UpdateDocumentModel updateDocumentModel = UpdateDocumentModel.getInstance();
                updateDocumentModel.setRef(internetDocument.getRef());
                updateDocumentModel.setCargoType(internetDocument.getCargoType());
                updateDocumentModel.setCost(String.valueOf(internetDocument.getDocumentCost()));
                updateDocumentModel.setDateTime(DateFormatHelper.getFormattedDateFromDate(internetDocument.getSendDate()));
                updateDocumentModel.setDescription(internetDocument.getCargoDescriptionString());
                updateDocumentModel.setPayerType(internetDocument.getPayerType());
                updateDocumentModel.setCitySender(internetDocument.getCitySenderRef());
                updateDocumentModel.setSenderAddress(internetDocument.getSenderAddress());
                updateDocumentModel.setRecipientCityName(internetDocument.getCityRecipient());
                updateDocumentModel.setRecipientName(internetDocument.getRecipientFullName());
                updateDocumentModel.setRecipientsPhone(internetDocument.getRecipientContactPhone());
                updateDocumentModel.setSeatsAmount(internetDocument.getSeatsAmount());
                updateDocumentModel.setWeight(String.valueOf(internetDocument.getDocumentWeight()));
                updateDocumentModel.setServiceType(internetDocument.getServiceType());
                updateDocumentModel.setRecipientOfficeRef(internetDocument.getRecipientAddress());
                updateDocumentModel.setRecipientAddressDesc(internetDocument.getRecipientAddressDescription());

                String backwardDeliveryCargoType = internetDocument.getBackwardDeliveryCargoType();
                // The helper checks the stored sum first; backward delivery data is set only when
                // a cargo type and that sum are both non-empty.
                String backwardDeliverySum = CreateInternetDocumentHelper.checkAndGetBackwardDeliverySum(internetDocument.getBackwardDeliverySum());
                String dimensions = internetDocument.getDimensions();

                if (!TextUtils.isEmpty(backwardDeliveryCargoType) && !TextUtils.isEmpty(backwardDeliverySum)) {
                    // One cargo type description is replaced by another before the lookup, so the
                    // reference saved is the one for the replacement description.
                    if (TextUtils.equals(backwardDeliveryCargoType, "Гроші")) {
                        backwardDeliveryCargoType = "Цінні папери";
                    }
                    BackwardDeliveryCargoTypeUA cargoType = (BackwardDeliveryCargoTypeUA) DBHelper.find(mRealm, BackwardDeliveryCargoTypeUA.class,
                            "description", backwardDeliveryCargoType);
                    // With no matching cargo type record, the model gets no backward delivery
                    // data.
                    if (cargoType != null && !TextUtils.isEmpty(backwardDeliverySum)) {
                        BackwardDeliveryData backwardDeliveryData =
                                new BackwardDeliveryData(cargoType.getRef(), backwardDeliverySum);
                        updateDocumentModel.setBackwardDeliveryData(new BackwardDeliveryData[]{backwardDeliveryData});
                    }
                }

                if (!TextUtils.isEmpty(dimensions)) {
                    // Expects three parts joined by "x". For "10x20x30" the seat gets "0", then
                    // "20", "10", "30", and the document weight as a string, in that argument
                    // order.
                    String[] dimensionsArray = dimensions.split("x");
                    OptionsSeat optionsSeat = new OptionsSeat("0", dimensionsArray[1], dimensionsArray[0], dimensionsArray[2], String.valueOf(internetDocument.getDocumentWeight()));
                    updateDocumentModel.setOptionsSeats(new OptionsSeat[]{optionsSeat});
                }
            }
        }
    }

    /**
     * Serves the two step fragments made in initNavigators; getCount limits positions to 0 and 1.
     */
    private class RegisterPagerAdapter extends FragmentStatePagerAdapter {
        private NovaPoshtaFragment mFragment;

        public RegisterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Returns the instances built in initNavigators rather than new ones, so they
                    // must exist before the adapter asks for items.
                    mFragment = mCreateDocumentFirstStepFragment;
                    break;
                case 1:
                    mFragment = mCreateDocumentSecondStepFragment;
                    break;
            }
            return mFragment;
        }
    }

    private void getExtras() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("ttnNumber")) {
                mInternetDocNumber = bundle.getString("ttnNumber");
            }
            if (bundle.containsKey("documentMode")) {
                int ordinalMode = bundle.getInt("documentMode");
                // The argument holds an enum ordinal, so 2 gives EDIT and 1 gives
                // CREATE_FROM_CALCULATOR; a value outside 0 to 2 throws
                // ArrayIndexOutOfBoundsException.
                mDocumentMode = CreateDocumentMode.values()[ordinalMode];
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationUpdatedEvent event) {
        Log.i("LocationUpdatedEvent: " + event.location);
        // A new location is kept in the static field and saved to shared preferences. A null
        // location loads the saved one back, so the static field keeps the last stored value.
        if (event.location != null) {
            CreateInternetDocumentHelper.sLastKnownLocation = event.location;
            SharedPrefsHelper.saveLastKnownLocation(event.location);
        } else {
            CreateInternetDocumentHelper.sLastKnownLocation = SharedPrefsHelper.getLastKnownLocation();
        }
    }
}
