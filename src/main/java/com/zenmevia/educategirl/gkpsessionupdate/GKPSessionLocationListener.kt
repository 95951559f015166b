/*
 * Handles location fixes: a null location is ignored. Otherwise latitude, longitude and accuracy
 * are copied onto the GKPSessionUpdate, and the coordinates are saved as strings under the
 * session-start preference keys.
 */
package com.zenmevia.educategirl.gkpsessionupdate

import android.location.Location
import com.zenmevia.educategirl.Constant

class GKPSessionLocationListener(private val update: GKPSessionUpdate) :
    (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            update.lat = location.latitude
            update.lon = location.longitude
            update.accuracy = location.accuracy
            update.editor?.putString(Constant.SessionStartLat, update.lat.toString())
            update.editor?.putString(Constant.SessionStartLon, update.lon.toString())
            // If editor is null, nothing is saved, although the fields above are still updated.
            update.editor?.apply()
        }
    }
}
