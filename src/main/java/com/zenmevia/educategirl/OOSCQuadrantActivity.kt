/*
 * Shows one village's boundary on a hybrid Google map, splits it into four quadrants around the
 * centre of the boundary's bounding box, and ranks the quadrants by the summed scores of the
 * children located in each. onCreate reads the current village from Global, looks up its state
 * code, loads the score weights and starts parseGeoData; onMapReady starts it again once the map
 * exists. parseGeoData reads the boundary, builds ChildLocation entries through getChildLocation
 * and getScore, buckets them with addAndFilterMarkers, fills keyValueList and hands it to the
 * RecyclerView. The weights must be loaded before any score is computed, and getScore passes the
 * badge choice back through the shared colorcode field.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.ContentValues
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
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdate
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
import com.zenmevia.educategirl.planner.ScoreAdapter
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import org.json.JSONArray

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate can deliver the GoogleMap to
 * onMapReady.
 */
class OOSCQuadrantActivity:Activity(), OnMapReadyCallback {
    var tvvlg: TextView? = null
    var btn_close: Button? = null
    var tblvlg:TableRow? = null
    /**
     * Stays null until onMapReady runs, so every drawing call goes through a safe call.
     */
    private var mMap: GoogleMap? = null
    var g: Global? = null
    var dataProvider: DataProvider? = null
    /**
     * Village code taken from Global in onCreate; it is concatenated into every village-scoped
     * query in this class.
     */
    var vlgcode:String? = null
    var validate: ValidateNew? = null
    /**
     * Read in getScore, where state code "23" selects the NRTEwithoutDocMP column instead of
     * NRTEwithoutDocOther.
     */
    var statecode:String? = null
    var districtcode:String? = null
    var blockcode:String? = null
    var clustercode:String? = null
    private val okHttpClient = OkHttpClient()
    var loading_message: TextView? = null
    var mapFragment: MapView? = null
    var loading_indicator:ProgressBar? = null
    /**
     * Rebuilt by each parseGeoData run: cleared first, then appended to by getChildLocation.
     */
    private val locations = mutableListOf<ChildLocation>()
    /**
     * Weights read from mstLookup by getScoreWeightage; getScore multiplies each 0/1 flag by its
     * weight.
     */
    var iRTEwithoutDoc=0
    var iNotContacted=0
    var iNRTEwithDoc=0
    var iNRTEwithoutDoc=0
    var iRTEwithDoc=0
    var iEIBPafter1stApril=0
    var iRetention=0
    /**
     * Filled by returnvillage from the village dashboard query.
     */
    var mstvillage: ArrayList<mst5Village> = ArrayList()
    var tvoosc: TextView? = null
    var tvall: TextView? = null
    var tvoosccontacted: TextView? = null
    var rvscorelist: RecyclerView? = null

    /**
     * One row per non-empty quadrant; fillRecycler sorts it by Score before display.
     */
    val keyValueList = ArrayList<KeyValue>()
    /**
     * Quoted, comma-separated unique child codes per quadrant, for example "'A','B'"; each is
     * reset to empty before a run and stored in the matching KeyValue.
     */
    var q1uccode=""
    var q2uccode=""
    var q3uccode=""
    var q4uccode=""
    /**
     * Target and Contacted hold counts as text: the number of children in the quadrant and how
     * many of them have an OOSC record. Score is the sum of their scores.
     */
    data class KeyValue(val Quadrant: String, val Target: String,
                        val Contacted: String,
                        val Score: Int,val uniquecodes:String)

