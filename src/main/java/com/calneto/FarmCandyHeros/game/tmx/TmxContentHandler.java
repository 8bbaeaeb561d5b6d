/*
 * SAX handler that gathers the text inside a data element into the owning TmxMapInfo. At the
 * element's end it Base64-decodes that text and stores the bytes as an IntBuffer of tile indices.
 * The inData flag, the text buffer and the result all live on the owner.
 */
package com.calneto.FarmCandyHeros.game.tmx;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.cocos2d.b.a;
import org.cocos2d.utils.Base64;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class TmxContentHandler extends DefaultHandler {
	final TmxMapInfo owner;

	TmxContentHandler(TmxMapInfo owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void startDocument() {}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if(localName.equals("data")) {
			this.owner.inData = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// A parser may split the text into several chunks, so each chunk is appended.
		if(this.owner.inData) {
			this.owner.dataText.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("data")) {
			this.owner.inData = false;
			byte[] buffer = null;
			try {
				buffer = Base64.decode(this.owner.dataText.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
			// buffer stays null when decode throws IOException.
			if (buffer == null) {
				a.a("MyTMXInfo", "cocos2d: TiledMap: decode data error");
			} else {
				try {
					// ByteBuffer's default order is big-endian, so each four bytes form one index:
					// 00 00 00 05 becomes 5.
					ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
					this.owner.tileData = byteBuffer.asIntBuffer();
				} catch (Exception e) {
					a.a("MyTMXInfo", "cocos2d: TiledMap: inflate data error");
				}
			}
			// This runs after success or failure, so a later data element starts from empty text.
			this.owner.dataText = new StringBuilder();
		}
	}

	@Override
	public void	error(SAXParseException exception) {
		a.a("MyTMXInfo",exception.getLocalizedMessage());
	}

	@Override
	public void	fatalError(SAXParseException exception) {
		a.a("MyTMXInfo",exception.getLocalizedMessage());
	}
}
