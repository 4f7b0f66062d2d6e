package ixrorix

/** The staff-board filter's radio button, under the name its click listener gives it. */
typealias IxroRixRadioButton = ixrorix.ui.IxroRixFilterRadioButton
