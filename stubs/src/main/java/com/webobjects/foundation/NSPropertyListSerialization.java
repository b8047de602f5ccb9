// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): reads and writes
// the text property-list format of .conf and .strings files:
// { key = value; list = (a, b); "quoted string" = "x"; } with // and /* */ comments.
package com.webobjects.foundation;

import java.util.Enumeration;

public class NSPropertyListSerialization {

	public static Object propertyListFromString(String text) {
		if (text == null)
			return null;
		Parser p = new Parser(text);
		p.skip();
		if (p.atEnd())
			return null;
		Object result = p.value();
		p.skip();
		if (!p.atEnd())
			throw new IllegalArgumentException("Property list: unexpected text at " + p.pos);
		return result;
	}

	public static String stringFromPropertyList(Object plist) {
		StringBuilder b = new StringBuilder();
		write(plist, b);
		return b.toString();
	}

	private static void write(Object o, StringBuilder b) {
		if (o instanceof NSDictionary) {
			NSDictionary d = (NSDictionary) o;
			b.append('{');
			for (Enumeration en = d.keyEnumerator(); en.hasMoreElements();) {
				Object key = en.nextElement();
				write(key, b);
				b.append(" = ");
				write(d.objectForKey(key), b);
				b.append("; ");
			}
			b.append('}');
		} else if (o instanceof NSArray) {
			NSArray a = (NSArray) o;
			b.append('(');
			for (int i = 0; i < a.count(); i++) {
				if (i > 0)
					b.append(", ");
				write(a.objectAtIndex(i), b);
			}
			b.append(')');
		} else {
			// NSData is not written as angle-bracket data here, unlike WebObjects; it goes through
			// String.valueOf like any other object.
			String s = String.valueOf(o);
			if (!s.isEmpty() && s.matches("[A-Za-z0-9_./$:-]+")) {
				b.append(s);
			} else {
				b.append('"');
				for (char c : s.toCharArray()) {
					if (c == '"' || c == '\\')
						b.append('\\').append(c);
					else if (c == '\n')
						b.append("\\n");
					else if (c == '\t')
						b.append("\\t");
					else
						b.append(c);
				}
				b.append('"');
			}
		}
	}

	private static class Parser {
		final String s;
		int pos;

		Parser(String s) {
			this.s = s;
		}

		boolean atEnd() {
			return pos >= s.length();
		}

		void skip() {
			while (!atEnd()) {
				char c = s.charAt(pos);
				if (Character.isWhitespace(c) || c == '\uFEFF') {
					pos++;
				} else if (s.startsWith("//", pos)) {
					int end = s.indexOf('\n', pos);
					pos = end == -1 ? s.length() : end + 1;
				} else if (s.startsWith("/*", pos)) {
					int end = s.indexOf("*/", pos + 2);
					if (end == -1)
						throw error("unterminated comment");
					pos = end + 2;
				} else {
					return;
				}
			}
		}

		IllegalArgumentException error(String what) {
			return new IllegalArgumentException("Property list: " + what + " at " + pos);
		}

		void expect(char c) {
			skip();
			if (atEnd() || s.charAt(pos) != c)
				throw error("expected '" + c + "'");
			pos++;
		}

		Object value() {
			skip();
			if (atEnd())
				throw error("unexpected end");
			char c = s.charAt(pos);
			if (c == '{') {
				pos++;
				NSMutableDictionary d = new NSMutableDictionary();
				while (true) {
					skip();
					if (!atEnd() && s.charAt(pos) == '}') {
						pos++;
						return d;
					}
					Object key = value();
					expect('=');
					Object v = value();
					expect(';');
					d.setObjectForKey(v, key);
				}
			}
			if (c == '(') {
				pos++;
				NSMutableArray a = new NSMutableArray();
				skip();
				if (!atEnd() && s.charAt(pos) == ')') {
					pos++;
					return a;
				}
				while (true) {
					a.addObject(value());
					skip();
					if (atEnd())
						throw error("unterminated array");
					char sep = s.charAt(pos++);
					if (sep == ')')
						return a;
					if (sep != ',')
						throw error("expected ',' or ')'");
					skip();
					if (!atEnd() && s.charAt(pos) == ')') {
						pos++;
						return a;
					}
				}
			}
			if (c == '"')
				return quoted();
			// WebObjects parses angle-bracket data into NSData. This stub reads it as bare text,
			// or rejects it if it contains spaces.
			int start = pos;
			while (!atEnd() && "{}()=;,\"".indexOf(s.charAt(pos)) == -1 && !Character.isWhitespace(s.charAt(pos)))
				pos++;
			if (start == pos)
				throw error("unexpected '" + c + "'");
			return s.substring(start, pos);
		}

		String quoted() {
			pos++;
			StringBuilder b = new StringBuilder();
			while (true) {
				if (atEnd())
					throw error("unterminated string");
				char c = s.charAt(pos++);
				if (c == '"')
					return b.toString();
				if (c == '\\' && !atEnd()) {
					char e = s.charAt(pos++);
					switch (e) {
					case 'n': b.append('\n'); break;
					case 't': b.append('\t'); break;
					case 'r': b.append('\r'); break;
					case 'U':
						b.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
						pos += 4;
						break;
					default: b.append(e);
					}
				} else {
					b.append(c);
				}
			}
		}
	}
}
