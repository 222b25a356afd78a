package unnamed;

/**
 * The parameters of an action a card or a link asks for, handed to its {@link ActionHandler}.
 */
public interface ActionData {
}
