package com.zenmevia.educategirl

import android.app.Activity

/**
 * Shown here only for its alert mapping. Its calls to getString need the activity's context, so
 * this mapping works only once the activity has been created.
 */
class OoscContactActivity : Activity() {

    // Maps a validation check code to the alert message shown to the user.
    fun showAlert(icheck: Int) {
        // Codes with no branch here, such as 0, 1, 55, 56 or any negative value, show nothing,
        // because this when has no else branch. A caller that passes an unlisted code gets no
        // alert and no error.
        when (icheck) {
            // Codes 2 to 54 use fixed Hindi text, so they ignore the device locale. Codes 57 and
            // above, except 1012, read string resources instead.
            2 -> {
                CustomAlertRadio("कृपया संपर्क कर्ता चुनें !!")
            }

            3 -> {
                CustomAlertRadio("कृपया संपर्क का प्रकार चुनें !!")
            }

            4 -> {
                CustomAlertRadio("कृपया विद्यालय का नाम चुनें !!")
            }

            5 -> {
                CustomAlertRadio("कृपया चुनें क्या आप बच्चे का नामांकन सत्यापित कर पा रहे हैं ? !!")
            }

            6 -> {
                CustomAlertRadio("कृपया नामांकन का सत्यापन नहीं होने के कारण चुनें !!")
            }

            7 -> {
                CustomAlertRadio("कृपया संपर्क का स्थान चुनें !!")
            }

            8 -> {
                CustomAlertRadio("कृपया उत्तरदाता का बच्चे से सम्बन्ध चुनें!!")
            }

            9 -> {
                CustomAlertRadio("कृपया चुनें संपर्क के दौरान परिवार को किन बातों से अवगत कराया गया!!")
            }

            10 -> {
                CustomAlertRadio("कृपया चुनें क्या परिवार मोबाइल नम्बर साझा करने को तैयार है?!!")
            }

            11 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा दिव्यांग है?")
            }

            12 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाता है?")
            }

