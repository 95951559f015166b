/*
 * Shows a grid of download menu entries, one row per map in data, and turns a tap on a row into a
 * download dialog or screen on the hosting Download_In_Menu activity. onCreateViewHolder sets up
 * the database helper, validator, preferences and Global that onBindViewHolder relies on, so
 * binding depends on a holder having been created first. Each row's Menu_id picks both its icon
 * and its click action. Most actions first count local rows not yet synced and, if any exist, show
 * the str_syndata alert instead of starting a download. Menu ids with no matching branch keep the
 * layout's default icon and do nothing when tapped.
 */
package com.zenmevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.AddVillageEnroll;
import com.zenmevia.educategirl.Download_In_Menu;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadInMenuListAdapter extends RecyclerView.Adapter<DownloadInMenuListAdapter.MyViewHolder> {
    /**
     * Must be a Download_In_Menu activity, because the click handlers cast it to both Activity and
     * Download_In_Menu; any other context throws ClassCastException on the first tap.
     */
    Context context;
    /**
     * Each map supplies Menu_id, parsed with Validate.returnintValue, and MenuHindi, the row
     * title; the constructor replaces this initial list with the caller's list object rather than
     * copying it.
     */
    ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Set in onCreateViewHolder and shared by every bind and click; null until the first holder
     * exists.
     */
    DataProvider dataprovider;

    SharedPreferences sharedPreferences;

    SharedPreferences.Editor editor;
    Validate validate;

    Global global;

    /**
     * Recomputed on every bind from mstLookup; castetribes is likewise read from mst5Village for
     * the village held in Global at that moment.
     */
    int lookupCount;
    String castetribes;

    public DownloadInMenuListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the root's layout params resolve.
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_items, parent, false);
        // These helpers are rebuilt for each new holder, and each new instance overwrites the
        // field value used by all rows.
        dataprovider = new DataProvider(context);

        validate = new Validate(context);

        sharedPreferences = context.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();

        // Requires the application class to be Global; its getsGlobalVillage supplies the village
        // code used when binding.
        global = ((Global) context.getApplicationContext());



        return new MyViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both queries run on every bind, before any row content is set.
        lookupCount = dataprovider.getMaxRecord("Select LookupCode from mstLookup where LookupFlag='CIS'");
        castetribes = dataprovider.getRecord("Select CastesTribes from mst5Village where VillageCode='"+global.getsGlobalVillage()+"'");
        // menuId is final so the listener created below can capture it; the listener is replaced
        // on every bind, so it always matches the row it was bound for.
        final int menuId = Validate.returnintValue(data.get(position).get("Menu_id"));
        // Ids 51, 59, 67 and 72 all use the dtd_new icon.
        if (menuId == 18) {
            holder.ivicon.setImageResource(R.drawable.download);
        } else if (menuId == 19) {
            holder.ivicon.setImageResource(R.drawable.newscl);
        } else if (menuId == 20) {
            holder.ivicon.setImageResource(R.drawable.newofc);
        } else if (menuId == 21) {
            holder.ivicon.setImageResource(R.drawable.newvlg);
        } else if (menuId == 22) {
            holder.ivicon.setImageResource(R.drawable.d2dsry);
        } else if (menuId == 23) {
            holder.ivicon.setImageResource(R.drawable.newbalika);
        } else if (menuId == 24) {
            holder.ivicon.setImageResource(R.drawable.newenroll);
        } else if (menuId == 25) {
            holder.ivicon.setImageResource(R.drawable.newretention);
        } else if (menuId == 26) {
            holder.ivicon.setImageResource(R.drawable.newgkp);
        } else if (menuId == 51) {
            holder.ivicon.setImageResource(R.drawable.dtd_new);
        } else if (menuId == 58) {
            holder.ivicon.setImageResource(R.drawable.newgyanodaya);
        } else if (menuId == 59) {
            holder.ivicon.setImageResource(R.drawable.dtd_new);
        }else if (menuId == 63) {
            // Set GKPPlus custom icon with proper dimensions
            float dpScale = context.getResources().getDisplayMetrics().density;
            // The cast truncates to whole pixels: at density 2.0 this is 160 px, at 1.75 it is 140
            // px.
            int iconSize = (int)(80 * dpScale); // 80dp converted to pixels
            ViewGroup.LayoutParams params = holder.ivicon.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            holder.ivicon.setLayoutParams(params);
            holder.ivicon.setPadding(0, 0, 0, 0); // Remove any padding
            holder.ivicon.setImageResource(R.drawable.gkpplus);
        }else if(menuId == 67 || menuId == 72){
            holder.ivicon.setImageResource(R.drawable.dtd_new);
        }


        // If a map has no MenuHindi key, HashMap.get returns null and the TextView shows empty
        // text.
        holder.tvheading.setText(data.get(position).get("MenuHindi"));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (menuId == 18) {
                    // A nonzero result from Validate.returnsyscount blocks the download and shows
                    // the str_syndata alert; ids 22 and 23 use the same gate with dialog codes 4
                    // and 8.
                    if(Validate.returnsyscount((Activity) context,0) == 0)
                        ((Download_In_Menu) context).DownloadStartDialog(1);
                    else
                        Validate.CustomAlertSaveIntent((Activity)context,context.getResources().getString(R.string.str_syndata));

                } else if (menuId == 19) {
                    ((Download_In_Menu) context).DownloadStartDialog(2);

                } else if (menuId == 20) {
                    ((Download_In_Menu) context).DownloadStartDialog(6);

                } else if (menuId == 21) {
                    // Reads the count with getMaxRecord, while the other branches use getRecord
                    // plus Validate.returnintValue; any tblOOSC row with Is_Edited=0 blocks dialog
                    // code 3.
                    if(dataprovider.getMaxRecord("Select count(*) from tblOOSC where Is_Edited=0")>0)
                    {
                        Validate.CustomAlertSaveIntent((Activity) context,context.getResources().getString(R.string.str_syndata));
                    }
                    else {
                        ((Download_In_Menu) context).DownloadStartDialog(3);
                    }

                } else if (menuId == 22) {
                    if(Validate.returnsyscount((Activity) context,0) == 0)
                        ((Download_In_Menu) context).DownloadStartDialog(4);
                    else
                        Validate.CustomAlertSaveIntent((Activity)context,context.getResources().getString(R.string.str_syndata));


                } else if (menuId == 23) {
                    if(Validate.returnsyscount((Activity) context,0) == 0)
                        ((Download_In_Menu) context).DownloadStartDialog(8);
                    else
                        Validate.CustomAlertSaveIntent((Activity)context,context.getResources().getString(R.string.str_syndata));

                } else if (menuId == 24) {
                    // Only a count of exactly zero opens downloadEnrolmentDialog; one unsynced
                    // enrolment row is enough to show the alert.
                    int enroll = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblEnrolment where Is_Edited=0"));
                    if (enroll == 0) {
                        ((Download_In_Menu) context).downloadEnrolmentDialog();
                    } else {

                        Validate.CustomAlertSaveIntent((Activity) context,context.getResources().getString(R.string.str_syndata));
                    }

                } else if (menuId == 25) {
                    // No sync check in this branch: the cached _R tables are pruned and
                    // AddVillageEnroll is started on every tap.
                    Intent intent = new Intent(context, AddVillageEnroll.class);
                    // The child tables are pruned first because each subquery takes its codes from
                    // mst5Village_R; deleting the village rows earlier would empty these
                    // subqueries and leave the child rows in place.
                    dataprovider.executeSql("Delete from mst2District_R where DistrictCode in (Select DistrictCode from mst5Village_R where FieldCoordinator in ('2020-2021','2021-2022'))");
                    dataprovider.executeSql("Delete from mst3Block_R where BlockCode in (Select BlockCode from mst5Village_R where FieldCoordinator in ('2020-2021','2021-2022'))");
                    dataprovider.executeSql("Delete from mstPanchayat_R where PanchayatCode in (Select PanchayatCode from mst5Village_R where FieldCoordinator in ('2020-2021','2021-2022'))");
                    dataprovider.executeSql("Delete from mstSchool_R where VillageCode in (Select VillageCode from mst5Village_R where FieldCoordinator in ('2020-2021','2021-2022'))");
                    // Runs last, after the four dependent deletes have used these rows to find
                    // their codes.
                    dataprovider.executeSql("Delete from mst5Village_R where FieldCoordinator in ('2020-2021','2021-2022')");
                    context.startActivity(intent);

                } else if (menuId == 26) {
                    // Both counts must be zero: for example, 0 registrations and 2 attendance rows
                    // still shows the alert. This branch passes 1 to downloadGKPDialog, and id 63
                    // passes 2.
                    int gkpregistration = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblChildRegistrationGKP where Is_Edited=0"));
                    int gkpattendence = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblChildAttendanceGKP where Is_Edited=0"));
                    if (gkpregistration == 0 && gkpattendence == 0) {
                        ((Download_In_Menu) context).downloadGKPDialog(1);

                    } else {

                        Validate.CustomAlertSaveIntent((Activity) context,context.getResources().getString(R.string.str_syndata));
                    }

                } else if (menuId == 51) {
                    // The three counts cover tblHoushold, tblSurvey and tblVlgHHImage rows with
                    // Isupload=0; all must be zero before downloadSurveyDialog opens.
                    int gkpregistration = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblHoushold where IsEdited=0"));
                    int gkpattendence = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblSurvey where IsEdited=0"));
                    int HHPhoto = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblVlgHHImage where Isupload=0"));

                    if (gkpregistration == 0 && gkpattendence == 0 && HHPhoto == 0) {
                        ((Download_In_Menu) context).downloadSurveyDialog();

                    } else {

                        Validate.CustomAlertSaveIntent((Activity) context,context.getResources().getString(R.string.str_syndata));
                    }

                } else if (menuId == 58) {
                    // Same two-count gate as id 26, here over the Gyanodaya tables, leading to
                    // downloadDialog(12).
                    int gkpregistration = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblChildRegistrationGyanodaya where Is_Edited=0"));
                    int gkpattendence = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblChildAttendanceGyanodaya where Is_Edited=0"));
                    if (gkpregistration == 0 && gkpattendence == 0) {
                        ((Download_In_Menu) context).downloadDialog(12);

                    } else {

                        Validate.CustomAlertSaveIntent((Activity) context,context.getResources().getString(R.string.str_syndata));
                    }

                } else if (menuId == 59) {
                    // All five counts must be zero, including audio recordings with IsUploaded=0;
                    // a single pending recording blocks downloadDialog(13).
                    int gkpregistration = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblHousholdExpansion where IsEdited=0"));
                    int gkpattendence = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblSurveyExpansion where IsEdited=0"));
                    int OtherVillageHH = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblExpOtherVillageDetails where IsEdited=0"));
                    int BalikaAndInfluencer = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblBalikaAndInfluencer where IsEdited=0"));
                    int Audio = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblAudioRecording where IsUploaded=0"));
                    if (gkpregistration == 0 && gkpattendence == 0 && OtherVillageHH == 0 && BalikaAndInfluencer == 0  && Audio == 0) {
                        ((Download_In_Menu) context).downloadDialog(13);

                    } else {

                        Validate.CustomAlertSaveIntent((Activity) context,context.getResources().getString(R.string.str_syndata));
                    }

                }
                else if (menuId == 63) {
                    // GKPPlus click handler
                    int regCount = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblChildRegistrationGKPPlus where Is_Edited=0"));
                    // The registration query filters on Is_Edited and this one on IsEdited, so
                    // renaming either column means changing the matching query here.
                    int attCount = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblChildAttendanceGKPPlus where IsEdited=0"));
                    if (regCount == 0 && attCount == 0) {
                        ((Download_In_Menu) context).downloadGKPDialog(2);
                    } else {
                        Validate.CustomAlertSaveIntent((Activity) context,context.getResources().getString(R.string.str_syndata));
                    }
                }
                else if(menuId == 67 ||menuId == 72){

                    // Ids 67 and 72 share this four-table gate over the New tables; unlike id 59,
                    // there is no audio count.
                    int gkpregistration = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblHousholdExpansionNew where IsEdited=0"));
                    int gkpattendence = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblSurveyExpansionNew where IsEdited=0"));
                    int OtherVillageHH = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblExpOtherVillageDetailsNew where IsEdited=0"));
                    int BalikaAndInfluencer = Validate.returnintValue(dataprovider.getRecord("Select count(*) from tblBalikaAndInfluencerNew where IsEdited=0"));

                    if (gkpregistration == 0 && gkpattendence == 0 && OtherVillageHH == 0 && BalikaAndInfluencer == 0) {
                        ((Download_In_Menu) context).downloadDialog(17);

                    } else {

                        Validate.CustomAlertSaveIntent((Activity) context,context.getResources().getString(R.string.str_syndata));
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the shared list, so a change to that list only shows after a
        // notify call on this adapter.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Gives every position its own view type, so RecyclerView never reuses a holder bound for
        // one position at another; this keeps the 80dp size set for id 63 off other rows, since no
        // other branch resets it.
        return position;
    }

    /**
     * Holds the three views looked up once from home_items; cardView is the view that receives the
     * click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvheading;
        ImageView ivicon;
        LinearLayout cardView;

        public MyViewHolder(View view) {
            super(view);
            cardView = (LinearLayout) view.findViewById(R.id.cardView);
            tvheading = (TextView) view.findViewById(R.id.tvheading);
            ivicon = (ImageView) view.findViewById(R.id.ivicon);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay stable only while the list order is unchanged.
        return position;
    }
}
