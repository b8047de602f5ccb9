/*
 * Fixed-text "services" token whose constructors record the text along with optional offset, line
 * and pos; clone carries those three position values into a new instance.
 */
package org.callelix.foundation.fml.cli.parser.node;

import org.callelix.foundation.fml.cli.parser.analysis.Analysis;

public final class TServices extends Token {
    public TServices() {
        super.setText("services");
    }

    public TServices(int line, int pos) {
        super.setText("services");
        setLine(line);
        setPos(pos);
    }

    public TServices(int offset, int line, int pos) {
        super.setText("services");
        setOffset(offset);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone() {
        return new TServices(getOffset(), getLine(), getPos());
    }

    /**
     * A Switch that does not also implement Analysis makes this cast throw a ClassCastException.
     */
    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTServices(this);
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TServices text.");
    }
}
