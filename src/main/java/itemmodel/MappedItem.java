package itemmodel;

/** What MappingFunction's mapper yields. */
public interface MappedItem {
}
