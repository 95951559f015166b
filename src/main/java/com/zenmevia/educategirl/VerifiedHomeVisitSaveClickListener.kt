package com.zenmevia.educategirl

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

/**
 * Holds the views of one form so a click can pass all of them, together with value and dialog, to
 * Verified.onHomeVisitSaveClick. It reads and changes no view itself. Every effect of the click happens
 * in onHomeVisitSaveClick.
 */
class VerifiedHomeVisitSaveClickListener (
        private val verified: Verified,
        private val spinner: Spinner,
        private val gridview: GridView,
        private val trUdiseAllTC: TableRow,
        private val tvUdiseTC1: TextView,
        private val trUdiseAllTcReason: TableRow,
        private val tvUdiseTcReason: TextView,
        private val etUdiseTcReason: EditText,
        private val laySchLastPresnt: LinearLayout,
        private val layReason: LinearLayout,
        private val spinLiveYN: Spinner,
        private val rbStType1: RadioButton,
        private val rbStType2: RadioButton,
        private val layBusRoute: LinearLayout,
        private val spinBusRoute: Spinner,
        private val rbAcademic: RadioButton,
        private val rbAssessment: RadioButton,
        private val rbSports: RadioButton,
        private val rbLeisure: RadioButton,
        private val spinPlace: Spinner,
        private val rbS1: RadioButton,
        private val rbS0: RadioButton,
        private val spinTransport: Spinner,
        private val etDistance: EditText,
        private val rbPhysicallyChallengeY: RadioButton,
        private val rbPhysicallyChallengeN: RadioButton,
        private val spinPhysicallyDisability: Spinner,
        private val etPhysicallyDisability: EditText,
        private val spinBlock: Spinner,
        private val spinShiftinmorning: Spinner,
        private val spinShiftinafter: Spinner,
        private val rbhostelY: RadioButton,
        private val rbHostelN: RadioButton,
        private val etHostel: EditText,
        private val rbRoomY: RadioButton,
        private val rbRoomN: RadioButton,
        private val spinBplyn: Spinner,
        private val rbAavasyn: RadioButton,
        private val rbAavasN: RadioButton,
        private val rbAadharY: RadioButton,
        private val rbAadharN: RadioButton,
        private val rbDocumentY: RadioButton,
        private val rbDocumentN: RadioButton,
        private val etAadhaar: EditText,
        private val rbAddress: RadioButton,
        private val rbAddressso: RadioButton,
        private val rbAddressmoith: RadioButton,
        private val rbAddressnai: RadioButton,
        private val rbAddressdealer: RadioButton,
        private val rbAddressmuster: RadioButton,
        private val rbFamilyYearly: RadioButton,
        private val rbFamilyhalf: RadioButton,
        private val laySTL: LinearLayout,
        private val laySCC: LinearLayout,
        private val layNewsPaper: LinearLayout,
        private val layBook: LinearLayout,
        private val layPena: LinearLayout,
        private val layBath: LinearLayout,
        private val layMsensatiry: LinearLayout,
        private val laySanitiary: LinearLayout,
        private val layVacation: LinearLayout,
        private val layStipend: LinearLayout,
        private val laySupport: LinearLayout,
        private val layCounselling: LinearLayout,
        private val layStreetPlay: LinearLayout,
        private val etStreetPlay: EditText,
        private val layFiringTown: LinearLayout,
        private val layTownWall: LinearLayout,
        private val etWallPainting: EditText,
        private val layScholarship: LinearLayout,
        private val laySecondary: LinearLayout,
        private val layUniversity: LinearLayout,
        private val layPostSecond: LinearLayout,
        private val layAwcf: LinearLayout,
        private val layFundReceived: LinearLayout,
        private val layFundDetail: LinearLayout,
        private val rbFoodProvided1: RadioButton,
        private val rbFoodyes1: RadioButton,
        private val layFoodyn: LinearLayout,
        private val rbLpg1: RadioButton,
        private val rbLpgyes1: RadioButton,
        private val layLPGConnection: LinearLayout,
        private val spinLPGYesType: Spinner,
        private val rbGharelu: RadioButton,
        private val rbVacation: RadioButton,
        private val layGharelu: LinearLayout,
        private val rbAdityaY: RadioButton,
        private val rbAdityaN: RadioButton,
        private val layAvasIntrestedYN: LinearLayout,
        private val layAvasReason: LinearLayout,
        private val rbAvasReasonY: RadioButton,
        private val rbAvasReasonN: RadioButton,
        private val layAdityaYn: LinearLayout,
        private val rbFacilityY: RadioButton,
        private val rbFacilityN: RadioButton,
        private val layFacilityYn: LinearLayout,
        private val rbBalBlanketY: RadioButton,
        private val rbBalBlanketN: RadioButton,
        private val laBalBlanket: LinearLayout,
        private val spinPostHouseHaven: Spinner,
        private val layHouseHaven: LinearLayout,
        private val spinAspAgeGroup: Spinner,
        private val trAgeGroup: TableRow,
        private val layAspLivelihood: LinearLayout,
        private val spinAspLivelihood: Spinner,
        private val layAspKGBV: TableRow,
        private val spinAspKGBV: Spinner,
        private val value: String, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // The arguments must follow the exact parameter order of onHomeVisitSaveClick. Many neighbouring
        // arguments share a type (RadioButton, Spinner, LinearLayout, EditText), so swapping two
        // of them still compiles. The only symptom is the wrong view being read, shown or hidden.
        // trAgeGroup and layAspKGBV are TableRow, not LinearLayout, so onHomeVisitSaveClick must accept
        // them as TableRow. When adding a view, put it in the constructor and in this call at the
        // same position. The clicked view p0 goes last and may be null, as the OnClickListener
        // signature allows.
        verified.onHomeVisitSaveClick(spinner,gridview,trUdiseAllTC,
                tvUdiseTC1,trUdiseAllTcReason,tvUdiseTcReason,etUdiseTcReason,laySchLastPresnt,layReason,spinLiveYN,
                rbStType1,rbStType2,layBusRoute,spinBusRoute,rbAcademic,rbAssessment,rbSports,rbLeisure,
                spinPlace,rbS1,rbS0,spinTransport,etDistance,rbPhysicallyChallengeY,rbPhysicallyChallengeN,
                spinPhysicallyDisability,etPhysicallyDisability,spinBlock,spinShiftinmorning,spinShiftinafter,rbhostelY,rbHostelN,
                etHostel,rbRoomY,rbRoomN,spinBplyn,rbAavasyn,rbAavasN,rbAadharY,rbAadharN,rbDocumentY,rbDocumentN,
                etAadhaar,rbAddress,rbAddressso,rbAddressmoith,rbAddressnai,rbAddressdealer,rbAddressmuster,
                rbFamilyYearly,rbFamilyhalf,laySTL,laySCC,layNewsPaper,layBook,layPena,layBath,layMsensatiry,
                laySanitiary,layVacation,layStipend,laySupport,layCounselling,layStreetPlay,etStreetPlay,
                layFiringTown,layTownWall,etWallPainting,layScholarship,laySecondary,layUniversity,
                layPostSecond,layAwcf,layFundReceived,layFundDetail,rbFoodProvided1,rbFoodyes1,layFoodyn,rbLpg1,rbLpgyes1,
                layLPGConnection,spinLPGYesType,rbGharelu,rbVacation,layGharelu,rbAdityaY,rbAdityaN,
                layAvasIntrestedYN,layAvasReason,rbAvasReasonY,rbAvasReasonN,layAdityaYn,rbFacilityY,rbFacilityN,layFacilityYn,
                rbBalBlanketY,rbBalBlanketN,laBalBlanket,spinPostHouseHaven,layHouseHaven,spinAspAgeGroup, trAgeGroup,layAspLivelihood,spinAspLivelihood,layAspKGBV,spinAspKGBV,value,dialog,p0)
    }
}
