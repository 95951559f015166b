package com.zenmevia.educategirl.d2dexpnsionnew

/**
 * One entry of a lookup spinner: the stored code and the text shown for it (an ArrayAdapter shows
 * toString()).
 */
class CustomSpinnerItem(val code: String?, val description: String?) {
    override fun toString(): String = description ?: ""
}
