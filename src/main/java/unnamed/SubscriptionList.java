package unnamed;

public class SubscriptionList {
}
