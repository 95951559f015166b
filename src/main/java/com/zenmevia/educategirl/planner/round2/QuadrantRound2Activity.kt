/*
 * Shows one village's boundary on a hybrid Google map, places a scored and coloured marker for
 * each matching child record, and splits the village into four quadrants around the centre of the
 * boundary's bounding box. onCreate reads the village code from shared preferences, looks up the
 * state, district and block codes and the score weights, and then starts the MapView. Once the map
 * is ready, parseGeoData loads the boundary and the child rows off the main thread and draws
 * everything on the main thread. It then fills the RecyclerView with each quadrant's child count,
 * contacted count and total score. getScore writes the shared colorcode field, and
 * getChildLocation reads it straight after each call, so the two must stay paired per child.
 */
package com.zenmevia.educategirl.planner.round2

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

/**
 * The Activity owns the MapView and must forward each lifecycle callback to it, because MapView
 * does not observe the Activity on its own.
 */
class QuadrantRound2Activity : Activity() ,OnMapReadyCallback{
    lateinit var tvvlg: TextView
    lateinit var loading_message:TextView
    lateinit var loading_indicator: ProgressBar
    private lateinit var mMap: GoogleMap
    lateinit var dataProvider: DataProvider
    private val okHttpClient = OkHttpClient()
    lateinit var mapFragment:MapView
    /**
     * Filled by getChildLocation on an IO thread, then read on the main thread only after that
     * withContext call has returned.
     */
    private val locations = ArrayList<ChildLocation>()
    /**
     * Read inside getScore's SQL and branch, so it must be loaded in onCreate before any score is
     * computed.
     */
    var statecode: String? = null
    var districtcode: String? = null
    var blockcode: String? = null
    var clustercode: String? = null
    var vlgcode: String? = null
    /**
     * Output of the last getScore call, from 0 (no category) to 6 (no tblOOSC rows).
     * getChildLocation turns it into a marker drawable.
     */
    var colorcode=0

