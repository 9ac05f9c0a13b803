/*
 * Parses a response body into a W3C DOM document and reads the text of named elements, the two
 * steps an API class takes to read an XML reply.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the XML replies of the intelli server
 */
public class BaseParser {

	/**
	 * @param xml the response body
	 * @return the parsed document, or null when the body is not well-formed XML
	 */
	public Document parseXML(String xml) {
		try {
			// A new factory and builder are made on every call, so no state is carried from one
			// reply to the next.
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			return builder.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @param element the element to search under
	 * @param tag the name of the element whose text is wanted
	 * @return the text of the first descendant named tag, or "" when there is none
	 */
	public String getValue(Element element, String tag) {
		// getElementsByTagName searches all descendants in document order, so an element nested
		// deeper also matches and the first one found wins.
		NodeList nodes = element.getElementsByTagName(tag);
		if (nodes.getLength() == 0)
			return "";
		// getTextContent joins the text of every node below the match, not only its direct text.
		return nodes.item(0).getTextContent();
	}
}
