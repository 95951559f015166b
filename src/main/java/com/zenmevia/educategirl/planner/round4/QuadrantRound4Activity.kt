/*
 * Draws a village boundary on a hybrid Google map, plots two groups of children from the local
 * database as coloured markers, and splits the area into four quadrants around the midpoint of the
 * boundary's bounding box. onCreate reads the village code from shared preferences and starts the
 * MapView. When the map is ready, parseGeoData draws the polygon, fills the two location lists,
 * groups both lists by quadrant, and adds per-quadrant counts and score totals to keyValueList.
 * fillRecycler then shows those rows sorted by score, and the camera is fitted to the polygon.
 * getScoreEasy sets colorcode as a side effect, and getChildLocation reads it right after each
 * call, so those two steps must stay in that order.
 */
package com.zenmevia.educategirl.planner.round4

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import java.util.ArrayList
import java.util.HashMap

/**
 * The activity is its own map callback, so getMapAsync(this) in onCreate leads back to onMapReady.
 * Most state lives in fields that the data loaders fill before parseGeoData reads them.
 */
class QuadrantRound4Activity : Activity(), OnMapReadyCallback {
    var rvscorelist: RecyclerView? = null
    var dataProvider: DataProvider? = null
    var mapFragment: MapView? = null
    /**
     * Assigned only in onMapReady, before parseGeoData is launched. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMap: GoogleMap
    private val okHttpClient = OkHttpClient()
    /**
     * Filled by getChildLocation with children that have usable coordinates. parseGeoData reads it
     * only after that call, and this class never clears it.
     */
    private val locations = ArrayList<ChildLocation>()
    /**
     * Filled by getEnrollChildLocation. Unlike locations, a row missing coordinates is still
     * added, at 0.0/0.0.
     */
    private val locationsother = ArrayList<EnrollChildLocation>()
    var vlgcode: String? = null
    var statecode: String? = null
    var districtcode: String? = null
    var blockcode: String? = null
    var tvvlg: TextView? = null
    var clustercode: String? = null
    var loading_message: TextView? = null
    var loading_indicator: ProgressBar? = null
    var btn_close: Button? = null
    var validate: ValidateNew? = null
    /**
     * Set by getScoreEasy: 1 when the child has at least one positive flag, 0 otherwise.
     * getChildLocation reads it immediately afterwards to pick a green or yellow icon.
     */
    var colorcode: Int = 0
    var colorcode1: Int = 0


    /**
     * Builds the title bar and views, then resolves the village code and related codes. It must
     * call the MapView's own onCreate before requesting the map asynchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView, or Android throws. The
        // custom title layout can only be set after the content view exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityquadrantround4)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tv = findViewById<TextView>(R.id.tVTitleBarName)
        tv.text = resources.getString(R.string.weeklyplanner)
        validate = ValidateNew(this)
        dataProvider = DataProvider(this)
        tvvlg = findViewById(R.id.tvvlg)
        loading_message = findViewById(R.id.loading_message)
        loading_indicator = findViewById(R.id.loading_indicator)
        rvscorelist = findViewById(R.id.rvscorelist)
        // The loading message stays visible until parseGeoData finishes or fails. Both of those
        // paths set it back to GONE.
        loading_message!!.visibility = View.VISIBLE
        btn_close = findViewById(R.id.btn_close)
        mapFragment = findViewById(R.id.map)
        tvvlg!!.text =
            validate!!.RetriveSharepreferenceString(Constant.vlgname)
        // Finishes this screen before starting the village list. The back key does nothing here
        // (see onBackPressed), so this button is the way out.
        btn_close!!.setOnClickListener {
            val intent = Intent(this, VillageRound4List::class.java)
            finish()
            startActivity(intent)

        }

        // The village code scopes every query below. If it is blank, the queries match no village
        // rows, and the map shows no boundary or children.
        vlgcode = validate!!.RetriveSharepreferenceString(Constant.vlgcode)

        // Each code comes from a separate single-value lookup on mst5village keyed by the same
        // village code.
        statecode = dataProvider!!.getRecord(
            "select statecode from mst5village where villagecode='" +
                    vlgcode + "'"
        )
        districtcode = dataProvider!!.getRecord(
            "select districtcode from mst5village where villagecode='" +
                    vlgcode + "'"
        )
        blockcode = dataProvider!!.getRecord(
            "select blockcode from mst5village where villagecode='" +
                    vlgcode + "'"
        )
        // This query has no filter, so which row supplies the value depends on how getRecord
        // handles several rows.
        clustercode = dataProvider!!.getRecord("Select Villagecode from mstuser")


        // MapView needs the saved state passed to its own onCreate before getMapAsync. Otherwise
        // the map never initialises.
        mapFragment!!.onCreate(savedInstanceState)
        mapFragment!!.getMapAsync(this)
    }

    /**
     * The MapView does not follow the activity lifecycle by itself. Each override here forwards
     * the matching event so the map can start, pause, and release its resources.
     */
    override fun onStart() {
        super.onStart()
        mapFragment?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapFragment?.onResume()
    }

