package com.zenmevia.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.zenmevia.object.mst5Village;

import java.util.ArrayList;

/**
 * Reads rows from the local SQLite database and turns them into model objects. The database handle
 * is opened lazily and reused by later calls.
 */
public class DataProvider {
	private DatabaseHelper dbHelper;

	/**
	 * Public and may be set from outside. Any non-null value here is used as is, and dbHelper is
	 * not consulted.
	 */
	public SQLiteDatabase dbEDUCATEGIRLS;

	/**
	 * Holds the cursor of the most recent query. Each call overwrites it, so it belongs to a
	 * single query at a time.
	 */
	private Cursor cursor;
	// Returns the villages with the given village code; on an error the rows read so far

	public ArrayList<mst5Village> getvillageDashboard(
			String ModuleName, String VCCode) {

		String query = "Select * from mst5Village where VillageCode=?";
		// Stays null until a cursor is obtained. An exception before then makes the method return
		// null, while one inside the row loop returns the rows already added.
		ArrayList<mst5Village> data = null;
		this.cursor = null;
		try {
			// The database is fetched only on first use. Later calls reuse the same handle.
			if (dbEDUCATEGIRLS == null)
				dbEDUCATEGIRLS = dbHelper.getDatabase();
			this.cursor = this.dbEDUCATEGIRLS.rawQuery(query,
					new String[] { String.valueOf(ModuleName) });
			// A null cursor yields null, not an empty list, so callers must handle both results.
			if (cursor == null) {
				return null;
			} else {
				data = new ArrayList<mst5Village>();
				// On an empty result, moveToFirst leaves the cursor after the last row, so the
				// loop is skipped and an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					mst5Village peneMethodUsing = new mst5Village();

					// Every text column follows the same rule: SQL NULL, or the literal text
					// "null" in any letter case (for example "NULL" or "Null"), is stored as "".
					// Any other value is copied unchanged. getColumnIndex returns -1 for a column
					// the table lacks, and the read then throws, which ends the loop at that row.
					if (this.cursor.getString(this.cursor
							.getColumnIndex("StateCode")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("StateCode")).equalsIgnoreCase(
									"null")) {
						peneMethodUsing
								.setStateCode(this.cursor.getString(this.cursor
										.getColumnIndex("StateCode")));
					} else {
						peneMethodUsing.setStateCode("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("DistrictCode")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("DistrictCode"))
									.equalsIgnoreCase("null")) {
						peneMethodUsing
								.setDistrictCode(this.cursor.getString(this.cursor
										.getColumnIndex("DistrictCode")));
					} else {
						peneMethodUsing.setDistrictCode("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("BlockCode")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("BlockCode")).equalsIgnoreCase(
									"null")) {
						peneMethodUsing.setBlockCode(this.cursor.getString(this.cursor
								.getColumnIndex("BlockCode")));
					} else {
						peneMethodUsing.setBlockCode("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("PanchayatCode")) != null
							&& !this.cursor
							.getString(
									this.cursor
											.getColumnIndex("PanchayatCode"))
							.equalsIgnoreCase("null")) {
						peneMethodUsing
								.setPanchayatCode(this.cursor.getString(this.cursor
										.getColumnIndex("PanchayatCode")));
					} else {
						peneMethodUsing.setPanchayatCode("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("VillageCode")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("VillageCode"))
									.equalsIgnoreCase("null")) {
						peneMethodUsing
								.setVillageCode(this.cursor.getString(this.cursor
										.getColumnIndex("VillageCode")));
					} else {
						peneMethodUsing.setVillageCode("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("PanchayatShort")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("PanchayatShort"))
									.equalsIgnoreCase("null")) {
						peneMethodUsing
								.setPanchayatShort(this.cursor.getString(this.cursor
										.getColumnIndex("PanchayatShort")));
					} else {
						peneMethodUsing.setPanchayatShort("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("VillageName")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("VillageName"))
									.equalsIgnoreCase("null")) {
						peneMethodUsing
								.setVillageName(this.cursor.getString(this.cursor
										.getColumnIndex("VillageName")));
					} else {
						peneMethodUsing.setVillageName("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("NameLocalLng")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("NameLocalLng")).equalsIgnoreCase(
									"null")) {
						peneMethodUsing
								.setNameLocalLng(this.cursor.getString(this.cursor
										.getColumnIndex("NameLocalLng")));
					} else {
						peneMethodUsing.setNameLocalLng("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("CensusCode")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("CensusCode")).equalsIgnoreCase(
									"null")) {
						peneMethodUsing
								.setCensusCode(this.cursor.getString(this.cursor
										.getColumnIndex("CensusCode")));
					} else {
						peneMethodUsing.setCensusCode("");
					}					
					if (this.cursor.getString(this.cursor
							.getColumnIndex("ClusterCode")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("ClusterCode")).equalsIgnoreCase(
									"null")) {
						peneMethodUsing
								.setClusterCode(this.cursor.getString(this.cursor
										.getColumnIndex("ClusterCode")));
					} else {
						peneMethodUsing.setClusterCode("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("SurveyNo")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("SurveyNo")).equalsIgnoreCase(
									"null")) {
						peneMethodUsing
								.setSurveyNo(this.cursor.getString(this.cursor
										.getColumnIndex("SurveyNo")));
					} else {
						peneMethodUsing.setSurveyNo("");
					}

					// Integer columns skip the null/"null" mapping, so whatever getInt yields for
					// an empty cell is stored directly.
					peneMethodUsing
							.setSurveyorID(this.cursor.getInt(this.cursor
									.getColumnIndex("SurveyorID")));
					if (this.cursor.getString(this.cursor
							.getColumnIndex("SurveyDate")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("SurveyDate")).equalsIgnoreCase(
									"null")) {
						peneMethodUsing
								.setSurveyDate(this.cursor.getString(this.cursor
										.getColumnIndex("SurveyDate")));
					} else {
						peneMethodUsing.setSurveyDate("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("Pincode")) != null
							&& !this.cursor.getString(this.cursor
									.getColumnIndex("Pincode")).equalsIgnoreCase(
									"null")) {
						peneMethodUsing
								.setPincode(this.cursor.getString(this.cursor
										.getColumnIndex("Pincode")));
					} else {
						peneMethodUsing.setPincode("");
					}

					if (this.cursor.getString(this.cursor
							.getColumnIndex("FieldCoordinator")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("FieldCoordinator"))
									.equalsIgnoreCase("null")) {
						peneMethodUsing
								.setFieldCoordinator(this.cursor.getString(this.cursor
										.getColumnIndex("FieldCoordinator")));
					} else {
						peneMethodUsing.setFieldCoordinator("");
					}
					if (this.cursor.getString(this.cursor
							.getColumnIndex("DistanceDistrict")) != null
							&& !this.cursor
									.getString(
											this.cursor
													.getColumnIndex("DistanceDistrict"))
									.equalsIgnoreCase("null")) {
						peneMethodUsing
								.setDistanceDistrict(this.cursor.getString(this.cursor
										.getColumnIndex("DistanceDistrict")));
					} else {
						peneMethodUsing.setDistanceDistrict("");
					}
                    if (this.cursor.getString(this.cursor
                            .getColumnIndex("DistanceGP")) != null
                            && !this.cursor
                            .getString(
                                    this.cursor
                                            .getColumnIndex("DistanceGP"))
                            .equalsIgnoreCase("null")) {
                        peneMethodUsing
                                .setDistanceGP(this.cursor.getString(this.cursor
                                        .getColumnIndex("DistanceGP")));
                    } else {
                        peneMethodUsing.setDistanceGP("");
                    }

                    if (this.cursor.getString(this.cursor
                            .getColumnIndex("NoWards")) != null
                            && !this.cursor
                            .getString(
                                    this.cursor
                                            .getColumnIndex("NoWards"))
                            .equalsIgnoreCase("null")) {
                        peneMethodUsing
                                .setNoWards(this.cursor.getString(this.cursor
                                        .getColumnIndex("NoWards")));
                    } else {
                        peneMethodUsing.setNoWards("");
                    }

                    if (this.cursor.getString(this.cursor
                            .getColumnIndex("CastesTribes")) != null
                            && !this.cursor
                            .getString(
                                    this.cursor
                                            .getColumnIndex("CastesTribes"))
                            .equalsIgnoreCase("null")) {
                        peneMethodUsing
                                .setCastesTribes(this.cursor.getString(this.cursor
                                        .getColumnIndex("CastesTribes")));
                    } else {
                        peneMethodUsing.setCastesTribes("");
                    }
                    // MainOccupation and SecondaryOccupation are read as integers, unlike the text
                    // columns around them, and skip the empty-value mapping in the same way.
                    peneMethodUsing
                            .setMainOccupation(this.cursor.getInt(this.cursor
                                    .getColumnIndex("MainOccupation")));
                    peneMethodUsing
                            .setSecondaryOccupation(this.cursor.getInt(this.cursor
                                    .getColumnIndex("SecondaryOccupation")));

                    if (this.cursor.getString(this.cursor
                            .getColumnIndex("HealthFacilities")) != null
                            && !this.cursor
                            .getString(
                                    this.cursor
                                            .getColumnIndex("HealthFacilities"))
                            .equalsIgnoreCase("null")) {
                        peneMethodUsing
                                .setHealthFacilities(this.cursor.getString(this.cursor
                                        .getColumnIndex("HealthFacilities")));
                    } else {
                        peneMethodUsing.setHealthFacilities("");
                    }

                    if (this.cursor.getString(this.cursor
                            .getColumnIndex("Transport")) != null
                            && !this.cursor
                            .getString(
                                    this.cursor
                                            .getColumnIndex("Transport"))
                            .equalsIgnoreCase("null")) {
                        peneMethodUsing
                                .setTransport(this.cursor.getString(this.cursor
                                        .getColumnIndex("Transport")));
                    } else {
                        peneMethodUsing.setTransport("");
                    }
                    if (this.cursor.getString(this.cursor
                            .getColumnIndex("VillageAccess")) != null
                            && !this.cursor
                            .getString(
                                    this.cursor
                                            .getColumnIndex("VillageAccess"))
                            .equalsIgnoreCase("null")) {
                        peneMethodUsing
                                .setVillageAccess(this.cursor.getString(this.cursor
                                        .getColumnIndex("VillageAccess")));
                    } else {
                        peneMethodUsing.setVillageAccess("");
                    }

					// A row is added only after every column has been set, so a failure partway
					// through a row leaves that row out of any returned list.
					data.add(peneMethodUsing);
					// Advancing here is what lets isAfterLast end the loop. Without it the loop
					// would re-read the same row forever.
					cursor.moveToNext();
				}
				cursor.close();
				return data;
			}
		} catch (Exception e) {
			// Only the message is logged. The method then falls through and returns data, which is
			// either null or the rows added before the failure.
			Log.e("DataProvider", "Error in Tblvillages:: " + e.getMessage());
		}
		// Reached only after an exception, since the success path returns from inside the try.
		return data;
	}

}
