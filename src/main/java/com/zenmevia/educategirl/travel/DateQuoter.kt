package com.zenmevia.educategirl.travel

// Quotes a date string with single quotes.
internal object DateQuoter : (String) -> CharSequence {
    /**
     * No escaping is done; x becomes 'x'.
     */
    override fun invoke(it: String): CharSequence = "'$it'"
}
