/*
 * Renders a string of HTML-like markup as styled text. It parses the input with jsoup, flattens it
 * to plain text, then walks the elements under body and adds a span over each element's text. Size
 * and color attributes and the b, i, u and s tags each add their own span. startOf finds where
 * each element's text sits in the flattened string. Any exception during parsing or styling falls
 * back to the platform's Html.fromHtml rendering of the original string.
 */
package com.obrono.intelli.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class HTMLTextView extends AppCompatTextView {
	private final String TAG_FONT_SIZE = "size";
	private final String TAG_FONT_COLOR = "color";
	private final String TAG_FONT_BOLD = "b";
	private final String TAG_FONT_ITALIC = "i";
	private final String TAG_FONT_UNDERLINED = "u";
	private final String TAG_FONT_STRIKE = "s";

	public HTMLTextView(Context context) {
		super(context);
	}

	public HTMLTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HTMLTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null skips parsing and goes straight to the base class.
		if (text == null) {
			super.setText(text, type);
			return;
		}
		try {
			Document doc = Jsoup.parse(text.toString());
			// Elements come in document order with parents before children, so spans of nested
			// tags are added after those of their enclosing tags.
			Elements elements = doc.select("body").select("*");
			// All span offsets index into this flattened text, whose whitespace jsoup normalises,
			// not into the raw markup.
			Spannable sb = Spannable.Factory.getInstance().newSpannable(doc.text());
			Element element = null;
			for (int i = 0; i < elements.size(); i++) {
				element = elements.get(i);
				String unitString = element.text();
				int start = startOf(doc, element, sb.toString(), unitString);
				if (element.hasAttr(TAG_FONT_SIZE)) {
					// A value such as "1.5" draws the range at 1.5 times the base size; a
					// non-numeric value throws NumberFormatException and takes the fallback path.
					float size = Float.parseFloat(element.attr(TAG_FONT_SIZE));
					// The range is the occurrence of the element's text at the element's own
					// position in the flattened text.
					sb.setSpan(new RelativeSizeSpan(size),
							start,
							start
									+ unitString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (element.hasAttr(TAG_FONT_COLOR)) {
					// Color.parseColor throws IllegalArgumentException for an unrecognised color
					// string, which also leads to the fallback.
					int color = Color.parseColor(element.attr(TAG_FONT_COLOR));
					sb.setSpan(new ForegroundColorSpan(color),
							start,
							start
									+ unitString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// Tag names are compared exactly against the single-letter constants.
				if (element.tagName().equals(TAG_FONT_BOLD)) {
					sb.setSpan(new StyleSpan(Typeface.BOLD),
							start,
							start
									+ unitString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (element.tagName().equals(TAG_FONT_ITALIC)) {
					sb.setSpan(new StyleSpan(Typeface.ITALIC),
							start,
							start
									+ unitString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (element.tagName().equals(TAG_FONT_UNDERLINED)) {
					sb.setSpan(new UnderlineSpan(),
							start,
							start
									+ unitString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (element.tagName().equals(TAG_FONT_STRIKE)) {
					sb.setSpan(new StrikethroughSpan(),
							start,
							start
									+ unitString.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			super.setText(sb, BufferType.SPANNABLE);
		} catch (Exception e) {
			// The fallback keeps the caller's buffer type.
			super.setText(Html.fromHtml(text.toString()), type);
		}
	}

	/**
	 * Inserts a temporary private-use character before the element, reads its offset in the
	 * flattened text, removes it again and searches for the element's text from there. This picks
	 * the right occurrence when text repeats. For "<p>ab <b>ab</b></p>" the flattened text is "ab
	 * ab"; the marker lands at index 3, so the bold span starts at 3, not 0. If the marker is not
	 * found, the search starts at 0.
	 */
	private int startOf(Document doc, Element element, String plain, String unitString) {
		TextNode marker = new TextNode("\uE000");
		element.before(marker);
		int from = doc.text().indexOf('\uE000');
		marker.remove();
		return plain.indexOf(unitString, Math.max(from, 0));
	}
}
