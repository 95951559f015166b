/*
 * Small stand-in for the ksoap2 library (org.ksoap2.serialization), written for this project.
 * Writes the request SoapObject (dotNet style: the properties in the method's namespace, xsi
 * types d:string / d:int ..., null as i:nil) and reads the reply body: an element with text only
 * becomes a SoapPrimitive, one with child elements (or empty) a SoapObject. getResponse() returns
 * the single child of the first body element, or throws the SoapFault the reply carried.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: properties are written in the request object's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The single property of the reply body's first element (several come back as a List,
     * none as null). Throws the SoapFault when the reply was a fault.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject body = (SoapObject) bodyIn;
        int n = body.getPropertyCount();
        if (n == 0) {
            return null;
        }
        if (n == 1) {
            return body.getProperty(0);
        }
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut, true);
        } else {
            super.writeBody(sb);
        }
    }

    private void writeObject(StringBuilder sb, SoapObject o, boolean root) {
        String ns = o.getNamespace() == null ? "" : o.getNamespace();
        if (dotNet || ns.length() == 0) {
            sb.append('<').append(o.getName()).append(" xmlns=\"").append(escape(ns)).append('"');
        } else {
            sb.append("<n0:").append(o.getName()).append(" xmlns:n0=\"").append(escape(ns)).append('"');
        }
        if (root) {
            sb.append(" id=\"o0\" c:root=\"1\"");
        }
        sb.append('>');
        for (int i = 0; i < o.getPropertyCount(); i++) {
            PropertyInfo p = o.getPropertyInfo(i);
            Object v = p.getValue();
            String tag = p.getName();
            // Without dotNet ksoap2 writes the properties in no namespace.
            String open = (dotNet || ns.length() == 0) ? tag : tag + " xmlns=\"\"";
            if (v == null) {
                sb.append('<').append(open).append(" i:nil=\"true\" />");
            } else if (v instanceof SoapObject) {
                writeObject(sb, (SoapObject) v, false);
            } else {
                sb.append('<').append(open).append(" i:type=\"").append(xsdType(p.getType(), v)).append("\">")
                        .append(escape(v.toString())).append("</").append(tag).append('>');
            }
        }
        if (dotNet || ns.length() == 0) {
            sb.append("</").append(o.getName()).append('>');
        } else {
            sb.append("</n0:").append(o.getName()).append('>');
        }
    }

    private static String xsdType(Object type, Object value) {
        Object t = type != null ? type : value.getClass();
        if (t == Integer.class || t == int.class) return "d:int";
        if (t == Long.class || t == long.class) return "d:long";
        if (t == Boolean.class || t == boolean.class) return "d:boolean";
        if (t == Double.class || t == double.class) return "d:double";
        if (t == Float.class || t == float.class) return "d:float";
        return "d:string";
    }

    @Override
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        Object o = readElement(parser);
        if (o instanceof SoapObject) {
            return o;
        }
        // A body element holding only text: keep it as the single property of an object.
        SoapObject wrap = new SoapObject(parser.getNamespace(), parser.getName());
        wrap.addProperty(parser.getName(), o);
        return wrap;
    }

    /** Reads the element the parser stands on (START_TAG); leaves the parser on its END_TAG. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject children = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int e = parser.next();
            if (e == XmlPullParser.START_TAG) {
                String childName = parser.getName();
                Object child = readElement(parser);
                if (children == null) {
                    children = new SoapObject(ns, name);
                }
                PropertyInfo p = new PropertyInfo();
                p.setName(childName);
                p.setValue(child);
                children.addProperty(p);
            } else if (e == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (e == XmlPullParser.END_TAG) {
                break;
            } else if (e == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        if (nil) {
            return null;
        }
        if (children != null) {
            return children;
        }
        if (text.length() > 0) {
            return new SoapPrimitive(ns, name, text.toString());
        }
        return new SoapObject(ns, name);
    }
}
