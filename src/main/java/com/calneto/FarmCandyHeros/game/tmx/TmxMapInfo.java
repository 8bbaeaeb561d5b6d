package com.calneto.FarmCandyHeros.game.tmx;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.IntBuffer;

import javax.xml.parsers.SAXParserFactory;

import org.cocos2d.f.c;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 读取TMX文件，将data信息用单独一个参数存储起来
 */
public class TmxMapInfo {
	/**
	 * Tile indices are stored in this buffer.
	 */
	protected IntBuffer tileData;
	
	/**
	 * Set and cleared by TmxContentHandler, so only text inside a data element is collected.
	 */
	protected boolean inData = false;
	/**
	 * SAX may deliver one text node in several chunks, so they are appended here until the data
	 * element ends.
	 */
	protected StringBuilder dataText = new StringBuilder();
	
	/**
	 * Parses synchronously; when the constructor returns, tileData is either set or still null.
	 */
	public TmxMapInfo(String filename) {
		this.parseMap(filename);
	}
	
	private void parseMap(String filename) {
		InputStream is = null;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// TmxContentHandler matches elements by local name, which only a namespace-aware
			// parser fills in.
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			
			is = c.e().b().getResources().getAssets().open(filename);
			BufferedReader xmlReader = new BufferedReader(new InputStreamReader(is));
			
			TmxContentHandler handler = new TmxContentHandler(this);
			reader.setContentHandler(handler);
			
			InputSource source = new InputSource(xmlReader);
			reader.parse(source);
		} catch (Exception e) {
			// Any failure is only logged, so tileData stays null and getTileData returns null.
			Log.e("MyTMXInfo", filename, e);
		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				// the map is read already, or it failed and is logged above
			}
		}
	}
	
	public IntBuffer getTileData() {
		return this.tileData;
	}

}
