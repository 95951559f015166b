package com.zenmevia.educategirl.gkpsessionupdate

/**
 * One GKP session row as the session adapters hold it: the columns of a tblChildAttendanceGKP /
 * child-registration row keyed by column name (DataProvider.getDynamicVal), the same row type as
 * GKPSessionTracker_AdapterEdit.tblData.
 */
typealias GKPSessionEntity = HashMap<String, String>
