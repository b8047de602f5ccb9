/*
 * Fixed-text "tan" token; apply dispatches it to caseTTan, and setText refuses any change.
 */
package org.callelix.foundation.fml.cli.parser.node;

import org.callelix.foundation.fml.cli.parser.analysis.Analysis;

public final class TTan extends Token {
    public TTan() {
        super.setText("tan");
    }

    public TTan(int line, int pos) {
        super.setText("tan");
        setLine(line);
        setPos(pos);
    }

    /**
     * Only this constructor sets the offset; the two shorter forms leave it untouched.
     */
    public TTan(int offset, int line, int pos) {
        super.setText("tan");
        setOffset(offset);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone() {
        return new TTan(getOffset(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTTan(this);
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TTan text.");
    }
}