    /**
     * Weights for each category, loaded once by getScoreWeightage and multiplied by getScore's 0/1
     * flags.
     */
    var iRTEwithoutDoc=0
    var iRetention=0
    var iNRTEwithDoc=0
    var iNRTEwithoutDoc=0
    var iRTEwithDoc=0
    var iEIBPafter1stApril=0
    var iNotContacted=0
    lateinit var rvscorelist:RecyclerView
    lateinit var validate: ValidateNew
    lateinit var btn_close:Button
    /**
     * Quadrant summary rows, appended by parseGeoData and shown, after sorting, by fillRecycler.
     */
    val keyValueList = ArrayList<KeyValue>()
    /**
     * The order matters here: weights and location codes are loaded before the map starts, because
     * the map callback computes scores from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityquadrantround2)
        this@QuadrantRound2Activity.window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val textView = this@QuadrantRound2Activity.findViewById<View>(R.id.tVTitleBarName) as TextView
        textView.text = this@QuadrantRound2Activity.resources.getString(R.string.weeklyplanner)
        validate= ValidateNew(this)
        dataProvider= DataProvider(this)
        tvvlg = findViewById<View>(R.id.tvvlg) as TextView
        loading_message=findViewById<View>(R.id.loading_message) as TextView
        loading_indicator=findViewById<View>(R.id.loading_indicator) as ProgressBar
        rvscorelist=findViewById<RecyclerView>(R.id.rvscorelist) as RecyclerView
        loading_message.visibility=View.VISIBLE
        btn_close=findViewById<View>(R.id.btn_close) as Button
        mapFragment = findViewById<View>(R.id.map) as MapView
        tvvlg.text=validate.RetriveSharepreferenceString(Constant.vlgname)

        // Closing replaces this screen with the village list. Back is disabled below, so this
        // button is the only way out.
        btn_close.setOnClickListener {
            val i=Intent(this,VillageRound2List::class.java)
            finish()
            startActivity(i)
        }

        // Every later query is keyed on this village code, so a missing preference value flows
        // into the SQL as it stands.
        vlgcode=validate.RetriveSharepreferenceString(Constant.vlgcode)
        statecode=dataProvider.getRecord("select statecode from mst5village where villagecode='"+vlgcode+"'")
        districtcode=dataProvider.getRecord("select districtcode from mst5village where villagecode='"+vlgcode+"'")
        blockcode=dataProvider.getRecord("select blockcode from mst5village where villagecode='"+vlgcode+"'")
        clustercode=dataProvider.getRecord("Select Villagecode from mstuser")

        // Runs on the main thread, and its seven weights must be set before parseGeoData calls
        // getScore.
        getScoreWeightage()
        // MapView needs onCreate with the saved state before getMapAsync, or the map will not
        // initialise.
        mapFragment.onCreate(savedInstanceState)
        mapFragment.getMapAsync(this)

    }
    override fun onStart() {
        super.onStart()
        mapFragment.onStart()
    }
    override fun onResume() {
        super.onResume()
        mapFragment.onResume()
    }
    /**
     * Pause, stop and destroy go to the MapView before super, the reverse of start and resume.
     */
    override fun onPause() {
        mapFragment.onPause()
        super.onPause()
    }
    override fun onStop() {
        mapFragment.onStop()
        super.onStop()
    }
    override fun onDestroy() {
        mapFragment.onDestroy()
        super.onDestroy()
    }
    /**
     * mMap must be assigned before the coroutine starts, because parseGeoData draws on it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        GlobalScope.launch(Dispatchers.IO) {
            parseGeoData()
        }
    }
    private suspend fun parseGeoData()
    {
        // Map, view and RecyclerView calls must run on the main thread, so the body runs
        // there even though it is launched from IO. Database queries switch back to IO.
        withContext(Dispatchers.Main) {
            try {
                val boundsBuilder = LatLngBounds.Builder()
                val coordinatesList = mutableListOf<LatLng>()

                // The column holds a JSON array of rings, read in parseCoordinates. If the query
                // fails or the text is malformed, parseCoordinates returns an empty or partial
                // list.
                val coordinatesJson = withContext(Dispatchers.IO) { dataProvider.getRecord("Select Coordinates from tblVillageMap where VillageCode='"+vlgcode+"'") }
                val coordinates = parseCoordinates(coordinatesJson)
                val polygonPoints = mutableListOf<LatLng>()

                // Add the village boundary points to the polygon
                val polygonOptions = PolygonOptions()
                val fillColor = Color.argb(80, 0, 0, 255) // 80 = transparency (range 0-255)

                // These act as sentinels. If the boundary is empty they are never replaced, the
                // centre below works out to 0,0, and building the bounds throws into the catch
                // block.
                var minLat = Double.MAX_VALUE
                var maxLat = -Double.MAX_VALUE
                var minLng = Double.MAX_VALUE
                var maxLng = -Double.MAX_VALUE
                // Stored points are [longitude, latitude]
                for ((lng,lat) in coordinates) {

                    // LatLng takes latitude first, so the pair is swapped back here.
                    val latLng = LatLng(lat,lng)
                    polygonOptions.add(latLng)
                    boundsBuilder.include(latLng)
                    if (lat < minLat) minLat = lat
                    if (lat > maxLat) maxLat = lat
                    if (lng < minLng) minLng = lng
                    if (lng > maxLng) maxLng = lng
                    polygonPoints.add(latLng)


                }


                // Set the polygon options
                polygonOptions.strokeColor(Color.GRAY)
                polygonOptions.fillColor(fillColor)
                polygonOptions.strokeWidth(2f)

                // Add the polygon to the map
                mMap.addPolygon(polygonOptions)

                // Calculate the center of the polygon by averaging the min and max latitudes and longitudes
                val centerLat = (minLat + maxLat) / 2
                // Example: latitudes from 22.0 to 23.0 and longitudes from 77.0 to 78.0 give a
                // centre of (22.5, 77.5). This is the bounding-box midpoint, not the polygon's
                // centroid.
                val centerLng = (minLng + maxLng) / 2
                // This fills locations and must finish before the loop below reads it. A bad
                // coordinate string throws here and skips the rest of the drawing.
                withContext(Dispatchers.IO) { getChildLocation() }
                val fixedPoints = mutableListOf<LatLng>()
                val data = mutableListOf<Int>()
                val markersAndScores = mutableListOf<ChildData>()


                // Add markers for each child location
                for (location in locations) {
                    // The score travels as subtitle, and iscontacted is 0 or 1, so the quadrant
                    // sums below are a score total and a contacted count.
                    markersAndScores.add(ChildData(location.latLng,location.title,location.subtitle,location.iscontacted))
                    fixedPoints.add(location.latLng)
                    data.add(location.subtitle)

                   val vectorDrawable = getBitmapDescriptorFromVector(location.drawableRes)
                    // Each marker's info window shows the child's name and weighted score.
                    mMap.addMarker(MarkerOptions().position(location.latLng).icon(vectorDrawable).title(location.title).snippet("Score:" + location.subtitle))
                }

                // Children lying exactly on the centre latitude or longitude go into a fifth
                // bucket and are counted in no quadrant row.
                val fixedPointDistances = addAndFilterMarkers(markersAndScores,LatLng(centerLat,centerLng))

                // Access markers in each quadrant
                val q1 = fixedPointDistances["Q1"]!!
                val q2 = fixedPointDistances["Q2"]!!
                val q3 = fixedPointDistances["Q3"]!!
                val q4 = fixedPointDistances["Q4"]!!


                // An empty quadrant gives a zero score and a zero contacted count.
                var q1Score=0
                var q1ContactedScore=0
                for(i in 0 until q1.size){
                    q1Score= q1Score+q1[i].subtitle
                    q1ContactedScore= q1ContactedScore+q1[i].iscontacted
                }
                var q2Score=0
                var q2ContactedScore=0
                for(i in 0 until q2.size){
                    q2Score= q2Score+q2[i].subtitle
                    q2ContactedScore= q2ContactedScore+q2[i].iscontacted
                }
                var q3Score=0
                var q3ContactedScore=0
                for(i in 0 until q3.size){
                    q3Score= q3Score+q3[i].subtitle
                    q3ContactedScore= q3ContactedScore+q3[i].iscontacted
                }
                var q4Score=0
                var q4ContactedScore=0
                for(i in 0 until q4.size){
                    q4Score= q4Score+q4[i].subtitle
                    q4ContactedScore= q4ContactedScore+q4[i].iscontacted
                }

                // Target is the number of children in the quadrant, Contacted is how many have a
                // tblOOSC record, and Score is the summed weighted score.
                keyValueList.add(KeyValue("Q1",q1.size.toString(),q1ContactedScore.toString(),q1Score))
                keyValueList.add(KeyValue("Q2",q2.size.toString(),q2ContactedScore.toString(),q2Score))
                keyValueList.add(KeyValue("Q3",q3.size.toString(),q3ContactedScore.toString(),q3Score))
                keyValueList.add(KeyValue("Q4",q4.size.toString(),q4ContactedScore.toString(),q4Score))

                // Called on the main thread here, because it replaces the RecyclerView adapter.
                fillRecycler()

                // Create custom bitmaps
                val q3BitmapDescriptor = createBitmapWithTextInsideCircle("Q3")
                val q4BitmapDescriptor = createBitmapWithTextInsideCircle("Q4")
                val q2BitmapDescriptor = createBitmapWithTextInsideCircle("Q2")
                val q1BitmapDescriptor = createBitmapWithTextInsideCircle("Q1")

                // Add corner markers
                mMap.addMarker(MarkerOptions().position(LatLng(minLat, minLng)).icon(
                    BitmapDescriptorFactory.fromBitmap(q3BitmapDescriptor)))
                // Each label sits at the bounding-box corner that matches determineQuadrant: Q3
                // south-west above, then Q4 south-east, Q2 north-west and Q1 north-east.
                mMap.addMarker(MarkerOptions().position(LatLng(minLat, maxLng)).icon(
                    BitmapDescriptorFactory.fromBitmap(q4BitmapDescriptor)))
                mMap.addMarker(MarkerOptions().position(LatLng(maxLat, minLng)).icon(
                    BitmapDescriptorFactory.fromBitmap(q2BitmapDescriptor)))
                mMap.addMarker(MarkerOptions().position(LatLng(maxLat, maxLng)).icon(
                    BitmapDescriptorFactory.fromBitmap(q1BitmapDescriptor)))

                // These lines are drawn through the boundary's own edges, so they stop at the
                // village outline rather than spanning the map.
                val latToLines = findIntersectionPoints(polygonPoints,true ,centerLat)
                 // Latitude values for intersections
                val longToLines = findIntersectionPoints(polygonPoints,false ,centerLng)// Longitude values for intersections
                // Draw lines if intersections are found
                if (latToLines.size == 2 ) {
                    mMap.addPolyline(PolylineOptions()
                        .add(latToLines[0], latToLines[1]).width(2f).color(Color.GRAY)

                    ) // Horizontal line
                }
                // A concave outline can cross the centre line four times. In that case no divider
                // is drawn, and a single crossing also draws nothing.
                if ( longToLines.size == 2) {
                    mMap.addPolyline(PolylineOptions()
                        .add(longToLines[0], longToLines[1]).width(2f).color(Color.GRAY)

                    ) // Vertical line
                }

                // Only the boundary points were included, so children outside the outline may fall
                // off screen. With no boundary points, build throws.
                val bounds = boundsBuilder.build()

                // The 100-pixel padding keeps the outline off the screen edges. moveCamera with
                // bounds works here because the map view has already been laid out by the time
                // this runs.
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)

                // Move the camera to fit the bounds
                mMap.moveCamera(cameraUpdate)
                loading_message.visibility=View.GONE
            } catch (e: Exception) {
                // Any failure in the steps above lands here, leaving whatever was already drawn in
                // place and hiding the loading text.
                e.printStackTrace()
                loading_message.visibility=View.GONE
            }
        }
    }

    /**
     * Walks every edge of the closed outline and collects each point where it strictly crosses the
     * given latitude (isLatitude true) or longitude (false). The caller draws a line only when
     * exactly two points come back.
     */
    fun findIntersectionPoints(coordinatesList: List<LatLng>, isLatitude: Boolean,value:Double): List<LatLng> {
        val intersectionPoints = mutableListOf<LatLng>()

        // Iterate through each section of the polygon
        for (i in coordinatesList.indices) {
            val startPoint = coordinatesList[i]
            // The modulo joins the last vertex back to the first, so the closing edge is tested
            // too.
            val endPoint = coordinatesList[(i + 1) % coordinatesList.size]

            // Check for intersection with the line of latitude or longitude
            val intersectionPoint = if (isLatitude) {
                getHorizontalIntersection(startPoint, endPoint, value)
            } else {
                getVerticalIntersection(startPoint, endPoint, value)
            }
            if (intersectionPoint != null) {
                intersectionPoints.add(intersectionPoint)
            }
        }

        return intersectionPoints
    }
    // Function to get the horizontal intersection point
    fun getHorizontalIntersection(start: LatLng, end: LatLng, latitude: Double): LatLng? {
        // Strict comparisons skip edges that only touch the line at a vertex and edges lying along
        // it, which also keeps the division below from dividing by zero.
        if ((start.latitude > latitude && end.latitude < latitude) ||
            (start.latitude < latitude && end.latitude > latitude)) {
            // Example: from (22.0, 77.0) to (23.0, 78.0) at latitude 22.5, t is 0.5 and the
            // longitude is 77.5.
            val t = (latitude - start.latitude) / (end.latitude - start.latitude)
            val longitude = start.longitude + t * (end.longitude - start.longitude)
            return LatLng(latitude, longitude)
        }
        return null
    }

