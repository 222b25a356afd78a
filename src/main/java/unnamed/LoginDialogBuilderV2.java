package unnamed;


public class LoginDialogBuilderV2 {
}
