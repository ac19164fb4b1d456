/*
 * A fragment form for entering a delivery address: city, street, house, corpus, apartment and a
 * private-house switch. Launch extras choose one of two city modes: the city is typed with its own
 * suggestion list, or it is picked on a separate list screen whose result returns as an
 * OnActivityResultEvent with code 601. The city text drives the street suggestion adapter through
 * setStreetsAdapter, and the chosen city ref travels as the tag of txtCity. On add, the house and
 * street are checked, and the street is rewritten into a normalized form. The address is then
 * stored once in Realm and returned either through an EventBus event on tablets or through the
 * activity result on phones.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Hash;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.api.auto_complete.adapter.GoogleCitiesAutoCompleteAdapter;
import ua.selnezo.api.auto_complete.adapter.GoogleStreetsAutoCompleteAdapter;
import ua.selnezo.api.auto_complete.model.AddressInfo;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.Mode;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;
import unnamed.FieldUtils;

/**
 * onFinish is overridden below so that the soft keyboard of the focused field is hidden before the
 * parent class handles finishing.
 */
public class InputAddressFragment extends NovaPoshtaFragment implements OnFinishListener {


	/**
	 * Serves two roles: the extra key for reading a prefilled InputAddressHolder from the
	 * launching intent, and the key for the result holder in the result intent. Its value is the
	 * holder's simple class name.
	 */
	static public final String ADDRESS_RESULT = InputAddressHolder.class.getSimpleName();

	private GoogleCitiesAutoCompleteAdapter mCitiesAdapter;
	private GoogleStreetsAutoCompleteAdapter mStreetsAdapter;

	private TextView txtCity;
	private EditText edtStreet, edtHouse, edtCorpus, edtApartment;
	private NPSwitch chkPrivateHouse;
	private View addButton;
	private View privateHouseInputsWrapper;
	private NPToolBar mToolBar;
	/**
	 * True when the launch extras set cityGoogleTyping_key. It selects the city-typing layout and
	 * turns txtCity into an editable field with its own suggestion list.
	 */
	private boolean mCityGoogleTypingMode;
	private String mSelectedCityDescription;
	private Mode mCurrentMode = Mode.DEFAULT;
	/**
	 * Exists only in city-typing mode, so it stays null otherwise; hideGooglePredictionsPopup
	 * checks for this.
	 */
	ListView mCitiesList;
	/**
	 * The last city taken from the suggestions. CitiesTextWatcher skips refiltering while the text
	 * still equals it, so choosing an item does not reopen the list.
	 */
	private String mLastCityAutocompleteChoice;
	private ListView mStreetsListView;
	private StreetsTextWatcher mStreetsTextWatcher;
	/**
	 * The same role as mLastCityAutocompleteChoice, for street suggestions.
	 */
	private String mLastAutocompleteChoice;
	/**
	 * Made visible together with whichever suggestion list has results; tapping it hides every
	 * list.
	 */
	View mListHiderView;
	/**
	 * The area of the last street suggestion tapped; it is copied into the result holder only when
	 * non-empty.
	 */
	private String mArea;

	/**
	 * Both patterns are read from string resources when the class loads. The street pattern is
	 * compiled once below, while the house pattern is matched with String.matches on each add
	 * click.
	 */
	private static final String HOUSE_PATTERN = ResHelper.getString(R.string.house_regex_pattern);
	private static final String STREET_PATTERN = ResHelper.getString(R.string.street_regex_pattern);
	private static final Pattern pattern = Pattern.compile(STREET_PATTERN);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Pans the window instead of resizing it when the soft keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		Bundle extras = getParentActivity().getIntent().getExtras();

