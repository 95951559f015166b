package com.zenmevia.educategirl.planner.round1

/**
 * Row type of a PlanRound1Activity property that nothing reads or fills; it has no members
 * because no code uses any.
 */
class TblOutcome
