/*
 * Shows one village's boundary on a hybrid Google map and splits it into four quadrants around the
 * midpoint of the boundary's bounding box. It then lists per-quadrant totals for children and
 * retention rows in a RecyclerView. onCreate resolves the village codes, loads the score weights
 * and starts the MapView. onMapReady then runs parseGeoData, which draws the polygon and fills the
 * three location lists through getChildLocation (each child scored by getScore) and
 * getSchoolLocation. parseGeoData then buckets entries with determineQuadrant, adds the four
 * KeyValue rows to keyValueList and shows them through fillRecycler. getScoreWeightage must run
 * before any getScore call, because getScore reads the weight fields it sets.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TableRow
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
import com.zenmevia.educategirl.planner.Score3Adapter
import com.zenmevia.utility.ValidateNew

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray

/**
 * Activity that hosts a MapView and acts as its OnMapReadyCallback; the Activity callbacks below
 * forward the map lifecycle by hand, because a bare MapView does not follow its Activity on its
 * own.
 */
class RetentionQuadrantActivity : Activity(), OnMapReadyCallback {
    private lateinit var mMap: GoogleMap
    /**
     * Handle of the coroutine started in onMapReady, kept so that onDestroy can cancel it.
     */
    private var loadJob: Job? = null
    var mapFragment: MapView? = null
    var districtcode: String? = null
    var blockcode: String? = null
    var clustercode: String? = null
    var vlgcode: String? = null
    var rvretentionlist: RecyclerView? = null
    var statecode: String? = null
    var dataProvider: DataProvider? = null
    /**
     * Children read by getChildLocation, one entry per tbldtd row that has a stored position;
     * parseGeoData consumes them.
     */
    private val locations: MutableList<ChildLocation> = ArrayList()
    /**
     * One entry per tblRetention row of the village; used for the per-quadrant retention counts.
     */
    private val scllocations: MutableList<SchoolLocation> = ArrayList()
    /**
     * One entry per distinct SchoolName in tblRetention; used only to place school markers on the
     * map.
     */
    private val rlocations: MutableList<SchoolLocation1> = ArrayList()
    var validate: ValidateNew? = null
    var tvvlg: TextView? = null
    var tblvlg: TableRow? = null
    var tvall: TextView? = null
    var loading_message: TextView? = null
    var loading_indicator: ProgressBar? = null
    var btn_close: Button? = null
    var g: Global? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Holds four rows, Q1 to Q4, which parseGeoData appends and fillRecycler shows.
     */
    val keyValueList = ArrayList<KeyValue>()
    /**
     * Weights used by getScore, each the SeqNo of an mstLookup row with LookupFlag 'SCO'.
     * getScoreWeightage sets them in onCreate; they are zero until then.
     */
    var iRTEwithoutDoc = 0
    var iNotContacted = 0
    var iNRTEwithDoc = 0
    var iNRTEwithoutDoc = 0
    var iRTEwithDoc = 0
    var iEIBPafter1stApril = 0
    /**
     * Loaded like the other weights, but only getRetentionWeight reads it; getScore does not add
     * it.
     */
    var iRetention = 0
    /**
     * Colour category of the child last passed to getScore: 1 to 5 for the first flag set, 6 when
     * the child has no deleteflag=1 tblOOSC row, and 0 otherwise. Each call resets it.
     */
    var colorcode = 0
    /**
     * Wires the views, resolves the village codes and weights, then starts the MapView.
     * getScoreWeightage runs here, before the map is requested, because scoring in parseGeoData
     * reads those weights.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView; the setFeatureInt call after it
        // then installs R.layout.title as the custom title bar.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityquadrantround3)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        (findViewById<View>(R.id.tVTitleBarName) as TextView).setText(
            resources.getString(
                R.string.retentionindividual
            )
        )
        validate = ValidateNew(this)
        dataProvider = DataProvider(this)
        sharedPreferences = getSharedPreferences("EducateGirl", MODE_PRIVATE)
        editor = sharedPreferences!!.edit()
        g = application as Global
        tvvlg = findViewById<View>(R.id.tvvlg) as TextView
        loading_message = findViewById<View>(R.id.loading_message) as TextView
        loading_indicator = findViewById<View>(R.id.loading_indicator) as ProgressBar
        rvretentionlist = findViewById<View>(R.id.rvretentionlist) as RecyclerView

        loading_message!!.setVisibility(View.VISIBLE)
        btn_close = findViewById<View>(R.id.btn_close) as Button
        mapFragment = findViewById<View>(R.id.map) as MapView
        // The village name comes from preferences via ValidateNew, while the codes below come from
        // Global; the two are read independently.
        tvvlg!!.setText(validate!!.RetriveSharepreferenceString(Constant.vlgname))
        tblvlg = findViewById<View>(R.id.tblvlg) as TableRow
        tblvlg!!.setVisibility(View.GONE)

        tvall = findViewById<View>(R.id.tvall) as TextView
        tvall!!.setVisibility(View.VISIBLE)
        // Resets the four preference flags to 0, records a tblEnrollSummary row through
        // insertRecord, then replaces this screen with Retention. apply() queues the preference
        // write instead of blocking the click.
        tvall!!.setOnClickListener {
            val intent = Intent(this, Retention::class.java)
            editor!!.putInt("setVlg", 0)
            editor!!.putInt("setspininfo", 0)
            editor!!.putInt("setspinmerge", 0)
            editor!!.putInt("setspinsclstatus", 0)
            editor!!.apply()
            insertRecord()
            finish()
            startActivity(intent)

        }
        btn_close!!.setOnClickListener(
            View.OnClickListener {

                // Returns to Dashboard and finishes this screen so it does not stay on the back
                // stack.
                val intent = Intent(this, Dashboard::class.java)
                finish()
                startActivity(intent)
            })
        // Each of the three queries reads one column of the same mst5village row, keyed by the
        // village code held in Global. statecode later chooses between the two NRTEwithoutDoc
        // columns in getScore.
        vlgcode = g!!.getsGlobalVillage()
        statecode = dataProvider!!.getRecord(
            "select statecode from mst5village where " +
                    "villagecode='" + vlgcode + "'"
        )
        districtcode = dataProvider!!.getRecord(
            "select districtcode from mst5village where " +
                    "villagecode='" + vlgcode + "'"
        )
        blockcode = dataProvider!!.getRecord(
            "select blockcode from mst5village where " +
                    "villagecode='" + vlgcode + "'"
        )

        // clustercode comes from the Villagecode column of mstuser, not from mst5village.
        clustercode = dataProvider!!.getRecord("Select Villagecode from mstuser")
        getScoreWeightage()
        // MapView.onCreate must receive the saved state before getMapAsync is called; the map is
        // then delivered on the main thread through onMapReady.
        mapFragment!!.onCreate(savedInstanceState)
        mapFragment!!.getMapAsync(this)


    }

    /**
     * Stores the map, switches to hybrid tiles and starts parseGeoData in a coroutine. The job is
     * launched on Dispatchers.IO, but parseGeoData switches to Dispatchers.Main at once, so its
     * queries and all map and view calls run on the main thread.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            parseGeoData()
        }
    }

    /**
     * Forwarded so the MapView starts and resumes drawing together with the activity.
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
     * The map is paused and stopped before super, the reverse of the start order.
     */
    override fun onPause() {
        mapFragment?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapFragment?.onStop()
        super.onStop()
    }