		if (extras != null) {

			// With receiver_key present the mode is RECEIVER or SENDER; without it the mode stays
			// DEFAULT. The mode selects the saved city ref to use and the request code of the
			// tablet result (102 versus 101).
			if (extras.containsKey("receiver_key"))
				mCurrentMode = extras.getBoolean("receiver_key") ?
						Mode.RECEIVER : Mode.SENDER;

			// The city description is read only together with the typing flag and becomes the
			// initial city text.
			if (extras.containsKey("cityGoogleTyping_key")) {
				mCityGoogleTypingMode = extras.getBoolean("cityGoogleTyping_key");
				mSelectedCityDescription = extras.getString("cityDescription_key");
			}
		}

		// The layout must be chosen before initUI, because in typing mode initUI casts txtCity to
		// EditText.
		View view = inflater.inflate(mCityGoogleTypingMode ? R.layout.fr_input_address_city_typing :
				R.layout.fr_input_address, container, false);

		initUI(view);
		initToolBar(view);
		// Runs after initUI and initToolBar so that all the views exist; it does nothing when
		// savedInstanceState is null.
		restoreData(savedInstanceState);

		return view;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(OnActivityResultEvent event) {
		int requestCode = event.requestCode, resultCode = event.resultCode;
		Intent data = event.intent;

		if (isAlive() && resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// city picked from the list
				case 601:
					// The extra carries a city ref. It is looked up by the field whose name comes
					// from the ref_tag string resource.
					String selected = data.getStringExtra("Selected_city");

					CityModel selectedFromCity =
							(CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class,
									ResHelper.getString(R.string.ref_tag), selected);

					String cityName = DBHelper.getDescriptionByLang(selectedFromCity);
					// An empty description leaves the current city as it was. Otherwise the street
					// is cleared, because it belonged to the previous city, and street suggestions
					// are rebound to the new name.
					if (!TextUtils.isEmpty(cityName)) {
						txtCity.setText(cityName);
						txtCity.setTag(selectedFromCity.getRef());
						edtStreet.setText("");
						setStreetsAdapter();
					}
					break;
			}
		}
	}

	private void initUI(View view) {
		txtCity = (TextView) view.findViewById(R.id.fr_address_txt_city);
		edtStreet = (EditText) view.findViewById(R.id.fr_address_edt_street);
		mStreetsListView = (ListView) view.findViewById(R.id.streets_list);

		View streetWrapper = view.findViewById(R.id.fr_city_wrapper);
		// Built with the city text as it stands at inflation, which may be empty;
		// setStreetsAdapter later sets the real city name. A result count of 0 hides both the list
		// and the hider, and a positive count shows both.
		mStreetsAdapter =
				new GoogleStreetsAutoCompleteAdapter(getParentActivity(), txtCity.getText().toString()) {
					@Override
					public void onGotFilterResults(int count) {
						int visibility = count > 0 ? View.VISIBLE : View.GONE;

						mListHiderView.setVisibility(visibility);
						mStreetsListView.setVisibility(visibility);
					}
				};
		// Stays hidden until the filter returns results.
		mStreetsListView.setVisibility(View.GONE);

		mStreetsTextWatcher = new StreetsTextWatcher(mStreetsAdapter);
		edtStreet.addTextChangedListener(mStreetsTextWatcher);
		// When the street field loses focus, its suggestion list and the hider close.
		edtStreet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					mListHiderView.setVisibility(View.GONE);
					mStreetsListView.setVisibility(View.GONE);
				}
			}
		});
		setEditField(streetWrapper, edtStreet);
		mStreetsListView.setAdapter(mStreetsAdapter);


		edtHouse = (EditText) view.findViewById(R.id.fr_address_edt_house);
		View houseWrapper = view.findViewById(R.id.fr_house_wrapper);
		setEditField(houseWrapper, edtHouse);

		edtCorpus = (EditText) view.findViewById(R.id.fr_address_edt_corpus);
		View corpusWrapper = view.findViewById(R.id.fr_corpus_wrapper);
		setEditField(corpusWrapper, edtCorpus);

		edtApartment = (EditText) view.findViewById(R.id.fr_address_edt_apartment);
		View apartmentWrapper = view.findViewById(R.id.fr_apartment_wrapper);
		setEditField(apartmentWrapper, edtApartment);

		addButton = view.findViewById(R.id.fr_address_button_add);
		// The same listener instance is also handed to the fields validator in
		// setFieldsForValidator.
		addButton.setOnClickListener(addButtonClickListener);

		privateHouseInputsWrapper = view.findViewById(R.id.fr_address_corpus_apartment_wrapper);
		chkPrivateHouse = (NPSwitch) view.findViewById(R.id.fr_address_private_house_switch);

		View cityWrapper = view.findViewById(R.id.fr_address_city_cell);

		// In typing mode the city comes from the extras, and street suggestions are bound to it
		// right away.
		if (mCityGoogleTypingMode) {
			txtCity.setText(mSelectedCityDescription);

			mCitiesList = (ListView) view.findViewById(R.id.fr_cities_list);
			mCitiesList.setVisibility(View.GONE);
			setStreetsAdapter();

			mCitiesAdapter = new GoogleCitiesAutoCompleteAdapter(getParentActivity()) {
				@Override
				public void onGotFilterResults(int count) {
					int visibility = count > 0 ? View.VISIBLE : View.GONE;

					mListHiderView.setVisibility(visibility);
					mCitiesList.setVisibility(visibility);
				}
			};

			// Tapping a city records it so the watcher will not refilter, puts the cursor at the
			// end, hides the list and rebinds street suggestions to the new city.
			mCitiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					mListHiderView.setVisibility(View.GONE);

					AddressInfo addressInfo = mCitiesAdapter.getItem(position);
					if (addressInfo != null) {
						String cityName = addressInfo.getCity();

						if (!TextUtils.isEmpty(cityName)) {
							mLastCityAutocompleteChoice = cityName;
							txtCity.setText(cityName);
							((EditText) txtCity).setSelection(txtCity.getText().length());
						}

						mCitiesList.setVisibility(View.GONE);

						setStreetsAdapter();
					}
				}
			});

			CitiesTextWatcher citiesTextWatcher = new CitiesTextWatcher(mCitiesAdapter, mCitiesList);
			txtCity.addTextChangedListener(citiesTextWatcher);

			mCitiesList.setAdapter(mCitiesAdapter);

			setEditField(cityWrapper, (EditText) txtCity);
		} else {

			// In list mode, tapping the city cell opens the picker: a popup activity on tablets, a
			// full activity on phones. The result comes back as event code 601.
			cityWrapper.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (isAlive()) {
						Intent intent;
						if (NovaPoshtaApp.isTablet()) {
							intent = new Intent(getParentActivity(), PopUpActivity.class);
							intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_USING_LIST_FRAGMENT);
						} else {
							intent = new Intent(getParentActivity(), InputUsingListActivity.class);
						}

						// sets list type (for receiver or sender)
						intent.putExtra(mCurrentMode == Mode.RECEIVER ?
								"to_list" : "from_list", true);

						// The to_list or from_list flag tells the picker whether the list is for
						// the receiver or the sender.
						startActivityForResult(intent, 601);
					}
				}
			});

			// Prefills the city and any address passed in, but only in list mode.
			setDefault();
		}

		// Sets the required fields for the switch's starting state before its change listener is
		// attached.
		setFieldsForValidator(chkPrivateHouse.isChecked());

		chkPrivateHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				FieldUtils.hideKeyboard(edtCorpus, edtHouse, edtApartment, edtStreet);
				setFieldsForValidator(isChecked);
			}
		}, true);

		// The hider is looked up after the listeners that use it are created; those listeners read
		// the field only when they run, by which point it is set.
		mListHiderView = view.findViewById(R.id.list_view_hider);
		mListHiderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideGooglePredictionsPopup();
			}
		});
	}

	/**
	 * mCitiesList exists only in typing mode, hence the null checks.
	 */
	void hideGooglePredictionsPopup() {
		if (mCitiesList != null)
			mCitiesList.setVisibility(View.GONE);
		if (mStreetsListView != null)
			mStreetsListView.setVisibility(View.GONE);

		mListHiderView.setVisibility(View.GONE);
	}

	/**
	 * Reads the current city text. When it is non-empty, the street adapter is scoped to it, and
	 * tapping a street fills the field, stores the area and records the choice. When it is empty,
	 * the click listener is removed and the list is hidden.
	 */
	void setStreetsAdapter() {
		String cityName = txtCity.getText().toString();
		Log.i("cityName: " + cityName + " called from: " + Log.getMethodName());

		if (!TextUtils.isEmpty(cityName)) {
			mStreetsAdapter.setCityName(cityName);

			mStreetsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					mListHiderView.setVisibility(View.GONE);
					AddressInfo addressInfo = mStreetsAdapter.getItem(position);
					if (addressInfo != null) {
						String streetName = addressInfo.getStreet();
						// The area is replaced even when the tapped suggestion has no street name.
						mArea = addressInfo.getArea();

						if (!TextUtils.isEmpty(streetName)) {
							mLastAutocompleteChoice = streetName;
							edtStreet.setText(streetName);
							edtStreet.setSelection(edtStreet.getText().length());
						}

						mStreetsListView.setVisibility(View.GONE);
					}
				}
			});
		} else {
			mStreetsListView.setOnItemClickListener(null);
			mStreetsListView.setVisibility(View.GONE);
		}
	}

	/**
	 * For a private house, the corpus and apartment block collapses, the apartment is cleared and
	 * only city, street and house are required. Otherwise the block expands and the apartment is
	 * required too. Corpus is required in neither case.
	 */
	void setFieldsForValidator(boolean isPrivateHouseChecked) {
		if (isPrivateHouseChecked) {
			collapse(privateHouseInputsWrapper);

			if (!TextUtils.isEmpty(edtApartment.getText()))
				edtApartment.setText("");

			// city, street, building
			mFieldsValidator.setTargetButtonAndFieldsWithShake(addButton, addButtonClickListener, txtCity,
					edtStreet, edtHouse);
		} else {
			expand(privateHouseInputsWrapper);

			// city, street, building, apartment
			mFieldsValidator.setTargetButtonAndFieldsWithShake(addButton, addButtonClickListener, txtCity,
					edtStreet, edtHouse, edtApartment);
		}
	}

	/**
	 * Sources override one another in order: the profile city, then the ADDRESS_RESULT holder if
	 * present. If the key exists but its holder is null and the mode is not DEFAULT, the saved
	 * receiver or sender city ref is used instead.
	 */
	private void setDefault() {
		CityModel profileCity = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, "ref",
				UserProfile.getInstance().cityRef);

		Log.i("profileCity: " + profileCity);

		if (profileCity != null) {
			txtCity.setText(DBHelper.getDescriptionByLang(profileCity));
			txtCity.setTag(profileCity.getRef());
		}

		Intent intent = getParentActivity().getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null && extras.containsKey(ADDRESS_RESULT)) {
			InputAddressHolder inputAddressHolder = (InputAddressHolder) intent.getSerializableExtra(ADDRESS_RESULT);

			if (inputAddressHolder != null) {
				CityModel addressCityModel = (CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, "ref",
						inputAddressHolder.cityModelRef);

				txtCity.setText(DBHelper.getDescriptionByLang(addressCityModel));
				// The tag holds the ref used later as the list-mode city key in the result.
				txtCity.setTag(inputAddressHolder.cityModelRef);

				Log.i("addressHolder.City: " + txtCity.getText());

				if (!TextUtils.isEmpty(inputAddressHolder.mStreetDescription))
					edtStreet.setText(inputAddressHolder.mStreetDescription);
				edtHouse.setText(inputAddressHolder.mBuilding);
				edtCorpus.setText(inputAddressHolder.mCorpus);
				edtApartment.setText(inputAddressHolder.mApartment);
				chkPrivateHouse.setChecked(inputAddressHolder.mIsDetachedHouse);
			} else if (mCurrentMode != Mode.DEFAULT) {
				String cityRef = mCurrentMode == Mode.RECEIVER ? SharedPrefsHelper.getReceiverCityRef() :
						SharedPrefsHelper.getSenderCityRef();

				CityModel cityModel = null;

				if (!TextUtils.isEmpty(cityRef))
					cityModel =
						(CityModel) DBHelper.findObjectInDb(mRealm, CityModel.class, "ref", cityRef);

				if (cityModel != null) {
					txtCity.setText(DBHelper.getDescriptionByLang(cityModel));
					txtCity.setTag(cityModel.getRef());
					Log.i("Mode.City: " + txtCity.getText());
				}
			}
			// Street suggestions are rebound only in this branch, after the city text has been
			// settled.
			setStreetsAdapter();
		}
	}

	private void initToolBar(View view) {
		mToolBar = (NPToolBar) view.findViewById(R.id.np_toolbar_default);
		mToolBar.setVisibility(View.VISIBLE);
		mToolBar.setTitleAndBack(getParentActivity(), ResHelper.getString(R.string.address_title), true);
		// The toolbar clear button is given all five input fields.
		mToolBar.setClearButton(txtCity, edtStreet, edtHouse, edtCorpus, edtApartment);

	}

	/**
	 * The house must match its pattern first, and then the street must pass isStreetValid. Each
	 * failure shows a toast and returns, leaving the form open. isStreetValid can rewrite the
	 * street text, so the holder built afterwards reads the normalized street.
	 */
	final View.OnClickListener addButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String houseN = String.valueOf(edtHouse.getText());
				if (!houseN.matches(HOUSE_PATTERN)) {
					NovaPoshtaApp.showToast(R.string.toast_house_number_invalid);
					return;
				}

				if (!isStreetValid(edtStreet.getText())) {
					NovaPoshtaApp.showToast(R.string.toast_street_invalid);
					return;
				}

				InputAddressHolder inputAddressHolder;
				// Typing mode passes the typed city name and the typing flag; list mode passes the
				// city ref held in the tag.
				if (mCityGoogleTypingMode) {
					inputAddressHolder =
							new InputAddressHolder(String.valueOf(txtCity.getText()), edtStreet, edtHouse, edtCorpus, edtApartment,
									chkPrivateHouse, mCityGoogleTypingMode);
				} else {
					inputAddressHolder =
							new InputAddressHolder((String) txtCity.getTag(), edtStreet, edtHouse, edtCorpus, edtApartment,
									chkPrivateHouse);
				}

				if (!TextUtils.isEmpty(mArea)) {
					inputAddressHolder.setArea(mArea);
				}

				Intent resultIntent = new Intent();
				resultIntent.putExtra(ADDRESS_RESULT, inputAddressHolder);

				// The city ref is remembered per receiver or sender only in list mode, since
				// typing mode has no ref.
				if (mCurrentMode != Mode.DEFAULT && !mCityGoogleTypingMode) {
					if (mCurrentMode == Mode.RECEIVER)
						SharedPrefsHelper.saveReceiverCityRef(inputAddressHolder.cityModelRef);
					else
						SharedPrefsHelper.saveSenderCityRef(inputAddressHolder.cityModelRef);
				}

				tryToAddEnteredAddress(inputAddressHolder);

				// Tablets post the result as an event, with 102 for receiver or sender and 101 for
				// DEFAULT; phones set the activity result. onFinish follows in both cases.
				if (NovaPoshtaApp.isTablet())
					EventBus.getDefault().post(
							new OnActivityResultEvent(mCurrentMode != Mode.DEFAULT ? 102 : 101,
									Activity.RESULT_OK, resultIntent));
				else
					getParentActivity().setResult(Activity.RESULT_OK, resultIntent);

				onFinish();
			}
		};

	/**
	 * Measures the view at the parent's exact width with unspecified height to get its full
	 * height. It then grows the height linearly from 0 over 350 ms and switches to WRAP_CONTENT on
	 * the last frame. For example, with a target of 200 px the height is 100 px at t = 0.5.
	 */
	public void expand(final View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = view.getMeasuredHeight();

		// Zeroing the height before making the view visible keeps the first frame from drawing at
		// full height.
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				view.getLayoutParams().height = interpolatedTime == 1 ?
						ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		animation.setDuration(350);
		view.startAnimation(animation);
	}

	/**
	 * Shrinks the view linearly from its last measured height over 350 ms. For example, 200 px at
	 * t = 0.25 gives 150 px. On the final frame it sets GONE instead of height 0.
	 */
	public void collapse(final View view) {
		final int initialHeight = view.getMeasuredHeight();

		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1)
					view.setVisibility(View.GONE);
				else {
					view.getLayoutParams().height = initialHeight -
							(int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		animation.setDuration(350);
		view.startAnimation(animation);
	}

	@Override
	public void onFinish() {
		NovaPoshtaActivity parentActivity = getParentActivity();

		if (parentActivity != null) {
			if (edtStreet.isFocused())
				parentActivity.hideSoftKeyboard(edtStreet);
			else if (edtHouse.isFocused())
				parentActivity.hideSoftKeyboard(edtHouse);
			else if (edtCorpus.isFocused())
				parentActivity.hideSoftKeyboard(edtCorpus);
			else if (edtApartment.isFocused())
				parentActivity.hideSoftKeyboard(edtApartment);
		}

		super.onFinish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (txtCity != null && !TextUtils.isEmpty(txtCity.getText()))
			outState.putString("city", txtCity.getText().toString());

		if (txtCity != null && txtCity.getTag() instanceof String)
			outState.putString("cityRef", (String) txtCity.getTag());

		if (edtStreet != null && !TextUtils.isEmpty(edtStreet.getText()))
			outState.putString("street", edtStreet.getText().toString());

		if (edtCorpus != null && !TextUtils.isEmpty(edtCorpus.getText()))
			outState.putString("corpus", edtCorpus.getText().toString());

		if (edtHouse != null && !TextUtils.isEmpty(edtHouse.getText()))
			outState.putString("house", edtHouse.getText().toString());

		outState.putBoolean("isPrivateHouse", chkPrivateHouse.isChecked());

		if (edtApartment != null && !TextUtils.isEmpty(edtApartment.getText()))
			outState.putString("apartment", edtApartment.getText().toString());

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null)
			restoreData(savedInstanceState);
	}

	/**
	 * The city text and tag are restored before the street, and setStreetsAdapter runs right
	 * after, so street suggestions use the restored city. Setting the street text also passes
	 * through StreetsTextWatcher.
	 */
	private void restoreData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("city"))
				txtCity.setText(savedInstanceState.getString("city"));

			if (savedInstanceState.containsKey("cityRef"))
				txtCity.setTag(savedInstanceState.getString("cityRef"));

			if (savedInstanceState.containsKey("street"))
				edtStreet.setText(savedInstanceState.getString("street"));

			setStreetsAdapter();

			if (savedInstanceState.containsKey("corpus"))
				edtCorpus.setText(savedInstanceState.getString("corpus"));

			if (savedInstanceState.containsKey("house"))
				edtHouse.setText(savedInstanceState.getString("house"));

			if (savedInstanceState.containsKey("isPrivateHouse"))
				chkPrivateHouse.setChecked(savedInstanceState.getBoolean("isPrivateHouse", false));

			if (savedInstanceState.containsKey("apartment"))
				edtApartment.setText(savedInstanceState.getString("apartment"));
		}
	}

	/**
	 * Converts Latin look-alikes, then splits on whitespace. With several words, the first word
	 * starting with a lowercase letter is taken as the street-type prefix. The prefix is
	 * abbreviated and placed first, and the other words follow in order, joined by no-break
	 * spaces. A single word is capitalized and given the default prefix. The field is updated
	 * without triggering suggestions, and the rebuilt text must fully match the street pattern.
	 */
	private boolean isStreetValid(Editable name) {
		String street = name.toString();
		if (TextUtils.isEmpty(street)) {
			return false;
		}

		street = convertLatinToCyrillic(street);
		String[] streetSplit = street.split("\\s+");

		int streetLen = streetSplit.length;
		if (streetLen > 1) {

			int streetPrefixIndex = -1;
			String streetPrefix = "";

			for (int i = 0; i < streetLen; i++) {
				String streetPart = streetSplit[i];

				// Text that begins with whitespace yields an empty first token. Its empty first
				// character passes the lowercase test, so the prefix stays empty, the default
				// prefix is used and that empty token is dropped.
				String firstChar = streetPart.length() > 0 ? streetPart.substring(0, 1) : "";

				if (firstChar.equals(firstChar.toLowerCase(NovaPoshtaApp.getAppLocale()))) {
					Log.i("Got lower case word: " + streetPart);
					streetPrefix = streetPart;
					streetPrefixIndex = i;
					break;
				}
			}

			StringBuilder stringBuilder;
			// If no prefix was found in street name
			if (TextUtils.isEmpty(streetPrefix)) {

				streetPrefix = ResHelper.getString(R.string.street_prefix);
				stringBuilder = new StringBuilder(streetPrefix);
			} else if (streetPrefix.contains(".")) {
				stringBuilder = new StringBuilder(streetPrefix);
			} else {

				// A prefix longer than two letters starts from its first two letters. If the
				// second letter matches the consonant pattern, a dot is added at once. Otherwise
				// letters from index 2 on are copied until the first consonant, which is added
				// with a dot. For example, a five-letter prefix whose second and third letters are
				// not consonants but whose fourth is becomes its first four letters plus a dot. If
				// no consonant follows, the whole prefix is copied without a dot.
				int i;
				String ith;

				String consonantsRegex = ResHelper.getString(R.string.consonants_regex);
				int prefixLen = streetPrefix.length();
				if (prefixLen > 2) {
					stringBuilder = new StringBuilder(streetPrefix.substring(0, 2));
					ith = streetPrefix.substring(1, 2);
					i = 2;
				} else {
					stringBuilder = new StringBuilder("");
					ith = "";
					i = 0;
				}

				if (!ith.matches(consonantsRegex)) {

					for (; i < prefixLen; i++) {
						if (i < prefixLen) {
							ith = streetPrefix.substring(i, i + 1);
							if (ith.matches(consonantsRegex)) {
								stringBuilder.append(ith).append(".");
								break;
							}

							stringBuilder.append(ith);
						} else {
							ith = streetPrefix.substring(i);
							stringBuilder.append(ith);
						}
					}
				} else {
					stringBuilder.append(".");
				}
			}

			Log.i("street stringBuilder: " + stringBuilder);
			for (int i = 0; i < streetLen; i++) {
				if (i != streetPrefixIndex) {
					String streetPart = streetSplit[i];
					stringBuilder.append("\u00A0").append(streetPart);
				}

			}

			street = stringBuilder.toString();

			// To ignore this change in watcher afterTextChanged(..) method
			mStreetsTextWatcher.ignoreChange = true;
			edtStreet.setText(street);

		} else if (streetLen == 1) {
			// For example, "MAIN" becomes "Main" and then the default prefix, a no-break space and
			// "Main".
			street = Character.toUpperCase(street.charAt(0))
					+ street.subSequence(1, street.length()).toString().toLowerCase();

			String streetPrefix = ResHelper.getString(R.string.street_prefix);
			street = streetPrefix + "\u00A0" + street.trim();

			// To ignore this change in watcher afterTextChanged(..) method
			mStreetsTextWatcher.ignoreChange = true;
			edtStreet.setText(street);
		}

		Matcher matcher = pattern.matcher(street);
		return matcher.matches();
	}

	/**
	 * Replaces Latin letters that look like Cyrillic letters with their Cyrillic counterparts, so
	 * input typed on mixed keyboard layouts compares in one script. Null or empty input is
	 * returned unchanged.
	 */
	public static String convertLatinToCyrillic(String value) {
		if (!TextUtils.isEmpty(value)) {
			value = value.replaceAll("a", "а")
					.replaceAll("A", "А")
					.replaceAll("B", "В") // can't find lowercase equivalent
					.replaceAll("e", "е")
					.replaceAll("E", "Е")
					.replaceAll("H", "Н") // can't find lowercase equivalent
					.replaceAll("K", "К") // can't find lowercase equivalent
					.replaceAll("p", "р")
					.replaceAll("P", "Р")

					.replaceAll("o", "о")
					.replaceAll("O", "О")
					.replaceAll("c", "с")
					.replaceAll("C", "С")
					.replaceAll("M", "М") // can't find lowercase equivalent
					.replaceAll("T", "Т") // can't find lowercase equivalent
					.replaceAll("y", "у")
					.replaceAll("x", "х")
					.replaceAll("X", "Х")
					.replaceAll("i", "і")
					.replaceAll("I", "І");
		}

		return value;
	}

	/**
	 * The MD5 of the formatted address is used as a checksum. A new EnteredAddress with the
	 * current time is written in a Realm transaction only when no stored entry has that checksum,
	 * so repeated addresses are kept once.
	 */
	private void tryToAddEnteredAddress(InputAddressHolder inputAddressHolder) {
		if (inputAddressHolder != null) {

			String checkSum = Hash.getMD5(inputAddressHolder.getFormattedAddress());

			if (DBHelper.findObject(mRealm, EnteredAddress.class, "mCheckSum", checkSum) == null) {
				mRealm.beginTransaction();
				EnteredAddress object = new EnteredAddress(inputAddressHolder, System.currentTimeMillis());
				mRealm.copyToRealm(object);
				mRealm.commitTransaction();
			}
		}
	}

	/**
	 * Filters city suggestions once the text has at least 3 characters, unless the text equals the
	 * last chosen city. Shorter text hides the list. Results come back through the adapter's
	 * onGotFilterResults, which shows the list and the hider.
	 */
	private class CitiesTextWatcher implements TextWatcher {
		private final GoogleCitiesAutoCompleteAdapter mAdapter;
		private final ListView mListView;

		public boolean ignoreChange;

		public CitiesTextWatcher(GoogleCitiesAutoCompleteAdapter adapter, ListView listView) {
			mAdapter = adapter;
			mListView = listView;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (ignoreChange) {
				ignoreChange = false;
			} else {
				if (s.length() < 3) {
					mListView.setVisibility(View.GONE);
				} else {
					Log.i("Filtering by: " + s);
					if (!TextUtils.equals(mLastCityAutocompleteChoice, s))
						mAdapter.getFilter().filter(s.toString());
				}
			}
		}
	}

	/**
	 * Works like CitiesTextWatcher for streets. isStreetValid sets ignoreChange so that its
	 * rewrite of the field does not start a new search.
	 */
	private class StreetsTextWatcher implements TextWatcher {
		private final GoogleStreetsAutoCompleteAdapter mAdapter;

		public boolean ignoreChange;

		public StreetsTextWatcher(GoogleStreetsAutoCompleteAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (ignoreChange) {
				ignoreChange = false;
			} else {
				if (s.length() < 3) {
					mStreetsListView.setVisibility(View.GONE);
				} else {
					Log.i("Filtering by: " + s);
					if (!TextUtils.equals(mLastAutocompleteChoice, s))
						mAdapter.getFilter().filter(s.toString());
				}
			}
		}
	}
}
