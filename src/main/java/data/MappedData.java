package data;

/** What MapperAdapter's function yields. */
public interface MappedData {
}
