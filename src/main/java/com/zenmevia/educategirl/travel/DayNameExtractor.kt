package com.zenmevia.educategirl.travel

// Parses a date with dateFormat and formats it again with dayFormat
internal class DayNameExtractor(
    private val dateFormat: java.text.SimpleDateFormat,
    private val dayFormat: java.text.SimpleDateFormat
) : (String) -> CharSequence {
    override fun invoke(date: String): CharSequence {
        // parse throws ParseException on input not matching dateFormat. SimpleDateFormat is not
        // thread-safe.
        val date1 = dateFormat.parse(date)!!
        return dayFormat.format(date1)
    }
}
