package app.section

/** A keyed section of a list. */
class SectionData {
    /** One item of the section: its key and value. */
    class Wrapper(val key: String, val value: Any?)
}
