package ua.selnezo.services2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.data.InputNameHolder;
import unnamed.InputNameFragment;

@RunWith(RobolectricTestRunner.class)
public class InputNameTest {

    /** The registration form's name row opens the name input with the name typed so far; a Cyrillic full name goes back. */
    @Test
    public void cyrillicNameIsReturnedAndLatinNameRefused() throws Exception {
        Context context = Ui.phone();
        Intent intent = new Intent(context, InputFioActivity.class)
                .putExtra(InputNameFragment.TAG, new InputNameHolder("Шевченко", "", ""))
                .putExtra("register_key", true);
        Activity input = Screens.open(intent);
        EditText last = input.findViewById(R.id.lastNameInput);
        EditText first = input.findViewById(R.id.firstNameInput);
        EditText middle = input.findViewById(R.id.patroNameInput);
        assertEquals("Шевченко", last.getText().toString());

        first.setText("John");
        // the middle name, below the screen's first rows, is scrolled to and tapped as a finger does
        middle.requestRectangleOnScreen(new Rect(0, 0, middle.getWidth(), middle.getHeight()), true);
        Ui.touch(middle);
        assertTrue(middle.isFocused());
        middle.setText("Григорович");
        Ui.click(input.findViewById(R.id.btnAdd));
        Ui.idle(100);
        assertEquals(context.getString(R.string.error_first_name_hint), ShadowToast.getTextOfLatestToast());
        assertFalse("a Latin name is not taken", input.isFinishing());

        first.setText(" Тарас ");
        Ui.click(input.findViewById(R.id.btnAdd));
        Ui.idle(100);
        ShadowActivity screen = Shadows.shadowOf(input);
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        InputNameHolder name = (InputNameHolder) screen.getResultIntent().getSerializableExtra(InputNameFragment.TAG);
        assertEquals("Шевченко Тарас Григорович", name.getFormattedName());
    }

    /** A closed name input, whose add button waits for its name fields, is let go with its views. */
    @Test
    public void closedNameInputIsNotKeptByItsAddButtonsFields() throws Exception {
        Context context = Ui.phone();
        Intent intent = new Intent(context, InputFioActivity.class).putExtra("register_key", true);
        WeakReference<Activity> input = new WeakReference<>(
                Robolectric.buildActivity(InputFioActivity.class, intent).setup().pause().stop().destroy().get());
        // tasks that the screen posted with a delay still hold it for a moment after it closes
        for (int i = 0; i < 50 && input.get() != null; i++) {
            Ui.idle(100);
            System.gc();
        }
        assertNull("the closed screen is still held", input.get());
    }
}
