package ua.selnezo.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.CalculateCargoActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.services2.Ui;
import unnamed.AddressType;

/**
 * The price calculator (the legacy main menu's "delivery cost" entry: a plain intent). Choosing a city puts the
 * picked ref through a lookup whose field name is a hidden literal-id string (string_x115b), so no city is chosen
 * here and no price is asked: what runs without it is tested.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceCalculatorTest {

    /** Opens on cargo with nothing to calculate until both cities are in; the city rows open the city lists. */
    @Test
    public void opensOnCargoAndTheCityRowsOpenTheCityLists() throws Exception {
        Context context = Ui.phone();
        Activity calculator = Screens.open(new Intent(context, CalculateCargoActivity.class));
        assertTrue(((RadioButton) calculator.findViewById(R.id.fragment_price_calculator_cargo_radio)).isChecked());
        assertFalse(((RadioButton) calculator.findViewById(R.id.fragment_price_calculator_documents_radio)).isChecked());
        ((EditText) calculator.findViewById(R.id.etxt_calculate_cargo_settings_weight)).setText("2");
        assertFalse("no cities yet", calculator.findViewById(R.id.fragment_delivery_design_calculate_button).isEnabled());

        Ui.click(calculator.findViewById(R.id.fragment_delivery_design_from_address_button));
        Intent from = Screens.nextStarted(5000);
        assertEquals(InputUsingListActivity.class.getName(), from.getComponent().getClassName());
        assertTrue(from.getBooleanExtra("from_list", false));
        assertEquals(AddressType.SENDER, from.getSerializableExtra("SenderReceiverMode"));

        Ui.click(calculator.findViewById(R.id.fragment_delivery_design_to_address_button));
        Intent to = Screens.nextStarted(5000);
        assertEquals(InputUsingListActivity.class.getName(), to.getComponent().getClassName());
        assertTrue(to.getBooleanExtra("to_list", false));
        assertEquals(AddressType.RECEIVER, to.getSerializableExtra("SenderReceiverMode"));
    }

    /** The swap button, pressed twice while no recipient city is chosen, swaps the empty rows and leaves the calculator open. */
    @Test
    public void swapWithNoRecipientCityKeepsTheCalculatorOpen() throws Exception {
        Activity calculator = Screens.open(new Intent(Ui.phone(), CalculateCargoActivity.class));
        TextView from = calculator.findViewById(R.id.id_x0acc);
        TextView to = calculator.findViewById(R.id.id_x0ada);
        Ui.touch(calculator.findViewById(R.id.btn_calculate_city_swap));
        Ui.touch(calculator.findViewById(R.id.btn_calculate_city_swap));
        assertFalse(calculator.isFinishing());
        assertEquals("", from.getText().toString());
        assertEquals("", to.getText().toString());
    }

    /** The declared value is capped by the weight: 1 000 000 above 500 kg, 200 000 to 100 kg, 50 000 to 2 kg. */
    @Test
    public void declaredValueIsCappedByTheWeight() throws Exception {
        Activity calculator = Screens.open(new Intent(Ui.phone(), CalculateCargoActivity.class));
        EditText weight = calculator.findViewById(R.id.etxt_calculate_cargo_settings_weight);
        EditText declared = calculator.findViewById(R.id.etxt_calculate_estimate_cost);
        weight.setText("600");
        declared.setText("300000");
        assertEquals("300000", declared.getText().toString());
        weight.setText("50");
        assertEquals("200000", declared.getText().toString());
        weight.setText("2");
        assertEquals("50000", declared.getText().toString());
        declared.setText("60000");
        assertEquals("above the cap is not taken", "", declared.getText().toString());
        declared.setText("45000");
        assertEquals("45000", declared.getText().toString());
    }
}
