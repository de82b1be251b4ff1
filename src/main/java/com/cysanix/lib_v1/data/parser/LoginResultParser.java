/*
 * Reads a UTF-8 login response in one flat pass. It copies the result element's text as an integer
 * code, and the key and accountid elements' text, into a LoginResult. Nesting is ignored, so these
 * names match at any depth, and a repeated element overwrites the earlier value.
 */
package com.cysanix.lib_v1.data.parser;

import android.util.Xml;

import com.cysanix.lib_v1.data.entity.LoginResult;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * user login result xml parser
 * 
 * 
 */
public class LoginResultParser {
    public static LoginResult parse(InputStream is) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");

        int event = parser.getEventType();
        LoginResult lr = new LoginResult();

        while (event != XmlPullParser.END_DOCUMENT) {

            switch (event) {
            case XmlPullParser.START_TAG:
                if (parser.getName().equals("responsemessage")) {
                } else if (parser.getName().equals("result")) {
                    // A missing or non-numeric result value makes parseInt throw, so the caller
                    // gets an exception instead of a partial result.
                    parser.next();
                    String result = parser.getText();
                    lr.setResultcode(Integer.parseInt(result));
                } else if (parser.getName().equals("resultbody")) {
                } else if (parser.getName().equals("key")) {
                    parser.next();
                    lr.setKey(parser.getText());
                } else if (parser.getName().equals("accountid")) {
                    parser.next();
                    lr.setAccountid(parser.getText());
                }
                break;
            }
            event = parser.next();
        }
        return lr;
    }
}
