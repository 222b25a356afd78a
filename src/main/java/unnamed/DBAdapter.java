package unnamed;


public class DBAdapter {
}
