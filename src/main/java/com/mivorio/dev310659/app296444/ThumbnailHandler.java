package com.mivorio.dev310659.app296444;

final class ThumbnailHandler extends com.a.a.a.a {
	
	final FeedContext owner;
		
	ThumbnailHandler(FeedContext context, com.a.a.a.c parent, String param1, String ...params) {
		super(parent, param1, params);
		
		owner = context;
		
	}
	
	/**
	 * Every value reported overwrites the thumbnail, so the last call wins.
	 */
	@Override
	public final void a(int i, String s, Object inObj)
	{
		((FeedEntry)inObj).setField("thumb", s);
	}
}
