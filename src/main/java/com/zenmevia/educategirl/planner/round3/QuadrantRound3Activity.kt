/*
 * Shows one village's boundary on a hybrid Google map, splits it into four quadrants around the
 * centre of the boundary's bounding box, and ranks those quadrants in a list by a summed child
 * score. onCreate reads the village code from shared preferences, looks up the state code, loads
 * the score weights and then requests the map. onMapReady starts parseGeoData, which draws the
 * polygon, loads child and retention rows from the local database, buckets them with
 * determineQuadrant and builds one KeyValue per quadrant for fillRecycler. Weights and loaded rows
 * live in activity fields shared by these steps, so getScoreWeightage must run before getScore,
 * and the location loaders must run before the bucketing. Corner labels and the two centre lines
 * are drawn last, and then the camera is fitted to the boundary.
 */
package com.zenmevia.educategirl.planner.round3

import android.annotation.SuppressLint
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
import org.json.JSONArray

/**
 * Hosts a MapView directly rather than a map fragment, so every lifecycle callback below forwards
 * to it; the MapView shows nothing unless it receives these calls, starting with onCreate and the
 * saved state.
 */
class QuadrantRound3Activity : Activity(), OnMapReadyCallback {
    var dataProvider: DataProvider? = null
    /**
     * Holds children with usable coordinates from getChildLocation; subtitle holds the getScore
     * result, and iscontacted is 1 when the child has any tbloosc row with deleteflag=1.
     */
    private val locations = ArrayList<ChildLocation>()
    /**
     * Holds one entry per tblRetention row of the village; these entries are only counted per
     * quadrant, and their subtitle is always 0.
     */
    private val scllocations = ArrayList<SchoolLocation>()

    /**
     * Holds one entry per distinct SchoolName; these are the only locations drawn as map markers.
     */
    private val rlocations = ArrayList<SchoolLocation1>()
    /**
     * Set in onMapReady; any map call before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mMap: GoogleMap
    var validate: ValidateNew?=null
    /**
     * Of these codes, only vlgcode and statecode are read in this class; statecode decides which
     * NRTEwithoutDoc column getScore uses.
     */
    var vlgcode:String?=null
    var districtcode:String?=null
    var statecode:String?=null
    var blockcode:String?=null
    var clustercode:String?=null

    var tvvlg: TextView? = null
    var loading_message:TextView?=null
    var loading_indicator: ProgressBar? = null
    var btn_close: Button? = null
    /**
     * All weights are filled by getScoreWeightage from mstLookup SeqNo values for lookup codes 1
     * to 7, and the codes map to these fields in a different order from the one declared here.
     */
    var iRTEwithoutDoc = 0 //Weight is for Score
    var iNRTEwithDoc = 0 //Weight is for Score
    var iNRTEwithoutDoc = 0 //Weight is for Score
    var iRTEwithDoc = 0 //Weight is for Score
    var iEIBPafter1stApril = 0 //Weight is for Score
    var iNotContacted = 0 //Weight is for Score
    /**
     * This weight comes from lookup code 7; getScore does not use it, and it is only read through
     * getRetentionWeight.
     */
    var iRetention = 0
    var mapFragment: MapView? = null
    var rvretentionlist: RecyclerView? = null

    /**
     * subtitle carries the child's score and iscontacted a 0/1 flag; drawableRes is stored, but
     * children are never drawn.
     */
    data class ChildLocation(val latLng: LatLng, val drawableRes: Int, val title: String, val subtitle :Int,val iscontacted:Int)
    /**
     * isretention is 1 when a ChildUniqueID longer than five characters exists for the row's
     * UniqueChildCode.
     */
    data class SchoolLocation(val latLng: LatLng, val drawableRes: Int, val title: String, val subtitle :Int,val isretention:Int)
    data class SchoolLocation1(val latLng: LatLng, val drawableRes: Int, val title: String)
    /**
     * These are the icon-free copies of the location rows that the quadrant bucketing takes.
     */
    data class ChildData(val latLng: LatLng,val title:String, val subtitle :Int,val iscontacted:Int)
    data class SchoolData(val latLng: LatLng,val title:String, val subtitle :Int,val isretention:Int)
    /**
     * Each KeyValue is one ranking row per quadrant. Target and RTarget are item counts, Contacted
     * and Retention are sums of the 0/1 flags, and Score and RScore are summed scores. Counts are
     * stored as text, while the scores stay Int so they can be sorted.
     */
    data class KeyValue (val Quadrant:String,val Target:String,val Contacted:String,val Score:Int, val RTarget:String, val Retention:String, val RScore:Int)

    /**
     * Receives the four quadrant rows built by parseGeoData, which are then handed, sorted, to the
     * adapter.
     */
    val keyValueList = ArrayList<KeyValue>()
    /**
     * Category of the child last scored by getScore. It is 1 to 5 for the first positive flag in
     * the order RTEwithoutDoc, NRTEwithDoc, NRTEwithoutDoc, RTEwithDoc, EIBP, 6 when the child was
     * not contacted, and otherwise 0.
     */
    var colorcode =0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, and setFeatureInt after it, for
        // the custom title layout to take effect.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityquadrantround3)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tvTitle = findViewById<TextView>(R.id.tVTitleBarName)
        tvTitle.text = resources.getString(R.string.weeklyplanner)
        validate = ValidateNew(this)
        dataProvider = DataProvider(this)