    /**
     * Written by getScore and read right after it by getChildLocation to pick the badge; 0 means
     * no category matched.
     */
    var colorcode=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityquadrantround2)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
            R.layout.title)
        val tvTitle = findViewById<View>(R.id.tVTitleBarName) as TextView
        tvTitle.text = "गाँव में बच्चों की जानकारी"
        validate= ValidateNew(this)
        dataProvider= DataProvider(this)

        g = application as Global

        tvvlg = findViewById<View>(R.id.tvvlg) as TextView

        tvoosc = findViewById<View>(R.id.tvoosc) as TextView
        tvoosccontacted = findViewById<View>(R.id.tvoosccontacted) as TextView
        tvall = findViewById<View>(R.id.tvall) as TextView
        tvall!!.setVisibility(View.VISIBLE)
        // Stores an empty value under Constant.InQueryCondition, writes a summary row and replaces
        // this screen with the contact list.
        tvall!!.setOnClickListener{
            val intent = Intent(this, OoscContactActivity::class.java)
            validate!!.SaveSharepreferenceString(Constant.InQueryCondition,"")
            insertRecord()
            finish()
            startActivity(intent)
        }
        tvoosc!!.text = "OOSG यूनिवर्स"
        tvoosccontacted!!.text = "OOSG संपर्क किया"

        tblvlg = findViewById<View>(R.id.tblvlg) as TableRow
        rvscorelist= findViewById<View>(R.id.rvscorelist) as RecyclerView

        tblvlg!!.setVisibility(View.GONE)
        loading_message= findViewById<View>(R.id.loading_message) as TextView
        loading_indicator= findViewById<View>(R.id.loading_indicator) as ProgressBar

        loading_message!!.setVisibility(View.VISIBLE)
        btn_close=findViewById<View>(R.id.btn_close) as Button

        mapFragment = findViewById<View>(R.id.map) as MapView


        // The village name is looked up from the same global village code that the queries below
        // use.
        val crntvlg = g!!.getsGlobalVillage()
        val strvlg = returnvillage(crntvlg)
        tvvlg!!.text = strvlg!!
        // Replaces this screen with Village_New, the only way out, since back presses are ignored.
        btn_close!!.setOnClickListener{
            val intent = Intent(this, Village_New::class.java)
            finish()
            startActivity(intent)
        }

        vlgcode= g!!.getsGlobalVillage()

        // Each of these queries returns a single column for the current village; only statecode is
        // read later, in getScore.
        statecode = dataProvider!!.getRecord("select statecode from mst5village where villagecode='"+vlgcode+"'")
        districtcode = dataProvider!!.getRecord("select districtcode from mst5village where villagecode='"+vlgcode+"'")
        blockcode = dataProvider!!.getRecord("select blockcode from mst5village where villagecode='"+vlgcode+"'")
        // Takes the Villagecode column of mstuser, with no filter.
        clustercode = dataProvider!!.getRecord("Select Villagecode from mstuser")


        // Must run before parseGeoData starts, or every score would be computed with zero weights.
        getScoreWeightage()

        // Initialize the MapView
        mapFragment!!.onCreate(savedInstanceState)
        // Get the GoogleMap instance asynchronously
        mapFragment!!.getMapAsync(this)
        // The first run can finish before the map is ready; it then fills the quadrant list
        // without drawing, and the run from onMapReady repeats the work with the map present.
        GlobalScope.launch(Dispatchers.IO) {
            parseGeoData()
        }
    }


    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Hybrid type shows satellite imagery with roads and labels under the village polygon.
        mMap!!.setMapType(GoogleMap.MAP_TYPE_HYBRID)
        // The list may have been filled before the map was ready; it is built again and drawn.
        GlobalScope.launch(Dispatchers.IO) {
            parseGeoData()
        }
    }

    override fun onStart() {
        super.onStart()
        // MapView needs each lifecycle event forwarded to it by its host; teardown events are
        // forwarded before super and start events after it.
        mapFragment?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapFragment?.onResume()
    }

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

    private suspend fun parseGeoData() {
        // The whole body runs on the main thread even though the coroutine starts on IO, because
        // adding polygons, markers and camera moves must happen on the main thread. The database
        // queries below therefore also run on the main thread. Until onMapReady has assigned
        // mMap the drawing calls are skipped, and the quadrant list is still filled.
        withContext(Dispatchers.Main) {
            try {
                // Clearing the map, the lists and the code strings lets a second run replace the
                // first one's results instead of adding to them. The block has no suspension
                // points, so two runs on the main thread never interleave.
                mMap?.clear()
                locations.clear()
                keyValueList.clear()
                q1uccode=""; q2uccode=""; q3uccode=""; q4uccode=""

                // Only boundary points go into this builder, so the final camera fits the village
                // polygon, not the child markers.
                val builder: LatLngBounds.Builder = LatLngBounds.builder()
                val coordinates = mutableListOf<LatLng>()
                val VillData = dataProvider!!.getRecord("Select Coordinates from tblVillageMap where VillageCode='"+vlgcode+"'")
                // The boundary is stored as a JSON coordinate array; parseCoordinates returns it
                // as [longitude, latitude] pairs.
                val coordinateList = parseCoordinates(VillData.toString())


                val polygonOptions = PolygonOptions()
                // Semi-transparent blue fill
                val fillColor = Color.argb(80, 0, 0, 255)

                // Running bounding box of the boundary; with positive coordinates the first point
                // replaces all four start values.
                var minLat = Double.MAX_VALUE
                var maxLat = Double.MIN_VALUE
                var minLng = Double.MAX_VALUE
                var maxLng = Double.MIN_VALUE

                for (point in coordinateList) {
                    // Pairs are stored longitude first, so the order is swapped when building
                    // LatLng.
                    val lon = point[0]
                    val lat = point[1]
                    val latLng = LatLng(lat, lon)
                    polygonOptions.add(latLng)
                    builder.include(latLng)

                    // Update bounds
                    if (lat < minLat) minLat = lat
                    if (lat > maxLat) maxLat = lat
                    if (lon < minLng) minLng = lon
                    if (lon > maxLng) maxLng = lon

                    // The same points are kept in order for findIntersectionPoints, which walks
                    // the polygon edges.
                    coordinates.add(latLng)
                }
                polygonOptions.strokeColor(Color.GRAY)
                polygonOptions.fillColor(fillColor)
                polygonOptions.strokeWidth(2f)
                // A polygon is drawn only when at least one boundary point was parsed.
                if(coordinateList.isNotEmpty()) {
                    mMap?.addPolygon(polygonOptions)
                }
                // Appends one ChildLocation per child with a stored position; it also computes
                // each child's score and badge.
                getChildLocation()

                // Calculate mid-points for latitude and longitude
                val midLat = (minLat + maxLat) / 2
                val midLng = (minLng + maxLng) / 2
                val q1Coordinates: MutableList<LatLng> = mutableListOf()
                val coords:MutableList<Int>  = mutableListOf()
                val markerchild:MutableList<ChildData> = mutableListOf()
                // A child with no stored position is left out by getChildLocation.
                for (location in locations) {
                    markerchild.add(
                        ChildData(
                            location.latLng,
                            location.title,
                            location.subtitle,
                            location.iscontacted,
                            location.uniquechildcode
                        )
                    )

                    // q1Coordinates and coords are collected here but not read later in this
                    // method.
                    q1Coordinates.add(location.latLng)
                    coords.add(location.subtitle)
                    // The badge bitmap is built only when a map exists to receive the marker.
                    val descriptor=mMap?.let { getBitmapDescriptorFromVector(location.drawableRes) }
                    mMap?.addMarker(
                        MarkerOptions()
                            .position(location.latLng)
                            .icon(descriptor)
                            .title(location.title)
                            .snippet("Score:"+location.subtitle)
                    )
                }
                val center = LatLng(
                    midLat,
                    midLng
                )

                // Quadrants depend only on the bounding-box centre, so a child outside the
                // boundary is still placed in a quadrant.
                val filteredMarkers = addAndFilterMarkers(markerchild, center = center)

                // addAndFilterMarkers always creates all four quadrant keys, so these lookups
                // never return null.
                val q1markers = filteredMarkers["Q1"]!!
                val q2markers = filteredMarkers["Q2"]!!
                val q3markers = filteredMarkers["Q3"]!!
                val q4markers = filteredMarkers["Q4"]!!

                // Sums score and contact flag and builds the code list. For example, two children
                // A and B with scores 5 and 0 and contact flags 1 and 0 give q1score 5, q1cont 1
                // and q1uccode "'A','B'".
                var q1cont=0
                var q1score=0
                for(q1i in 0 until q1markers.size)
                {
                    q1score=q1score+q1markers.get(q1i).subtitle
                    q1cont=q1cont+q1markers.get(q1i).iscontacted

                    if(q1uccode.equals(""))
                        q1uccode="'"+q1markers.get(q1i).uniquechildcode+"'"
                    else
                        q1uccode=q1uccode+",'"+q1markers.get(q1i).uniquechildcode+"'"
                }
                var q2cont=0
                var q2score=0
                for(q2i in 0 until q2markers.size)
                {
                    q2score=q2score+q2markers.get(q2i).subtitle
                    q2cont=q2cont+q2markers.get(q2i).iscontacted
                    if(q2uccode.equals(""))
                        q2uccode="'"+q2markers.get(q2i).uniquechildcode+"'"
                    else
                        q2uccode=q2uccode+",'"+q2markers.get(q2i).uniquechildcode+"'"
                }
                var q3cont=0
                var q3score=0
                for(q3i in 0 until q3markers.size)
                {
                    q3score=q3score+q3markers.get(q3i).subtitle
                    q3cont=q3cont+q3markers.get(q3i).iscontacted
                    if(q3uccode.equals(""))
                        q3uccode="'"+q3markers.get(q3i).uniquechildcode+"'"
                    else
                        q3uccode=q3uccode+",'"+q3markers.get(q3i).uniquechildcode+"'"
                }
                var q4cont=0
                var q4score=0
                for(q4i in 0 until q4markers.size)
                {
                    q4score=q4score+q4markers.get(q4i).subtitle
                    q4cont=q4cont+q4markers.get(q4i).iscontacted
                    if(q4uccode.equals(""))
                        q4uccode="'"+q4markers.get(q4i).uniquechildcode+"'"
                    else
                        q4uccode=q4uccode+",'"+q4markers.get(q4i).uniquechildcode+"'"
                }
                // Without a boundary the centre comes from the untouched start values, so no
                // quadrant rows are kept; empty quadrants are also left out.
                if(coordinateList.isNotEmpty()){
                    if(!q1markers.isEmpty()) {
                        val KeyVal1=KeyValue("Q1", q1markers.size.toString(),
                            q1cont.toString(),q1score,q1uccode)
                        keyValueList.add(KeyVal1)
                    }
                    if(!q2markers.isEmpty()) {
                        val KeyVal2=KeyValue("Q2", q2markers.size.toString(),
                            q2cont.toString(),q2score,q2uccode)
                        keyValueList.add(KeyVal2)
                    }
                    if(!q3markers.isEmpty()) {
                        val KeyVal3=KeyValue("Q3", q3markers.size.toString(),
                            q3cont.toString(),q3score,q3uccode)
                        keyValueList.add(KeyVal3)
                    }
                    if(!q4markers.isEmpty()) {
                        val KeyVal4 = KeyValue(
                            "Q4", q4markers.size.toString(),
                            q4cont.toString(), q4score,q4uccode
                        )
                        keyValueList.add(KeyVal4)
                    }
                }
                // Called even when keyValueList is empty, so the list view is reset on each run.
                fillRecycler()

                // Corner labels: Q3 bottom-left, Q4 bottom-right, Q2 top-left and Q1 top-right,
                // matching determineQuadrant.
                val bitmap = createBitmapWithTextInsideCircle("Q3")
                val bitmap1 = createBitmapWithTextInsideCircle("Q4")
                val bitmap2 = createBitmapWithTextInsideCircle("Q2")
                val bitmap3 = createBitmapWithTextInsideCircle("Q1")
                mMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(minLat, minLng))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                )
                mMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(minLat, maxLng))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap1))
                )
                mMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(maxLat, minLng))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap2))
                )
                mMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(maxLat, maxLng))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap3))
                )

                // Find intersection points for horizontal and vertical lines
                val horizontalPoints = findIntersectionPoints(coordinates, true, midLat)
                val verticalPoints = findIntersectionPoints(coordinates, false, midLng)

                // Draw the dividing lines between the shape's edges
                if (horizontalPoints.size == 2) {
                    mMap?.addPolyline(PolylineOptions().add(horizontalPoints[0], horizontalPoints[1]).width(2f).color(Color.GRAY))
                }

                if (verticalPoints.size == 2) {
                    mMap?.addPolyline(PolylineOptions().add(verticalPoints[0], verticalPoints[1]).width(2f).color(Color.GRAY))
                }


                // padding is in pixels around the fitted bounds.
                val bounds: LatLngBounds = builder.build()
                val padding = 100 // Adjust padding as needed
                val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
                mMap?.moveCamera(cu)
                // Hidden on success here and on any exception below, so a failed run does not
                // leave the message showing.
                loading_message!!.setVisibility(View.GONE)

            } catch (e: Exception) {
                // A non-numeric child position or any other failure in this block ends the whole
                // run here, after whatever was already drawn.
                e.printStackTrace()
                loading_message!!.setVisibility(View.GONE)

            }

        }
    }

    /**
     * Treats the list as a closed polygon: each point is paired with the next, and the last with
     * the first. An empty list yields no points, because the loop never runs.
     */
    fun findIntersectionPoints(
        coordinatesList: List<LatLng>,
        isLatitude: Boolean,
        value: Double
    ): List<LatLng> {
        val intersectingPoints = mutableListOf<LatLng>()

        coordinatesList.forEachIndexed { index, point ->
            val nextPoint = coordinatesList[(index + 1) % coordinatesList.size] // Wrap around to first point

            val intersection = if (isLatitude) {
                getHorizontalIntersection(point, nextPoint, value)
            } else {
                getVerticalIntersection(point, nextPoint, value)
            }

            intersection?.let {
                intersectingPoints.add(it)
            }
        }

        return intersectingPoints
    }

    /**
     * Returns the point where the edge crosses the given latitude, found by linear interpolation.
     * Strict comparisons skip edges that only touch the line and horizontal edges, so no division
     * by zero occurs. Example: start (22.0, 77.0), end (22.4, 77.4), latitude 22.2 gives longitude
     * 77.0 + 0.2 × 0.4 / 0.4 = 77.2.
     */
    fun getHorizontalIntersection(start: LatLng, end: LatLng, latitude: Double): LatLng? {
        return if ((start.latitude > latitude && end.latitude < latitude) ||
            (start.latitude < latitude && end.latitude > latitude)) {
            // Interpolate to find intersection
            val intersectionLng = start.longitude + (latitude - start.latitude) * (end.longitude - start.longitude) / (end.latitude - start.latitude)
            LatLng(latitude, intersectionLng)
        } else null
    }

    /**
     * Same interpolation as getHorizontalIntersection with the axes swapped: it solves for
     * latitude where the edge crosses the given longitude.
     */
    fun getVerticalIntersection(start: LatLng, end: LatLng, longitude: Double): LatLng? {
        return if ((start.longitude > longitude && end.longitude < longitude) ||
            (start.longitude < longitude && end.longitude > longitude)) {
            // Interpolate to find intersection
            val intersectionLat = start.latitude + (longitude - start.longitude) * (end.latitude - start.latitude) / (end.longitude - start.longitude)
            LatLng(intersectionLat, longitude)
        } else null
    }





    /**
     * Expects a GeoJSON-style polygon ring, for example "[[[77.1,22.3],[77.2,22.3]]]", and returns
     * [[77.1,22.3],[77.2,22.3]]. Only the first ring is read.
     */
    private fun parseCoordinates(coordinateString: String): List<List<Double>> {

        val coordinatesList = mutableListOf<List<Double>>()

        try {
            // First, convert the string into a JSONArray
            val jsonArray = JSONArray(coordinateString)

            // We iterate over the first level to get the actual polygon coordinates
            val coordinatesArray = jsonArray.getJSONArray(0)

            for (i in 0 until coordinatesArray.length()) {
                // Each element is a pair of [longitude, latitude]
                val coordinatePair = coordinatesArray.getJSONArray(i)
                val longitude = coordinatePair.getDouble(0)
                val latitude = coordinatePair.getDouble(1)

                coordinatesList.add(listOf(longitude, latitude))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            loading_message!!.setVisibility(View.GONE)
        }

        return coordinatesList
    }

    fun getChildLocation()
    {
        // Selects children of this village with enrollstatus 1, gender1 from 5 to 14 inclusive and
        // Gender 2.
        val query="select * from tbldtd where villagecode='"+vlgcode+"' and enrollstatus=1 and gender1>=5 and gender1<=14 and Gender=2"

            var chillist =  dataProvider!!.getDynamicVal(query)

            for(i in 0 until chillist.size) {
                val ucode=chillist[i].get("UniqueChildCode")!!
                // getScore also sets colorcode, which the badge choice below reads, so the two
                // calls must stay in this order.
                val score=getScore(ucode)
                val oosciscontact=dataProvider!!.getMaxRecord("select count(*) from tbloosc where deleteflag=1 and UniqueChildCode='"+ucode+"'")
                // 1 when the child has at least one tbloosc row with deleteflag 1, otherwise 0;
                // the quadrant sums add these up as the contacted count.
                var color = if(oosciscontact>0) { 1 } else { 0 }
                // Badge by colorcode: 1 yellow, 2 blue, 3 orange, 4 green, 5 darkblue, 6 red,
                // anything else white. For example, a child with no OOSC record gets colorcode 6
                // and the red circle.
                var badge=R.drawable.whitecircle
                if(colorcode==1)
                    badge = R.drawable.yellowcircle
                else if(colorcode==2)
                    badge = R.drawable.bluecircle
                else if(colorcode==3)
                    badge = R.drawable.orangecircle
                else if(colorcode==4)
                    badge = R.drawable.greencircle
                else if(colorcode==5)
                    badge = R.drawable.darkblue
                else if(colorcode==6)
                    badge = R.drawable.redcircle

                val tlatitude=chillist[i].get("D2dlatitude")
                val tlongitude=chillist[i].get("D2dlongitude")

                // A child with a missing, empty or "null" latitude or longitude is skipped after
                // its score has already been computed.
                if(tlatitude==null || tlatitude.equals("") || tlatitude.equals("null",true) ||
                    tlongitude==null || tlongitude.equals("") || tlongitude.equals("null",true))
                    continue

                var latitude=0.0
                var longitude=0.0
                if(tlatitude!=null && !tlatitude.equals("") && !tlatitude.equals("null",true))
                     latitude=tlatitude.toDouble()
                if(tlongitude!=null && !tlongitude.equals("") && !tlongitude.equals("null",true))
                    longitude=tlongitude.toDouble()

                val title=chillist[i].get("ChildName")!!
                val latLng = LatLng(latitude, longitude)
                val childLoc=ChildLocation(latLng,badge, title,score,color,ucode)
                locations.add(childLoc)

            }
    }


    /**
     * Each weight is the SeqNo of the SCO lookup row with codes 1 to 7. iRetention is loaded but
     * not used in getScore.
     */
    fun getScoreWeightage()
    {
         iRTEwithoutDoc=dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=1")
         iNotContacted=dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=2")
         iNRTEwithDoc=dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=3")
         iNRTEwithoutDoc=dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=4")
         iRTEwithDoc=dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=5")
         iEIBPafter1stApril=dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=6")
         iRetention=dataProvider!!.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=7")
    }
    /**
     * Scores one child as the sum of 0/1 flags times their weights and sets colorcode as a side
     * effect. For example, with a weight of 5 for code 1, a child whose only set flag is
     * RTEwithoutDoc scores 5 and gets colorcode 1.
     */
    fun getScore(ucode:String):Int
    {
        // Reset on every call, so a child that matches nothing keeps colorcode 0 instead of
        // inheriting the previous child's value.
        colorcode=0
        var RTEwithoutDoc=0
        var NotContacted=0
        var NRTEwithDoc=0
        var NRTEwithoutDoc=0
        var RTEwithDoc=0
        var EIBPafter1stApril=0

        // Computes the flags only from the child's tblOOSC row with the latest activitydate; if
        // that row's DeleteFlag is not 1, no row comes back and all flags stay 0.
        val query="SELECT distinct tblDTD.UniqueChildCode,\n" +
                "\n" +
                "case when (IsChildSSMID=2 or ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithoutDoc,\n" +
                "\n" +
                "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and (ChildReadySchool=2 or ParentReadySchool=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) then 1 else 0 end NRTEwithDoc,\n" +
                "\n" +
                "case when (ChildReadySchool=2 or ParentReadySchool=2) and IsChildSSMID=2 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '"+statecode+"'='23' then 1 else 0 end NRTEwithoutDocMP,\n" +
                "\n" +
                "case when ChildSamagraId='' and (ChildReadySchool=2 or ParentReadySchool=2) and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '"+statecode+"'!='23' then 1 else 0 end NRTEwithoutDocOther,\n" +
                "\n" +
                "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithDoc,\n" +
                "\n" +
                "case when tblOOSC.EnrollmentSession=2 then 1 else 0 end EIBP\n" +
                "\n" +
                "\n" +
                " from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode inner join (select UniqueChildCode,max(activitydate) activitydate from tblOOSC where UniqueChildCode='" + ucode + "' group by UniqueChildCode) jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and  jj.activitydate=tblOOSC.activitydate where tblOOSC.DeleteFlag=1 and Gender1 >=5 and Gender1<=14 and Gender=2 and tblooSC.DeleteFlag=1 and tblOOSC.UniqueChildCode='" + ucode + "' and tblDTD.EnrollStatus=1"

        var chillist3 = dataProvider!!.getDynamicVal(query)
        val oosciscontact=dataProvider!!.getMaxRecord("select count(*) from tblOOSC where DeleteFlag=1 and UniqueChildCode='"+ucode+"'")
        // With no DeleteFlag=1 row the query above is also empty, so colorcode 6 is never
        // overwritten below.
        if(oosciscontact==0) {
            NotContacted=1
            colorcode=6
        }
        if(!chillist3!!.isEmpty()) {
            RTEwithoutDoc = validate!!.returnintValue(chillist3.get(0).get("RTEwithoutDoc"))
            NRTEwithDoc = validate!!.returnintValue(chillist3.get(0).get("NRTEwithDoc"))
            // The SQL computes both variants, and the state code picks which one is read.
            if (statecode.equals("23"))
                NRTEwithoutDoc = validate!!.returnintValue(chillist3.get(0).get("NRTEwithoutDocMP"))
            else
                NRTEwithoutDoc = validate!!.returnintValue(chillist3.get(0).get("NRTEwithoutDocOther"))
            RTEwithDoc = validate!!.returnintValue(chillist3.get(0).get("RTEwithDoc"))
            EIBPafter1stApril = validate!!.returnintValue(chillist3.get(0).get("EIBP"))
            // When several flags are set, the first one in this order decides the badge; all of
            // them still add to the score.
            if(RTEwithoutDoc>0)
                colorcode=1
            else if(NRTEwithDoc>0)
                colorcode=2
            else if(NRTEwithoutDoc>0)
                colorcode=3
            else if(RTEwithDoc>0)
                colorcode=4
            else if(EIBPafter1stApril>0)
                colorcode=5
        }
        val Score=(RTEwithoutDoc*iRTEwithoutDoc)+(NRTEwithDoc*iNRTEwithDoc)+(NRTEwithoutDoc*iNRTEwithoutDoc)+(RTEwithDoc*iRTEwithDoc)+(EIBPafter1stApril*iEIBPafter1stApril)+(NotContacted*iNotContacted)
        return Score
    }
    /**
     * Draws the drawable at its intrinsic size into an ARGB bitmap that the map can use as a
     * marker icon.
     */
    private fun getBitmapDescriptorFromVector(vectorResId: Int): BitmapDescriptor {
    val drawable = ContextCompat.getDrawable(this, vectorResId)
    drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
    /**
     * subtitle carries the child's score and iscontacted its 0/1 contact flag; drawableRes is the
     * badge chosen from colorcode.
     */
    data class ChildLocation( val latLng: LatLng,val drawableRes: Int, val title: String,val subtitle: Int,val iscontacted: Int,val uniquechildcode: String) {

    }
    /**
     * Same data as ChildLocation without the badge; this form is used for quadrant bucketing.
     */
    data class ChildData( val latLng: LatLng, val title: String,val subtitle: Int,val iscontacted: Int,val uniquechildcode: String) {

    }
    /**
     * A point exactly on the centre latitude or longitude matches no branch and is labelled "On
     * the dividing line". Example: centre (22.2, 77.15) and child (22.3, 77.1) give Q2.
     */
    fun determineQuadrant(marker: LatLng, center: LatLng): String {
        return when {
            marker.latitude > center.latitude && marker.longitude > center.longitude -> "Q1" // Top-right quadrant
            marker.latitude > center.latitude && marker.longitude < center.longitude -> "Q2" // Top-left quadrant
            marker.latitude < center.latitude && marker.longitude > center.longitude -> "Q4" // Bottom-right quadrant
            marker.latitude < center.latitude && marker.longitude < center.longitude -> "Q3" // Bottom-left quadrant
            else -> "On the dividing line"
        }
    }
    /**
     * Returns a new ChildData for each input in its quadrant's list. All five keys are created up
     * front, so the four quadrant lists exist even when empty, and children on a dividing line
     * fall into the fifth list, which no caller reads.
     */
    fun addAndFilterMarkers(markers: List<ChildData>, center: LatLng): Map<String, List<ChildData>> {
        // Initialize the map with empty lists for each quadrant
        val quadrantsMap= mutableMapOf(
            "Q1" to mutableListOf<ChildData>(),
            "Q2" to mutableListOf<ChildData>(),
            "Q4" to mutableListOf<ChildData>(),
            "Q3" to mutableListOf<ChildData>(),
            "On the dividing line" to mutableListOf<ChildData>()
        )

        // Add and filter markers
        markers.forEach { marker ->
            val quadrant = determineQuadrant(marker.latLng, center)
            quadrantsMap[quadrant]?.add( ChildData(marker.latLng, marker.title, marker.subtitle,marker.iscontacted,marker.uniquechildcode))
        }

        return quadrantsMap
    }
    /**
     * Draws a dark grey disc of radius 40 at the centre of a 100×100 bitmap, with the label in
     * white.
     */
    private fun createBitmapWithTextInsideCircle(text: String): Bitmap {
        // Define the size of the bitmap
        val size = 100
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Draw a circle
        val circlePaint = Paint()
        circlePaint.color = Color.DKGRAY // Circle color
        circlePaint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(), (size / 2 - 10).toFloat(), circlePaint)

        // Draw text in the center of the circle
        val textPaint = Paint()
        textPaint.color = Color.WHITE // Text color
        textPaint.textSize = 20f // Text size
        textPaint.textAlign = Paint.Align.CENTER
        val xPos = (size / 2).toFloat()
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the text vertically on the circle.
        val yPos = (size / 2 - (textPaint.descent() + textPaint.ascent()) / 2)
        canvas.drawText(text, xPos, yPos, textPaint)

        return bitmap
    }
    /**
     * The list is queried by the global village code, not by id; id only selects the matching row.
     * Returns "" when no row matches.
     */
    fun returnvillage(id: String): String? {
        mstvillage = dataProvider!!.getvillageDashboard(g!!.getsGlobalVillage(),"0")
        for(j in 0 until mstvillage.size)
        {
            if(id==mstvillage.get(j).villageCode.toString())
            {
                return mstvillage.get(j).villageName.toString()
            }
        }
        return ""

    }
    fun fillRecycler() {
        // Highest-scoring quadrant first; a new adapter and layout manager are attached on every
        // call.
        var list=  keyValueList.sortedByDescending { it.Score }
        rvscorelist!!.layoutManager = LinearLayoutManager(this)
        val adapter =
            ScoreAdapter(this, list)
        rvscorelist!!.adapter = adapter

    }

    /**
     * Writes one tblEnrollSummary row recording the user, the time and the module name
     * "QuadrantContact" before the contact screen opens.
     */
    fun insertRecord()
    {
            val cv = ContentValues()

            cv.put("CreatedBy", g!!.getSglobalUser())
            cv.put("CreatedOn", Validate.getdatetime())
            cv.put("IsEdited", 0)
            cv.put("Module", "QuadrantContact")

            dataProvider!!.Save(cv, "tblEnrollSummary", arrayOf<String>(), arrayOf<String>(), 0)

    }
    override fun onBackPressed() {
        // Back navigation is disabled; the close button leaves this screen
    }
}
