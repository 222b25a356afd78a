package unnamed;

/**
 * One item of an AliquotLinearLayout_EX row, kept as the tag of the item's view.
 */
public class AliquotItem {
}
