package com.zenmevia.utility

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter for amounts: at most digitsBeforeZero digits before the decimal point and
 * digitsAfterZero after it, e.g. (4, 2) accepts "1234.56" and refuses "12345" or "1.234".
 */
class DecimalDigitFilter(private val digitsBeforeZero: Int, private val digitsAfterZero: Int) : InputFilter {

    private val pattern = Regex("[0-9]{0,$digitsBeforeZero}(\\.[0-9]{0,$digitsAfterZero})?")

    /**
     * Checks the text the field would hold after the edit; returning "" refuses the edit and null
     * keeps it.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        return if (pattern.matches(result)) null else ""
    }
}
