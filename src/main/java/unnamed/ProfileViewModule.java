package unnamed;

public class ProfileViewModule {

    // Creates the data source and registers it under the given tab id.
    public UgcListDataSource createProfileView(String tabId,
                                               DataLoader registry,
                                               UgcListObservable dataSource,
                                               CardFinder state) {
        // Registers before returning. Each call adds a new source under tabId, and the registry
        // decides what happens to an earlier one.
        UgcListDataSource profile = new UgcListDataSource(dataSource, state);
        registry.register(tabId, profile);
        return profile;
    }
}
