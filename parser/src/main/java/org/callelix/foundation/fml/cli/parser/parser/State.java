/*
 * Holds an int state together with a raw ArrayList of nodes; both fields are package-visible and
 * not final.
 */
package org.callelix.foundation.fml.cli.parser.parser;

import java.util.ArrayList;

final class State {
    int state;
    ArrayList nodes;

    State(int state, ArrayList nodes) {
        this.state = state;
        this.nodes = nodes;
    }
}
