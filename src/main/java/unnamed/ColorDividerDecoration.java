package unnamed;

public class ColorDividerDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
}
