/*
 * Drives the calculator screen through its buttons and checks the grams and price texts, the
 * highlight on the chosen carat key and the reset after too many digits. One test reaches the
 * screen through the launcher's menu guards with the served rates; the other opens it directly
 * with a chosen per-gram figure.
 */
package org.teldeno.GoldOman;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CalculatorActivityTest extends AppTestBase {

    /**
     * Listed in the same order as the expected prices in the second test, so index i pairs a key
     * with its price.
     */
    private static final int[] CARAT_KEYS = {R.id.btn_karat24, R.id.btn_karat22, R.id.btn_karat21, R.id.btn_karat18, R.id.btn_karat14};

    private static void press(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    /**
     * Throws ClassCastException if a key's background is not a plain color drawable.
     */
    private static int background(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void calculatorOpensAfterShowPricesAndPricesTheGramsTyped() {
        GoldRatesActivity rates = pastTheGuards(R.id.action_calculator, "Calculator cannot work until gold rates are loaded");
        CalculatorActivity calculator = startNext(rates, CalculatorActivity.class);
        View screen = calculator.getWindow().getDecorView();
        // Digits append: one then two reads 12 grams, and at the loaded 24-carat rate that is 12 ×
        // 55.44 = 665.28.
        press(calculator, R.id.btn_one, R.id.btn_two);
        assertEquals("Grams\n12", text(screen, R.id.TextView_Grams));
        assertEquals("OMR\n665.28", text(screen, R.id.TextView_Price));
        press(calculator, R.id.btn_karat18);
        assertEquals("OMR\n498.96", text(screen, R.id.TextView_Price));
        // The 18-carat choice survives the clear: 3 × 41.58 = 124.74.
        press(calculator, R.id.btn_zeroCE, R.id.btn_three);
        assertEquals("Grams\n3", text(screen, R.id.TextView_Grams));
        assertEquals("OMR\n124.74", text(screen, R.id.TextView_Price));
    }

    @Test
    public void eachCaratKeyAloneIsLitAndPricesItsCaratAndAnOverflowResetsToOneGram() {
        // With 2.5 the expected price of 1 gram is 2.5 × carat: 24 gives 60, 22 gives 55, 21 gives
        // 52.5, 18 gives 45 and 14 gives 35.
        Global.PER_GRAM = 2.5;
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        View screen = calculator.getWindow().getDecorView();
        press(calculator, R.id.btn_one);
        String[] prices = {"60", "55", "52.5", "45", "35"};
        int golden = calculator.getResources().getColor(R.color.goldenlight);
        for (int i = 0; i < CARAT_KEYS.length; i++) {
            press(calculator, CARAT_KEYS[i]);
            assertEquals("OMR\n" + prices[i], text(screen, R.id.TextView_Price));
            for (int key : CARAT_KEYS) {
                assertEquals(key == CARAT_KEYS[i] ? golden : Color.rgb(204, 204, 204), background(calculator, key));
            }
        }

        // Nine nines then a four would make 9,999,999,994 grams; the test expects the toast and 1
        // gram, priced at the last chosen 14 carat as 35.
        press(calculator, R.id.btn_nine, R.id.btn_nine, R.id.btn_nine, R.id.btn_nine, R.id.btn_nine,
                R.id.btn_nine, R.id.btn_nine, R.id.btn_nine, R.id.btn_nine, R.id.btn_four);
        assertEquals("Number too big for processing...resetting to 1 Gram", ShadowToast.getTextOfLatestToast());
        assertEquals("Grams\n1", text(screen, R.id.TextView_Grams));
        assertEquals("OMR\n35", text(screen, R.id.TextView_Price));
    }
}
