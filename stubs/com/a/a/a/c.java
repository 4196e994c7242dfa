/*
 * Stand-in for the bundled XML library's handler tree (com.a.a.a), which no registry serves.
 * A small working replacement: an element of the tree, parsed for real with the platform's
 * XmlPullParser. Elements are matched by their qualified names (media:thumbnail, content:encoded).
 */
package com.a.a.a;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class c {

	final String name;
	private final List<c> children = new ArrayList<c>();

	/** The document: its children are the possible top-level elements. */
	public c() {
		name = null;
	}

	/** An element named name under parent; several elements may share a name. */
	public c(c parent, String name) {
		this.name = name;
		parent.children.add(this);
	}

	/** Called when the element starts, with its attributes. */
	protected void a(XmlPullParser parser, Object target) {
	}

	/** Called when the element ends, with its text. */
	protected void a(String text, Object target) {
	}

	/** Parses the document in, calling the handlers of every element matched. */
	public final void a(InputStream in, Object target) throws IOException, XmlPullParserException {
		final XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(in, null);
		final List<List<c>> open = new ArrayList<List<c>>();
		final List<StringBuilder> texts = new ArrayList<StringBuilder>();
		List<c> current = new ArrayList<c>();
		current.add(this);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				open.add(current);
				texts.add(new StringBuilder());
				final List<c> matched = new ArrayList<c>();
				for (c element : current) {
					for (c child : element.children) {
						if (child.name.equals(parser.getName())) {
							matched.add(child);
							child.a(parser, target);
						}
					}
				}
				current = matched;
			} else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
				texts.get(texts.size() - 1).append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				final String text = texts.remove(texts.size() - 1).toString().trim();
				for (c element : current) {
					element.a(text, target);
				}
				current = open.remove(open.size() - 1);
			}
		}
	}
}
