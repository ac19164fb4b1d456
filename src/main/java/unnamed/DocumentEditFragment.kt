/*
 * Loads one stored record (an internet document, a parcel status or a warehouse) from Realm by its
 * identifier and renders each top-level field of its Gson JSON as an editable row: booleans as
 * switches, every other value as a text field inside a hinted input box. The view model keeps a
 * detached copy of the record and the type string, publishes the JSON and a saved flag through
 * LiveData, and sends one-off commands through `actions`. Saving goes from the fragment to the
 * view model, back to the fragment as a RequestEdit action, and returns to `save` with JSON
 * rebuilt from the rows, which Gson parses and Realm writes. The type must be "internetDoc",
 * "parcel" or "division"; for any other value no JSON is posted, the progress bar stays, and
 * `openDetails`, `requestEdit` and `save` do nothing.
 */
package unnamed

import kotlinx.coroutines.Dispatchers


import ua.selnezo.R
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import io.realm.Realm
import io.realm.kotlin.executeTransactionAwait
import io.realm.kotlin.isValid
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import ua.selnezo.activity.InternetDocumentDetailsActivity
import ua.selnezo.activity.NovaPoshtaActivity
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.InternetDocument
import ua.selnezo.db.model.StatusDocuments
import ua.selnezo.db.model.WareHouse
import ua.selnezo.feature.office.WarehouseDetailsActivity
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity
import ua.selnezo.view.museo.EditTextMuseo500
import ua.selnezo.view.np.NPTextInput
import unnamed.TraceConstants.OpenParcelDetailsTrace
import unnamed.TraceConstants.OpenParcelDetailsTrace.ParcelDetailsDataSource
import unnamed.TraceConstants.OpenParcelDetailsTrace.ParcelDetailsOpenSource

/**
 * Hosts the editor; the layout gets this instance through data binding, so its public
 * `openDetails` and `requestEdit` are the entry points for user actions.
 */
class DocumentEditFragment : BaseFragment() {
	private lateinit var binding: EditDocumentBinding
	private val viewModel by viewModels<DocumentEditViewModel>()

	/**
	 * Holds the loaded record across configuration changes; `load` must run before any other call,
	 * because every branch below checks `currType` and `document`.
	 */
	class DocumentEditViewModel : ViewModel() {
		val jsonData = MutableLiveData<String>()
		// Commands that the fragment's `actions` observer carries out: navigation for the Open*
		// cases and a save for RequestEdit.
		val actions = SingleEventLiveData<Action>()
		// Set only by `load` and readable by the fragment, which uses it to choose the title.
		var currType = ""
			private set

		// An unmanaged copy made by `copyFromRealm`, so it stays usable after the Realm instance
		// is closed; it stays null until a matching valid record is found.
		private var document: Any? = null

		sealed class Action(
		) {
			class OpenParcel(val number: String) : Action()
			class OpenInternetDocument(val number: String) : Action()
			class OpenWarehouse(val ref: String) : Action()
			class RequestEdit(private val type: String) : Action()
		}

		val savedState = MutableLiveData<Boolean>()

		// Uses `postValue`, so the observer receives the JSON on the main thread; it is called
		// only after `document` has been assigned.
		private fun getJsonDocs() {
			jsonData.postValue(Gson().toJson(document))
		}

		// Queries by "number" for documents and parcels and by "ref" for warehouses and takes the
		// first match. A missing or invalid record leaves `document` unchanged and posts no JSON.
		fun load(id: String, currType: String) {
			this.currType = currType
			val realm = DBHelper.getRealmInstance()
			when (currType) {
				"internetDoc" -> {
					val doc =realm.where(InternetDocument::class.java)
						.equalTo("number", id).findFirst()
					doc?.takeIf { it.isValid() }?.let {
						document = realm.copyFromRealm(it)
						getJsonDocs()
					}
				}
				"parcel" -> {
					val doc = realm.where(StatusDocuments::class.java)
						.equalTo("number", id).findFirst()
					doc?.takeIf { it.isValid }?.let {
						document = realm.copyFromRealm(it)
						getJsonDocs()
					}
				}
				"division" -> {
					val doc = realm.where(WareHouse::class.java)
						.equalTo("ref", id).findFirst()
					doc?.takeIf { it.isValid() }?.let {
						document = realm.copyFromRealm(it)
						getJsonDocs()
					}
				}
			}
			// Closing is safe here only because each branch has already copied the record out of
			// Realm; a managed object would become unusable after this call.
			DBHelper.closeRealmInstance(realm)
		}

