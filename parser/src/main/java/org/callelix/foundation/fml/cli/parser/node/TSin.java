/*
 * Fixed-text "sin" token: its text cannot change after construction, and apply routes it to
 * caseTSin on the given Analysis.
 */
package org.callelix.foundation.fml.cli.parser.node;

import org.callelix.foundation.fml.cli.parser.analysis.Analysis;

public final class TSin extends Token {
    public TSin() {
        super.setText("sin");
    }

    public TSin(int line, int pos) {
        super.setText("sin");
        setLine(line);
        setPos(pos);
    }

    public TSin(int offset, int line, int pos) {
        super.setText("sin");
        setOffset(offset);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone() {
        return new TSin(getOffset(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTSin(this);
    }

    /**
     * This rejects every change so the text always stays "sin"; the constructors get past it by
     * calling super.setText.
     */
    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TSin text.");
    }
}
