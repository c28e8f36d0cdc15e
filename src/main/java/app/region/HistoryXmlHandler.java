/*
 * SAX handler: the parser calls startElement for each element, and only history elements that
 * carry a name attribute add an entry. The list is read afterwards with getHistoryList.
 */
package app.region;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the saved plate history (root > temporary > history name="plate"), in file order.
 */
public class HistoryXmlHandler extends DefaultHandler {
    private final List<String> historyList = new ArrayList<String>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // localName is empty when the parser is not namespace-aware, so qName is used instead.
        String name = localName.length() > 0 ? localName : qName;
        // Elements without a name are skipped, and duplicate names are all kept.
        if ("history".equals(name) && attributes.getValue("name") != null) {
            historyList.add(attributes.getValue("name"));
        }
    }

    public List<String> getHistoryList() {
        // Returns the handler's own list, so a second parse with the same handler appends to it.
        return historyList;
    }
}
