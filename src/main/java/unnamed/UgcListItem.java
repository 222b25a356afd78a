package unnamed;

public interface UgcListItem {
}
