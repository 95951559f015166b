package com.zenmevia.educategirl

import android.app.Activity

class Verified : Activity() {

    // Shows the alert message that belongs to a numeric check code; unknown codes show nothing.
    fun showAlert(icheck: Int) {


        // Codes 555 and 556 are tested before the table and take their text from string resources.
        // Every other code goes to the table, and a code with no entry there (0, 1, 55 or 56, for
        // example) shows no alert.
        if (icheck == 555) {
            // getString needs the activity's base context, so showAlert must not be called before
            // the activity is attached.
            CustomAlertRadio(getString(R.string.childagevalid_oosc))

        } else if (icheck == 556) {
            CustomAlertRadio(getString(R.string.agelessthen5))

        } else {
            when (icheck) {
                // These literal Hindi texts ignore the device locale. Only the resource-based
                // messages for 555, 556 and 57–59 can be translated.
                2 -> CustomAlertRadio("कृपया संपर्क कर्ता चुनें !!")
                3 -> CustomAlertRadio("कृपया संपर्क का प्रकार चुनें !!")
                // Code 41 carries the same text, so an edit here does not change it.
                4 -> CustomAlertRadio("कृपया विद्यालय का नाम चुनें !!")
                5 -> CustomAlertRadio("कृपया चुनें क्या आप बच्चे का नामांकन सत्यापित कर पा रहे हैं ? !!")
                6 -> CustomAlertRadio("कृपया नामांकन का सत्यापन नहीं होने के कारण चुनें !!")
                7 -> CustomAlertRadio("कृपया संपर्क का स्थान चुनें !!")
                8 -> CustomAlertRadio("कृपया उत्तरदाता का बच्चे से सम्बन्ध चुनें!!")
                9 -> CustomAlertRadio("कृपया चुनें संपर्क के दौरान परिवार को किन बातों से अवगत कराया गया!!")
                10 -> CustomAlertRadio("कृपया चुनें क्या परिवार मोबाइल नम्बर साझा करने को तैयार है?!!")
                11 -> CustomAlertRadio("कृपया चुनें क्या बच्चा दिव्यांग है?")
                12 -> CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाता है?")
                13 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का SSSM id उपलब्ध है?")
                14 -> CustomAlertRadio("कृपया संपर्क असफल होने के कारण चुनें !!")
                15 -> CustomAlertRadio("कृपया कक्षा चुनें !!")
                16 -> CustomAlertRadio("कृपया नामांकन सत्र चुनें !!")
                17 -> CustomAlertRadio("कृपया मोबाईल नंबर दर्ज करें !!")
                18 -> CustomAlertRadio("कृपया मोबाइल नंबर ना साझा करने के कारण चुनें !!")
                19 -> CustomAlertRadio("कृपया दिव्यांग का प्रकार चुनें !!")
                // Code 42 shows this same message, so keep both in step when editing.
                20 -> CustomAlertRadio("कृपया अन्य विद्यालय का नाम दर्ज करें !!")
                21 -> CustomAlertRadio("कृपया चुनें क्या माता-पिता/अभिभावक बच्चे को विद्यालय भेजने के लिए तैयार है?")
                22 -> CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाने के लिए तैयार है?")
                23 -> CustomAlertRadio("विद्यालय न जाने के कारण चुनें")
                24 -> CustomAlertRadio("कृपया जन्मतिथि दर्ज करें !!")
                25 -> CustomAlertRadio("कृपया पलायन का स्थान दर्ज करें !!")
                26 -> CustomAlertRadio("कृपया पलायन का समय दर्ज करें !!")
                27 -> CustomAlertRadio("कृपया समग्र आइडी\u00a0 दर्ज करें!!")
                28 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का नामांकन अगले एक सप्ताह में कराया जा सकता है? ")
                29 -> CustomAlertRadio("कृपया नामांकन\u00a0ना कराए जाने का कारण चुनें !! ")
                // The same wording appears again under 37. The two codes are kept apart even
                // though their texts match.
                30 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का आधार कार्ड उपलब्ध है ? ")
                31 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का जन्म प्रमाण पत्र उपलब्ध है ?")
                32 -> CustomAlertRadio("कृपया चुनें क्या परिवार का SSSM id उपलब्ध है?")
                33 -> CustomAlertRadio("कृपया परिवार का समग्र आइडी\u00a0 दर्ज करें!!")
                34 -> CustomAlertRadio("कृपया चुनें क्या बच्चे के माता या पिता का आधार कार्ड उपलब्ध है ? ")
                35 -> CustomAlertRadio("कृपया चुनें क्या परिवार का राशन कार्ड है ? ")
                36 -> CustomAlertRadio("कृपया चुनें क्या परिवार के राशन कार्ड मे बच्चे का नाम उपलब्ध है? ")
                37 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का आधार कार्ड उपलब्ध है ? ")
                38 -> CustomAlertRadio("कृपया अन्य विद्यालय का Dise दर्ज करें !! ")
                39 -> CustomAlertRadio("कृपया विद्यालय न भेजने के कारण चुनें")
                40 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का नामांकन इसी गाँव मे है?")
                41 -> CustomAlertRadio("कृपया विद्यालय का नाम चुनें !!")
                42 -> CustomAlertRadio("कृपया अन्य विद्यालय का नाम दर्ज करें !!")
                43 -> CustomAlertRadio("कृपया अन्य गाँव का नाम दर्ज करें !!")
                44 -> CustomAlertRadio("कृपया सही मोबाईल नंबर दर्ज करें")
                45 -> CustomAlertRadio("कृपया अन्य स्थान का नाम दर्ज करें !!")
                46 -> CustomAlertRadio("कृपया चुनें क्या आपने घर पर दस्तावेज की जांच की !!")
                47 -> CustomAlertRadio("कृप्या चुने क्या बच्चे का नाम जनाधार में उपलब्ध है!!")
                48 -> CustomAlertRadio("कृपया टीम बालिका का नाम चुनें")
                // The digit counts (9, 8, 11) are fixed inside these messages. Any change to a
                // required length has to be made in the text as well.
                49 -> CustomAlertRadio("कृपया 9 अंकों की समग्र आइडी दर्ज करें !!")
                50 -> CustomAlertRadio("कृपया परिवार की 8 अंकों की  समग्र आइडी दर्ज करें !!")
                51 -> CustomAlertRadio("कृपया 11 नंबर का Dise code दर्ज करें !!")
                52 -> CustomAlertRadio("कृपया संपर्क की स्थिति चुनें !!")
                53 -> CustomAlertRadio("कृपया चुनें क्या बच्चा नामांकित है ?")
                54 -> CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाता है ?")
                57 -> CustomAlertRadio(getString(R.string.select_is_girl_sheet_shared_school))
                58 -> CustomAlertRadio(getString(R.string.selectvalidsamajikyojna))
                59 -> CustomAlertRadio(getString(R.string.selectvalidsaikshikyojna))

            }
        }

    }

}
