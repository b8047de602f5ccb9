/*
 * Parses one expression mixing calls, literals, unary and binary operators, a conditional and a
 * generic cast, then clones its tree and checks that the copy prints the same, is a separate
 * object, and gives every node a fresh copy of its own class.
 */
package org.callelix.connie.expr.parser.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.IdentityHashMap;
import java.util.Map;

import org.callelix.connie.expr.parser.lexer.Lexer;
import org.callelix.connie.expr.parser.node.Node;
import org.callelix.connie.expr.parser.node.Start;
import org.callelix.connie.expr.parser.parser.Parser;
import org.junit.Test;

public class CloneVisitorTest {

	@Test
	public void expressionClonesToAnEqualDistinctTree() throws Exception {
		String expression = "a.f(1, 'c') + -2.5 * 3e2 % 4 ^ 2 - \"s\" == x || !y && z > 1 ? cos(pi) : ($java.util.List<$String>) null";
		Start tree = new Parser(new Lexer(new PushbackReader(new StringReader(expression), 1024))).parse();
		// An identity map, so that nodes are matched as objects and not by equality; fireClone
		// fills it with each source node and its copy.
		final Map<Node, Node> copies = new IdentityHashMap<>();
		Start copy = new CloneVisitor() {
			@Override
			protected <T extends Node> void fireClone(T prev, T repl) {
				copies.put(prev, repl);
			}
		}.clone(tree);
		assertEquals(tree.toString(), copy.toString());
		assertNotSame(tree, copy);
		// every node of the source, down to each token, got a copy of its own
		final int[] nodes = { 0 };
		tree.apply(new DepthFirstAdapter() {
			@Override
			public void defaultIn(Node node) {
				nodes[0]++;
				assertNotSame(node, copies.get(node));
				assertEquals(node.getClass(), copies.get(node).getClass());
			}

			@Override
			public void defaultCase(Node node) {
				// Tokens reach defaultCase rather than defaultIn, so forwarding counts and checks
				// them too, and equal totals at the end show there are no extra copies.
				defaultIn(node);
			}
		});
		assertEquals(nodes[0], copies.size());
	}
}
