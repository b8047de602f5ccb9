package org.callelix.foundation.fml.cli.parser.node;

/**
 * Base of every token: its text, its line and position, and its offset in the input, which the
 * tokens of this package set and read. It replaces the Token that SableCC generates, which has no
 * offset.
 */
public abstract class Token extends Node {
    private String text;
    private int offset;
    private int line;
    private int pos;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLine() {
        return this.line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getPos() {
        return this.pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public String toString() {
        // The trailing space separates tokens when a tree's text is joined; null text gives "null
        // ".
        return this.text + " ";
    }

    /**
     * Tokens are leaves, so any request to remove or replace a child is an error.
     */
    @Override
    void removeChild(Node child) {
        throw new RuntimeException("Not a child.");
    }

    @Override
    void replaceChild(Node oldChild, Node newChild) {
        throw new RuntimeException("Not a child.");
    }
}
