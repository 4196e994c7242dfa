/*
 * Stand-in for the bundled XML library's attribute handler (com.a.a.a), which no registry serves.
 * A handler under a parent element: when the element starts, a(index, value, target) is called
 * once for each of the given attributes that is present, in the order given.
 */
package com.a.a.a;

import org.xmlpull.v1.XmlPullParser;

public abstract class a extends c {

	private final String[] attributes;

	public a(c parent, String element, String... attributes) {
		super(parent, element);
		this.attributes = attributes;
	}

	public abstract void a(int index, String value, Object target);

	@Override
	protected final void a(XmlPullParser parser, Object target) {
		for (int i = 0; i < attributes.length; i++) {
			final String value = parser.getAttributeValue(null, attributes[i]);
			if (value != null) {
				a(i, value, target);
			}
		}
	}
}
