package projects;

/** What ProjectMapper's function yields. */
public interface ProjectInfo {
}
