/*
 * Copies every value the parser callback delivers, whatever its index, into the entry's thumbnail
 * field; the owner context is stored but not read here.
 */
package com.mivorio.dev310659.app296444;

final class ThumbnailHandler extends com.a.a.a.a {
	
	final FeedContext owner;
		
	ThumbnailHandler(FeedContext context, com.a.a.a.c parent, String element, String ...attributes) {
		super(parent, element, attributes);
		
		owner = context;
		
	}
	
	@Override
	public final void a(int index, String value, Object target)
	{
		((FeedEntry)target).setField("thumb", value);
	}
}
