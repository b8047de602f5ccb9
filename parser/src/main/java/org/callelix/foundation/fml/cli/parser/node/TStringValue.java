/*
 * Token whose text is whatever string the caller passes in, with optional offset, line and pos.
 * Unlike the fixed-text tokens, it does not override setText.
 */
package org.callelix.foundation.fml.cli.parser.node;

import org.callelix.foundation.fml.cli.parser.analysis.Analysis;

public final class TStringValue extends Token {
    public TStringValue(String text) {
        setText(text);
    }

    public TStringValue(String text, int line, int pos) {
        setText(text);
        setLine(line);
        setPos(pos);
    }

    public TStringValue(String text, int offset, int line, int pos) {
        setText(text);
        setOffset(offset);
        setLine(line);
        setPos(pos);
    }

    /**
     * The current text is copied along with the position because that text differs from one
     * instance to the next.
     */
    @Override
    public Object clone() {
        return new TStringValue(getText(), getOffset(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTStringValue(this);
    }
}
