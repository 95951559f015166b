/*
 * Gives Gson a concrete type for decoding a list of string-to-string maps.
 */
package com.zenmevia.educategirl.planner.round4

import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.HashMap

class FillVillageTypeToken : TypeToken<ArrayList<HashMap<String, String>>>()
