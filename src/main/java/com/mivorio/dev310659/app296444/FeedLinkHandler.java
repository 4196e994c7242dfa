/*
 * Turns the attributes of a feed link element into FeedEntry fields. The callback receives the
 * attributes by index in the order type, rel, href and acts only once href arrives, using the type
 * and rel kept from earlier calls.
 */
package com.mivorio.dev310659.app296444;

final class FeedLinkHandler extends com.a.a.a.a {
	
	private String type = "";

	final FeedContext owner;
	private String rel = "";
	private String href = "";
		
	FeedLinkHandler(FeedContext context, com.a.a.a.c parent, String element, String ...attributes) {
		super(parent, element, attributes);
		
		owner = context;
		
	}
	
	@Override
	public final void a(int index, String value, Object target) {
		FeedEntry entry = (FeedEntry)target;
		
		switch (index)
		{
			case 0:
				this.type = value;
				break;
			case 1:
				this.rel = value;
				break;
			case 2:
				this.href = value;
				
				// An image-typed enclosure sets both the media link and the thumbnail to href.
				if ((type != null) && (type.indexOf("image") != -1) && (rel != null))
				{
					if (rel.equals("enclosure"))
					{
						entry.setField("media_link", this.href);
						entry.setField("thumb", this.href);
					}
				}

				// A null type, or text/html with rel null, self or alternate, becomes the entry
				// link. If no type was ever received, type stays "" and matches neither test.
				if ((type == null) || (type.equals("text/html")))
				{
					if ((this.rel == null) || (this.rel.equals("self")) || (this.rel.equals("alternate")))
					{						
						entry.setField("link", value);
					}
				}
				break;
		}
	}
}
