/*
 * Fixed-text "sqrt" token with optional offset, line and pos, dispatched through apply to
 * caseTSqrt.
 */
package org.callelix.foundation.fml.cli.parser.node;

import org.callelix.foundation.fml.cli.parser.analysis.Analysis;

public final class TSqrt extends Token {
    public TSqrt() {
        super.setText("sqrt");
    }

    public TSqrt(int line, int pos) {
        super.setText("sqrt");
        setLine(line);
        setPos(pos);
    }

    public TSqrt(int offset, int line, int pos) {
        super.setText("sqrt");
        setOffset(offset);
        setLine(line);
        setPos(pos);
    }

    /**
     * The text is not copied here because the constructor sets "sqrt" again; only offset, line and
     * pos carry over.
     */
    @Override
    public Object clone() {
        return new TSqrt(getOffset(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTSqrt(this);
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TSqrt text.");
    }
}
