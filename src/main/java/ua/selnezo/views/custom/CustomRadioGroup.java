/*
 * Makes a list of radio buttons act as one group by handling clicks on each: the clicked button is
 * recorded as selected and all others are unchecked. The listener given at construction or later
 * through the setter is then told of the click.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import java.util.List;

/**
 * Class which mimics normal android radio group behavor.
 */
public class CustomRadioGroup implements View.OnClickListener {

	CustomRadioGroupListener customListener;
	final List<RadioButton> radios;
	final Context context;
	RadioButton selectedButton;

	/**
	 * Each button's click listener is replaced by this group.
	 */
	public CustomRadioGroup(List<RadioButton> pRadios, Context pContext) {
		radios = pRadios;
		context = pContext;
		for (RadioButton rb : radios) {
			rb.setOnClickListener(this);
		}
	}

	public CustomRadioGroup(List<RadioButton> pRadios, Context pContext,
			CustomRadioGroupListener pPrgl) {
		radios = pRadios;
		context = pContext;
		customListener = pPrgl;
		for (RadioButton rb : radios) {
			rb.setOnClickListener(this);
		}
	}

	public void setCustomListener(CustomRadioGroupListener pCustomListener) {
		customListener = pCustomListener;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a RadioButton. RadioButton checks itself before its click
		// listener runs, so only the others need clearing here.
		selectedButton = (RadioButton) v;
		for (RadioButton rb : radios) {
			if (rb != selectedButton) {
				rb.setChecked(false);
			}
		}
		if (customListener != null) {
			customListener.onClick(v);
		}
	}

	/**
	 * Null until the first click, and it is not updated when buttons are checked from code.
	 */
	public RadioButton getSelectedButton() {
		return selectedButton;
	}

	/**
	 * Custom listener interface.
	 */
	public interface CustomRadioGroupListener {
		void onClick(View view);
	}
}