    /**
     * Cancels the loading job first, so a parseGeoData that has not yet started does not touch the
     * map after the MapView is destroyed.
     */
    override fun onDestroy() {
        loadJob?.cancel()
        mapFragment?.onDestroy()
        super.onDestroy()
    }

    /**
     * Builds the whole map view in one pass: the polygon from tblVillageMap, the children and
     * retention rows, quadrant totals, corner labels, dividing lines and camera. Any exception is
     * printed and only hides the loading message, leaving whatever was already drawn. This
     * includes a polygon with no points, because LatLngBounds.Builder.build throws in that case.
     */
    private suspend fun parseGeoData() = withContext(Dispatchers.Main) {
        try {
            // The camera bounds cover only the polygon vertices, not the child or school markers.
            val builder = LatLngBounds.builder()
            var maxLatitude = Double.MIN_VALUE
            var maxLongitude = Double.MIN_VALUE
            var minLatitude = Double.MAX_VALUE
            var minLongitude = Double.MAX_VALUE
            // Vertices in ring order, reused later to find the dividing-line intersections.
            val coordinatesList: MutableList<LatLng> = ArrayList()
            val record =
                dataProvider!!.getRecord("Select Coordinates from tblVillageMap where VillageCode='" + vlgcode + "'")
            // Stored coordinates are [lng, lat] pairs, so each pair is swapped into LatLng(lat,
            // lng) below.
            val coordinates = parseCoordinates(record.toString())
            val options = PolygonOptions()
            // The fill is blue at alpha 80 out of 255, so the satellite imagery shows through.
            val greyColor = Color.argb(80, 0, 0, 255)
            for (coordinate in coordinates) {
                val lng = coordinate[0]
                val lat = coordinate[1]
                val latLng = LatLng(lat, lng)
                options.add(latLng)
                builder.include(latLng)
                // Tracks the bounding box; its midpoint becomes the quadrant centre.
                if (lat < minLatitude) {
                    minLatitude = lat
                }
                if (lat > maxLatitude) {
                    maxLatitude = lat
                }

                if (lng < minLongitude) {
                    minLongitude = lng
                }
                if (lng > maxLongitude) {
                    maxLongitude = lng
                }
                coordinatesList.add(latLng)
            }
            options.strokeColor(Color.GRAY)
            options.fillColor(greyColor)
            options.strokeWidth(2f)
            mMap.addPolygon(options)
            // Both loaders append to the instance lists, so they must finish before those lists
            // are copied below; their queries run on this same thread.
            getChildLocation()
            getSchoolLocation()
            // This is the midpoint of the bounding box, not the polygon's centroid. For example,
            // latitudes spanning 22.0 to 22.4 give a centre latitude of 22.2, however the vertices
            // are spread between them.
            val centerLatitude = (minLatitude + maxLatitude) / 2

            val centerLongitude = (minLongitude + maxLongitude) / 2
            // The copies drop drawableRes. subtitle carries the getScore result, and iscontacted
            // is 1 when tbloosc has a deleteflag=1 row for the child.
            var mlocations: MutableList<ChildData> = ArrayList()
            for (imarker in locations) {
                var lData = ChildData(
                    imarker!!.latLng,
                    imarker!!.title,
                    imarker!!.subtitle,
                    imarker!!.iscontacted
                )
                mlocations.add(lData)
            }
            // Schools copy subtitle as set in getSchoolLocation, which is always 0, so the
            // retention score totals stay 0.
            var mrlocations: MutableList<SchoolData> = ArrayList()
            for (iScl in scllocations) {
                var rlocation = SchoolData(
                    iScl!!.latLng,
                    iScl!!.title,
                    iScl!!.subtitle,
                    iScl!!.isretention
                )
                mrlocations.add(rlocation)
            }
            // One marker per distinct school name, drawn with its drawable; these markers take no
            // part in the quadrant counts.
            for (ilocation in rlocations) {
                val iconBitmapDescriptor: BitmapDescriptor =
                    getBitmapDescriptorFromVector(ilocation!!.drawableRes)
                val marker = MarkerOptions()
                    .position(ilocation!!.latLng)
                    .icon(iconBitmapDescriptor)
                    .title(ilocation!!.title)
                mMap.addMarker(marker)
            }
            // Splits children by position relative to the centre. An entry lying exactly on either
            // centre line goes to the 'On the dividing line' bucket and is counted in no quadrant.
            val groupedMarkers =
                addAndFilterMarkers(mlocations, LatLng(centerLatitude, centerLongitude))
            val northeastMarkers = groupedMarkers["Q1"]
            // The returned map always holds the four Q keys, so these lookups never yield null.
            val baseLocation1 = northeastMarkers!!
            val northwestMarkers = groupedMarkers["Q2"]!!
            val baseLocation2 = northwestMarkers!!
            val southwestMarkers = groupedMarkers["Q3"]!!
            val baseLocation3 = southwestMarkers!!
            val southeastMarkers = groupedMarkers["Q4"]!!
            val baseLocation4 = southeastMarkers!!
            // For each quadrant, the score total sums the child scores and the contacted total
            // sums the 0/1 iscontacted flags. Example: Q1 children with scores 5, 0 and 11 and
            // flags 1, 0 and 1 give totals of 16 and 2.
            var totalScore1 = 0
            var totalcontacted1 = 0
            for (i in 0..northeastMarkers.size - 1) {
                val marker = northeastMarkers[i]!!
                totalScore1 = totalScore1 + marker.subtitle
                totalcontacted1 = totalcontacted1 + marker.iscontacted
            }
            var totalScore2 = 0
            var totalcontacted2 = 0
            for (i in 0..baseLocation2.size - 1) {
                val marker = baseLocation2[i]
                totalScore2 = totalScore2 + marker.subtitle
                totalcontacted2 = totalcontacted2 + marker.iscontacted
            }
            var totalScore3 = 0
            var totalcontacted3 = 0
            for (i in 0..baseLocation3.size - 1) {
                val marker = baseLocation3[i]
                totalScore3 = totalScore3 + marker.subtitle
                totalcontacted3 = totalcontacted3 + marker.iscontacted
            }
            var totalScore4 = 0
            var totalcontacted4 = 0
            for (i in 0..baseLocation4.size - 1) {
                val marker = baseLocation4[i]
                totalScore4 = totalScore4 + marker.subtitle
                totalcontacted4 = totalcontacted4 + marker.iscontacted
            }
            // Same split for the retention rows; here the contacted totals sum isretention
            // instead.
            val sclmarkers = addAndFilterMarkersRetention(
                mrlocations, LatLng(
                    centerLatitude,
                    centerLongitude
                )
            )
            val snortheastMarkers = sclmarkers["Q1"]
            val sbaseLocation1s = snortheastMarkers!!
            val snorthwestMarkers = sclmarkers["Q2"]
            val sbaseLocation2s = snorthwestMarkers!!
            val ssouthwestMarkers = sclmarkers["Q3"]
            val sbaseLocation3s = ssouthwestMarkers!!
            val ssoutheastMarkers = sclmarkers["Q4"]
            val sbaseLocation4s = ssoutheastMarkers!!
            var stotalScore1 = 0
            var stotalcontacted1 = 0
            for (i in 0..snortheastMarkers.size - 1) {
                val marker = snortheastMarkers[i]
                stotalScore1 = stotalScore1 + marker.subtitle
                stotalcontacted1 = stotalcontacted1 + marker.isretention
            }
            var stotalScore2 = 0
            var stotalcontacted2 = 0
            for (i in 0..sbaseLocation2s.size - 1) {
                val marker = sbaseLocation2s[i]
                stotalScore2 = stotalScore2 + marker.subtitle
                stotalcontacted2 = stotalcontacted2 + marker.isretention
            }
            var stotalScore3 = 0
            var stotalcontacted3 = 0
            for (i in 0..sbaseLocation3s.size - 1) {
                val marker = sbaseLocation3s[i]
                stotalScore3 = stotalScore3 + marker.subtitle
                stotalcontacted3 = stotalcontacted3 + marker.isretention
            }
            var stotalScore4 = 0
            var stotalcontacted4 = 0
            for (i in 0..sbaseLocation4s.size - 1) {
                val marker = sbaseLocation4s[i]
                stotalScore4 = stotalScore4 + marker.subtitle
                stotalcontacted4 = stotalcontacted4 + marker.isretention
            }
            // Each row holds, in KeyValue field order: the quadrant label, child count, contacted
            // total, child score total, retention row count, retention total and retention score
            // total.
            keyValueList.add(
                KeyValue(
                    "Q1", northeastMarkers.size.toString(),
                    totalcontacted1.toString(), totalScore1,
                    sbaseLocation1s.size.toString(),
                    stotalcontacted1.toString(), stotalScore1
                )
            )
            keyValueList.add(
                KeyValue(
                    "Q2", baseLocation2.size.toString(),
                    totalcontacted2.toString(), totalScore2,
                    sbaseLocation2s.size.toString(),
                    stotalcontacted2.toString(), stotalScore2
                )
            )
            keyValueList.add(
                KeyValue(
                    "Q3",
                    baseLocation3.size.toString(),
                    totalcontacted3.toString(),
                    totalScore3,
                    sbaseLocation3s.size.toString(),
                    stotalcontacted3.toString(),
                    stotalScore3
                )
            )
            keyValueList.add(
                KeyValue(
                    "Q4",
                    baseLocation4.size.toString(),
                    totalcontacted4.toString(),
                    totalScore4,
                    sbaseLocation4s.size.toString(),
                    stotalcontacted4.toString(),
                    stotalScore4
                )
            )
            // Runs after all four rows are added, and sorts them by Score.
            fillRecycler()
            // Each label goes on the bounding-box corner of its quadrant, matching
            // determineQuadrant: Q3 at south-west, Q4 at south-east, Q2 at north-west and Q1 at
            // north-east.
            val bitmap1: Bitmap = createBitmapWithTextInsideCircle("Q3")
            val bitmap2: Bitmap = createBitmapWithTextInsideCircle("Q4")
            val bitmap3: Bitmap = createBitmapWithTextInsideCircle("Q2")
            val bitmap4: Bitmap = createBitmapWithTextInsideCircle("Q1")
            mMap.addMarker(
                MarkerOptions().position(LatLng(minLatitude, minLongitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap1))
            )
            mMap.addMarker(
                MarkerOptions().position(LatLng(minLatitude, maxLongitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap2))
            )
            mMap.addMarker(
                MarkerOptions().position(LatLng(maxLatitude, minLongitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap3))
            )
            mMap.addMarker(
                MarkerOptions().position(LatLng(maxLatitude, maxLongitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap4))
            )

            // Points where the polygon edges cross the centre latitude (horizontal line) and the
            // centre longitude (vertical line).
            val horizontalIntersections = findIntersectionPoints(coordinatesList, true, centerLatitude)
            val verticalIntersections = findIntersectionPoints(coordinatesList, false, centerLongitude)
            // A line is drawn only when there are exactly two crossings, one on each side of the
            // shape. A boundary that the line crosses four times, or meets only at a vertex, gets
            // no line.
            if (horizontalIntersections.size == 2) {
                val horizontalLine = PolylineOptions()
                    .add(horizontalIntersections[0], horizontalIntersections[1])
                    .width(2f)
                    .color(Color.GRAY)
                mMap.addPolyline(horizontalLine)
            }

            // Draw the vertical line if there are two vertical intersection points
            if (verticalIntersections.size == 2) {
                val verticalLine = PolylineOptions()
                    .add(verticalIntersections[0], verticalIntersections[1])
                    .width(2f)
                    .color(Color.GRAY)
                mMap.addPolyline(verticalLine)


            }
            // Frames the polygon with 100 pixels of padding on each side.
            val bounds = builder.build()
            val padding = 100 // Adjust this padding as needed
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            mMap.moveCamera(cameraUpdate)

            // The loader is hidden only after everything is drawn; the catch below also hides it
            // on failure.
            loading_message!!.setVisibility(View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
            loading_message!!.setVisibility(View.GONE)
        }
    }

    /**
     * Walks every edge of the closed ring, with the modulo pairing the last vertex back to the
     * first. It collects the points where an edge strictly crosses the given latitude (isLatitude
     * true) or longitude. An empty list gives no points; a single point pairs with itself and
     * yields nothing.
     */
    fun findIntersectionPoints(
        coordinatesList: List<LatLng>,
        isLatitude: Boolean,
        value: kotlin.Double
    ): List<LatLng> {
        val intersectionPoints: MutableList<LatLng> = ArrayList()

        for (i in coordinatesList.indices) {
            val startPoint = coordinatesList[i]
            val endPoint = coordinatesList[(i + 1) % coordinatesList.size]
            val intersectionPoint = if (isLatitude) {
                getHorizontalIntersection(startPoint, endPoint, value)
            } else {
                getVerticalIntersection(startPoint, endPoint, value)
            }

            intersectionPoint?.let {
                intersectionPoints.add(it)
            }
        }

        return intersectionPoints
    }

    /**
     * Returns the point where segment start-end crosses the latitude, interpolating the longitude
     * linearly. The strict comparisons reject flat edges and edges that only touch the line, so
     * the divisor is never zero. Example: start (22.0, 75.0), end (22.4, 75.4) and latitude 22.2
     * give longitude 75.0 + 0.2 × 0.4 / 0.4 = 75.2.
     */
    fun getHorizontalIntersection(
        start: LatLng,
        end: LatLng,
        latitude: kotlin.Double
    ): LatLng? {
        if (start.latitude > latitude && end.latitude < latitude ||
            start.latitude < latitude && end.latitude > latitude
        ) {
            val x =
                start.longitude + (latitude - start.latitude) * (end.longitude - start.longitude) / (end.latitude - start.latitude)
            return LatLng(latitude, x)
        }
        return null // No intersection
    }

    /**
     * Mirror of getHorizontalIntersection with the axes swapped: it interpolates the latitude at
     * the given longitude. Example: start (22.0, 75.0), end (22.4, 75.4) and longitude 75.1 give
     * latitude 22.0 + 0.1 × 0.4 / 0.4 = 22.1.
     */
    fun getVerticalIntersection(
        start: LatLng,
        end: LatLng,
        longitude: kotlin.Double
    ): LatLng? {
        if (start.longitude > longitude && end.longitude < longitude ||
            start.longitude < longitude && end.longitude > longitude
        ) {
            val y =
                start.latitude + (longitude - start.longitude) * (end.latitude - start.latitude) / (end.longitude - start.longitude)
            return LatLng(y, longitude)
        }
        return null // No intersection
    }

    /**
     * Reads the first ring of a nested JSON array shaped [[[lng, lat], ...], ...] and returns the
     * [lng, lat] pairs in order; any further rings are ignored. On a parse error it returns the
     * pairs read so far and hides the loading message, so the caller may get a partial or empty
     * list.
     */
    private fun parseCoordinates(coordinatesJson: String): List<List<Double>> {
        val coordinatesList: MutableList<List<Double>> = ArrayList()
        try {
            // Parse the JSON array
            val jsonArray = JSONArray(coordinatesJson)
            val coordinateArray = jsonArray.getJSONArray(0)

            // Iterate over coordinates and add to list
            for (i in 0 until coordinateArray.length()) {
                val coordinate = coordinateArray.getJSONArray(i)
                val lng = coordinate.getDouble(0)
                val lat = coordinate.getDouble(1)
                coordinatesList.add(listOf(lng, lat))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loading_message!!.setVisibility(View.GONE)
        }
        return coordinatesList
    }

    /**
     * Loads the village's tbldtd rows with gender1 from 5 to 14 and gender 2, scores each through
     * getScore and appends a ChildLocation. One getScore call and one count query run per child,
     * all on the calling thread. Every child gets the white circle drawable.
     */
    fun getChildLocation() {

        var mLocations: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(
            "select * from tbldtd where villagecode='" +
                    vlgcode + "' and gender1>=5 and gender1<=14 and gender=2"
        )
        var i = 0
        while (i < mLocations.size) {
            var ic = 0
            // A row without UniqueChildCode or ChildName throws here, and the catch in
            // parseGeoData then stops the whole load.
            var UniqueChildCode = mLocations[i].get("UniqueChildCode")!!
            val score = getScore(UniqueChildCode)
            // ic becomes 1 when at least one deleteflag=1 tbloosc row exists for this child.
            var oosccount = dataProvider!!.getMaxRecord(
                "select count(*) from tbloosc where deleteflag=1 and " +
                        "UniqueChildCode='" + mLocations[i].get("UniqueChildCode") + "'"
            )
            if (oosccount > 0) {
                ic = 1
            }
            var icolor = R.drawable.whitecircle
            var lat = mLocations[i].get("D2dlatitude")
            var lon = mLocations[i].get("D2dlongitude")
            // A child with no stored position is left out, not placed at 0,0.
            if (lat == null || lat.equals("") || lat.equals("null", ignoreCase = true) ||
                lon == null || lon.equals("") || lon.equals("null", ignoreCase = true)
            ) {
                i++
                continue
            }
            var ilat = if (lat != null && !lat.equals("")
                && !lat.equals("null", ignoreCase = true)
            ) lat!!.toDouble() else 00.00
            var ilon = if (lon != null && !lon.equals("")
                && !lon.equals("null", ignoreCase = true)
            ) lon!!.toDouble() else 00.00
            var icoordinate = ChildLocation(
                LatLng(ilat, ilon), icolor,
                mLocations[i].get("ChildName")!!, score, ic
            )
            locations.add(icoordinate)
            i++

        }

    }

    /**
     * Fills two lists from the village's tblRetention rows: scllocations with every row, used for
     * counts, and rlocations with one row per SchoolName, used for markers. Unlike
     * getChildLocation, rows without a position are kept and fall back to 0.0.
     */
    fun getSchoolLocation() {

        var mLocations: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(
            "select * from tblRetention where VillageCodeCurrentYr='" +
                    vlgcode + "'"
        )
        var mLocations1: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(
            "select * from tblRetention where VillageCodeCurrentYr='" +
                    vlgcode + "' group by SchoolName"
        )
        var i = 0
        while (i < mLocations.size) {
            var ic = 0
            // ic is 1 when any tblRetention row for the same UniqueChildCode has a ChildUniqueID
            // longer than 5 characters.
            var oosccount = dataProvider!!.getMaxRecord(
                "select count(*) from tblRetention where length(ChildUniqueID)>5 and " +
                        "UniqueChildCode='" + mLocations[i].get("UniqueChildCode") + "'"
            )
            if (oosccount > 0) {
                ic = 1
            }
            var lat = mLocations[i].get("Latitude")
            var lon = mLocations[i].get("Longitude")
            var ilat = if (lat != null && !lat.equals("")
                && !lat.equals("null", ignoreCase = true)
            ) lat!!.toDouble() else 00.00
            var ilon = if (lon != null && !lon.equals("")
                && !lon.equals("null", ignoreCase = true)
            ) lon!!.toDouble() else 00.00
            // subtitle is fixed at 0 here; it feeds the retention score totals in parseGeoData.
            var icoordinate = SchoolLocation(
                LatLng(ilat, ilon),
                R.drawable.darkblue,
                mLocations[i].get("SchoolName")!!,
                0,
                ic
            )
            scllocations.add(icoordinate)
            i++

        }
        i = 0
        // With GROUP BY SchoolName, SQLite takes Latitude and Longitude from one of each group's
        // rows, so schools sharing a name share a single marker.
        while (i < mLocations1.size) {
            var lat = mLocations1[i].get("Latitude")
            var lon = mLocations1[i].get("Longitude")
            var ilat = if (lat != null && !lat.equals("")
                && !lat.equals("null", ignoreCase = true)
            ) lat!!.toDouble() else 00.00
            var ilon = if (lon != null && !lon.equals("")
                && !lon.equals("null", ignoreCase = true)
            ) lon!!.toDouble() else 00.00
            var icoordinate = SchoolLocation1(
                LatLng(ilat, ilon),
                R.drawable.darkblue,
                mLocations1[i].get("SchoolName")!!
            )
            rlocations.add(icoordinate)
            i++

        }
    }

    /**
     * Loads the seven weights from mstLookup, mapping LookupCode 1 to 7 onto the fields in the
     * order below. Must run before getScore, which multiplies its flags by these fields.
     */
    fun getScoreWeightage() {
        iRTEwithoutDoc =
            dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=1")
        iNotContacted =
            dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=2")
        iNRTEwithDoc =
            dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=3")
        iNRTEwithoutDoc =
            dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=4")
        iRTEwithDoc =
            dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=5")
        iEIBPafter1stApril =
            dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=6")
        iRetention =
            dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=7")

    }


    /**
     * Scores one child from flags that the SQL computes over the tblDTD row joined with the
     * child's latest deleteflag=1 tblOOSC row (highest activitydate). The query is limited to
     * EnrollStatus 1, gender1 from 5 to 14 and gender 2, and only the first result row is read.
     * Each flag is 0 or 1; the result is their sum weighted by the fields set in
     * getScoreWeightage.
     */
    fun getScore(ucode: String): Int {
        // These locals shadow the weight fields of the same names; the weights are reached through
        // this. in the sum below.
        var iRTEwithoutDoc = 0
        var iNRTEwithDoc = 0
        var iNRTEwithoutDoc = 0
        var iRTEwithDoc = 0
        var iEIBP = 0
        var iNotContacted = 0
        colorcode = 0

        // statecode is also compared inside the SQL, so at most one of the two NRTEwithoutDoc
        // columns can be 1; the Kotlin branch below reads the matching column.
        val slectquery =
            "SELECT distinct tblDTD.UniqueChildCode,\n" +
                    "\n" +
                    "case when (IsChildSSMID=2 or ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithoutDoc,\n" +
                    "\n" +
                    "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and (ChildReadySchool=2 or ParentReadySchool=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) then 1 else 0 end NRTEwithDoc,\n" +
                    "\n" +
                    "case when (ChildReadySchool=2 or ParentReadySchool=2) and IsChildSSMID=2 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '" + statecode + "'='23' then 1 else 0 end NRTEwithoutDocMP,\n" +
                    "\n" +
                    "case when ChildSamagraId='' and (ChildReadySchool=2 or ParentReadySchool=2) and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '" + statecode + "'!='23' then 1 else 0 end NRTEwithoutDocOther,\n" +
                    "\n" +
                    "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithDoc,\n" +
                    "\n" +
                    "case when tblOOSC.EnrollmentSession=2 then 1 else 0 end EIBP\n" +
                    "\n" +
                    "\n" +
                    " from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode inner join" +
                    " (select UniqueChildCode,max(activitydate) activitydate" +
                    " from tblOOSC where UniqueChildCode='" + ucode + "'" +
                    " and tblooSC.DeleteFlag=1 group by" +
                    " UniqueChildCode) jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode " +
                    "and  jj.activitydate=tblOOSC.activitydate where tblOOSC.DeleteFlag=1" +
                    " and Gender1 >=5 and Gender1<=14 and tblooSC.DeleteFlag=1 " +
                    "and Gender=2 and tblOOSC.UniqueChildCode='" + ucode +
                    "' and tblDTD.EnrollStatus=1"
        val gData = dataProvider!!.getDynamicVal(slectquery)
        val maxrecord = dataProvider!!.getMaxRecord(
            "select count(*) from tblOOSC where " +
                    "DeleteFlag=1 and UniqueChildCode='" + ucode + "'"
        )

        // With no tblOOSC row, the joined query returns no rows, so the child scores only the
        // iNotContacted weight. Example: with that weight at 2, the score is 2 and colorcode is 6.
        if (maxrecord == 0) {
            colorcode = 6
            iNotContacted = 1
        }
        if (gData.size > 0) {
            iRTEwithoutDoc = validate!!.returnintValue(gData[0]["RTEwithoutDoc"])
            iNRTEwithDoc = validate!!.returnintValue(gData[0]["NRTEwithDoc"])

            if (statecode == "23") {
                iNRTEwithoutDoc = validate!!.returnintValue(gData[0]["NRTEwithoutDocMP"])
            } else {
                iNRTEwithoutDoc = validate!!.returnintValue(gData[0]["NRTEwithoutDocOther"])
            }
            iRTEwithDoc = validate!!.returnintValue(gData[0]["RTEwithDoc"])
            iEIBP = validate!!.returnintValue(gData[0]["EIBP"])
            // colorcode takes the first flag set in this order, but the score still adds every
            // flag. Example: a child with RTEwithDoc and EIBP both 1, weighted 5 and 6, scores 11
            // with colorcode 4.
            if (iRTEwithoutDoc > 0) {
                colorcode = 1
            } else if (iNRTEwithDoc > 0) {
                colorcode = 2
            } else if (iNRTEwithoutDoc > 0) {
                colorcode = 3
            } else if (iRTEwithDoc > 0) {
                colorcode = 4
            } else if (iEIBP > 0) {
                colorcode = 5
            }
        }
        // Each flag is weighted by the lookup weight loaded in getScoreWeightage
        val iscores =
            iRTEwithoutDoc * this.iRTEwithoutDoc + iNRTEwithDoc * this.iNRTEwithDoc +
                    iNRTEwithoutDoc * this.iNRTEwithoutDoc + iRTEwithDoc * this.iRTEwithDoc + iEIBP * iEIBPafter1stApril + iNotContacted * this.iNotContacted
        return iscores
    }

    /**
     * Rasterises a drawable resource at its intrinsic size into an ARGB_8888 bitmap for use as a
     * marker icon. A drawable with no positive intrinsic size makes Bitmap.createBitmap throw.
     */
    private fun getBitmapDescriptorFromVector(vectorResId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(this, vectorResId)
        vectorDrawable!!.setBounds(
            0,
            0,
            vectorDrawable.getIntrinsicWidth(),
            vectorDrawable.getIntrinsicHeight()
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.getIntrinsicWidth(),
            vectorDrawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Classifies a point by strict comparison with the centre, numbering Q1 to Q4 anticlockwise
     * from north-east. A point whose latitude or longitude equals the centre's gets 'On the
     * dividing line', however far it is from the centre.
     */
    fun determineQuadrant(marker: LatLng, center: LatLng): String {
        if (marker.latitude > center.latitude && marker.longitude > center.longitude) {
            return "Q1"  // Northeast
        } else if (marker.latitude > center.latitude && marker.longitude < center.longitude) {
            return "Q2"  // Northwest
        } else if (marker.latitude < center.latitude && marker.longitude > center.longitude) {
            return "Q4"  // Southeast
        } else if (marker.latitude < center.latitude && marker.longitude < center.longitude) {
            return "Q3"  // Southwest
        } else {
            return "On the dividing line"  // On a line
        }
    }

    /**
     * Buckets children by determineQuadrant into a map that always holds the four Q keys plus the
     * dividing-line key, so every bucket exists even when empty. Each entry is copied into a new
     * ChildData with the same fields, and input order is kept within each bucket.
     */
    fun addAndFilterMarkers(
        markers: List<ChildData>,
        center: LatLng
    ): Map<String, List<ChildData>> {
        val quadrantMarkers: MutableMap<String, MutableList<ChildData>> = mutableMapOf(
            "Q1" to mutableListOf(),
            "Q2" to mutableListOf(),
            "Q4" to mutableListOf(),
            "Q3" to mutableListOf(),
            "On the dividing line" to mutableListOf()
        )


        for (location in markers) {
            val quadrant = determineQuadrant(
                location.latLng, center
            )
            quadrantMarkers[quadrant]?.add(
                ChildData(
                    location.latLng,
                    location.title,
                    location.subtitle, location.iscontacted
                )
            )
        }
        return quadrantMarkers
    }


    /**
     * Same bucketing as addAndFilterMarkers, applied to SchoolData so that isretention is carried
     * through.
     */
    fun addAndFilterMarkersRetention(
        markers: List<SchoolData>,
        center: LatLng
    ): Map<String, List<
            SchoolData>> {
        val quadrantMarkers: MutableMap<String, MutableList<SchoolData>> = mutableMapOf(
            "Q1" to mutableListOf(),
            "Q2" to mutableListOf(),
            "Q4" to mutableListOf(),
            "Q3" to mutableListOf(),
            "On the dividing line" to mutableListOf()
        )



        for (location in markers) {
            val quadrant = determineQuadrant(
                location.latLng, center
            )
            quadrantMarkers[quadrant]?.add(
                SchoolData(
                    location.latLng,
                    location.title,
                    location.subtitle, location.isretention
                )
            )
        }
        return quadrantMarkers
    }

    /**
     * Draws a 100 × 100 pixel label: a dark grey circle of radius 40 centred at (50, 50), with the
     * text centred in white at size 20.
     */
    private fun createBitmapWithTextInsideCircle(text: String): Bitmap {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Dark grey circle
        val paint = Paint()
        paint.color = Color.DKGRAY
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawCircle(50f, 50f, 40f, paint)

        // White text inside circle
        val textPaint = Paint()
        textPaint.color = Color.WHITE
        textPaint.textSize = 20f
        textPaint.textAlign = Paint.Align.CENTER
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down by half the text height. With ascent −a and descent d, the baseline is 50 + (a − d)
        // / 2, which centres the glyphs vertically.
        canvas.drawText(
            text,
            50f,
            50f - ((textPaint.descent() + textPaint.ascent()) / 2),
            textPaint
        )

        return bitmap
    }

    /**
     * Shows the quadrant rows with the highest Score first; sortedByDescending is stable, so tied
     * quadrants keep Q1 to Q4 order. Each call sets a new LinearLayoutManager and Score3Adapter,
     * so it must run on the main thread, as it does from parseGeoData.
     */
    fun fillRecycler() {

        val sortedData = keyValueList.sortedByDescending { it.Score }


        rvretentionlist!!.setLayoutManager(LinearLayoutManager(this))
        val iscreeefound1 = Score3Adapter(
            this,
            sortedData
        )
        rvretentionlist!!.setAdapter(iscreeefound1)

    }

    /**
     * One row of the quadrant table. Target, Contacted, RTarget and Retention hold counts as
     * strings; Score and RScore are summed scores, and Score is the sort key in fillRecycler.
     */
    data class KeyValue(
        val Quadrant: String,
        val Target: String, val Contacted: String, val Score: Int, val RTarget: String, val Retention: String, val RScore: Int

    )

    /**
     * Child as loaded by getChildLocation: subtitle holds the getScore result and iscontacted is 0
     * or 1.
     */
    data class ChildLocation(
        val latLng: LatLng,
        val drawableRes: Int,
        val title: String,
        val subtitle: Int,
        val iscontacted: Int
    )


    /**
     * Retention row from getSchoolLocation: subtitle is always 0 and isretention is 0 or 1.
     */
    data class SchoolLocation(
        val latLng: LatLng,
        val drawableRes: Int,
        val title: String,
        val subtitle: Int,
        val isretention: Int
    )

    /**
     * Position, icon and SchoolName label for one school marker.
     */
    data class SchoolLocation1(
        val latLng: LatLng,
        val drawableRes: Int,
        val title: String
    )

    /**
     * ChildLocation without the drawable, in the form that addAndFilterMarkers buckets.
     */
    data class ChildData(
        val latLng: LatLng,
        val title: String,
        val subtitle: Int, val iscontacted: Int
    )
    /**
     * SchoolLocation without the drawable, in the form that addAndFilterMarkersRetention buckets.
     */
    data class SchoolData(
        val latLng: LatLng,
        val title: String,
        val subtitle: Int, val isretention: Int
    )
    /**
     * The empty body means the back key does not leave this screen; btn_close and tvall leave it
     * instead.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    /**
     * Exposes the weight for LookupCode 7 that getScoreWeightage loaded; it stays 0 until onCreate
     * has run.
     */
    fun getRetentionWeight(): Int {
        return iRetention

    }

    /**
     * Writes one tblEnrollSummary row tagged with Module 'QuadrantContact', holding the Global
     * user, the time from Validate.getdatetime and IsEdited 0. The tvall handler calls it before
     * leaving the screen.
     */
    fun insertRecord() {
        val cv = ContentValues()
        cv.put("CreatedBy", g!!.getSglobalUser())
        cv.put("CreatedOn", Validate.getdatetime())
        cv.put("IsEdited", 0)
        cv.put("Module", "QuadrantContact")

        dataProvider!!.Save(cv, "tblEnrollSummary", arrayOf<String>(), arrayOf<String>(), 0)
    }
}