            13 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का SSSM id उपलब्ध है?")
            }

            14 -> {
                CustomAlertRadio("कृपया संपर्क असफल होने के कारण चुनें !!")
            }

            15 -> {
                CustomAlertRadio("कृपया कक्षा चुनें !!")
            }

            16 -> {
                CustomAlertRadio("कृपया नामांकन सत्र चुनें !!")
            }

            17 -> {
                CustomAlertRadio("कृपया मोबाईल नंबर दर्ज करें !!")
            }

            18 -> {
                CustomAlertRadio("कृपया मोबाइल नंबर ना साझा करने के कारण चुनें !!")
            }

            19 -> {
                CustomAlertRadio("कृपया दिव्यांग का प्रकार चुनें !!")
            }

            20 -> {
                CustomAlertRadio("कृपया अन्य विद्यालय का नाम दर्ज करें !!")
            }

            21 -> {
                CustomAlertRadio("कृपया चुनें क्या माता-पिता/अभिभावक बच्चे को विद्यालय भेजने के लिए तैयार है?")
            }

            22 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाने के लिए तैयार है?")
            }

            23 -> {
                CustomAlertRadio("विद्यालय न जाने के कारण चुनें")
            }

            24 -> {
                CustomAlertRadio("कृपया जन्मतिथि दर्ज करें !!")
            }

            25 -> {
                CustomAlertRadio("कृपया पलायन का स्थान दर्ज करें !!")
            }

            26 -> {
                CustomAlertRadio("कृपया पलायन का समय दर्ज करें !!")
            }

            27 -> {
                CustomAlertRadio("कृपया समग्र आइडी\u00a0 दर्ज करें!!")
            }

            28 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का नामांकन अगले एक सप्ताह में कराया जा सकता है? ")
            }

            29 -> {
                CustomAlertRadio("कृपया नामांकन\u00a0ना कराए जाने का कारण चुनें !! ")
            }

            30 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का आधार कार्ड उपलब्ध है ? ")
            }

            31 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का जन्म प्रमाण पत्र उपलब्ध है ?")
            }

            32 -> {
                CustomAlertRadio("कृपया चुनें क्या परिवार का SSSM id उपलब्ध है?")
            }

            33 -> {
                CustomAlertRadio("कृपया परिवार का समग्र आइडी\u00a0 दर्ज करें!!")
            }

            34 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे के माता या पिता का आधार कार्ड उपलब्ध है ? ")
            }

            35 -> {
                CustomAlertRadio("कृपया चुनें क्या परिवार का राशन कार्ड है ? ")
            }

            36 -> {
                CustomAlertRadio("कृपया चुनें क्या परिवार के राशन कार्ड मे बच्चे का नाम उपलब्ध है? ")
            }

            37 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का आधार कार्ड उपलब्ध है ? ")
            }

            38 -> {
                CustomAlertRadio("कृपया अन्य विद्यालय का Dise दर्ज करें !! ")
            }

            39 -> {
                CustomAlertRadio("कृपया विद्यालय न भेजने के कारण चुनें")
            }

            40 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का नामांकन इसी गाँव मे है?")
            }

            41 -> {
                CustomAlertRadio("कृपया विद्यालय का नाम चुनें !!")
            }

            42 -> {
                CustomAlertRadio("कृपया अन्य विद्यालय का नाम दर्ज करें !!")
            }

            43 -> {
                CustomAlertRadio("कृपया अन्य गाँव का नाम दर्ज करें !!")
            }

            44 -> {
                CustomAlertRadio("कृपया सही मोबाईल नंबर दर्ज करें")
            }

            45 -> {
                CustomAlertRadio("कृपया अन्य स्थान का नाम दर्ज करें !!")
            }

            46 -> {
                CustomAlertRadio("कृपया चुनें क्या आपने घर पर दस्तावेज की जांच की !!")
            }

            47 -> {
                CustomAlertRadio("कृप्या चुने क्या बच्चे का नाम जनाधार में उपलब्ध है!!")
            }

            48 -> {
                CustomAlertRadio("कृपया टीम बालिका का नाम चुनें")
            }

            // The digit counts in codes 49, 50 and 51 (9, 8 and 11) appear only in the message
            // text. This method checks no lengths and only reports a result already decided.
            49 -> {
                CustomAlertRadio("कृपया 9 अंकों की समग्र आईडी दर्ज करें !!")
            }

            50 -> {
                CustomAlertRadio("कृपया परिवार की 8 अंकों की  समग्र आईडी दर्ज करें !!")
            }

            51 -> {
                CustomAlertRadio("कृपया 11 नंबर का Dise code दर्ज करें !!")
            }

            52 -> {
                CustomAlertRadio("कृपया संपर्क की स्थिति चुनें !!")
            }

            53 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा नामांकित है ?")
            }

            54 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाता है ?")
            }

            57 -> {
                // getString resolves against the current configuration each time, so a language
                // change takes effect on the next alert.
                var msg=getString((R.string.select_is_girl_sheet_shared_school))
                CustomAlertRadio(msg)
            }

            58 -> {
                var msg=getString((R.string.selectvalidsamajikyojna))
                CustomAlertRadio(msg)
            }

            59 -> {
                var msg=getString((R.string.selectvalidsaikshikyojna))
                CustomAlertRadio(msg)
            }

            // The 555 to 560 block covers age checks. These are kept apart from the form-field
            // codes so the two ranges cannot collide.
            555 -> {
                var msg=getString((R.string.childagevalid_oosc))
                CustomAlertRadio(msg)
            }

            556 -> {
                var msg=getString((R.string.agelessthen5))
                CustomAlertRadio(msg)
            }

            557 -> {
                var msg=getString((R.string.agelessthen5yr9mnths))
                CustomAlertRadio(msg)
            }

            558 -> {
                var msg=getString((R.string.childagejaisalmer))
                CustomAlertRadio(msg)
            }

            559 -> {
                var msg=getString((R.string.childagevalid1new3))
                CustomAlertRadio(msg)
            }
            560 -> {
                var msg=getString((R.string.childagevalid5yr9mnth14))
                CustomAlertRadio(msg)
            }

            1009 -> CustomAlertRadio(getString(R.string.selectschool))
            1010 -> CustomAlertRadio(getString(R.string.entergirlname))
            1011 -> CustomAlertRadio(getString(R.string.enterfathername))
            // Asks for the date of birth like code 24, but with fixed text, unlike the
            // resource-backed codes 1009 to 1011 beside it.
            1012 -> CustomAlertRadio("कृपया बच्चे की जन्मतिथि दर्ज करें।")
        }
    }

}
