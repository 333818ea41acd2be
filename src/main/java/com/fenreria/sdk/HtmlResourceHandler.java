/*
 * Collects resource URLs while Html parses markup. On the first custom-tag callback, this handler
 * puts itself in place of the XMLReader's ContentHandler and keeps the old one as the delegate.
 * From then on every SAX event is passed on to the delegate. startElement also records the src of
 * img, script and style tags, or the href of link tags, depending on the collector's flags. Each
 * value is resolved against the collector's page URL and added to its resource list.
 */
package com.fenreria.sdk;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class HtmlResourceHandler implements Html.TagHandler, ContentHandler {
    /**
     * Supplies the collect flags, the page URL and the resources list that startElement fills.
     */
    public final HtmlResourceCollector config;
    /**
     * Null until handleTag first runs. Every SAX method dereferences it, but the reader only calls
     * this object after handleTag has installed it, and by then delegate is set.
     */
    public ContentHandler delegate;
    /**
     * One entry per open element. A false entry means the element's end is forwarded to the
     * delegate. Every push in this class is false.
     */
    public final ArrayDeque<Boolean> openElements = new ArrayDeque<>();

    public HtmlResourceHandler(HtmlResourceCollector collector) {
        this.config = collector;
    }

    @Override // org.xml.sax.ContentHandler
    public final void characters(char[] ch, int start, int length) throws SAXException {
        this.delegate.characters(ch, start, length);
    }

    @Override // org.xml.sax.ContentHandler
    public final void endDocument() throws SAXException {
        this.delegate.endDocument();
    }

    @Override // org.xml.sax.ContentHandler
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        // Pops the entry pushed for the matching start. If an end arrives with no pushed entry,
        // the empty deque throws NoSuchElementException.
        if (!this.openElements.removeLast().booleanValue()) {
            this.delegate.endElement(uri, localName, qName);
        }
        this.config.getClass();
    }

    @Override // org.xml.sax.ContentHandler
    public final void endPrefixMapping(String prefix) throws SAXException {
        this.delegate.endPrefixMapping(prefix);
    }

    @Override // android.text.Html.TagHandler
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The swap happens once. Later calls, including the closing callback for the same tag, do
        // nothing.
        if (this.delegate == null) {
            this.delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The tag that triggered this callback was started on the old handler before the swap.
            // Pushing an entry here lets its endElement still find one and be forwarded.
            this.openElements.addLast(Boolean.FALSE);
        }
    }

    @Override // org.xml.sax.ContentHandler
    public final void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        this.delegate.ignorableWhitespace(ch, start, length);
    }

    @Override // org.xml.sax.ContentHandler
    public final void processingInstruction(String target, String data) throws SAXException {
        this.delegate.processingInstruction(target, data);
    }

    @Override // org.xml.sax.ContentHandler
    public final void setDocumentLocator(Locator locator) {
        this.delegate.setDocumentLocator(locator);
    }

    @Override // org.xml.sax.ContentHandler
    public final void skippedEntity(String name) throws SAXException {
        this.delegate.skippedEntity(name);
    }

    @Override // org.xml.sax.ContentHandler
    public final void startDocument() throws SAXException {
        this.delegate.startDocument();
    }

    @Override // org.xml.sax.ContentHandler
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        HtmlResourceCollector collector = this.config;
        collector.getClass();
        String ref = null;
        // Matching on localName is exact and case-sensitive. A tag whose flag is off is treated
        // like any other element and recorded nothing.
        if (("img".equals(localName) && collector.collectImg)
                || ("script".equals(localName) && collector.collectScript)
                || ("style".equals(localName) && collector.collectStyle)) {
            // img, script and style reference their resource through "src"
            int length = attributes.getLength();
            for (int i = 0; i < length; i++) {
                // Only the first src attribute counts. The loop stops there.
                if ("src".equals(attributes.getLocalName(i))) {
                    ref = attributes.getValue(i);
                    break;
                }
            }
        } else if ("link".equals(localName) && collector.collectLink) {
            int length = attributes.getLength();
            for (int i = 0; i < length; i++) {
                if ("href".equals(attributes.getLocalName(i))) {
                    ref = attributes.getValue(i);
                    break;
                }
            }
        }
        if (ref != null) {
            // The raw value is resolved against the collector's page URL. A null result is
            // dropped and not recorded.
            String url = AdPageController.resolveResourceUrl(collector.pageUrl, ref);
            if (url != null) {
                collector.resources.add(url);
            }
        }
        // Pushed before forwarding so that endElement's pop stays paired with this start.
        this.openElements.addLast(Boolean.FALSE);
        this.delegate.startElement(uri, localName, qName, attributes);
    }

    @Override // org.xml.sax.ContentHandler
    public final void startPrefixMapping(String prefix, String uri) throws SAXException {
        this.delegate.startPrefixMapping(prefix, uri);
    }
}