    /**
     * On the way down, the map is paused or stopped before the activity's super call. On the way
     * up, it is started after the super call.
     */
    override fun onPause() {
        mapFragment?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapFragment?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapFragment?.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapFragment?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapFragment?.onSaveInstanceState(outState)
    }


    /**
     * The map type is set before any overlays are added. All drawing is deferred to parseGeoData.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID

        // The coroutine starts on the IO dispatcher, but parseGeoData immediately switches to Main
        // for its whole body.
        GlobalScope.launch(Dispatchers.IO) {
            // Retrieve and parse the data
            parseGeoData()
        }
    }

    /**
     * The whole body runs on the main thread because GoogleMap objects must be touched there, so
     * the database reads inside also run on that thread. Steps: draw the polygon, load children,
     * bucket them around the bounding-box midpoint, total per quadrant, fill the list, add corner
     * labels and mid lines, then fit the camera. Any exception jumps to the catch, which hides the
     * loading text. Overlays already added stay on the map.
     */
    private suspend fun parseGeoData() {
        withContext(Dispatchers.Main) {
            try {

                // Collects every boundary point so the camera can be fitted to the whole polygon
                // at the end. Child markers are not included in these bounds.
                val builder = LatLngBounds.Builder()

                val polygonPoints = mutableListOf<LatLng>()

                // The stored boundary is parsed into [longitude, latitude] pairs. A parse failure
                // gives an empty or partial list rather than an exception.
                val gpsCoordinates = parseCoordinates(
                    dataProvider!!.getRecord("Select Coordinates from tblVillageMap where VillageCode='" + vlgcode + "'").toString()
                )


                // Create a PolygonOptions object and add the points to it
                val polygonOptions = PolygonOptions()
                // An alpha of 80 out of 255 is about 31% opacity, so the imagery stays visible
                // under the fill.
                val fillColor = Color.argb(80, 0, 0, 255) // Blue with partial opacity


                // Initialize variables to hold the minimum and maximum values
                var minLatitude = Double.MAX_VALUE
                // Seeding with the extreme opposite values means the first point always replaces
                // all four bounds.
                var maxLatitude = -Double.MAX_VALUE
                var minLongitude = Double.MAX_VALUE
                var maxLongitude = -Double.MAX_VALUE
                // Iterate through the GPS coordinates and add LatLng points to PolygonOptions
                for (coordinate in gpsCoordinates) {
                    // The pairs are stored longitude first, so they are swapped here into LatLng's
                    // latitude-first order.
                    val longitude = coordinate[0]
                    val latitude = coordinate[1]
                    val currentLatLng = LatLng(latitude, longitude)
                    polygonOptions.add(currentLatLng)
                    // Each vertex also goes into polygonPoints. That list is used later to find
                    // where the mid lines cross the boundary.
                    builder.include(currentLatLng)

                    // Update min and max values
                    if (latitude < minLatitude) minLatitude = latitude
                    if (latitude > maxLatitude) maxLatitude = latitude
                    if (longitude < minLongitude) minLongitude = longitude
                    if (longitude > maxLongitude) maxLongitude = longitude

                    // Add the LatLng value to the list
                    polygonPoints.add(currentLatLng)
                }
                polygonOptions.strokeColor(Color.GRAY) // Set the stroke color
                polygonOptions.fillColor(fillColor)
                polygonOptions.strokeWidth(2f)

                // Add the polygon to the map
                mMap.addPolygon(polygonOptions)


                // Both loaders must run before the loops below, which read the lists they fill.
                // The mid point only depends on the polygon, so it can be computed after them.
                getChildLocation()
                getEnrollChildLocation()

                // Calculate the middle coordinates
                var midLatitude = (minLatitude + maxLatitude) / 2
                // This is the middle of the bounding box, not the polygon's centroid. Example:
                // latitudes from 20.0 to 20.4 give 20.2, and longitudes from 80.0 to 81.0 give
                // 80.5.
                var midLongitude = (minLongitude + maxLongitude) / 2

                // Add points to the map


                var childLatLngList: ArrayList<LatLng> = ArrayList()
                var childTitleList: ArrayList<Float> = ArrayList()
                // Copies only the position, name, and score of each child into ChildData, dropping
                // the icon, for the quadrant grouping below.
                val pointList = ArrayList<ChildData>()  // Initialize list of points with titles
                for (location in locations) {
                    // Add each location's LatLng, title, and subtitle to the list
                    pointList.add(ChildData(location.latLng, location.title, location.subtitle))
                    childLatLngList.add(location.latLng)
                    childTitleList.add(location.subtitle)

                    // The snippet shows the child's score as a float, for example "Score:1.4".
                    val customMarkerBitmap = getBitmapDescriptorFromVector(location.drawableRes)
                    mMap.addMarker(
                        MarkerOptions()
                            .position(location.latLng)
                            .icon(customMarkerBitmap)
                            .title(location.title)
                            .snippet("Score:" + location.subtitle.toString())
                    )
                }

                var othersLatLngList: ArrayList<LatLng> = ArrayList()
                var otherTitleList: ArrayList<Float> = ArrayList()
                val OtherpointList =
                    ArrayList<ChildDataOther>()  // Initialize list of points with titles
                for (locationother in locationsother) {
                    // Add each location's LatLng, title, and subtitle to the list
                    OtherpointList.add(
                        ChildDataOther(
                            locationother.latLng,
                            locationother.title,
                            locationother.subtitle
                        )
                    )
                    othersLatLngList.add(locationother.latLng)
                    otherTitleList.add(locationother.subtitle)

                    // Every enrolled child uses the same dark blue icon and a fixed score. Any row
                    // that lacked coordinates sits at 0.0/0.0.
                    val customMarkerBitmap = getBitmapDescriptorFromVector(locationother.drawableRes)
                    mMap.addMarker(
                        MarkerOptions()
                            .position(locationother.latLng)
                            .icon(customMarkerBitmap)
                            .title(locationother.title)
                            .snippet("Score:" + locationother.subtitle.toString())
                    )
                }


                // This centre is the point that determineQuadrant compares every child against.
                val center = LatLng(midLatitude, midLongitude)

                // Both groupings are pre-seeded with Q1 to Q4, so the !! lookups below cannot
                // fail. Children exactly on a mid line go into a fifth group that is never read.
                val markerGroups1 =
                    addAndFilterMarkers(pointList, center)  // Call to add and filter markers
                val markerGroups2 =
                    addAndFilterMarkersOther(OtherpointList, center) // Call to add and filter markers

                // markerGroups1 and markerGroups2 hold the markers grouped by quadrant ("Q1" to "Q4")


                var marker1 = markerGroups1["Q1"]!!
                var marker2 = markerGroups1["Q2"]!!
                var marker3 = markerGroups1["Q3"]!!
                var marker4 = markerGroups1["Q4"]!!

                var marker1other = markerGroups2["Q1"]!!
                var marker2other = markerGroups2["Q2"]!!
                var marker3other = markerGroups2["Q3"]!!
                var marker4other = markerGroups2["Q4"]!!


                // For each quadrant, the score total adds up every child's score. The easy-target
                // count only counts children whose score is above zero.
                var score1 = 0.0f


                var easytarget1 = 0

                // Example: three children in Q1 scoring 0.7, 1.4 and 0 give score1 = 2.1 and
                // easytarget1 = 2.
                for (data in marker1) {
                    score1 = score1 + data.subtitle
                    if(data.subtitle>0){
                        easytarget1 += 1
                    }

                }

                var score2 = 0.0f
                var easytarget2 = 0

                for (data in marker2) {
                    score2 = score2 + data.subtitle

                    if(data.subtitle>0){
                        easytarget2 += 1
                    }
                }

                var score3 = 0.0f
                var easytarget3 = 0

                for (data in marker3) {
                    score3 = score3 + data.subtitle

                    if(data.subtitle>0){
                        easytarget3 += 1
                    }
                }

                var score4 = 0.0f
                var easytarget4 = 0

                for (data in marker4) {
                    score4 = score4 + data.subtitle

                    if(data.subtitle>0){
                        easytarget4 += 1
                    }
                }

                // Enrolled children add only to the score total. They are not counted as easy
                // targets.
                var score1other = 0.0f
                var score2other = 0.0f
                var score3other = 0.0f
                var score4other = 0.0f


                for (data in marker1other) {
                    score1other = score1other + data.subtitle

                }

                for (data in marker2other) {
                    score2other = score2other + data.subtitle

                }

                for (data in marker3other) {
                    score3other = score3other + data.subtitle

                }

                for (data in marker4other) {
                    score4other = score4other + data.subtitle

                }
                // Continuing the example: if Q1 also has two enrolled children, the row is Target
                // "3", Score 2.1 + 2.0 = 4.1, EasyTarget 2, SRTarget "2".
                keyValueList.add(
                    KeyValue(
                        "Q1",
                        marker1.size.toString(),
                        score1 + score1other,
                        easytarget1,
                        marker1other.size.toString()
                    )
                )

                keyValueList.add(
                    KeyValue(
                        "Q2",
                        marker2.size.toString(),
                        score2 + score2other,
                        easytarget2,
                        marker2other.size.toString()
                    )
                )
                keyValueList.add(
                    KeyValue(
                        "Q3",
                        marker3.size.toString(),
                        score3 + score3other,
                        easytarget3,
                        marker3other.size.toString()
                    )
                )

                keyValueList.add(
                    KeyValue(
                        "Q4",
                        marker4.size.toString(),
                        score4 + score4other,
                        easytarget4,
                        marker4other.size.toString()
                    )
                )


                // Runs only after all four rows have been added, because it sorts and shows the
                // list as it stands.
                fillRecycler()

                // Create bitmaps for the quadrant labels and place them at the corners of the bounding box
                val bitmapendPointGrid = createBitmapWithTextInsideCircle("Q3")
                val bitmapNWLatLngGrid = createBitmapWithTextInsideCircle("Q4")
                val bitmapMiddlePointGrid = createBitmapWithTextInsideCircle("Q2")
                val bitmapSWLatLngGrid = createBitmapWithTextInsideCircle("Q1")
                // Each label sits at a corner of the bounding box that matches determineQuadrant.
                // Q3 is at minimum latitude and minimum longitude, Q4 at minimum latitude and
                // maximum longitude, Q2 at maximum latitude and minimum longitude, and Q1 at
                // maximum latitude and maximum longitude.
                mMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(minLatitude, minLongitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmapendPointGrid))
                )//Q3

                mMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(minLatitude, maxLongitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmapNWLatLngGrid))
                )//Q4

                mMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(maxLatitude, minLongitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmapMiddlePointGrid))
                )//Q2

                mMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(maxLatitude, maxLongitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmapSWLatLngGrid))
                )//Q1

                // The mid lines are clipped to the polygon by intersecting them with each boundary
                // edge. This way they are drawn only inside the village outline.
                val latitudeIntersections =
                    findIntersectionPoints(polygonPoints, true, midLatitude)

                val longitudeIntersections =
                    findIntersectionPoints(polygonPoints, false, midLongitude)

                // A line is drawn only when it crosses the outline exactly twice. A concave
                // outline that gives four crossings, or a vertex lying exactly on the line, leaves
                // that line undrawn.
                if (latitudeIntersections.size == 2) {
                    // Draw gray line for horizontal midLatitude

                    mMap.addPolyline(
                        PolylineOptions()
                            .add(latitudeIntersections[0], latitudeIntersections[1])
                            .width(2f)
                            .color(Color.GRAY)
                    )
                }

                if (longitudeIntersections.size == 2) {
                    // Draw gray line for vertical midLongitude

                    mMap.addPolyline(
                        PolylineOptions()
                            .add(longitudeIntersections[0], longitudeIntersections[1])
                            .width(2f)
                            .color(Color.GRAY)
                    )
                }

                // build throws if no point was included, for example when the boundary failed to
                // parse. The catch below then hides the loading text.
                val bounds = builder.build()

                // The 100 pixels of padding keep the outline away from the map edges. This form of
                // the update needs the map view to have already been laid out.
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                mMap.moveCamera(cu)

                loading_message!!.visibility = View.GONE

            } catch (e: Exception) {
                // This catch also covers a !! on a missing column and a bad number format in
                // either loader.
                e.printStackTrace()
                loading_message!!.visibility = View.GONE
            }
        }
    }

    /**
     * One row of the score list per quadrant. Target and SRTarget hold the two child counts as
     * strings, Score is the combined total, and EasyTarget counts children scoring above zero.
     */
    data class KeyValue(
        val Quadrant: String,
        val Target: String,
        val Score: Float,
        val EasyTarget: Int,
        val SRTarget: String
    )

    /**
     * Same shape as ChildLocation, kept separate so the two groups of children stay in different
     * lists and helpers.
     */
    data class EnrollChildLocation(
        val latLng: LatLng,
        val drawableRes: Int,
        val title: String,
        val subtitle: Float,
    )

    data class ChildLocation(
        val latLng: LatLng,
        val drawableRes: Int,
        val title: String,
        val subtitle: Float,
    )

    /**
     * Mirrors ChildData for enrolled children, so addAndFilterMarkersOther can group them
     * separately.
     */
    data class ChildDataOther(
        val latLng: LatLng,
        val title: String,
        val subtitle: Float
    )
    data class ChildData(
        val latLng: LatLng,
        val title: String,
        val subtitle: Float
    )

    /**
     * Treats the points as a closed ring and collects every point where an edge strictly crosses
     * the given latitude or longitude. Points come back in edge order.
     */
    fun findIntersectionPoints(
        coordinatesList: List<LatLng>,
        isLatitude: Boolean,
        value: Double
    ): List<LatLng> {
        val intersectionPoints = mutableListOf<LatLng>()

        for (i in coordinatesList.indices) {
            val start = coordinatesList[i]
            // The modulo wraps the last vertex back to the first, so the closing edge is also
            // tested. A ring that already repeats its first point simply adds one zero-length
            // edge.
            val end = coordinatesList[(i + 1) % coordinatesList.size]

            val intersection =
                if (isLatitude) getHorizontalIntersection(start, end, value)
                else getVerticalIntersection(start, end, value)

            intersection?.let { intersectionPoints.add(it) }
        }

        return intersectionPoints
    }

    /**
     * Returns null unless the edge strictly straddles the latitude. That also rules out horizontal
     * edges, so the division never has a zero denominator.
     */
    fun getHorizontalIntersection(start: LatLng, end: LatLng, latitude: Double): LatLng? {
        if ((start.latitude > latitude && end.latitude < latitude) ||
            (start.latitude < latitude && end.latitude > latitude)
        ) {
            // Linear interpolation along the edge. Example: from (10, 0) to (20, 10) at latitude
            // 15, longitude = 0 + 5 × 10 / 10 = 5.
            val longitude = start.longitude + (latitude - start.latitude) * (end.longitude - start.longitude) / (end.latitude - start.latitude)
            return LatLng(latitude, longitude)
        }
        return null
    }

    /**
     * The same test with the axes swapped. Vertical edges are excluded by the strict check, so the
     * division is never by zero.
     */
    fun getVerticalIntersection(start: LatLng, end: LatLng, longitude: Double): LatLng? {
        if ((start.longitude > longitude && end.longitude < longitude) ||
            (start.longitude < longitude && end.longitude > longitude)
        ) {
            val latitude = start.latitude + (longitude - start.longitude) * (end.latitude - start.latitude) / (end.longitude - start.longitude)
            return LatLng(latitude, longitude)
        }
        return null
    }


    /**
     * Declared after the methods but still initialised on construction. Four rows are appended per
     * parseGeoData run, and nothing in this class clears it.
     */
    val keyValueList = ArrayList<KeyValue>() // This will hold your key-value pairs

    /**
     * Expects the polygon format [[[lng, lat], [lng, lat], ...]] and reads only the first ring. On
     * failure it returns whatever pairs were parsed before the error.
     */
    private fun parseCoordinates(coordinatesJson: String): List<List<Double>> {
        val result = mutableListOf<List<Double>>()
        try {
            // Any later rings in the outer array, such as holes, are ignored.
            val jsonArray = JSONArray(coordinatesJson).getJSONArray(0)
            for (i in 0 until jsonArray.length()) {
                val point = jsonArray.getJSONArray(i)
                val longitude = point.getDouble(0)
                val latitude = point.getDouble(1)
                result.add(listOf(longitude, latitude))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Hides the loading text here too, because a parse failure would otherwise leave it
            // showing while drawing carries on.
            loading_message!!.visibility = View.GONE
        }
        return result
    }

    /**
     * Loads the children matching the filter from tbldtd and scores each one with getScoreEasy.
     * Rows whose latitude or longitude is missing, blank, or the text "null" are skipped with
     * continue.
     */
    fun getChildLocation() {
        var cursor: ArrayList<HashMap<String, String>>
        cursor =
            dataProvider!!.getDynamicVal("select * from tbldtd where villagecode='" + vlgcode + "' and gender1>=5 and gender1<=14 and gender=2")

        for (i in 0 until cursor.size) {
            val ukey = cursor[i]["UniqueChildCode"]!!
            // getScoreEasy must run first because it resets and sets colorcode, which picks the
            // icon on the next line.
            val scoreeasy = getScoreEasy(ukey)
            // Define the drawable resource ID for the marker's icon
            val markerIconResId =
                if (colorcode == 1) R.drawable.greencircle else R.drawable.yellowcircle

            val lat = cursor[i]["D2dlatitude"]
            val lng = cursor[i]["D2dlongitude"]
            // Extract latitude and longitude from the cursor
            val latitude = if (lat != null && lat != "" && !lat.equals(
                    "null",
                    ignoreCase = true
                )
            ) lat.toDouble() else continue
            val longitude = if (lng != null && lng != "" && !lng.equals(
                    "null",
                    ignoreCase = true
                )
            ) lng.toDouble() else continue

            // Get the title from the cursor
            val title = cursor[i]["ChildName"]!!

            // Create a ChildLocation object
            val childLocation =
                ChildLocation(LatLng(latitude, longitude), markerIconResId, title, scoreeasy)

            // Add the childLocation object to the locations list
            locations.add(childLocation)
        }
    }

    /**
     * Loads enrolment rows for the village and gives each one a fixed score of 1.0 and the dark
     * blue icon.
     */
    fun getEnrollChildLocation() {
        var cursor: ArrayList<HashMap<String, String>>



        cursor =
            dataProvider!!.getDynamicVal("Select * from tblenrolment where DeleteFlag=1 and Gender=2 and IsComplete=2 and VillageCode='" + vlgcode + "'")

        for (i in 0 until cursor.size) {
            // calculatePercent(1, 1f) always gives 1.0, so every enrolled child adds exactly one
            // to its quadrant's score.
            var scoreeasy = calculatePercent(1, 1f)
            // Define the drawable resource ID for the marker's icon
            val markerIconResId = R.drawable.darkblue

            // Missing coordinates fall back to 0.0 rather than skipping the row, as
            // getChildLocation does. These rows still get a marker and a quadrant.
            val lat = cursor[i]["Latitude"]
            val lng = cursor[i]["Longitude"]
            // Extract latitude and longitude from the cursor
            val latitude = if (lat != null && lat != "" && !lat.equals(
                    "null",
                    ignoreCase = true
                )
            ) lat.toDouble() else 0.0
            val longitude = if (lng != null && lng != "" && !lng.equals(
                    "null",
                    ignoreCase = true
                )
            ) lng.toDouble() else 0.0

            // Get the title from the cursor
            val title = cursor[i]["ChildName"]!!

            // Create an EnrollChildLocation object
            val childLocation =
                EnrollChildLocation(LatLng(latitude, longitude), markerIconResId, title, scoreeasy)

            // Add the childLocation object to the locationsother list
            locationsother.add(childLocation)
        }
    }

    /**
     * Returns 0.7 times the number of the three flags that are 1, so the result is 0, 0.7, 1.4 or
     * 2.1. It sets colorcode to 1 whenever that count is positive.
     */
    fun getScoreEasy(ucode: String): Float {
        colorcode = 0
        var sql = ""
        var score: Float = 0f

        // The jj subquery finds the child's latest tblOOSC activity date, so only the newest
        // record is joined. Each CASE turns one condition into a 0 or 1 column.
        sql = "SELECT distinct tblDTD.UniqueChildCode,\n" +
                "\n" +
                "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and (ChildReadySchool=2 or ParentReadySchool=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) then 1 else 0 end NRTEwithDoc,\n" +
                "\n" +
                "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithDoc,\n" +
                "\n" +
                "case when tblOOSC.EnrollmentSession=2 and (ChildtoSchool=1 or ChildtoSchoolGrid=1) then 1 else 0 end EIBP\n" +
                "\n" +
                " from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode inner join (select UniqueChildCode,max(activitydate) activitydate from tblOOSC " +
                "where UniqueChildCode='"+ucode+"' and tblooSC.DeleteFlag=1 group by UniqueChildCode) jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and " +
                " jj.activitydate=tblOOSC.activitydate where tblOOSC.DeleteFlag=1 and Gender1 >=5 and Gender1<=14 and tblooSC.DeleteFlag=1 and " +
                "Gender=2 and tblOOSC.UniqueChildCode='$ucode' and tblDTD.EnrollStatus=1 and (tblOOSC.OOSCEnrollCode IS NULL or tblOOSC.OOSCEnrollCode ='' or tblOOSC.OOSCEnrollCode='null')"



        val cursor: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)

        // Only the first row is read. If no row matches, the score stays 0 and colorcode stays 0.
        if (cursor.size > 0) {
            val easy = validate!!.returnintValue(cursor[0]["NRTEwithDoc"]) + validate!!.returnintValue(cursor[0]["RTEwithDoc"]) +
                    validate!!.returnintValue(cursor[0]["EIBP"])
            if (easy > 0) {
                colorcode = 1
                // Example: NRTEwithDoc = 1, RTEwithDoc = 0 and EIBP = 1 give easy = 2 and a score
                // of 1.4.
                score = calculatePercent(easy, 0.7f)
            }
        }

        return score
    }

    /**
     * Renders a drawable resource at its intrinsic size into a bitmap that can be used as a marker
     * icon.
     */
    private fun getBitmapDescriptorFromVector(vectorResId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(this, vectorResId)!!
        // A drawable has empty bounds by default and would draw nothing without this step.
        vectorDrawable.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // Function to determine the quadrant of a given marker location
    fun determineQuadrant(marker: LatLng, center: LatLng): String {
        // The comparisons are strict, so a point exactly on either mid line gets the line label.
        // Example: centre (20.2, 80.5) and child (20.3, 80.4) give Q2.
        return when {
            marker.latitude > center.latitude && marker.longitude > center.longitude -> "Q1" // Top-right
            marker.latitude > center.latitude && marker.longitude < center.longitude -> "Q2" // Top-left
            marker.latitude < center.latitude && marker.longitude > center.longitude -> "Q4" // Bottom-right
            marker.latitude < center.latitude && marker.longitude < center.longitude -> "Q3" // Bottom-left
            else -> "On the dividing line" // On the middle line
        }
    }

    // Function to add markers and filter them into quadrants
    fun addAndFilterMarkers(
        markers: List<ChildData>,
        center: LatLng
    ): Map<String, MutableList<ChildData>> {
        // Initialize a map to hold the filtered markers for each quadrant
        val markerGroups = mutableMapOf<String, MutableList<ChildData>>(
            "Q1" to mutableListOf(),
            "Q2" to mutableListOf(),
            "Q4" to mutableListOf(),
            "Q3" to mutableListOf(),
            "On the dividing line" to mutableListOf()
        )

        // Iterate over the markers and filter them into the appropriate quadrant
        for (marker in markers) {
            // The map is seeded with all five labels that determineQuadrant can return, so the
            // safe-call add always finds a list.
            val quadrant = determineQuadrant(marker.latLng, center)
            markerGroups[quadrant]?.add(
                ChildData(
                    marker.latLng,
                    marker.title,
                    marker.subtitle
                )
            )
        }

        return markerGroups
    }

    fun addAndFilterMarkersOther(
        markers: List<ChildDataOther>,
        center: LatLng
    ): Map<String, MutableList<ChildDataOther>> {
        // Initialize a map to hold the filtered markers for each quadrant
        val markerGroups = mutableMapOf<String, MutableList<ChildDataOther>>(
            "Q1" to mutableListOf(),
            "Q2" to mutableListOf(),
            "Q4" to mutableListOf(),
            "Q3" to mutableListOf(),
            "On the dividing line" to mutableListOf()
        )

        // Iterate over the markers and filter them into the appropriate quadrant
        for (marker in markers) {
            // The same grouping as addAndFilterMarkers, applied to enrolled children.
            val quadrant = determineQuadrant(marker.latLng, center)
            markerGroups[quadrant]?.add(
                ChildDataOther(
                    marker.latLng,
                    marker.title,
                    marker.subtitle
                )
            )
        }

        return markerGroups
    }

    /**
     * Makes a 100 × 100 pixel label with the text centred in a dark grey circle, used for the
     * quadrant markers at the bounding-box corners.
     */
    private fun createBitmapWithTextInsideCircle(text: String): Bitmap {
        // Define bitmap dimensions
        val bitmapWidth = 100
        val bitmapHeight = 100

        // Create a bitmap
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        // Create a canvas for drawing on the bitmap
        val canvas = Canvas(bitmap)

        // Create a paint for drawing circles
        val paint = Paint().apply {
            color = Color.DKGRAY // Set circle color
            style = Paint.Style.FILL_AND_STROKE
        }

        // Draw a circle in the center of the canvas
        val centerX = bitmapWidth / 2f
        val centerY = bitmapHeight / 2f
        // A radius of 40 leaves a 10 pixel transparent margin on each side of the 100 pixel
        // bitmap.
        val circleRadius = 40f
        canvas.drawCircle(centerX, centerY, circleRadius, paint)

        // Create a paint for drawing text
        val textPaint = Paint().apply {
            color = Color.WHITE // Set text color
            textSize = 20f // Set text size
            textAlign = Paint.Align.CENTER // Center-align the text
        }

        // Draw the text inside the circle
        val textX = centerX
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down.
        // That puts the glyphs' vertical middle at centerY.
        val textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2

        canvas.drawText(text, textX, textY, textPaint)

        return bitmap
    }
    /**
     * Sorts a copy by Score, highest first. The sort is stable, so quadrants with equal scores
     * keep their Q1 to Q4 order.
     */
    fun fillRecycler() {
        // Return a sorted version of keyValueList by Score in descending order
        val sortedKeyValueList = keyValueList.sortedByDescending { it.Score }

        // A new layout manager and adapter are attached on every call. The adapter receives the
        // sorted copy, not keyValueList itself.
        rvscorelist!!.layoutManager = LinearLayoutManager(this)
        val adapter = ScoreRound4Adapter(this, sortedKeyValueList)
        rvscorelist!!.adapter = adapter
    }

    /**
     * Plain multiplication: calculatePercent(2, 0.7f) returns 1.4.
     */
    fun calculatePercent(number: Int, perc: Float): Float {
        return number * perc
    }

    /**
     * Overridden with an empty body and no super call, so the back key does nothing. btn_close is
     * the only way out.
     */
    override fun onBackPressed() {

    }
}
