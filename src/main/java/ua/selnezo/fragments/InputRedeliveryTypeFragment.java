/*
 * Lets the user choose a redelivery type. Tapping the documents row returns that choice at once.
 * Typing an amount into the securities field, or for pallet cargo into the trays field, reveals an
 * apply button that returns the amount. initUI reads the selected cargo type and any earlier
 * choice from the fragment arguments, prefills a field, then calls check(), which every later text
 * change in either field also triggers. Results go back as an extra under REDELIVERY_TYPE_RESULT,
 * either set on the parent activity or, for trays on tablets, posted on the EventBus, and field
 * text survives recreation through the saved-instance bundle.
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
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CargoTypeHolder;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.InputRedeliveryTypeHolder;
import ua.selnezo.db.model.CargoType;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.util.DBHelper;
import unnamed.NumberTextWatcher;
import ua.selnezo.util.VolumeHelper;
import ua.selnezo.view.np.NPToolBar;

public class InputRedeliveryTypeFragment extends NovaPoshtaFragment implements View.OnClickListener {
   /**
    * Key for both the incoming argument and the outgoing result extra; its value is the simple
    * name of InputNameHolder, so callers must use this constant rather than a literal.
    */
   public static final String REDELIVERY_TYPE_RESULT = InputNameHolder.class.getSimpleName();

   private View documents;
   private View securitiesView;
   private EditText securities;
   private View traysView;
   private EditText trays;
   private View addType;

   /**
    * Used only to cap the securities field at 200000 in initUI.
    */
   private final VolumeHelper mVolumeHelper = new VolumeHelper();

   /**
    * Shared by both fields; only afterTextChanged does work, so the button state is recomputed
    * after every edit.
    */
   private final TextWatcher textWatcher = new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
         check();
      }
   };

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_input_redelivery_type, container, false);
      initUI(view);
      initToolBar(view);
      return view;
   }

   private void initToolBar(View rootView) {
      NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.toolBar);
      toolBar.setTitleResAndBack(getParentActivity(), R.string.redelivery_title, true);
      // Receives securities and trays, so initUI must run first, as onCreateView orders it, or
      // both fields would still be null here.
      toolBar.setClearButton(securities, trays);
   }

   private void initUI(View rootView) {
      documents = rootView.findViewById(R.id.tvDocuments);
      documents.setOnClickListener(this);
      // The tag carries the holder that onClick returns unchanged for this row.
      documents.setTag(new InputRedeliveryTypeHolder("Documents", ResHelper.getString(R.string.documents)));

      securitiesView = rootView.findViewById(R.id.flSecuritise);
      securities = (EditText) rootView.findViewById(R.id.edtSecurities);
      securities.addTextChangedListener(new NumberTextWatcher());
      // textWatcher is added after NumberTextWatcher, so check() runs after that watcher in
      // each text change.
      securities.addTextChangedListener(textWatcher);
      setEditField(securitiesView, securities);
      mVolumeHelper.checkMaxValueByField(securities, 200000);

      traysView = rootView.findViewById(R.id.flTrays);
      trays = (EditText) rootView.findViewById(R.id.edtTrays);
      trays.addTextChangedListener(new NumberTextWatcher());
      trays.addTextChangedListener(textWatcher);
      setEditField(traysView, trays);

      addType = rootView.findViewById(R.id.tvApply);

      //check cargo type
      CargoType cargoType = (CargoType) DBHelper.findObjectInDb(mRealm, CargoTypeHolder.getInstance().getLangCurrentLangClass(), ResHelper.getString(R.string.ref_tag), getArguments().getString("selected_cargo_type"));
      // The cargo type is looked up by the ref passed as the "selected_cargo_type" argument; only
      // a ref equal to "Pallet" shows the trays field, otherwise it keeps its layout visibility.
      if (cargoType.getRef().equals("Pallet")) {
         traysView.setVisibility(View.VISIBLE);
      }

      //check are there already has selected info
      InputRedeliveryTypeHolder inputRedeliveryTypeHolder = (InputRedeliveryTypeHolder) getArguments().getSerializable(REDELIVERY_TYPE_RESULT);
      // A prior choice prefills only the matching field; a "Documents" holder matches neither case
      // and leaves both fields empty. setText here fires textWatcher.
      if (inputRedeliveryTypeHolder != null) {
         switch (inputRedeliveryTypeHolder.getType()) {
            case "Money":
               securities.setText(inputRedeliveryTypeHolder.getAmount());
               break;
            case "Trays":
               trays.setText(inputRedeliveryTypeHolder.getAmount());
               break;
         }
      }
      // Needed because with no prefill no text change happens, yet the button must still start in
      // the disabled state.
      check();
   }

   private void check() {
      // Only both fields empty counts as empty; one filled field enables apply, and the
      // both-filled case is rejected later in onClick.
      if (TextUtils.isEmpty(securities.getText()) && TextUtils.isEmpty(trays.getText())) {
         addType.setOnClickListener(null);
         addType.setBackgroundColor(ResHelper.getColor(R.color.light_gray));
         // The visibility checks stop the animation from restarting on each keystroke; expand sets
         // VISIBLE as it starts and collapse sets GONE as it ends.
         if (addType.getVisibility() == View.VISIBLE) {
            collapse(addType);
         }
      } else {
         addType.setOnClickListener(this);
         addType.setBackgroundColor(ResHelper.getColor(R.color.orange));
         if (addType.getVisibility() == View.GONE) {
            expand(addType);
         }
      }
   }

   public void expand(final View v) {
      // Measures at the parent's current width with unbounded height to learn the full height
      // before the view is shrunk to 0.
      v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      final int targetHeight = v.getMeasuredHeight();

      v.getLayoutParams().height = 0;
      v.setVisibility(View.VISIBLE);
      Animation a = new Animation() {
         @Override
         protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Ends at WRAP_CONTENT so the view can still resize later; before that the height
            // grows linearly, e.g. targetHeight 96 at interpolatedTime 0.5 gives 48.
            v.getLayoutParams().height = interpolatedTime == 1
                    ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (targetHeight * interpolatedTime);
            v.requestLayout();
         }

         @Override
         public boolean willChangeBounds() {
            return true;
         }
      };

      // Expansion speed of 1dp/ms
      a.setDuration((int) (targetHeight / ResHelper.getDisplayMetrics().density));
      // Duration is height in px over density, so a 96 px view on a density-2 screen animates for
      // 48 ms.
      v.startAnimation(a);
   }

   public void collapse(final View v) {
      // Uses the last measured height, so a view never laid out would collapse from 0 with a zero
      // duration.
      final int initialHeight = v.getMeasuredHeight();

      Animation a = new Animation() {
         @Override
         protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (interpolatedTime == 1) {
               v.setVisibility(View.GONE);
            } else {
               // Height falls linearly, e.g. 96 at 0.25 gives 72; at the end the view is hidden
               // instead, and expand later resets the height to 0 itself.
               v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
               v.requestLayout();
            }
         }

         @Override
         public boolean willChangeBounds() {
            return true;
         }
      };

      // Collapse speed of 1dp/ms
      a.setDuration((int) (initialHeight / ResHelper.getDisplayMetrics().density));
      v.startAnimation(a);
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.tvDocuments:
            Intent intent = new Intent();
            intent.putExtra(REDELIVERY_TYPE_RESULT, (InputRedeliveryTypeHolder) view.getTag());
            getParentActivity().setResult(Activity.RESULT_OK, intent);
            onFinish();
            break;
         case R.id.tvApply:
            String sec = securities.getText().toString();
            String tr = trays.getText().toString();
            // Both amounts filled is refused with a toast and the screen stays open, so only one
            // kind of redelivery is ever returned.
            if (!TextUtils.isEmpty(sec) && !TextUtils.isEmpty(tr)) {
               NovaPoshtaApp.showToast(R.string.redelivery_type_error);
            } else {
               // Securities win whenever filled; otherwise trays must hold text, because check()
               // attaches this listener only when at least one field is non-empty.
               if (!TextUtils.isEmpty(sec)) {
                  Intent sInt = new Intent().putExtra(REDELIVERY_TYPE_RESULT, new InputRedeliveryTypeHolder("Money", ResHelper.getString(R.string.cargo_type_valuable_papers), sec));
                  getParentActivity().setResult(Activity.RESULT_OK, sInt);
               } else {
                  Intent tInt = new Intent().putExtra(REDELIVERY_TYPE_RESULT, new InputRedeliveryTypeHolder("Trays", ResHelper.getString(R.string.trays), tr));
                  // On tablets the trays result is posted on the default EventBus as an
                  // OnActivityResultEvent with request code 666 instead of being set on the
                  // activity; the securities branch has no such split.
                  if (NovaPoshtaApp.isTablet()) {
                     EventBus.getDefault().post(new OnActivityResultEvent(666, Activity.RESULT_OK, tInt));
                  } else {
                     getParentActivity().setResult(Activity.RESULT_OK, tInt);
                  }
               }
               onFinish();
            }
            break;
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // The null checks cover a save before onCreateView ran; empty fields are not stored, so
      // restoreData leaves them untouched.
      if (securities != null && !TextUtils.isEmpty(securities.getText())) {
         outState.putString("edtSecurities", securities.getText().toString());
      }
      if (trays != null && !TextUtils.isEmpty(trays.getText())) {
         outState.putString("edtTrays", trays.getText().toString());
      }

      super.onSaveInstanceState(outState);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Runs after onCreateView's initUI, so saved text overrides the argument prefill and refires
      // check() through textWatcher.
      if (savedInstanceState != null) {
         restoreData(savedInstanceState);
      }
   }

   private void restoreData(Bundle savedInstanceState) {
      //restore securities and trays values
      if (savedInstanceState != null) {
         if (savedInstanceState.containsKey("edtSecurities")) {
            securities.setText(savedInstanceState.getString("edtSecurities"));
         }
         if (savedInstanceState.containsKey("edtTrays")) {
            trays.setText(savedInstanceState.getString("edtTrays"));
         }
      }
   }

   @Override
   public void onFinish() {
      NovaPoshtaActivity parentActivity = getParentActivity();
      if (parentActivity != null) {
         // Only the focused field's keyboard is hidden, and this must happen before
         // super.onFinish.
         if (securities.isFocused()) {
            parentActivity.hideSoftKeyboard(securities);
         } else if (trays.isFocused()) {
            parentActivity.hideSoftKeyboard(trays);
         }
      }
      super.onFinish();
   }
}
