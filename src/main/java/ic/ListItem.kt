package ic

/** A row of the info-module lists. */
interface ListItem
