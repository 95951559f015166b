/*
 * Small stand-in for the ksoap2 library (org.ksoap2), written for this project. As in ksoap2, a
 * SOAP Fault in the reply becomes a SoapFault, an IOException, thrown by getResponse().
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;
    public String faultactor;
    /**
     * detail is a String here, holding the trimmed text of the last non-empty element under detail
     * or Detail. In ksoap2 it is an org.kxml2 kdom Node.
     */
    public String detail;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }

    /**
     * Reads a Fault element (parser on its START_TAG). SOAP 1.1: faultcode, faultstring,
     * faultactor, detail. SOAP 1.2: Code/Value, Reason/Text, Role, Detail.
     */
    static SoapFault read(XmlPullParser parser, boolean soap12) throws IOException, XmlPullParserException {
        String code = null, reason = null, actor = null, detail = null;
        int depth = 1;
        String path = "";
        StringBuilder text = new StringBuilder();
        while (depth > 0) {
            int e = parser.next();
            if (e == XmlPullParser.START_TAG) {
                depth++;
                path = path + "/" + parser.getName();
                text.setLength(0);
            } else if (e == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (e == XmlPullParser.END_TAG) {
                depth--;
                String t = text.toString().trim();
                if (soap12) {
                    if (path.equals("/Code/Value") && code == null) code = t;
                    else if (path.equals("/Reason/Text") && reason == null) reason = t;
                    else if (path.equals("/Role")) actor = t;
                    else if (path.startsWith("/Detail") && t.length() > 0) detail = t;
                } else {
                    if (path.equals("/faultcode")) code = t;
                    else if (path.equals("/faultstring")) reason = t;
                    else if (path.equals("/faultactor")) actor = t;
                    else if (path.startsWith("/detail") && t.length() > 0) detail = t;
                }
                int cut = path.lastIndexOf('/');
                path = cut >= 0 ? path.substring(0, cut) : "";
                text.setLength(0);
            } else if (e == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in Fault");
            }
        }
        SoapFault f = new SoapFault(code, reason);
        f.faultactor = actor;
        f.detail = detail;
        return f;
    }
}
