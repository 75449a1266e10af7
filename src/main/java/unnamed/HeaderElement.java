/*
 * Splits a header value into elements at commas that lie outside double quotes, and turns each
 * element's text into a u1d. The first ';'-separated piece of an element supplies the values
 * passed to c and d, and any further pieces become the parameters array. The static parseElements
 * methods are the entry points: they build each element with the char-range constructor and drop
 * any element whose a() is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HeaderElement extends u1d {
	public static final Log LOG = LogFactory.getLog(HeaderElement.class);

	/**
	 * Stays null when the parsed text held only one ';'-separated piece or no text was given.
	 */
	public u1d[] parameters;

	public u1d[] getParameters() {
		return parameters;
	}

	public HeaderElement(String name, String value, u1d[] parms) {
		super(name, value);
		this.parameters = parms;
	}

	public HeaderElement(char[] chars) {
		this(chars, 0, chars.length);
	}

	public HeaderElement() {
		this(null, null, null);
	}

	/**
	 * Starts from the all-null state of the no-argument constructor, so null chars or an empty
	 * parse leave the element unchanged.
	 */
	public HeaderElement(char[] chars, int offset, int length) {
		this();
		if (chars != null) {
			fue parser = new fue();
			// The first u1d that fue.f returns feeds c and d, and only a second or later piece
			// makes parameters non-null.
			List elements = parser.f(chars, offset, length, ';');
			u1d element;
			if (elements.size() > 0) {
				element = (u1d) elements.remove(0);
				c(element.a());
				d(element.b());
				if (elements.size() > 0) {
					this.parameters = (u1d[]) elements
							.toArray(new u1d[elements.size()]);
				}
			}
		}
	}

	public static final HeaderElement[] parseElements(String headerValue) {

		LOG.trace("enter HeaderElement.parseElements(String)");

		// Null input yields an empty array rather than null.
		if (headerValue == null) {
			return new HeaderElement[] {};
		}
		return parseElements(headerValue.toCharArray());
	}

	public static final HeaderElement[] parseElements(char[] headerValue) {

		LOG.trace("enter HeaderElement.parseElements(char[])");

		if (headerValue == null) {
			return new HeaderElement[] {};
		}

		List elements = new ArrayList();
		boolean quoted = false;

		int from = 0;
		int len = headerValue.length;

		for (int i = 0; i < len; i++) {
			HeaderElement element = null;
			char ch = headerValue[i];

			// Each double quote flips quoted, so a comma between a pair of quotes stays inside the
			// current element; for example, a="x,y",b yields two elements, not three.
			if (ch == '"') {
				quoted = !quoted;
			}
			if ((!quoted) && (ch == ',')) {
				element = new HeaderElement(headerValue, from, i);
				from = i + 1;
			} else if (i == len - 1) {
				element = new HeaderElement(headerValue, from, len);
			}
			if ((element != null) && (element.a() != null)) {
				elements.add(element);
			}
		}

		return (HeaderElement[]) elements.toArray(new HeaderElement[elements
				.size()]);
	}
}