    // Function to get the vertical intersection point
    fun getVerticalIntersection(start: LatLng, end: LatLng, longitude: Double): LatLng? {
        // This is the same test as the horizontal case with the axes swapped: only edges that
        // strictly straddle the longitude yield a point.
        if ((start.longitude > longitude && end.longitude < longitude) ||
            (start.longitude < longitude && end.longitude > longitude)) {
            val t = (longitude - start.longitude) / (end.longitude - start.longitude)
            val latitude = start.latitude + t * (end.latitude - start.latitude)
            return LatLng(latitude, longitude)
        }
        return null
    }
    /**
     * Returns the first ring as [first, second] pairs in stored order. On a parse error it returns
     * the pairs read so far and hides the loading text. The caller reads each pair as longitude,
     * latitude.
     */
    private fun parseCoordinates(coordinatesJson: String): MutableList<List<Double>> {
        val coordinates = mutableListOf<List<Double>>()

        try {
            // Only the outer ring at index 0 is read, so any later rings in the array are ignored.
            val jsonArray = JSONArray(coordinatesJson).getJSONArray(0)

            for (i in 0 until jsonArray.length()) {
                val coordinate = jsonArray.getJSONArray(i)
                val latitude = coordinate.getDouble(0)
                val longitude = coordinate.getDouble(1)
                coordinates.add(listOf(latitude, longitude))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loading_message.visibility=View.GONE
        }

        return coordinates
    }
/**
 * One plotted child: position, marker drawable, name, weighted score as subtitle, and 1 or 0 for
 * whether a tblOOSC record exists.
 */
data class ChildLocation(val latLng: LatLng, val  drawableRes: Int,val title: String,val subtitle: Int,val iscontacted: Int)


    /**
     * The drawable-free copy used for quadrant grouping and sums.
     */
    data class ChildData(val latLng: LatLng, val  title: String,val subtitle: Int,val iscontacted: Int)

    /**
     * One row for the score list. Counts are passed as text for display, while Score stays an Int
     * so fillRecycler can sort by it.
     */
    data class KeyValue(val Quadrant: String, val Target: String,val Contacted: String,val Score: Int)


    /**
     * Builds a ChildLocation for each tbldtd row of this village that matches the gender and
     * gender1 filter, skipping rows without usable coordinates.
     */
    fun getChildLocation() {
        val query ="select * from tbldtd where villagecode='"+vlgcode+"' and gender1>=5 and gender1<=14 and gender=2"
        val list=dataProvider.getDynamicVal(query)

        for(i in 0 until list.size){

            // getScore sets colorcode as a side effect, so it must run before colorcode is read
            // below.
            val score=getScore(list[i]["UniqueChildCode"]!!)
            // 1 when any tblOOSC row with deleteflag=1 exists for the child, else 0.
            val oosclist=if(dataProvider.getMaxRecord("select count(*) from tbloosc where deleteflag=1 and UniqueChildCode='"+list[i]["UniqueChildCode"]+"'")>0) 1 else 0

            // The white circle is used when getScore leaves colorcode at 0, meaning no category
            // flag was set.
            var d=R.drawable.whitecircle
            if(colorcode==1){
                d=R.drawable.yellowcircle //RTE without doc
            }else if(colorcode==2){
                d=R.drawable.bluecircle //NRTE with doc
            }else if(colorcode==3){
                d=R.drawable.orangecircle //NRTE without doc
            }else if(colorcode==4){
                d=R.drawable.greencircle //RTE with doc
            }else if(colorcode==5){
                d=R.drawable.darkblue  //EIBP after 1st April
            }else if(colorcode==6){
                d=R.drawable.redcircle  //Not Contacted
            }

            val lat=list[i]["D2dlatitude"]
            val lng=list[i]["D2dlongitude"]
            // A child with a missing or "null" coordinate is left out, not placed at (0, 0).
            val latitude= if(lat!=null && lat!="" && !lat.equals("null",true)) lat.toDouble() else continue
            val longitude= if(lng!=null && lng!="" && !lng.equals("null",true)) lng.toDouble() else continue

            // The non-null assertion fails if a row has no ChildName key.
            val locationdata= ChildLocation(LatLng(latitude,longitude), d, list[i]["ChildName"]!!,score,oosclist)
            locations.add(locationdata)
        }
    }

    /**
     * Each weight is the SeqNo of one lookup code: code 1 is RTE without documents, 2 is not
     * contacted, 3 and 4 are NRTE with and without documents, 5 is RTE with documents, 6 is EIBP,
     * and 7 is retention.
     */
    fun getScoreWeightage(){
        iRTEwithoutDoc=dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=1")
        iNotContacted=dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=2")
        iNRTEwithDoc=dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=3")
        iNRTEwithoutDoc=dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=4")
        iRTEwithDoc=dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=5")
        iEIBPafter1stApril=dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=6")
        iRetention=dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=7")

    }
    /**
     * Returns the weighted score for one child and sets colorcode to that child's highest-priority
     * category.
     */
    fun getScore(ucode:String): Int {
        var score=0
        var iNotContact=0
        var iRTEwithoutDocs=0
        var iNRTEwithoutDocs=0
        var iNRTEwithDocs=0
        var iRTEwithDocs=0
        var iEIBPafter1stAprils=0
       // Reset per child, so a previous child's colour cannot carry over.
       colorcode=0
        // The jj subquery keeps only the child's latest tblOOSC row by activitydate. Each CASE
        // yields a 0/1 flag, and the two NRTE-without-documents columns are split on the state
        // code.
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
                " from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode inner join (select UniqueChildCode,max(activitydate) activitydate from tblOOSC where UniqueChildCode='"+ucode+"' and tblooSC.DeleteFlag=1 group by UniqueChildCode) jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and  jj.activitydate=tblOOSC.activitydate where tblOOSC.DeleteFlag=1 and Gender1 >=5 and Gender1<=14 and tblooSC.DeleteFlag=1 and Gender=2 and tblOOSC.UniqueChildCode='"+ucode+"' and tblDTD.EnrollStatus=1"
      val list=dataProvider.getDynamicVal(query)

        // With no tblOOSC rows, the inner join above returns nothing, so this not-contacted flag
        // and colour 6 stand alone.
        if(dataProvider.getMaxRecord("select count(*) from tblOOSC where DeleteFlag=1 and UniqueChildCode='"+ucode+"'")==0){
            iNotContact=1
            colorcode=6
        }

        // Only the first row is read, which is the latest-activity row.
        if(list.isNotEmpty()){
           iRTEwithoutDocs=validate.returnintValue(list[0]["RTEwithoutDoc"])
           iNRTEwithDocs=validate.returnintValue(list[0]["NRTEwithDoc"])
            // This picks the column whose SQL condition matches the same state-code test, so the
            // other column is always 0 anyway.
            if(statecode=="23"){
                iNRTEwithoutDocs=validate.returnintValue(list[0]["NRTEwithoutDocMP"])
            }else{
                iNRTEwithoutDocs=validate.returnintValue(list[0]["NRTEwithoutDocOther"])
            }
            iRTEwithDocs=validate.returnintValue(list[0]["RTEwithDoc"])
            iEIBPafter1stAprils=validate.returnintValue(list[0]["EIBP"])
            // Several flags can be 1 at once. The first one in this order decides the colour, but
            // every set flag adds to the score.
            if(iRTEwithoutDocs>0){
                colorcode=1
            }else if(iNRTEwithDocs>0){
                colorcode=2
            }else if(iNRTEwithoutDocs>0){
                colorcode=3
            }else if(iRTEwithDocs>0){
                colorcode=4
            }else if(iEIBPafter1stAprils>0){
                colorcode=5
            }
        }
        // Example: if RTEwithDoc and EIBP are both 1 and their weights are 5 and 3, the score is
        // 8. A child not contacted scores only iNotContacted.
        score=(iRTEwithoutDocs*iRTEwithoutDoc)+(iNRTEwithDocs*iNRTEwithDoc)+(iNRTEwithoutDocs*iNRTEwithoutDoc)+(iRTEwithDocs*iRTEwithDoc)+(iEIBPafter1stAprils*iEIBPafter1stApril)+(iNotContact* iNotContacted)

return score
    }
    /**
     * Renders the drawable at its intrinsic size into a bitmap, so any drawable, vectors included,
     * can serve as a marker icon. A resource that fails to load throws at the assertion.
     */
    private fun getBitmapDescriptorFromVector(vectorResId: Int): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(this, vectorResId)
        drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable!!.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable!!.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    /**
     * Example: with centre (22.5, 77.5), a child at (22.6, 77.4) is north and west, so Q2. A child
     * at exactly lat 22.5 matches no branch and falls to the else label.
     */
    fun determineQuadrant(marker: LatLng, center: LatLng): String {
        return when {
            marker.latitude > center.latitude && marker.longitude > center.longitude -> "Q1"
            marker.latitude > center.latitude && marker.longitude < center.longitude -> "Q2"
            marker.latitude < center.latitude && marker.longitude > center.longitude -> "Q4"
            marker.latitude < center.latitude && marker.longitude < center.longitude -> "Q3"
            else -> "On the dividing line" // Markers exactly on the dividing line
        }
    }
    /**
     * Groups children by quadrant, keeping every key even when its list is empty. The safe call
     * always finds a key because determineQuadrant returns only these five labels.
     */
    fun addAndFilterMarkers(markers: List<ChildData>, center: LatLng): Map<String, MutableList<ChildData>> {
        val quadrants = mutableMapOf(
            "Q1" to mutableListOf<ChildData>(),
            "Q2" to mutableListOf<ChildData>(),
            "Q4" to mutableListOf<ChildData>(),
            "Q3" to mutableListOf<ChildData>(),
            "On the dividing line" to mutableListOf<ChildData>()
        )

        for (marker in markers) {
            // A fresh copy is added here, so the grouped lists do not share objects with the
            // input.
            quadrants[determineQuadrant(marker.latLng, center)]?.add(ChildData(marker.latLng,marker.title,marker.subtitle,marker.iscontacted))
        }

        return quadrants
    }

    /**
     * Draws a 100 by 100 transparent bitmap with a dark grey circle of radius 40 and the label
     * centred in white, used for the corner markers.
     */
    private fun createBitmapWithTextInsideCircle(text: String): Bitmap {
        val width = 100
        val height = 100
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Draw the circle
        val circlePaint = Paint()
        circlePaint.color = Color.DKGRAY // Circle color
        circlePaint.style = Paint.Style.FILL_AND_STROKE
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = 40f
        canvas.drawCircle(centerX, centerY, radius, circlePaint)

        // Draw the text
        val textPaint = Paint()
        textPaint.color = Color.WHITE // Text color
        textPaint.textSize = 20f     // Text size
        textPaint.textAlign = Paint.Align.CENTER
        // Ascent is negative and descent positive, so this moves the baseline down by half the
        // glyph height. For example, ascent -18 and descent 5 give a baseline at 50 + 6.5.
        val textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, centerX, textY, textPaint)

        // Return the bitmap for use as a BitmapDescriptor
        return bitmap
    }
    fun fillRecycler(){
        // Highest-scoring quadrant first, so the list leads with where the most weighted children
        // are.
        val sortedList = keyValueList.sortedByDescending { it.Score }
        rvscorelist.layoutManager = LinearLayoutManager(this)
        val adapter = ScoreRound2Adapter(this,sortedList)
        rvscorelist.adapter = adapter
    }
    /**
     * Left empty, so the system back action does nothing, and the close button is the only way to
     * leave.
     */
    override fun onBackPressed() {

    }
}
