// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): the qualifier
// formats the code builds, "key = %@ AND key2 = %@" (operators = != <> < > <= >=, AND before OR).
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSMutableArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EOQualifier {

	public abstract boolean evaluateWithObject(Object object);

	private static final Pattern TERM = Pattern.compile("\\s*([\\w.@]+)\\s*(==|=|!=|<>|<=|>=|<|>)\\s*(%@|'[^']*'|\"[^\"]*\"|[^\\s]+)\\s*");

	/**
	 * This stub splits the format only on AND and OR and reads one key, operator and value per
	 * term. The WebObjects parser also accepts parentheses, NOT, and the like and
	 * caseInsensitiveLike operators; here any of these throws IllegalArgumentException.
	 */
	public static EOQualifier qualifierWithQualifierFormat(String format, NSArray arguments) {
		int argument = 0;
		NSMutableArray ors = new NSMutableArray();
		for (String orPart : format.split("(?i)\\s+OR\\s+")) {
			NSMutableArray ands = new NSMutableArray();
			for (String term : orPart.split("(?i)\\s+AND\\s+")) {
				Matcher m = TERM.matcher(term);
				if (!m.matches())
					throw new IllegalArgumentException("Unknown qualifier format: " + term);
				String literal = m.group(3);
				Object value;
				if (literal.equals("%@"))
					value = arguments.objectAtIndex(argument++);
				else if (literal.startsWith("'") || literal.startsWith("\""))
					value = literal.substring(1, literal.length() - 1);
				else if (literal.equals("nil"))
					value = null;
				else
					value = literal.matches("-?\\d+") ? Integer.valueOf(literal) : literal;
				ands.addObject(new EOKeyValueQualifier(m.group(1), m.group(2), value));
			}
			ors.addObject(ands.count() == 1 ? ands.objectAtIndex(0) : new EOAndQualifier(ands));
		}
		return ors.count() == 1 ? (EOQualifier) ors.objectAtIndex(0) : new EOOrQualifier(ors);
	}

	public static NSArray filteredArrayWithQualifier(NSArray array, EOQualifier qualifier) {
		NSMutableArray result = new NSMutableArray();
		for (Object o : array)
			if (qualifier.evaluateWithObject(o))
				result.addObject(o);
		return result;
	}

	/** key operator value, on the object's value for the key path. */
	public static class EOKeyValueQualifier extends EOQualifier {
		private final String _key;
		private final String _operator;
		private final Object _value;

		public EOKeyValueQualifier(String key, String operator, Object value) {
			_key = key;
			_operator = operator;
			_value = value;
		}

		public boolean evaluateWithObject(Object object) {
			Object v = NSKeyValueCodingAdditions.Utility.valueForKeyPath(object, _key);
			if (v == NSKeyValueCoding.NullValue)
				v = null;
			Object w = _value == NSKeyValueCoding.NullValue ? null : _value;
			int c;
			if (v == null || w == null)
				c = (v == w) ? 0 : 1;
			else if (v instanceof Number && w instanceof Number)
				c = Double.compare(((Number) v).doubleValue(), ((Number) w).doubleValue());
			else if (v instanceof Comparable && v.getClass().isInstance(w))
				c = ((Comparable) v).compareTo(w);
			else
				c = v.toString().equals(w.toString()) ? 0 : v.toString().compareTo(w.toString());
			switch (_operator) {
			case "=": case "==": return c == 0;
			case "!=": case "<>": return c != 0;
			case "<": return v != null && w != null && c < 0;
			case ">": return v != null && w != null && c > 0;
			case "<=": return v != null && w != null && c <= 0;
			default: return v != null && w != null && c >= 0;
			}
		}
	}

	/**
	 * Here EOAndQualifier and EOKeyValueQualifier are nested classes; in WebObjects they are
	 * top-level classes of com.webobjects.eocontrol.
	 */
	public static class EOAndQualifier extends EOQualifier {
		private final NSArray _qualifiers;

		public EOAndQualifier(NSArray qualifiers) {
			_qualifiers = qualifiers;
		}

		public boolean evaluateWithObject(Object object) {
			for (Object q : _qualifiers)
				if (!((EOQualifier) q).evaluateWithObject(object))
					return false;
			return true;
		}
	}
}
