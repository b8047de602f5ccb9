/*
 * Fixed-text "true" token with optional offset, line and pos, dispatched through apply to
 * caseTTrue.
 */
package org.callelix.foundation.fml.cli.parser.node;

import org.callelix.foundation.fml.cli.parser.analysis.Analysis;

public final class TTrue extends Token {
    public TTrue() {
        super.setText("true");
    }

    public TTrue(int line, int pos) {
        super.setText("true");
        setLine(line);
        setPos(pos);
    }

    public TTrue(int offset, int line, int pos) {
        super.setText("true");
        setOffset(offset);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone() {
        return new TTrue(getOffset(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTTrue(this);
    }

    /**
     * This always throws, so after construction getText can only return "true".
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TTrue text.");
    }
}
