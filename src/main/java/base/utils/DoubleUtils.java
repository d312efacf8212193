package base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtils {
    /** A money amount as text with two decimals, e.g. 12.5 gives "12.50". */
    public static String turn(double value) {
        // valueOf goes through the double's shortest text, so 2.675 becomes 2.68. toPlainString
        // never uses exponent form.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
