package countrycode

/** A country of the dial-code picker: its name, alias code ("TW"), dial code ("886"), and whether it is the picked one. */
class Country(val name: String, val code: String, val dialCode: String, var isSelected: Boolean = false)
