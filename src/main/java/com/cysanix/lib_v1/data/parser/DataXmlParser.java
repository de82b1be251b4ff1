/*
 * Reads UTF-8 XML into a DataItemResult with a pull parser. parse walks the whole document and
 * turns the result element's text into the result code. At resultbody it hands control to
 * parseBody, which stores each child's text as a body field and passes item elements to parseItem.
 * parseItem fills one detail and appends it when the item end tag arrives. All three methods share
 * one parser cursor, so each helper returns with the cursor on the end tag it consumed, and the
 * caller's next call moves beyond it.
 */
package com.cysanix.lib_v1.data.parser;

import android.util.Xml;

import com.cysanix.lib_v1.data.entity.DataItemDetail;
import com.cysanix.lib_v1.data.entity.DataItemResult;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * data result xml parser
 * 
 * 
 */
public class DataXmlParser {
    public static DataItemResult parse(InputStream is) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");

        int event = parser.getEventType();
        DataItemResult dataResult = new DataItemResult();

        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
            case XmlPullParser.START_TAG:
                if (parser.getName().equals("responsemessage")) {
                } else if (parser.getName().equals("result")) {
                    // Moves onto the text event; a missing or non-numeric value makes parseInt
                    // throw and aborts the whole parse.
                    parser.next();
                    String result = parser.getText();
                    dataResult.setResultcode(Integer.parseInt(result));
                } else if (parser.getName().equals("resultbody")) {
                    // Stepping past the resultbody start tag first keeps parseBody from storing
                    // resultbody itself as a field.
                    parser.next();
                    parseBody(parser, dataResult);
                }
                break;
            }
            event = parser.next();
        }
        return dataResult;
    }

    private static void parseBody(XmlPullParser parser, DataItemResult dataResult) throws Exception {
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
            case XmlPullParser.START_TAG:
                String name = parser.getName();
                if (name.equals("item")) {
                    parser.next();
                    parseItem(parser, dataResult);
                } else {
                    // Only the next event's text is kept, so an empty element stores null, since
                    // that event is its end tag.
                    parser.next();
                    String text = parser.getText();
                    dataResult.set(name, text);
                }

                break;
            case XmlPullParser.END_TAG:
                // Field end tags fall through; only the resultbody end tag returns control to
                // parse.
                if (parser.getName().equals("resultbody")) {
                    return;
                }
            }
            event = parser.next();
        }
        return;
    }

    private static void parseItem(XmlPullParser parser, DataItemResult dataResult) throws Exception {
        int event = parser.getEventType();
        DataItemDetail detail = new DataItemDetail();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
            case XmlPullParser.START_TAG:
                String name = parser.getName();
                parser.next();
                String text = parser.getText();
                detail.set(name, text);
                break;
            case XmlPullParser.END_TAG:
                // Only the item end tag commits the detail, so an item cut off by the end of the
                // document is never added.
                if (parser.getName().equals("item")) {
                    dataResult.addItem(detail);
                    return;
                }
            }
            event = parser.next();
        }
        return;
    }

}
