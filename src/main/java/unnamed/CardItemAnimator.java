package unnamed;

public class CardItemAnimator extends android.support.v7.widget.DefaultItemAnimator {
}
