package unnamed;

public class TeamConfig {
}
