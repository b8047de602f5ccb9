/*
 * Drives the command-line parser end to end. Each kind of line, from a cd directive to a full
 * expression, must parse to the expected command alternative and clone into an equal tree of
 * distinct tokens. The lexer's tokens must map to fixed parser columns through TokenIndex, and
 * AnalysisAdapter must keep in and out values per node apart. A malformed line must raise
 * ParserException at the token where parsing stopped.
 */
package org.callelix.foundation.fml.cli.parser.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.callelix.foundation.fml.cli.parser.analysis.AnalysisAdapter;
import org.callelix.foundation.fml.cli.parser.analysis.CloneVisitor;
import org.callelix.foundation.fml.cli.parser.analysis.DepthFirstAdapter;
import org.callelix.foundation.fml.cli.parser.lexer.Lexer;
import org.callelix.foundation.fml.cli.parser.node.AAssignationFmlCommand;
import org.callelix.foundation.fml.cli.parser.node.ACdDirective;
import org.callelix.foundation.fml.cli.parser.node.ADirectiveCommand;
import org.callelix.foundation.fml.cli.parser.node.AExhaustiveResourcesDirective;
import org.callelix.foundation.fml.cli.parser.node.AExprFmlCommand;
import org.callelix.foundation.fml.cli.parser.node.AFmlCommandCommand;
import org.callelix.foundation.fml.cli.parser.node.AResourcesDirective;
import org.callelix.foundation.fml.cli.parser.node.AServiceDirective;
import org.callelix.foundation.fml.cli.parser.node.EOF;
import org.callelix.foundation.fml.cli.parser.node.Node;
import org.callelix.foundation.fml.cli.parser.node.Start;
import org.callelix.foundation.fml.cli.parser.node.TBlank;
import org.callelix.foundation.fml.cli.parser.node.Token;
import org.junit.Test;

public class CommandParserTest {

	private static Lexer lexer(String line) {
		// The lexer reads through a PushbackReader so it can unread lookahead characters; 1024 is
		// the most it can push back.
		return new Lexer(new PushbackReader(new StringReader(line), 1024));
	}

	private static Start parse(String line) throws Exception {
		return new Parser(lexer(line)).parse();
	}

	private static List<Token> tokens(Node tree) {
		final List<Token> tokens = new ArrayList<>();
		// Tokens are the tree's leaves and reach defaultCase in the depth-first walk, so the list
		// holds them in source order, and two trees of the same shape give lists that line up
		// index by index.
		tree.apply(new DepthFirstAdapter() {
			@Override
			public void defaultCase(Node node) {
				if (node instanceof Token)
					tokens.add((Token) node);
			}
		});
		return tokens;
	}

	@Test
	public void eachKindOfLineParsesAndClonesToAnEqualDistinctTree() throws Exception {
		String[] lines = { "cd ../models", "resources", "service catalog fetch model1", "x = 1 + 2 * 3",
				"a.b(1, \"s\") >= 2 ? sqrt(4) : ($List<$String>) c" };
		// kinds[i] is the alternative that lines[i] must parse to, so both arrays must keep the
		// same order and length.
		Class<?>[] kinds = { ACdDirective.class, AExhaustiveResourcesDirective.class, AServiceDirective.class,
				AAssignationFmlCommand.class, AExprFmlCommand.class };
		for (int i = 0; i < lines.length; i++) {
			Start tree = parse(lines[i]);
			Node command = tree.getPCommand();
			Node kind = command instanceof ADirectiveCommand ? ((ADirectiveCommand) command).getDirective()
					: ((AFmlCommandCommand) command).getFmlCommand();
			// The resources directive wraps its own alternative one level deeper, so it is
			// unwrapped; "resources" alone then gives the exhaustive form.
			if (kind instanceof AResourcesDirective)
				kind = ((AResourcesDirective) kind).getResourcesDirective();
			assertEquals(lines[i], kinds[i], kind.getClass());

			Start copy = new CloneVisitor().clone(tree);
			assertNotSame(tree, copy);
			assertEquals(tree.toString(), copy.toString());
			List<Token> original = tokens(tree);
			List<Token> copied = tokens(copy);
			assertEquals(original.size(), copied.size());
			for (int t = 0; t < original.size(); t++) {
				assertNotSame(original.get(t), copied.get(t));
				assertSame(original.get(t).getClass(), copied.get(t).getClass());
				assertEquals(original.get(t).getText(), copied.get(t).getText());
				// the clone visitor builds a fresh end-of-file token, without a position
				if (!(original.get(t) instanceof EOF)) {
					assertEquals(original.get(t).getLine(), copied.get(t).getLine());
					assertEquals(original.get(t).getPos(), copied.get(t).getPos());
				}
			}
		}
	}

	@Test
	public void tokenIndexGivesTheParserColumnOfLexedTokens() throws Exception {
		Lexer lexer = lexer("$ + service services sin sqrt tan true \"s\" name http://host/r");
		int[] expected = { 0, 1, 51, 50, 30, 36, 32, 37, 43, 62, 63, 64 };
		TokenIndex index = new TokenIndex();
		for (int i = 0; i < expected.length; i++) {
			Token token = lexer.next();
			// Blank tokens are skipped, so expected lists only the eleven words of the line and
			// the final EOF.
			while (token instanceof TBlank)
				token = lexer.next();
			token.apply(index);
			assertEquals(token.getText(), expected[i], index.index);
			// Only the twelfth token may be EOF, which shows that the URL lexes as a single token.
			assertEquals(i == expected.length - 1, token instanceof EOF);
		}
	}

	@Test
	public void analysisAdapterKeepsInAndOutValuesApart() throws Exception {
		AnalysisAdapter adapter = new AnalysisAdapter();
		Start tree = parse("pwd");
		assertNull(adapter.getIn(tree));
		adapter.setIn(tree, "in");
		adapter.setOut(tree, "out");
		assertEquals("in", adapter.getIn(tree));
		assertEquals("out", adapter.getOut(tree));
		// Clearing the in value must leave the out value of the same node untouched.
		adapter.setIn(tree, null);
		assertNull(adapter.getIn(tree));
		assertEquals("out", adapter.getOut(tree));
	}

	@Test
	public void malformedLineRaisesParserException() throws Exception {
		try {
			// The second cd cannot follow the first, so parse must throw; the catch returns, and
			// the AssertionError below is reached only if nothing was thrown.
			parse("cd cd");
		} catch (ParserException e) {
			assertTrue(e.getToken().getText().equals("cd"));
			return;
		}
		throw new AssertionError("no ParserException");
	}
}
