/*
 * Captures ArrayList<HashMap<String, String>> as a Gson TypeToken for generic deserialisation.
 */
package com.zenmevia.educategirl.planner.round3

import com.google.gson.reflect.TypeToken

class VillageListTypeToken : TypeToken<ArrayList<HashMap<String, String>>>() {}
