package com.fenreria.sdk;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Takes over SAX events during Html parsing from the first custom-tag callback. Every event is
 * forwarded to the original handler, and resource URLs are recorded in the collector along the
 * way.
 */
public final class HtmlResourceHandler implements Html.TagHandler, ContentHandler {
    public final ConfigSnapshot config;
    public ContentHandler delegate;
    /**
     * One entry per open element, pushed on start and popped on end. Every entry pushed is FALSE,
     * so every end is forwarded. More ends than starts makes removeLast throw.
     */
    public final ArrayDeque<Boolean> openElements = new ArrayDeque<>();

    public HtmlResourceHandler(ConfigSnapshot htmlResourceCollector) {
        this.config = htmlResourceCollector;
    }

    @Override // org.xml.sax.ContentHandler
    public final void characters(char[] cArr, int i, int i2) throws SAXException {
        this.delegate.characters(cArr, i, i2);
    }

    @Override // org.xml.sax.ContentHandler
    public final void endDocument() throws SAXException {
        this.delegate.endDocument();
    }

    @Override // org.xml.sax.ContentHandler
    public final void endElement(String str, String str2, String str3) throws SAXException {
        // Forward only elements whose start was forwarded, so the original handler sees balanced
        // tags.
        if (!this.openElements.removeLast().booleanValue()) {
            this.delegate.endElement(str, str2, str3);
        }
        this.config.getClass();
    }

    @Override // org.xml.sax.ContentHandler
    public final void endPrefixMapping(String str) throws SAXException {
        this.delegate.endPrefixMapping(str);
    }

    @Override // android.text.Html.TagHandler
    public final void handleTag(boolean z, String str, Editable editable, XMLReader xMLReader) {
        // The swap happens only once. The entry stands for the tag that triggered it: its start
        // already went to the original handler, and its end will arrive here.
        if (this.delegate == null) {
            this.delegate = xMLReader.getContentHandler();
            xMLReader.setContentHandler(this);
            this.openElements.addLast(Boolean.FALSE);
        }
    }

    @Override // org.xml.sax.ContentHandler
    public final void ignorableWhitespace(char[] cArr, int i, int i2) throws SAXException {
        this.delegate.ignorableWhitespace(cArr, i, i2);
    }

    @Override // org.xml.sax.ContentHandler
    public final void processingInstruction(String str, String str2) throws SAXException {
        this.delegate.processingInstruction(str, str2);
    }

    @Override // org.xml.sax.ContentHandler
    public final void setDocumentLocator(Locator locator) {
        this.delegate.setDocumentLocator(locator);
    }

    @Override // org.xml.sax.ContentHandler
    public final void skippedEntity(String str) throws SAXException {
        this.delegate.skippedEntity(str);
    }

    @Override // org.xml.sax.ContentHandler
    public final void startDocument() throws SAXException {
        this.delegate.startDocument();
    }

    @Override // org.xml.sax.ContentHandler
    public final void startElement(String str, String str2, String str3, Attributes attributes) throws SAXException {
        ConfigSnapshot htmlResourceCollector = this.config;
        htmlResourceCollector.getClass();
        String str5 = null;
        // Collector flags choose which tags count. Only the first attribute with a matching local
        // name is taken.
        if (("img".equals(str2) && htmlResourceCollector.allowMobile)
                || ("script".equals(str2) && htmlResourceCollector.allowVideo)
                || ("style".equals(str2) && htmlResourceCollector.debugMode)) {
            // img, script and style reference their resource through "src"
            int length = attributes.getLength();
            for (int i = 0; i < length; i++) {
                if ("src".equals(attributes.getLocalName(i))) {
                    str5 = attributes.getValue(i);
                    break;
                }
            }
        } else if ("link".equals(str2) && htmlResourceCollector.allowWifi) {
            int length = attributes.getLength();
            for (int i = 0; i < length; i++) {
                if ("href".equals(attributes.getLocalName(i))) {
                    str5 = attributes.getValue(i);
                    break;
                }
            }
        }
        if (str5 != null) {
            // The raw value is resolved with the collector's userAgent field. A null result is
            // dropped and not recorded.
            String resolveUrl = AdPageController.resolveResourceUrl(htmlResourceCollector.userAgent, str5);
            if (resolveUrl != null) {
                htmlResourceCollector.blockedHosts.add(resolveUrl);
            }
        }
        // Push before forwarding so the matching endElement always finds its entry.
        this.openElements.addLast(Boolean.FALSE);
        this.delegate.startElement(str, str2, str3, attributes);
    }

    @Override // org.xml.sax.ContentHandler
    public final void startPrefixMapping(String str, String str2) throws SAXException {
        this.delegate.startPrefixMapping(str, str2);
    }
}
