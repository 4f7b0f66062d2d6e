package guid;

/** Gives the device's guid. */
public interface GuidProvider {
    String getGuid();
}