		// Emits the navigation action for the loaded record's kind; a null number or ref is sent
		// as an empty string, and a type mismatch or an unloaded record emits nothing.
		fun openDetails() {
			when (currType) {
				"division" -> document
					?.takeIf { it is WareHouse }
					?.let { warhouse ->
						warhouse as WareHouse
						actions.setValue(Action.OpenWarehouse(warhouse.ref ?: ""))
					}

				"parcel" -> document
					?.takeIf { it is StatusDocuments }
					?.let { parcel ->
						parcel as StatusDocuments
						actions.setValue(Action.OpenParcel(parcel.number ?: ""))
					}

				"internetDoc" -> document
					?.takeIf { it is InternetDocument }
					?.let { iDoc ->
						iDoc as InternetDocument
						actions.setValue(Action.OpenInternetDocument(iDoc.number ?: ""))
					}
			}
		}

		// Emits RequestEdit only when a record of the expected kind is loaded, so a save cannot
		// start before `load` succeeded.
		fun requestEdit() {
			when (currType) {
				"division" -> document
					?.takeIf { it is WareHouse }?.let { actions.setValue(Action.RequestEdit(currType)) }

				"parcel" -> document
					?.takeIf { it is StatusDocuments }
					?.let { actions.setValue(Action.RequestEdit(currType)) }

				"internetDoc" -> document
					?.takeIf { it is InternetDocument }
					?.let { actions.setValue(Action.RequestEdit(currType)) }
			}
		}

		// Parses the edited JSON into the entity class for `currType`; on malformed JSON the stack
		// trace is printed and nothing is written or posted. The try covers only the parsing,
		// because the write runs later inside the launched coroutine.
		fun save(json: String) {
			when (currType) {
				"internetDoc" -> {
					try {
						val data = Gson().fromJson(json, InternetDocument::class.java)
						viewModelScope.launch {
							// `use` closes this instance after the awaited transaction finishes.
							// `insertOrUpdate` replaces the stored object that has the same
							// primary key.
							Realm.getDefaultInstance().use { realm ->
								realm.executeTransactionAwait(Dispatchers.IO) { r ->
									r.insertOrUpdate(data)
									// This runs on the IO dispatcher, so the flag is posted and
									// not set directly.
									savedState.postValue(true)
								}
							}
						}
					} catch (ex: com.google.gson.JsonSyntaxException) {
						ex.printStackTrace()
					}
				}

				"parcel" -> {
					try {
						val data = Gson().fromJson(json, StatusDocuments::class.java)
						viewModelScope.launch {
							Realm.getDefaultInstance().use { realm ->
								realm.executeTransactionAwait(Dispatchers.IO) { r ->
									r.insertOrUpdate(data)
									savedState.postValue(true)
								}
							}
						}
					} catch (ex: com.google.gson.JsonSyntaxException) {
						ex.printStackTrace()
					}
				}

				"division" -> {
					try {
						val data = Gson().fromJson(json, WareHouse::class.java)
						viewModelScope.launch {
							Realm.getDefaultInstance().use { realm ->
								realm.executeTransactionAwait(Dispatchers.IO) { r ->
									r.insertOrUpdate(data)
									savedState.postValue(true)
								}
							}
						}
					} catch (ex: com.google.gson.JsonSyntaxException) {
						ex.printStackTrace()
					}
				}
			}
		}
	}

	/**
	 * Needs the host to be a NovaPoshtaActivity; any other host makes the cast throw a
	 * ClassCastException.
	 */
	fun attachToActivity() {
		(requireActivity() as NovaPoshtaActivity).replaceTopFragment(this)
	}

	fun openDetails() {
		viewModel.openDetails()
	}

