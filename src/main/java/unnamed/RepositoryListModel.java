package unnamed;

/** The list model a repository is built with; each repository gets a new one. */
public class RepositoryListModel {
}
