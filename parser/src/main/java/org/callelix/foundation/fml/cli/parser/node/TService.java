/*
 * Fixed-text "service" token. Its constructors set that text plus an optional offset, line and
 * pos, clone rebuilds it from those three values, and apply passes it to its Analysis case.
 */
package org.callelix.foundation.fml.cli.parser.node;

import org.callelix.foundation.fml.cli.parser.analysis.Analysis;

public final class TService extends Token {
    public TService() {
        // This calls super.setText because the override below always throws, so a plain setText
        // call here would make construction fail.
        super.setText("service");
    }

    public TService(int line, int pos) {
        super.setText("service");
        setLine(line);
        setPos(pos);
    }

    public TService(int offset, int line, int pos) {
        super.setText("service");
        setOffset(offset);
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone() {
        return new TService(getOffset(), getLine(), getPos());
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTService(this);
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TService text.");
    }
}
