package filter

import com.torlanix.graphql.api.type.WorkFilterInput

/** One filter option of the staff-board list: its name and the works filter it applies. */
class StaffBoardRadioData(val title: String, val filter: WorkFilterInput)