        tvvlg=findViewById(R.id.tvvlg)
        loading_message=findViewById(R.id.loading_message)
        loading_indicator = findViewById(R.id.loading_indicator)
        rvretentionlist=findViewById(R.id.rvretentionlist)
        loading_message!!.visibility= View.VISIBLE

        btn_close = findViewById(R.id.btn_close)
        mapFragment = findViewById(R.id.map)
        tvvlg!!.text=validate!!.RetriveSharepreferenceString(Constant.vlgname)

        // Closing replaces this screen with VillageRound3List. finish() only schedules the close,
        // so startActivity still runs. Back presses are ignored, so this button is the way out.
        btn_close!!.setOnClickListener {
            val intent = Intent(this, VillageRound3List::class.java)
            finish()
            startActivity(intent)
        }

        // Every value spliced into SQL text goes through escapeSql, because the queries are built
        // by string concatenation.
        vlgcode = validate!!.RetriveSharepreferenceString(Constant.vlgcode)
        statecode=dataProvider!!.getRecord("select statecode from mst5village where villagecode='" + escapeSql(vlgcode) + "'")
        districtcode=dataProvider!!.getRecord("select districtcode from mst5village where villagecode='" + escapeSql(vlgcode) + "'")
        blockcode=dataProvider!!.getRecord("select blockcode from mst5village where villagecode='" + escapeSql(vlgcode) + "'")
        // Unlike the three lookups above, this one reads Villagecode from mstuser with no filter
        // on the village.
        clustercode=dataProvider!!.getRecord("Select Villagecode from mstuser")
        // Runs synchronously here, so the weights are in place before the map callback starts
        // scoring children.
        getScoreWeightage()
        // The MapView needs its onCreate before getMapAsync. The ready callback arrives later on
        // the main thread and starts the drawing in onMapReady.
        mapFragment!!.onCreate(savedInstanceState)
        mapFragment!!.getMapAsync(this)
    }

    /**
     * Walks every edge of the closed boundary, including the closing edge from the last point back
     * to the first, and collects the points where an edge strictly crosses the given line. The
     * line is of constant latitude when isLatitude is true, otherwise of constant longitude. A
     * convex boundary yields two points, a vertex lying exactly on the line is not counted, and an
     * empty list yields no points.
     */
    fun findIntersectionPoints(
        coordinatesList: List<LatLng>,
        isLatitude: Boolean,
        value: Double
    ): List<LatLng> {
        val intersectionPoints = mutableListOf<LatLng>()
        for (i in coordinatesList.indices) {
            val start = coordinatesList[i]
            val end = coordinatesList[(i + 1) % coordinatesList.size] // Wrap around to first point

            val intersectionPoint = if (isLatitude) {
                getHorizontalIntersection(start, end, value)
            } else {
                getVerticalIntersection(start, end, value)
            }
            intersectionPoint?.let {
                intersectionPoints.add(it)
            }
        }
        return intersectionPoints
    }



    /**
     * Hybrid type shows satellite imagery with roads and labels under the polygon.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.mapType=GoogleMap.MAP_TYPE_HYBRID
        GlobalScope.launch(Dispatchers.IO) {
        parseGeoData() }
    }

    override fun onStart() {
        super.onStart()
        mapFragment?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapFragment?.onResume()
    }

    override fun onPause() {
        // On the way down, the MapView is told first and super afterwards, the reverse of the
        // order used on the way up.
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


    /**
     * The IO launch switches straight back to the main thread, so the map calls below run there;
     * the per-child and retention queries run on IO. Any exception ends the drawing where it occurred; the catch only
     * hides the loading message.
     */
    private suspend fun parseGeoData() { withContext(Dispatchers.Main) {
        try {
            val builder = LatLngBounds.Builder()
            val coordinatesList = mutableListOf<LatLng>()
            // The boundary is stored as JSON text. parseCoordinates returns its first ring as
            // number pairs, and unparsable text gives an empty or partial list.
            val coordinates = dataProvider!!.getRecord("Select Coordinates from tblVillageMap where VillageCode='" + escapeSql(vlgcode) + "'")
            val parsedCoordinates = parseCoordinates(coordinates.toString())
            val polygonOptions = PolygonOptions()
            // Alpha 80 out of 255 gives a translucent blue fill, so the imagery stays visible.
            val fillColor = Color.argb(80, 0, 0, 255)

            // These four values track the boundary's bounding box: its centre splits the
            // quadrants, and its corners anchor the labels.
            var maxLatitude = Double.MIN_VALUE
            var minLatitude = Double.MAX_VALUE
            var maxLongitude = Double.MIN_VALUE
            var minLongitude = Double.MAX_VALUE

            for (coord in parsedCoordinates) {
                // Each pair is stored longitude first, the order GeoJSON uses, so element 1 is the
                // latitude.
                val latitude = coord[1] // Latitude
                val longitude = coord[0] // Longitude
                val latLng = LatLng(latitude, longitude)
                polygonOptions.add(latLng)
                builder.include(latLng)


                if (latitude < minLatitude) minLatitude = latitude
                if (latitude > maxLatitude) maxLatitude = latitude

                if (longitude < minLongitude) minLongitude = longitude
                if (longitude > maxLongitude) maxLongitude = longitude

                coordinatesList.add(latLng)
            }

            polygonOptions.strokeColor(Color.GRAY) // Choose a color for the border
            polygonOptions.fillColor(fillColor)
            polygonOptions.strokeWidth(2f)
            mMap.addPolygon(polygonOptions)
            // The loaders fill locations, scllocations and rlocations on an IO thread. Execution
            // resumes here on the main thread only after both return, so the bucketing below sees
            // complete lists.
            withContext(Dispatchers.IO) { getChildLocation()
            getSchoolLocation(); }

            // This is the centre of the bounding box, not the polygon's centroid, so quadrants can
            // cover unequal areas; for example, latitudes 22.0 to 22.4 give 22.2.
            val middleLatitude = (minLatitude + maxLatitude) / 2
            val middleLongitude = (minLongitude + maxLongitude) / 2

            // Children are copied into the form the bucketing takes; they are counted but not
            // drawn.
            val markers = mutableListOf<ChildData>()
            for (location in locations) {
                markers.add(ChildData(location.latLng, location.title, location.subtitle,location.iscontacted))
            }

            val markers1 = mutableListOf<SchoolData>()
            for (location in scllocations) {
                markers1.add(SchoolData(location.latLng, location.title, location.subtitle,location.isretention))
            }

            // Only schools, one per SchoolName, become visible markers, each drawn with the
            // darkblue drawable.
            for (location in rlocations) {
                val bitmapDescriptor = getBitmapDescriptorFromVector(location.drawableRes)
                mMap.addMarker(
                    MarkerOptions()
                        .position(location.latLng)
                        .icon(bitmapDescriptor) // Use the drawable as the marker icon
                        .title(location.title)
                )

            }
            // addAndFilterMarkers creates every quadrant key up front, so these !! lookups always
            // find a list, possibly empty. Children lying exactly on a centre line go to the
            // dividing-line bucket and are counted in no quadrant.
            val filteredMarkers = addAndFilterMarkers(markers, LatLng(middleLatitude, middleLongitude))
            val Q1markers = filteredMarkers["Q1"]!!
            val Q2markers = filteredMarkers["Q2"]!!
            val Q3markers = filteredMarkers["Q3"]!!
            val Q4markers = filteredMarkers["Q4"]!!


            // score sums the child scores in the quadrant, and qtarget counts its contacted
            // children. For example, two Q1 children scored 5 and 3, one of them contacted, give
            // score 8 and qtarget 1.
            var score:Int=0 ;var qtarget: Int=0;

            for (i in 0 until Q1markers.size) {
                score=score+ Q1markers[i].subtitle
                qtarget = qtarget + Q1markers[i].iscontacted
            }

            var score2:Int=0 ;var qtarget2: Int=0;

            for (i in 0 until Q2markers.size) {
                score2=score2+ Q2markers[i].subtitle
                qtarget2 = qtarget2 + Q2markers[i].iscontacted
            }

            var score3:Int=0 ;var qtarget3: Int=0;

            for (i in 0 until Q3markers.size) {
                score3=score3+ Q3markers[i].subtitle
                qtarget3 = qtarget3 + Q3markers[i].iscontacted
            }

            var score4:Int=0 ;var qtarget4: Int=0;

            for (i in 0 until Q4markers.size) {
                score4=score4+ Q4markers[i].subtitle
                qtarget4 = qtarget4 + Q4markers[i].iscontacted
            }

            // Retention rows are bucketed around the same centre, so both sets of counts describe
            // the same four areas.
            val filteredMarkers1 = addAndFilterMarkersRetention(markers1, LatLng(middleLatitude, middleLongitude))
            val Q1markers1 = filteredMarkers1["Q1"]!!
            val Q2markers1 = filteredMarkers1["Q2"]!!
            val Q3markers1 = filteredMarkers1["Q3"]!!
            val Q4markers1 = filteredMarkers1["Q4"]!!



            // getSchoolLocation stores 0 as every subtitle, so rscore through rscore4 stay 0 and
            // only the retention counts vary.
            var rscore:Int=0 ;var rqtarget: Int=0;

            for (i in 0 until Q1markers1.size) {
                rscore=rscore+ Q1markers1[i].subtitle
                rqtarget = rqtarget + Q1markers1[i].isretention
            }

            var rscore2:Int=0 ;var rqtarget2: Int=0;

            for (i in 0 until Q2markers1.size) {
                rscore2=rscore2+ Q2markers1[i].subtitle
                rqtarget2 = rqtarget2 + Q2markers1[i].isretention
            }

            var rscore3:Int=0 ;var rqtarget3: Int=0;

            for (i in 0 until Q3markers1.size) {
                rscore3=rscore3+ Q3markers1[i].subtitle
                rqtarget3 = rqtarget3 + Q3markers1[i].isretention
            }

            var rscore4:Int=0 ;var rqtarget4: Int=0;
            for (i in 0 until Q4markers1.size) {
                rscore4=rscore4+ Q4markers1[i].subtitle
                rqtarget4 = rqtarget4 + Q4markers1[i].isretention
            }

            // Continuing the example, Q1 becomes KeyValue("Q1", "2", "1", 8, ...), followed by its
            // retention row count and flag sum.
            keyValueList.add(KeyValue("Q1",Q1markers.size.toString(),qtarget.toString(),score,Q1markers1.size.toString(),rqtarget.toString(),rscore))
            keyValueList.add(KeyValue("Q2",Q2markers.size.toString(),qtarget2.toString(),score2,Q2markers1.size.toString(),rqtarget2.toString(),rscore2))
            keyValueList.add(KeyValue("Q3",Q3markers.size.toString(),qtarget3.toString(),score3,Q3markers1.size.toString(),rqtarget3.toString(),rscore3))
            keyValueList.add(KeyValue("Q4",Q4markers.size.toString(),qtarget4.toString(),score4,Q4markers1.size.toString(),rqtarget4.toString(),rscore4))
            // Runs before the labels and lines are drawn, so the list is already filled if a later
            // map call throws.
            fillRecycler()
            // Each label sits at its quadrant's bounding-box corner as defined by
            // determineQuadrant: Q1 north-east, Q2 north-west, Q3 south-west and Q4 south-east.
            val onlineCountBitmapC = createBitmapWithTextInsideCircle("Q3")
            val onlineCountBitmapN = createBitmapWithTextInsideCircle("Q4")
            val onlineCountBitmapUI = createBitmapWithTextInsideCircle("Q2")
            val onlineCountBitmapR = createBitmapWithTextInsideCircle("Q1")

            val markerOptionsC = MarkerOptions()
                .position(LatLng(minLatitude, minLongitude)) // Place the label at the matching corner of the bounds
                .icon(BitmapDescriptorFactory.fromBitmap(onlineCountBitmapC))
            mMap.addMarker(markerOptionsC)
            val markerOptionsN = MarkerOptions()
                .position(LatLng(minLatitude, maxLongitude)) // Place the label at the matching corner of the bounds
                .icon(BitmapDescriptorFactory.fromBitmap(onlineCountBitmapN))
            mMap.addMarker(markerOptionsN)
            val markerOptionsUI = MarkerOptions()
                .position(LatLng(maxLatitude, minLongitude)) // Place the label at the matching corner of the bounds
                .icon(BitmapDescriptorFactory.fromBitmap(onlineCountBitmapUI))
            mMap.addMarker(markerOptionsUI)
            val markerOptionsR = MarkerOptions()
                .position(LatLng(maxLatitude, maxLongitude)) // Place the label at the matching corner of the bounds
                .icon(BitmapDescriptorFactory.fromBitmap(onlineCountBitmapR))
            mMap.addMarker(markerOptionsR)





            // verticalLinePoints receives the crossings of the east-west line at the centre
            // latitude, and horizontalLinePoints those of the north-south line at the centre
            // longitude.
            val verticalLinePoints = findIntersectionPoints(coordinatesList, true, middleLatitude)
            val horizontalLinePoints = findIntersectionPoints(coordinatesList, false, middleLongitude)

            // A line is drawn only when the boundary crosses it exactly twice. A concave boundary
            // crossing four times draws nothing, and so can a vertex lying exactly on the line,
            // since it drops a crossing.
            if (verticalLinePoints.size == 2) {
                val verticalLinePolylineOptions = PolylineOptions()
                    .add(verticalLinePoints[0], verticalLinePoints[1]) // Adding the start and end points of the line
                    .width(2f) // Set the width of the line
                    .color(Color.GRAY) // Set the color of the line

                mMap.addPolyline(verticalLinePolylineOptions)
            }

            if (horizontalLinePoints.size == 2) {
                val horizontalLinePolylineOptions = PolylineOptions()
                    .add(horizontalLinePoints[0], horizontalLinePoints[1]) // Adding the start and end points of the line
                    .width(2f) // Set the width of the line
                    .color(Color.GRAY) // Set the color of the line

                mMap.addPolyline(horizontalLinePolylineOptions)
            }






            // build() throws when no point was included, so an empty boundary ends in the catch
            // without the camera moving.
            val bounds = builder.build()
            val padding = 100 // Adjust this value to zoom out a bit
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            mMap.moveCamera(cameraUpdate)

            loading_message!!.visibility= View.GONE

        } catch (ex: Exception) {
           ex.printStackTrace()
            loading_message!!.visibility= View.GONE
        }
    }
    }

    /**
     * Interpolates linearly along the edge to the given latitude. The strict comparisons skip flat
     * edges and edges touching the line only at an endpoint, which also keeps the divisor
     * non-zero. Example: start (10, 70), end (20, 80) and latitude 15 give longitude 70 + 5 * 10 /
     * 10 = 75.
     */
    fun getHorizontalIntersection(start: LatLng, end: LatLng, latitude: Double): LatLng? {
        if ((start.latitude > latitude && end.latitude < latitude) ||
            (start.latitude < latitude && end.latitude > latitude)) {
            val lng = start.longitude + (latitude - start.latitude) * (end.longitude - start.longitude) / (end.latitude - start.latitude)
            return LatLng(latitude, lng)
        }
        return null // No intersection
    }

    /**
     * This is the same interpolation with the axes swapped. Example: start (10, 70), end (20, 80)
     * and longitude 72 give latitude 10 + 2 * 10 / 10 = 12.
     */
    fun getVerticalIntersection(start: LatLng, end: LatLng, longitude: Double): LatLng? {
        if ((start.longitude > longitude && end.longitude < longitude) ||
            (start.longitude < longitude && end.longitude > longitude)) {
            val lat = start.latitude + (longitude - start.longitude) * (end.latitude - start.latitude) / (end.longitude - start.longitude)
            return LatLng(lat, longitude)
        }
        return null // No intersection
    }
    /**
     * Reads the first array inside the outer JSON array, as in a polygon's outer ring, and keeps
     * the first two numbers of each point in their stored order; whatever the local names say,
     * parseGeoData treats element 0 as the longitude. On any parse error it logs, hides the
     * loading text and returns the points read so far. It runs on the main thread, which the view
     * access requires.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun parseCoordinates(coordinatesJson: String): List<List<Double>> {
        val coordinatesList = mutableListOf<List<Double>>()
        try {
            val jsonArray = JSONArray(coordinatesJson).getJSONArray(0)
            val length = jsonArray.length()
            for (i in 0 until length) {
                val coordinates = jsonArray.getJSONArray(i)
                val latitude = coordinates.getDouble(0)
                val longitude = coordinates.getDouble(1)
                coordinatesList.add(listOf(latitude, longitude))
            }

        } catch (ex: Exception) {

            ex.printStackTrace()
            loading_message!!.visibility= View.GONE
        }

        return coordinatesList
    }
@SuppressLint("Range")
    fun getChildLocation(){
        var dataspin: java.util.ArrayList<HashMap<String, String>>
        val query="select * from tbldtd where villagecode='" + escapeSql(vlgcode) + "' and gender1>=5 and gender1<=14 and gender=2"

        dataspin = dataProvider!!.getDynamicVal(query)
        for(i in 0..(dataspin.size - 1)) {
            // getScore also overwrites colorcode on each call; this loop does not read it. The !!
            // throws if a row lacks UniqueChildCode.
            val score=getScore(dataspin[i].get("UniqueChildCode")!!)
            val query2="select count(*) from tbloosc where deleteflag=1 and UniqueChildCode='" + escapeSql(dataspin[i].get("UniqueChildCode")) + "'"
            val MaxCount=dataProvider!!.getMaxRecord(query2)
            var mCounter=0
            // Any number of matching rows counts as one, so Contacted in the ranking counts
            // children, not tbloosc rows.
            if(MaxCount>0)
                mCounter=1
            // The icon is stored in ChildLocation, but children are never drawn as markers.
            var icon=R.drawable.whitecircle
            var lat=dataspin[i].get("D2dlatitude")
            var lon=dataspin[i].get("D2dlongitude")
            // A child with missing, empty or "null" coordinates is left out, not placed at (0, 0).
            var dlatitude=0.0
            if (lat!=null && lat!="" && !lat.equals("null",ignoreCase = true))
                dlatitude= lat.toDouble()
            else continue

            var dlongitude=0.0

            if (lon!=null && lon!="" && !lon.equals("null",ignoreCase = true))
                dlongitude=  lon.toDouble()
            else continue

                var title=dataspin[i].get("ChildName")

                val childLocation = ChildLocation(LatLng(dlatitude, dlongitude), icon, title!!,score,mCounter)
                locations.add(childLocation)


        }


    }

    /**
     * Runs on an IO thread. The first query yields one SchoolLocation per tblRetention row of the
     * village, each with a 0/1 flag from a count for that row. The second query groups by
     * SchoolName and yields one SchoolLocation1 per school name, for drawing. SQLite takes the
     * non-grouped columns of a group from one of its rows, so a school's marker position comes
     * from one arbitrary row. Unlike children, rows with missing coordinates are kept at 0.0
     * rather than skipped.
     */
    @SuppressLint("Range")
    fun getSchoolLocation(){
        var dataspin: java.util.ArrayList<HashMap<String, String>>
        var dataspinSchool: java.util.ArrayList<HashMap<String, String>>
        val query="select * from tblRetention where VillageCodeCurrentYr='" + escapeSql(vlgcode)+ "'"
        val query2="select * from tblRetention where VillageCodeCurrentYr='" + escapeSql(vlgcode)+ "' group by SchoolName"

        dataspin = dataProvider!!.getDynamicVal(query)
        dataspinSchool = dataProvider!!.getDynamicVal(query2)
        for(i in 0..(dataspin.size - 1)) {

            // Any count above zero sets the flag to 1, the same rule as for children.
            val query2="select count(*) from tblRetention where length(ChildUniqueID)>5 and UniqueChildCode='" + escapeSql(dataspin[i].get("UniqueChildCode")) + "'"
            val MaxCount=dataProvider!!.getMaxRecord(query2)
            var mCounter=0
            if(MaxCount>0)
                mCounter=1

            var lat=dataspin[i].get("Latitude")
            var lon=dataspin[i].get("Longitude")
            var dlatitude=0.0
            if (lat!=null && lat!="" && !lat.equals("null",ignoreCase = true))
                dlatitude= lat.toDouble()

            var dlongitude=0.0

            if (lon!=null && lon!="" && !lon.equals("null",ignoreCase = true))
                dlongitude=  lon.toDouble()
            var title=dataspin[i].get("SchoolName")

            // subtitle is fixed at 0, which is why every RScore comes out as 0.
            val childLocation = SchoolLocation(LatLng(dlatitude, dlongitude), R.drawable.darkblue, title!!,0,mCounter)
            scllocations.add(childLocation)
        }
        for(i in 0..(dataspinSchool.size - 1)) {

            var lat=dataspinSchool[i].get("Latitude")
            var lon=dataspinSchool[i].get("Longitude")
            var dlatitude=0.0
            if (lat!=null && lat!="" && !lat.equals("null",ignoreCase = true))
                dlatitude= lat.toDouble()

            var dlongitude=0.0

            if (lon!=null && lon!="" && !lon.equals("null",ignoreCase = true))
                dlongitude=  lon.toDouble()
            var title=dataspinSchool[i].get("SchoolName")

            val childLocation = SchoolLocation1(LatLng(dlatitude, dlongitude), R.drawable.darkblue, title!!)
            rlocations.add(childLocation)
        }


    }

    /**
     * Loads the seven weights as the SeqNo of the mstLookup rows flagged SCO. The mapping is code
     * 1 RTEwithoutDoc, 2 NotContacted, 3 NRTEwithDoc, 4 NRTEwithoutDoc, 5 RTEwithDoc, 6 EIBP and 7
     * retention. Changing a code here changes which factor in getScore receives that weight.
     */
    fun getScoreWeightage() {
        val query1 =
            "select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=1"
        iRTEwithoutDoc = dataProvider!!.getMaxRecord(query1)
        val query2 =
            "select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=2"
        iNotContacted = dataProvider!!.getMaxRecord(query2)
        val query3 =
            "select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=3"
        iNRTEwithDoc = dataProvider!!.getMaxRecord(query3)
        val query4 =
            "select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=4"
        iNRTEwithoutDoc = dataProvider!!.getMaxRecord(query4)
        val query5 =
            "select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=5"
        iRTEwithDoc = dataProvider!!.getMaxRecord(query5)
        val query6 =
            "select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=6"
        iEIBPafter1stApril = dataProvider!!.getMaxRecord(query6)
        val query7 =
            "select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=7"
        iRetention = dataProvider!!.getMaxRecord(query7)
    }


    /**
     * Scores one child as the weighted sum of six 0/1 flags and sets colorcode as a side effect.
     * Five flags come from the child's most recent tblOOSC activity with DeleteFlag=1, joined to
     * tblDTD with EnrollStatus 1. NotContacted comes from a plain count of the child's
     * DeleteFlag=1 rows.
     */
    fun getScore(ucode:String):Int{
        var RTEwithoutDoc = 0
        var NRTEwithDoc = 0
        var NRTEwithoutDoc = 0
        var RTEwithDoc = 0
        var iEIBP = 0
        var NotContacted = 0
        colorcode=0


        // The jj subquery picks the latest activitydate, so only that activity's row feeds the
        // flags. Both NRTEwithoutDoc variants are computed, but the statecode comparison inside
        // each lets at most one of them be 1.
        val query =
            "SELECT distinct tblDTD.UniqueChildCode," +
                    "\n" +
                    "\n" +
                    "case when (IsChildSSMID=2 or ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithoutDoc," +

                    "\n\n" +
                    "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and (ChildReadySchool=2 or ParentReadySchool=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) then 1 else 0 end NRTEwithDoc," +
                    "\n\n" +
                    "case when (ChildReadySchool=2 or ParentReadySchool=2) and IsChildSSMID=2 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '" + escapeSql(statecode) + "'='23' then 1 else 0 end NRTEwithoutDocMP," +
                    "\n\n" +
                    "case when ChildSamagraId='' and (ChildReadySchool=2 or ParentReadySchool=2) and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '" + escapeSql(statecode) + "'!='23' then 1 else 0 end NRTEwithoutDocOther," +
                    "\n\n" +
                    "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithDoc," +
                    "\n\n" +
                    "case when tblOOSC.EnrollmentSession=2 then 1 else 0 end EIBP" +
                    "\n" +
                    "\n" +
                    "\n from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode inner join (select UniqueChildCode,max(activitydate) activitydate from tblOOSC where UniqueChildCode='" + escapeSql(ucode) + "' and tblooSC.DeleteFlag=1 group by UniqueChildCode) jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and " +
                    " jj.activitydate=tblOOSC.activitydate where tblOOSC.DeleteFlag=1 and Gender1 >=5 and Gender1<=14 and tblooSC.DeleteFlag=1 and Gender=2 and tblOOSC.UniqueChildCode='" + escapeSql(ucode) + "' and tblDTD.EnrollStatus=1"
        var data_list = dataProvider!!.getDynamicVal(query)

        // When this count is 0, the join above has no DeleteFlag=1 tblOOSC row to match and
        // returns nothing. NotContacted therefore never combines with the other flags, and
        // colorcode 6 is kept.
        var query7=dataProvider!!.getMaxRecord("select count(*) from tblOOSC where DeleteFlag=1 and UniqueChildCode='" + escapeSql(ucode) + "'")

        if (query7==0)
        {
            NotContacted = 1
            colorcode=6
        }

        // The query can also return no rows while the count is non-zero, for example when
        // EnrollStatus is not 1; every flag then stays 0 and the score is 0.
        if (data_list.isNotEmpty()) {
            RTEwithoutDoc = validate!!.returnintValue(data_list[0].get("RTEwithoutDoc"))
            NRTEwithDoc = validate!!.returnintValue(data_list[0].get("NRTEwithDoc"))
            // This matches the statecode test inside the SQL, so it reads the only column that can
            // be 1.
            if (statecode == "23") {
                NRTEwithoutDoc = validate!!.returnintValue(data_list[0].get("NRTEwithoutDocMP"))
            } else {
                NRTEwithoutDoc = validate!!.returnintValue(data_list[0].get("NRTEwithoutDocOther"))
            }
            RTEwithDoc = validate!!.returnintValue(data_list[0].get("RTEwithDoc"))
            iEIBP = validate!!.returnintValue(data_list[0].get("EIBP"))
            // colorcode takes the first positive flag even when several are 1, although all of
            // them still add to the score.
            if (RTEwithoutDoc>0)
                colorcode=1
            else if (NRTEwithDoc>0)
                colorcode=2
            else if (NRTEwithoutDoc>0)
                colorcode=3
            else if (RTEwithDoc>0)
                colorcode=4
            else if (iEIBP>0)
                colorcode=5


        }

        var score = 0

        // Every branch computes the same weighted sum, so the result does not depend on which flag
        // is checked first. Example: RTEwithoutDoc 1 and EIBP 1 with weights 10 and 4 give 14, and
        // a child with no tblOOSC row and a NotContacted weight of 6 gives 6.
        if (RTEwithoutDoc > 0) {
            score = (RTEwithoutDoc * iRTEwithoutDoc) + (NRTEwithDoc * iNRTEwithDoc) + (NRTEwithoutDoc * iNRTEwithoutDoc) + (RTEwithDoc * iRTEwithDoc) + (iEIBP * iEIBPafter1stApril) + (NotContacted * iNotContacted)
        }
        else if (NRTEwithDoc > 0) {
            score = (RTEwithoutDoc * iRTEwithoutDoc) + (NRTEwithDoc * iNRTEwithDoc) + (NRTEwithoutDoc * iNRTEwithoutDoc) + (RTEwithDoc * iRTEwithDoc) + (iEIBP * iEIBPafter1stApril) + (NotContacted * iNotContacted)
        }

        else if (NRTEwithoutDoc > 0) {
            score = (RTEwithoutDoc * iRTEwithoutDoc) + (NRTEwithDoc * iNRTEwithDoc) + (NRTEwithoutDoc * iNRTEwithoutDoc) + (RTEwithDoc * iRTEwithDoc) + (iEIBP * iEIBPafter1stApril) + (NotContacted * iNotContacted)
        }
        else if (RTEwithDoc > 0) {
            score = (RTEwithoutDoc * iRTEwithoutDoc) + (NRTEwithDoc * iNRTEwithDoc) + (NRTEwithoutDoc * iNRTEwithoutDoc) + (RTEwithDoc * iRTEwithDoc) + (iEIBP * iEIBPafter1stApril) + (NotContacted * iNotContacted)
        }
        else if (iEIBP > 0) {
            score = (RTEwithoutDoc * iRTEwithoutDoc) + (NRTEwithDoc * iNRTEwithDoc) + (NRTEwithoutDoc * iNRTEwithoutDoc) + (RTEwithDoc * iRTEwithDoc) + (iEIBP * iEIBPafter1stApril) + (NotContacted * iNotContacted)
        }
        else {
            score = (RTEwithoutDoc * iRTEwithoutDoc) + (NRTEwithDoc * iNRTEwithDoc) + (NRTEwithoutDoc * iNRTEwithoutDoc) + (RTEwithDoc * iRTEwithDoc) + (iEIBP * iEIBPafter1stApril) + (NotContacted * iNotContacted)
        }
        return score
    }
    /**
     * Rasterises a drawable at its intrinsic size, because map markers take bitmaps rather than
     * drawables. setBounds is needed because a drawable with empty bounds draws nothing.
     */
    private fun getBitmapDescriptorFromVector(vectorResId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(this, vectorResId)!!
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Compares against the centre with strict inequalities: Q1 north-east, Q2 north-west, Q3
     * south-west, Q4 south-east. A point sharing the centre's latitude or longitude gets the
     * dividing-line key. Example: with centre (22.2, 75.0), the point (22.3, 74.9) is north and
     * west, so it goes to Q2.
     */
    fun determineQuadrant(marker: LatLng, center: LatLng): String {
        return when {
            marker.latitude > center.latitude && marker.longitude > center.longitude -> "Q1"
            marker.latitude > center.latitude && marker.longitude < center.longitude -> "Q2"
            marker.latitude < center.latitude && marker.longitude > center.longitude -> "Q4"
            marker.latitude < center.latitude && marker.longitude < center.longitude -> "Q3"
            else -> "On the dividing line"
        }
    }

    // Function to add markers and filter them by quadrants
    fun addAndFilterMarkers(markers: List<ChildData>, center: LatLng): Map<String, List<ChildData>> {
        // All five keys exist before the loop, so ?.add never drops an item and callers can use !!
        // on any quadrant key. Each item is copied into a new ChildData, keeping input order.
        val quadrants = mutableMapOf<String, MutableList<ChildData>>(
            "Q1" to mutableListOf<ChildData>(),
            "Q2" to mutableListOf<ChildData>(),
            "Q4" to mutableListOf<ChildData>(),
            "Q3" to mutableListOf<ChildData>(),
            "On the dividing line" to mutableListOf<ChildData>()
        )

        for (marker in markers) {
            val quadrant = determineQuadrant(marker.latLng, center)
            quadrants[quadrant]?.add(ChildData(marker.latLng,marker.title,marker.subtitle,marker.iscontacted))
        }

        return quadrants
    }


    /**
     * Buckets retention rows the same way, so a retention row and a child at the same point always
     * land in the same quadrant.
     */
    fun addAndFilterMarkersRetention(markers: List<SchoolData>, center: LatLng): Map<String, List<SchoolData>> {
        val quadrants = mutableMapOf<String, MutableList<SchoolData>>(
            "Q1" to mutableListOf<SchoolData>(),
            "Q2" to mutableListOf<SchoolData>(),
            "Q4" to mutableListOf<SchoolData>(),
            "Q3" to mutableListOf<SchoolData>(),
            "On the dividing line" to mutableListOf<SchoolData>()
        )

        for (marker in markers) {
            val quadrant = determineQuadrant(marker.latLng, center)
            quadrants[quadrant]?.add(SchoolData(marker.latLng,marker.title,marker.subtitle,marker.isretention))
        }

        return quadrants
    }

    /**
     * Draws a 100-pixel square label: a dark gray circle of radius 40 centred in the square, with
     * white text centred on top.
     */
    private fun createBitmapWithTextInsideCircle(text: String): Bitmap {
        val size = 100 // Size of the bitmap
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Draw the gray circle
        val circlePaint = Paint().apply {
            color = Color.DKGRAY
            style = Paint.Style.FILL_AND_STROKE
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 10, circlePaint)

        // Draw the text
        val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 20f
            textAlign = Paint.Align.CENTER
        }
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down. With ascent -18 and descent 5, the baseline is at 50 + 6.5 = 56.5, which
        // centres the glyphs vertically.
        val textHeight = textPaint.descent() + textPaint.ascent()
        canvas.drawText(text, size / 2f, size / 2f - textHeight / 2, textPaint)

        return bitmap
    }

    /**
     * Ranks the quadrants by Score, highest first, and installs a new layout manager and adapter
     * on each call. sortedByDescending is stable, so tied quadrants keep their Q1 to Q4 order, and
     * it returns a new list, leaving keyValueList unchanged. It is called on the main thread,
     * where RecyclerView must be touched.
     */
    fun fillRecycler(){

        // Sort the list by score in descending order

        val sortedList = keyValueList.sortedByDescending { it.Score }

        rvretentionlist!!.layoutManager = LinearLayoutManager(this)
        val villageRecycler = ScoreRound3Adapter(this, sortedList)
        rvretentionlist!!.adapter = villageRecycler
    }

    /**
     * Returns the weight loaded for lookup code 7, which is 0 until getScoreWeightage runs in
     * onCreate.
     */
    fun getRetentionWeight():Int{
        return iRetention
    }

    /**
     * Doubles each single quote so the value stays inside its quoted SQL literal; for example,
     * ab'c becomes ab''c. A null value is written as the text null through toString.
     */
    private fun escapeSql(value: String?): String {
        return value.toString().replace("'", "''")
    }
    /**
     * The empty override does not call super, so the back key does nothing and btn_close is the
     * way out.
     */
    override fun onBackPressed() {

    }
    }
