package com.veltavia.coreres.widgets.input;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The card-number field of the new-card payment form groups digits in fours as they are typed.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiEditTextTest {

    @Test
    public void bankCardIsGroupedInFoursAndTheCursorStaysAfterTheSameDigit() {
        MultiEditText field = new MultiEditText(RuntimeEnvironment.getApplication());
        field.setType(Constants.TYPE_BANK_CARD);
        field.setText("4242424242424242");
        assertEquals("4242 4242 4242 4242", field.getText().toString());

        // typing a digit in the middle regroups everything after it
        field.setSelection(5);
        field.getText().insert(5, "9");
        assertEquals("4242 9424 2424 2424 2", field.getText().toString());
        assertEquals(6, field.getSelectionEnd());

        field.setType(Constants.TYPE_TEXT);
        field.setText("4242424242");
        assertEquals("4242424242", field.getText().toString());
    }
}
