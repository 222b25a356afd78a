package parser;

import android.view.View;

import com.wellatro.chameleon.parser.view.BaseViewParser;

/**
 * Base of the parsers that build the night-mode widgets of the card templates. Its class is the
 * key of the attributes every such view takes.
 */
public abstract class NMBaseViewParser<V extends View> extends BaseViewParser<V> {
}