	fun requestEdit() {
		viewModel.requestEdit()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_database_content_edit, container, false)
		binding.lifecycleOwner = viewLifecycleOwner
		// Exposes the fragment to the layout's binding expressions.
		binding.fragment = this@DocumentEditFragment
		return binding.root
	}

	/**
	 * Reapplied on every resume, so the white status bar returns after another screen has changed
	 * it.
	 */
	override fun onResume() {
		super.onResume()
		requireActivity().window.statusBarColor = ResourceHelper.getColor(
			resources, R.color.Color_White, true
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Loads only when both "id" and "type" arguments are present; otherwise the screen stays
		// on its progress bar.
		arguments
			?.takeIf { it.getString("id") != null && it.getString("type") != null }
			?.let { bundle ->
				viewModel.load(
					id = bundle.getString("id")!!,
					currType = bundle.getString("type")!!
				)

				// The title is the entity's class name, for example "WareHouse" for the "division"
				// type.
				when (viewModel.currType) {
					"division" -> binding.tvTitle.text =
						WareHouse::class.java.simpleName

					"parcel" -> binding.tvTitle.text =
						StatusDocuments::class.java.simpleName

					"internetDoc" -> binding.tvTitle.text =
						InternetDocument::class.java.simpleName
				}
			}

		// Rebuilds every row each time JSON arrives, for example when the view is recreated and
		// the LiveData redelivers its latest value.
		viewModel.jsonData.observe(viewLifecycleOwner) { json ->
			val document: JSONObject = JSONObject(json)
			val marginTopDim = DimenUtils.dp(8)

			val switchLp = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				topMargin = marginTopDim
			}

			val lp = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)

			val contLp = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				topMargin = marginTopDim
			}

			val paddingDim = DimenUtils.dp(12)
			val contPadding = DimenUtils.dp(6).toFloat()

			val contBgColor = ContextCompat.getColor(requireContext(), R.color.input_hint)
			val container = binding.llEditContent
			// Clearing first keeps rows from being duplicated when the same JSON is delivered
			// again.
			container.removeAllViews()
			val documentIterator = document.keys()

			while (documentIterator.hasNext()) {
				val key = documentIterator.next()
				// Gson leaves null fields out by default, so null fields get no row and are also
				// missing from the saved JSON.
				val value = document.get(key)

				// Booleans become switches, every other value an editable field
				when (value) {
					is Boolean -> {
						val switch = Switch(container.context).apply {
							id = View.generateViewId()
							text = key
							isChecked = value
							layoutParams = switchLp
						}

						switch.setTextColor(
							ContextCompat.getColor(
								switch.context,
								R.color.Color_Black
							)
						)

						container.addView(switch)
					}

					else -> {
						val editText = EditTextMuseo500(container.context).apply {
							id = View.generateViewId()
							// The tag keeps the original parsed value; `buildJsonFromLayout` uses
							// its runtime type to turn the edited text back into a number, array
							// or object.
							tag = value

							// Allows a sign and a decimal point, so values such as -2.5 can be
							// typed into numeric fields.
							if (value is Number) {
								inputType = InputType.TYPE_CLASS_NUMBER or
									InputType.TYPE_NUMBER_FLAG_DECIMAL or
									InputType.TYPE_NUMBER_FLAG_SIGNED
							}

							val valueStr = value.toString()

							when (value) {
								is JSONArray -> {
									// A single-element array like ["a"] stays on one line.
									// ["a","b"] contains the quote-comma sequence, so it is
									// indented by 2 and made scrollable.
									if (value.length() <= 1 && !valueStr.contains("\",")) {
										setText(valueStr)
									} else {
										setText(value.toString(2))
										configureEditText(this)
									}
								}

								is JSONObject -> {
									// An object is expanded only when a string value is followed
									// by another member, for example {"a":"x","b":1};
									// {"a":1,"b":2} stays compact.
									if (valueStr.contains("\",")) {
										setText(value.toString(2))
										configureEditText(this)
									} else {
										setText(valueStr)
									}
								}

								else -> setText(valueStr)
							}

							setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)

							setTextColor(
								ContextCompat.getColor(
									context,
									R.color.Color_Black
								)
							)

							setHintTextColor(
								ContextCompat.getColor(
									context,
									R.color.Color_Gray_DarkerGray
								)
							)

							layoutParams = lp
							setPadding(
								paddingDim, paddingDim, paddingDim, paddingDim
							)
							// Content longer than ten lines scrolls inside the field, and
							// `configureEditText` adds that scrolling for expanded JSON.
							setMaxLines(10)
							setTextIsSelectable(true)
						}

						val contEditText: NPTextInput =
							NPTextInput(container.context).apply {
								layoutParams = contLp
								id = View.generateViewId()

								boxBackgroundColor = contBgColor
								// outlined box
								boxBackgroundMode = 2

								// The hint must stay the raw JSON key, because
								// `buildJsonFromLayout` reads the key back from it.
								hint = key

								setBoxPadding(
									contPadding, contPadding, contPadding, contPadding
								)

								attachEditText(editText)

								this.editText?.setTextColor(
									ContextCompat.getColor(
										requireContext(),
										R.color.input
									)
								)
							}

						container.addView(contEditText)
						contEditText.invalidate()
					}
				}
			}
			// The content becomes visible only after all rows are built.
			binding.mainLayout.visibility = View.VISIBLE
			binding.progressBar.visibility = View.GONE
		}

		viewModel.actions.observe(viewLifecycleOwner) { action ->
			when (action) {
				is DocumentEditViewModel.Action.OpenParcel -> {
					// Records the navigation as started from the debug menu with local data before
					// the details screen opens.
					val trace = BannerRegistry.track()
					trace.start()
					trace.addParam(
						OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key,
						ParcelDetailsOpenSource.DebugMenu.key
					)

					trace.addParam(
						OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key,
						ParcelDetailsDataSource.Local.key
					)
					val fragment = ModernTrackDetailsActivity()
					// The parcel's number is passed under the "DocNumber" key.
					val bundle = Bundle().apply { putString("DocNumber", action.number) }
					navigateToNextScreenWithExtras(
						TrackDeliveryDetailsActivity::class.java,
						fragment,
						bundle
					)
				}
				is DocumentEditViewModel.Action.OpenInternetDocument -> {
					val trace = BannerRegistry.track()
					trace.start()
					trace.addParam(
						OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.key,
						ParcelDetailsOpenSource.DebugMenu.key
					)
					trace.addParam(
						OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.key,
						ParcelDetailsDataSource.Local.key
					)
					val fragment = InternetDocumentFragment()
					val bundle = Bundle().apply { putString("DocNumber", action.number) }
					navigateToNextScreenWithExtras(
						InternetDocumentDetailsActivity::class.java,
						fragment,
						bundle
					)
				}
				is DocumentEditViewModel.Action.OpenWarehouse -> {
					// Reads the warehouse again by its ref and serializes it into the "officeItem"
					// extra before the Realm instance is closed.
					val intent = Intent(context, WarehouseDetailsActivity::class.java)
					val realm = DBHelper.getRealmInstance()

					val item = DBHelper
						.findWareHouseByRef(realm, action.ref)
						.let {
							WarehouseInfo(
								it, 0.0
							)
						}

					intent.putExtra("officeItem", item.toJson())
					DBHelper.closeRealmInstance(realm)
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
					// On tablets hosted by NovaPoshtaActivity, the details open in-app with the
					// same extras; otherwise the activity is started.
					if (DeviceUtils.isTablet() && requireActivity() is NovaPoshtaActivity) {
						navigateToNextScreenWithExtras(
							WarehouseDetailsActivity::class.java, WarehouseFragment2(),
							intent.extras
						)
					} else requireActivity().startActivity(intent)
				}

				is DocumentEditViewModel.Action.RequestEdit -> {
					// Rebuilds the JSON from the current rows and saves it. A
					// NumberFormatException from a numeric field, for example "abc" in a field
					// tagged Int, is printed and stops the save without a toast.
					try {
						viewModel.let { vm ->
							vm.save(
								buildJsonFromLayout(
									binding.llEditContent
								)
							)
						}
					} catch (ex: NumberFormatException) {
						ex.printStackTrace()
					}
				}
			}
		}

		// Each successful write shows a toast and scrolls back to the top.
		viewModel.savedState.observe(viewLifecycleOwner) { saved ->
			saved?.let {
				ToastHelper.show("saved")
				binding.scrollView.scrollTo(0, 0)
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private fun configureEditText(editText: EditText) {
		editText.apply {
			setScroller(Scroller(context))
			isVerticalScrollBarEnabled = true
			movementMethod = ScrollingMovementMethod()
			setOnTouchListener(View.OnTouchListener { view, event ->
				view.parent.requestDisallowInterceptTouchEvent(true)
				if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
					view.parent.requestDisallowInterceptTouchEvent(false)
				}
				// Returning false lets the EditText still handle the touch itself, for cursor
				// placement and selection.
				false
			})
		}
	}

	// Collects the edited fields back into a JSON string, typed by each field's tag
	private fun buildJsonFromLayout(linearLayout: LinearLayout): String {
		val jsonObject = JSONObject()
		var child: View
		val childrenCount = linearLayout.childCount

		for (i in 0 until childrenCount) {
			child = linearLayout.getChildAt(i)
			when (child) {
				is NPTextInput -> {
					// The key comes from the container's hint, which was set to the JSON key when
					// the row was built.
					val key = child.hint.toString()
					child.editText?.let {
						val value = it.text.toString()
						// With org.json, whole numbers that fit an int are parsed as Integer and
						// decimals as Double. A field tagged Int with the text "7" therefore saves
						// 7, while "7.5" throws a NumberFormatException.
						when (it.tag) {
							is Int -> jsonObject.put(key, value.toInt())
							is Float -> jsonObject.put(key, value.toFloat())
							is Double -> jsonObject.put(key, value.toDouble())
							is JSONArray -> jsonObject.put(key, JSONArray(value))
							is JSONObject -> jsonObject.put(key, JSONObject(value))
							else -> jsonObject.put(key, value)
						}
					}
				}

				is Switch -> jsonObject.put(child.text.toString(), child.isChecked)
			}
		}
		// Fields come out in the same order as the rows, and untouched values come back in the
		// same types they were built from.
		return jsonObject.toString()
	}
}
